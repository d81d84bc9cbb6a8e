/*
 * Screen that hosts RecognizeColorCardView. It keeps the display on, then hands the view this
 * activity and the security string it was launched with. The view uses these for its back button
 * and its verification notice.
 */
package com.raldator.recognize_color_card.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class RecognizeColorCardActivity extends BFYBaseActivity {

    public RecognizeColorCardView recognizeColorCardView;

    /**
     * Launch entry point. The security string travels as the "security" extra and is read back in
     * initBaseView.
     */
    public static void startActivity(Context context,String security){
        Intent intent = new Intent(context, RecognizeColorCardActivity.class);
        intent.putExtra("security",security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_recognize_color_card;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 实现屏幕常亮
        recognizeColorCardView = findViewById(R.id.recognizeColorCardView);
        // This also stores the activity that the view's back button finishes. The notice is hidden
        // when the package check passes.
        recognizeColorCardView.initSecurity(this,getIntent().getStringExtra("security"));
        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {

    }
}
