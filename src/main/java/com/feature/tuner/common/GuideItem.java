/*
 * Data for one guide page: an icon drawable id, a title and an index.
 */
package com.feature.tuner.common;

public class GuideItem {
    public int iconId;
    public String title;
    public int index;
}
