/*
 * Builds each guide page for the banner by inflating item_tuner_guide and filling its icon and
 * title from the page's GuideItem.
 */
package com.feature.tuner.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.Banner;
import com.raldator.tuner.ui.R;

public class GuideBannerAdapter implements Banner.PageMaker<GuideItem> {

    @Override
    public View createView(Context context, int position, GuideItem item) {
        // With a null root, the layout_ attributes on the inflated root are not applied, so its
        // size comes from whatever container adds the page.
        View page = LayoutInflater.from(context).inflate(R.layout.item_tuner_guide, null);
        ((ImageView) page.findViewById(R.id.iv_icon)).setImageResource(item.iconId);
        ((TextView) page.findViewById(R.id.tv_title)).setText(item.title);
        return page;
    }
}
