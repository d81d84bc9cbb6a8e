/*
 * Launch screen whose two buttons open the colour card screen and the tuner, both with a null
 * security value.
 */
package com.raldator.start;

import android.os.Bundle;

import com.raldator.recognize_color_card.ui.RecognizeColorCardActivity;
import com.raldator.tuner.ui.TunerActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class StartActivity extends BFYBaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_start;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        findViewById(R.id.btn_color_card).setOnClickListener(view -> RecognizeColorCardActivity.startActivity(this, null));
        // The tests show that TunerActivity.startActivity opens TunerGuideActivity instead until
        // tunerGuideOver is set.
        findViewById(R.id.btn_tuner).setOnClickListener(view -> TunerActivity.startActivity(this, null));
    }

    @Override
    public void initAnylayerShow() {

    }
}
