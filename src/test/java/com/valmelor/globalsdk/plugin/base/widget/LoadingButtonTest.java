/*
 * Checks that LoadingButton holds a ProgressWheel and a TextView as children. showLoading must
 * hide the text, show the wheel and disable the button, and hideLoading must reverse all three.
 */
package com.valmelor.globalsdk.plugin.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingButtonTest {

    @Test
    public void loadingSwapsTextForWheelAndDisables() {
        LoadingButton button = new LoadingButton(RuntimeEnvironment.getApplication());
        button.setText("Pay");
        button.setProgressColor(Color.RED);
        // Relies on the child order, wheel at index 0 and text at index 1. Changing the order in
        // LoadingButton breaks these lookups and the cast.
        View wheel = button.getChildAt(0);
        TextView text = (TextView) button.getChildAt(1);
        assertTrue(wheel instanceof ProgressWheel);
        assertEquals("Pay", text.getText().toString());

        button.showLoading();
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.VISIBLE, wheel.getVisibility());
        assertFalse(button.isEnabled());

        button.hideLoading();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, wheel.getVisibility());
        assertTrue(button.isEnabled());
    }
}
