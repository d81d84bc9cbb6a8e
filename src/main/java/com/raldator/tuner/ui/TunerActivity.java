/*
 * Tuner screen that keeps the display on and shows a verification notice when the launch's
 * security string fails the package check. It places a TunerFragment in R.id.tb. updateBackground
 * receives a status and difference, forwards the status to the fragment and picks one of three
 * background drawables. It does nothing until initTunerFragment has found the background layout.
 */
package com.raldator.tuner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.feature.tuner.common.PreferenceUtils;
import com.feature.tuner.common.TunerFragment;

public class TunerActivity extends BFYBaseActivity {

    /**
     * Opens the guide until the "tunerGuideOver" preference is true, and opens the tuner directly
     * after that. In both cases the security string is passed as the "security" extra.
     */
    public static void startActivity(Context context,String security) {
        Intent intent;
        boolean tunerGuideOver = PreferenceUtils.getBoolean("tunerGuideOver", false);
        if (tunerGuideOver) {
            intent = new Intent(context, TunerActivity.class);
        } else {
            intent = new Intent(context, TunerGuideActivity.class);
        }
        intent.putExtra("security",security);
        context.startActivity(intent);
    }

    public FragmentManager fragmentManager;
    /**
     * Replaced by the fragment already attached to R.id.tb, when there is one.
     */
    public TunerFragment tunerFragment = new TunerFragment();
    public ConstraintLayout backgroundLayout;
    public TextView securityText;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tuner;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 实现屏幕常亮
        securityText = findViewById(R.id.tvSecurity);
        if(!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
            securityText.setVisibility(View.VISIBLE);
        }
        setBarForWhite();
        initTunerFragment();
    }

    public final void initTunerFragment() {
        backgroundLayout = findViewById(R.id.cl_bg);
        fragmentManager = getSupportFragmentManager();
        // After a configuration change the restored fragment, with its saved reading, stays.
        if (fragmentManager.findFragmentById(R.id.tb) != null) {
            tunerFragment = (TunerFragment) fragmentManager.findFragmentById(R.id.tb);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() swaps out whatever other fragment is currently in R.id.tb for this activity's
        // tunerFragment.
        fragmentTransaction.replace(R.id.tb, tunerFragment);
        // When a fragment was found above, tunerFragment is that same instance, so the replace
        // keeps it in place rather than adding a second one.
        fragmentTransaction.commit();
    }

    /**
     * Delegates to whichever fragment tunerFragment currently holds.
     */
    public void stopTuner() {
        tunerFragment.stop();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * Status 0 selects the "nice" background if difference is nonzero and the "normal" one if it
     * is exactly zero. Any other status up to 10, negatives included, selects "nice", and anything
     * above 10 selects "tall". For example, status 12 gives bg_home_tall_tuner and status 3 gives
     * bg_home_nice_tuner.
     */
    public void updateBackground(int status, double difference) {
        // Returning early also skips forwarding the status to the fragment.
        if(backgroundLayout == null) {
            return;
        }
        tunerFragment.setStatus(status);

        if(status == 0) {
            if(difference != 0){
                backgroundLayout.setBackgroundResource(R.drawable.bg_home_nice_tuner);
            }else {
                backgroundLayout.setBackgroundResource(R.drawable.bg_home_normal_tuner);
            }
        } else {
            if(status <= 10) {
                backgroundLayout.setBackgroundResource(R.drawable.bg_home_nice_tuner);
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.bg_home_tall_tuner);
            }
        }
    }
}
