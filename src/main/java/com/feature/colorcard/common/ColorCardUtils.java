/*
 * Holds the Chinese and English card decks that the colour card screens share, and sizes a spacer
 * view to the height of the system status bar.
 */
package com.feature.colorcard.common;

import android.app.Activity;
import android.view.View;

import com.raldator.recognize_color_card.ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorCardUtils {

    /** Card i has the same colour in both lists, which every view shares. */
    public static List<Integer> chineseCards = new ArrayList<>(Arrays.asList(R.drawable.card_ch_red,
            R.drawable.card_ch_orange, R.drawable.card_ch_yellow, R.drawable.card_ch_green,
            R.drawable.card_ch_blue, R.drawable.card_ch_purple));
    /**
     * Both decks are static, mutable ArrayLists, so a change made through one screen is seen by
     * every other user of the list.
     */
    public static List<Integer> englishCards = new ArrayList<>(Arrays.asList(R.drawable.card_en_red,
            R.drawable.card_en_orange, R.drawable.card_en_yellow, R.drawable.card_en_green,
            R.drawable.card_en_blue, R.drawable.card_en_purple));

    public static void initScreen(Activity activity, View view) {
        // getIdentifier looks up the platform dimen by name and returns 0 when it does not exist,
        // so the spacer then gets a height of 0 rather than an exception.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, for example from being inflated into a parent.
        // Otherwise getLayoutParams returns null.
        view.getLayoutParams().height = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
        // Changing the LayoutParams object alone does not re-measure the view, so requestLayout is
        // needed for the new height to take effect.
        view.requestLayout();
    }
}
