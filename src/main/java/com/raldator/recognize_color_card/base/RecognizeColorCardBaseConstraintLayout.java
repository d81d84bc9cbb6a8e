/*
 * Abstract ConstraintLayout base that inflates the subclass's layout into itself and binds its
 * views with ButterKnife while it is being constructed. It also offers a helper that gives any
 * view a brief press-shrink effect. Subclasses supply the layout through getLayout, which runs
 * before their own field initializers have run.
 */
package com.raldator.recognize_color_card.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

/**
 * @description Recognize_color_card component 基础layout
 */
public abstract class RecognizeColorCardBaseConstraintLayout extends ConstraintLayout {

    public RecognizeColorCardBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // This runs inside the super constructor, so getLayout must return a constant and must not
        // read subclass instance fields, which are still unset here. Inflating with this as the
        // root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(getLayout(), this);

        // Binding has to come after inflation so that the bound views already exist.
        ButterKnife.bind(this);
    }


    @LayoutRes
    public abstract int getLayout();

    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press shrinks the view to 95% over 50 ms. ACTION_CANCEL is not handled
                        // here, so after a cancelled gesture the delayed restore below is what
                        // brings the view back.
                        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        // Restore the size in case no ACTION_UP arrives
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}
