/*
 * Provides screen helpers for the tuner. The status-bar spacer reuses the colour card's version,
 * and text buttons dim while pressed.
 */
package com.feature.tuner.common;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.feature.colorcard.common.ColorCardUtils;

public class TunerUtils {

    public static void initScreen(Activity activity, View view) {
        ColorCardUtils.initScreen(activity, view);
    }

    public static void initButton(TextView button) {
        button.setOnTouchListener((view, event) -> {
            // Alpha is 0.6 on every event except up or cancel, which restore 1. Returning false
            // leaves click handling to the view.
            view.setAlpha(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ? 1f : 0.6f);
            return false;
        });
    }
}
