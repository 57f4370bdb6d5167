package com.valmelor.globalsdk.plugin.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilsTest {

    // The density is read once per run; Robolectric's default screen is mdpi, density 1.
    @Test
    public void convertsAndRoundsToNearest() {
        // At density 1 every conversion only rounds: .5 goes up, .4 down.
        assertEquals(11, DensityUtils.dip2px(10.5f));
        assertEquals(10, DensityUtils.dip2px(10.4f));
        assertEquals(11, DensityUtils.px2dip(10.5f));
        assertEquals(16, DensityUtils.sp2px(16.4f));
        assertEquals(17, DensityUtils.px2sp(16.6f));
    }
}
