/*
 * A clickable rounded button that swaps its centered label for a spinning indicator while loading.
 * The constructor builds both children in code, finds them again by fixed ids, and keeps them in
 * final fields that the setters use. showLoading hides the label, shows the wheel and disables the
 * button, which also switches the background to its grey disabled shape; hideLoading reverses all
 * three steps.
 */
package com.valmelor.globalsdk.plugin.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmelor.globalsdk.plugin.base.util.DensityUtils;

public class LoadingButton extends FrameLayout {

    // fixed ids of the child views built in code
    private static final int ID_INDICATOR = 0x5F010000;
    private static final int ID_TEXT = 0x5F010001;

    private final TextView mTextView;

    private final ProgressWheel mIndicator;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the findViewById calls, since the children exist only once they are
        // added here.
        buildContentView(context);

        mTextView = findViewById(ID_TEXT);
        mIndicator = findViewById(ID_INDICATOR);

        setClickable(true);
        setFocusable(true);

        if (isInEditMode()) {
            mTextView.setText("Button");
        }
    }

    public void setText(String s){
        mTextView.setText(s);
    }
    
    public void setProgressColor(int color) {
        mIndicator.setBarColor(color);
    }

    public void showLoading() {
        mTextView.setVisibility(GONE);
        mIndicator.setVisibility(VISIBLE);
        // Disabling both blocks further clicks and selects the grey disabled background state.
        setEnabled(false);
    }

    public void hideLoading() {
        mTextView.setVisibility(VISIBLE);
        mIndicator.setVisibility(GONE);
        setEnabled(true);
    }

    private void buildContentView(Context context) {
        ProgressWheel wheel = new ProgressWheel(context);
        wheel.setId(ID_INDICATOR);
        wheel.setVisibility(View.GONE);
        // The wheel starts hidden in a fixed 24 dp square, centered over the label.
        addView(wheel, new LayoutParams(DensityUtils.dip2px(24), DensityUtils.dip2px(24), Gravity.CENTER));

        TextView tv = new TextView(context);
        tv.setId(ID_TEXT);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setBackground(buildBackground());
    }

    private Drawable buildBackground() {
        // Corners use half of this height in dp, so a button 40 dp tall gets fully rounded ends
        // with a 20 dp radius.
        final int BUTTON_HEIGHT = 40;
        StateListDrawable d = new StateListDrawable();
        // Fades out the previous state's shape over 200 ms when the state changes.
        d.setExitFadeDuration(200);
        // States are matched in order and the first match wins, so pressed-while-enabled must
        // precede disabled and the empty catch-all must come last.
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                createShape(DensityUtils.dip2px(BUTTON_HEIGHT / 2), Color.parseColor("#DA6F68"))
        );
        d.addState(
                new int[]{-android.R.attr.state_enabled},
                createShape(DensityUtils.dip2px(BUTTON_HEIGHT / 2), Color.parseColor("#bdbdbd")));
        d.addState(
                new int[]{},
                createShape(DensityUtils.dip2px(BUTTON_HEIGHT / 2), Color.parseColor("#F8918A")));
        return d;
    }

    private Drawable createShape(int cornerRadius, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(cornerRadius);
        gd.setColor(color);
        return gd;
    }
}
