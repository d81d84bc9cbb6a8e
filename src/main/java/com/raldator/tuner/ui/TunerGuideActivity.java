/*
 * Guide screen shown before the tuner. It keeps the display on, shows the verification notice when
 * the security check fails, and fills a banner with one GuideItem per instrument built from
 * parallel icon and title arrays. The open button and page changes are handled by
 * OpenClickListener and GuidePageChangeListener, both constructed with this activity.
 */
package com.raldator.tuner.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.feature.tuner.common.GuideBannerAdapter;
import com.feature.tuner.common.GuideItem;
import com.feature.tuner.common.GuidePageChangeListener;
import com.feature.tuner.common.OpenClickListener;
import com.feature.tuner.common.TunerUtils;
import com.ms.banner.Banner;

import g.m.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class TunerGuideActivity extends BFYBaseActivity{

    public Banner banner;
    public TextView securityText, openText;
    public String security = "";
    /**
     * Parallel to titleIds by index, and the last three entries reuse the violin icon. Its length
     * sets the item count, so titleIds must be at least as long.
     */
    public int[] iconIds={R.mipmap.icon_guitar_tuner,R.mipmap.icon_base_4_tuner,R.mipmap.icon_ukulele_tuner,
            R.mipmap.icon_violin_tuner,R.mipmap.icon_violin_tuner,R.mipmap.icon_violin_tuner};
    public int[] titleIds={R.string.guitar_tuner,R.string.base_tuner,R.string.ukulele_tuner,R.string.violin_tuner,
            R.string.big_violin_tuner,R.string.mid_violin_tuner};
    public List<GuideItem> guideItems;
    public int selectedIndex;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tuner_guide;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 实现屏幕常亮
        // Turns off the base activity's swipe-back gesture on this screen.
        setSwipeBackEnable(false);
        TunerUtils.initScreen(this, findViewById(R.id.iv_screen));
        setBarForWhite();
        securityText = findViewById(R.id.tvSecurity);
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        // SecurityVerify receives that value unchanged.
        security = getIntent().getStringExtra("security");
        if (!SecurityVerify.securityPackageName(getPackageName(), security)) {
            securityText.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        openText = findViewById(R.id.tv_open);
        banner = findViewById(R.id.bannerView);
        TunerUtils.initButton(openText);
        openText.setOnClickListener(new OpenClickListener(this));
        guideItems = new ArrayList<>();
        // Each item takes its icon, its localized title and its position as index. For example,
        // i=1 pairs icon_base_4_tuner with base_tuner.
        for (int i = 0; i < iconIds.length; i++) {
            GuideItem item = new GuideItem();
            item.iconId = iconIds[i];
            item.title = getString(titleIds[i]);
            item.index = i;
            guideItems.add(item);
        }
        // 新建一个轮播图适配器,参数一是数据源，参数二是适配器
        banner.a(guideItems, new GuideBannerAdapter());
        banner.c(iconIds.length);
        banner.a(0);
        banner.a(a.class);
        banner.b(0);
        banner.b(false);
        banner.a(false);
        banner.g();
        banner.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Closes only this guide screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initAnylayerShow() {

    }

}
