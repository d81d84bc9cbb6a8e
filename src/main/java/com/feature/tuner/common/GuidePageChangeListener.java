/*
 * Copies each page the guide's pager settles on into the activity's selectedIndex, which the open
 * button later stores as the chosen tuning.
 */
package com.feature.tuner.common;

import androidx.viewpager.widget.ViewPager;

import com.raldator.tuner.ui.TunerGuideActivity;

public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public TunerGuideActivity activity;

    public GuidePageChangeListener(TunerGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedIndex = position;
    }
}
