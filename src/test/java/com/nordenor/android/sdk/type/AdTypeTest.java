/*
 * Checks that AdType turns its dp sizes into pixels by the screen density each test's Robolectric
 * qualifier sets.
 */
package com.nordenor.android.sdk.type;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdTypeTest {

    private static View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pixelSizesFollowDensity() {
        // xhdpi is density 2, so 320 becomes 640 and 50 becomes 100.
        assertEquals(640, AdType.BANNER_320X50.getPxWidth(view()));
        assertEquals(100, AdType.BANNER_320X50.getPxHeight(view()));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void pixelSizesRoundAtFractionalDensity() {
        // ldpi is density 0.75, so 728 becomes 546 exactly, while 90 gives 67.5, which must round
        // up to 68.
        assertEquals(546, AdType.BANNER_728X90.getPxWidth(view()));
        assertEquals(68, AdType.BANNER_728X90.getPxHeight(view()));
    }
}
