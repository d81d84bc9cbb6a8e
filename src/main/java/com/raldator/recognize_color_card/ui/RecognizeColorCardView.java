/*
 * Color-card view that shuffles the Chinese and English card lists in step and shows one set in a
 * DiscreteScrollView carousel. Two toggle labels swap which set is displayed. The constructor
 * finds the child views, then initData fills the displayed list and wires the toggles, then
 * initCardList builds the adapter from that list and keeps the position label current. The hosting
 * activity calls initSecurity afterwards, which sets the activity used by the back button.
 */
package com.raldator.recognize_color_card.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.recognize_color_card.base.RecognizeColorCardBaseConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.feature.colorcard.common.ColorCardAdapter;
import com.feature.colorcard.common.ColorCardUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import g.v.a.e.b;
import g.v.a.e.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Recognize_color_card component 业务view
 */
public class RecognizeColorCardView extends RecognizeColorCardBaseConstraintLayout {

    public ImageView backButton;
    public DiscreteScrollView cardList;
    public TextView cardNumText;
    public TextView currentPositionText;
    public TextView chineseSwitchText;
    public TextView englishSwitchText;
    public Context context;
    public ColorCardAdapter adapter;
    /**
     * This is the list handed to the adapter. The toggles refill this same object in place rather
     * than assigning a new list.
     */
    public List<Integer> displayedNumbers = new ArrayList<>();
    public List<Integer> chineseNumbers = ColorCardUtils.chineseCards;
    public List<Integer> englishNumbers = ColorCardUtils.englishCards;
    /**
     * Exactly one of these two flags is true at a time. updateSwitchStyle sets both together, and
     * the click handlers use them to ignore taps on the set already shown.
     */
    public Boolean englishSelected = false;
    public Boolean chineseSelected = true;
    public BFYBaseActivity activity;

    public RecognizeColorCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // The notice starts visible; initSecurity may hide it later.
        findViewById(R.id.tvSecurity).setVisibility(VISIBLE);

        // The cast requires the view to be inflated with an Activity context.
        ColorCardUtils.initScreen((Activity) context, findViewById(R.id.iv_screen));

        backButton = findViewById(R.id.iv_back);
        cardList = findViewById(R.id.dsv_card_list);
        cardNumText = findViewById(R.id.tv_card_num);
        currentPositionText = findViewById(R.id.tv_current_position);
        chineseSwitchText = findViewById(R.id.tv_switch_ch);
        englishSwitchText = findViewById(R.id.tv_switch_en);

        addScaleTouch(backButton);
        // The back button appears only when the host is RecognizeColorCardActivity. Its click
        // finishes the activity passed to initSecurity.
        if (context instanceof RecognizeColorCardActivity) {
            backButton.setVisibility(VISIBLE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // Order matters here: initCardList builds the adapter from displayedNumbers, which
        // initData fills first.
        initData();
        initCardList();
    }

    @Override
    public int getLayout() {
        return R.layout.view_recognize_color_card;
    }

    /**
     * Shuffles both lists and shows the Chinese set by default. It writes the total as "/" plus
     * the count, e.g. 20 cards give "/20".
     */
    public final void initData() {
        shuffleNumbers();
        displayedNumbers.addAll(chineseNumbers);
        cardNumText.setText("/" + displayedNumbers.size());
        chineseSwitchText.setOnClickListener(this::onChineseClick);
        englishSwitchText.setOnClickListener(this::onEnglishClick);
    }

    public void initSecurity(BFYBaseActivity activity, String securityId) {
        this.activity = activity;
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), securityId) ? GONE : VISIBLE);
    }

    public final void initCardList() {
        adapter = new ColorCardAdapter(context, displayedNumbers);
        cardList.setAdapter(adapter);
        c_2.a transformerBuilder = new c_2.a();
        transformerBuilder.a(1.0f);
        transformerBuilder.b(0.92f);
        transformerBuilder.a(b.b_2.CENTER);
        transformerBuilder.a(b.c_2.CENTER);
        cardList.setItemTransformer(transformerBuilder.a());
        cardList.a(new DiscreteScrollView.b<RecyclerView.ViewHolder>() {
            @Override
            public void a(@Nullable RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                if (currentItemHolder != null) {
                    // Positions are zero-based, so position 0 shows "01". The label is left
                    // unchanged when no holder is passed.
                    currentPositionText.setText(formatNumber(adapterPosition + 1, 2));
                }
            }
        });
    }

    /**
     * The same random swap is applied to both lists at each index, so Chinese and English entries
     * keep their pairing by index. For example, if i=0 draws swapIndex=3, indexes 0 and 3 trade
     * places in both lists. englishNumbers must be at least as long as chineseNumbers.
     */
    public void shuffleNumbers() {
        int size = chineseNumbers.size();
        for (int i = 0; i < size; i++) {
            // Math.random() lies in [0,1), so swapIndex ranges over 0..size-1. An empty list skips
            // the loop entirely.
            int swapIndex = (int) (Math.random() * size);
            Integer tempChinese = chineseNumbers.get(i);
            Integer tempEnglish = englishNumbers.get(i);
            chineseNumbers.set(i, chineseNumbers.get(swapIndex));
            chineseNumbers.set(swapIndex, tempChinese);
            englishNumbers.set(i, englishNumbers.get(swapIndex));
            englishNumbers.set(swapIndex, tempEnglish);
        }
    }

    /**
     * Acts only while the English set is showing; a tap on the already selected Chinese label does
     * nothing.
     */
    private void onChineseClick(View view) {
        if (englishSelected) {
            updateSwitchStyle(true, false);
            displayedNumbers.clear();
            displayedNumbers.addAll(chineseNumbers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of onChineseClick: it switches to the English set only while the Chinese set is
     * showing.
     */
    private void onEnglishClick(View view) {
        if (chineseSelected) {
            updateSwitchStyle(false, true);
            displayedNumbers.clear();
            displayedNumbers.addAll(englishNumbers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The selected label gets the "on" thumb and white text, and the other label gets the "off"
     * thumb and #40CEFF text.
     */
    public void updateSwitchStyle(Boolean chinese, Boolean english) {
        this.englishSelected = english;
        this.chineseSelected = chinese;
        chineseSwitchText.setBackgroundResource(chinese ? R.drawable.thumb_on_recognize_color_card : R.drawable.thumb_off_recognize_color_card);// 设置drawable
        chineseSwitchText.setTextColor(chinese ? Color.WHITE : Color.parseColor("#40CEFF"));// 颜色代码设置字体颜色 40CEFF
        englishSwitchText.setBackgroundResource(english ? R.drawable.thumb_on_recognize_color_card : R.drawable.thumb_off_recognize_color_card);// 设置drawable
        englishSwitchText.setTextColor(english ? Color.WHITE : Color.parseColor("#40CEFF"));// 颜色代码设置字体颜色 40CEFF
    }

    /**
     * Builds a zero-padded format, e.g. digits 2 gives "%02d", so 7 becomes "07". Numbers wider
     * than digits print in full, such as 123.
     */
    public String formatNumber(Integer number, Integer digits) {
        return String.format("%0" + digits + "d", number);
    }
}
