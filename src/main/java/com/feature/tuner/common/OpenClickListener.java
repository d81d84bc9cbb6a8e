/*
 * Handles the guide's open button. It marks the guide as finished, stores the selected page as the
 * tuning, starts the tuner with the guide's security value and closes the guide.
 */
package com.feature.tuner.common;

import android.view.View;

import com.raldator.tuner.ui.TunerActivity;
import com.raldator.tuner.ui.TunerGuideActivity;

public class OpenClickListener implements View.OnClickListener {

    public TunerGuideActivity activity;

    public OpenClickListener(TunerGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceUtils.putBoolean("tunerGuideOver", true);
        // The page index is stored directly as a Tuning ordinal, so the guide's pages must stay in
        // Tuning's order.
        PreferenceUtils.putInt(TunerFragment.TUNING_KEY, activity.selectedIndex);
        TunerActivity.startActivity(activity, activity.security);
        activity.finish();
    }
}
