/*
 * Sets the watermark background on a bare view while no store code or phone is available. It then
 * draws the view on a separate thread and fails if drawing has not finished within five seconds.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watermark background of the goods' pages: store code and the phone's last digits, drawn
 * slanted over the view's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkUtilsTest {

    @Test
    public void backgroundWithoutStoreOrPhoneDrawsWithoutHanging() throws Exception {
        final View view = new View(RuntimeEnvironment.getApplication());
        // An empty watermark text is the case under check, so this must hold before anything is
        // drawn.
        assertEquals("", WatermarkUtils.getWatermarkText());
        WatermarkUtils.setWatermarkBackground(view, Color.GRAY);
        // Laying the view out at 200 by 100 gives the background an area to fill, matching the
        // bitmap below.
        view.layout(0, 0, 200, 100);
        final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Drawing on its own thread lets join(5000) bound the wait; on the test thread, an endless
        // drawing loop would hang the run.
        Thread draw = new Thread(new Runnable() {
            @Override
            public void run() {
                view.draw(canvas);
            }
        });
        draw.setDaemon(true);
        draw.start();
        draw.join(5000);
        assertFalse("the watermark's rows never end", draw.isAlive());
    }
}
