/*
 * Writes a 200x100 red PNG to the cache folder and starts CropImageActivity on it with a 1:1
 * aspect and a 50x50 output size. It then presses the OK button and decodes the file that was
 * written. The test passes only if the result is RESULT_OK and the output is exactly 50 by 50
 * pixels, though the source is not square.
 */
package com.mivaro.mobile.components.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cropping a picture writes the framed part at the asked output size and returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Depth-first search for a Button whose text equals the given string; it returns the first
     * match in tree order, or null, and contentEquals compares against the CharSequence label.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void writesTheFramedPartAtTheOutputSize() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "source.png");
        // The source is not square, so a 1:1 frame has to leave part of it out; 200 by 100 fits at
        // most a 100 by 100 frame.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(source);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before the activity starts, so the whole PNG is on disk when it is
        // read.
        out.close();
        File output = new File(dir, "cut.jpg");

        // The source travels as the intent data; the output Uri names the file the crop must
        // write.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .setData(Uri.fromFile(source))
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 50).putExtra("outputY", 50)
                .putExtra("output", Uri.fromFile(output));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // The OK label is the platform string, so the search finds the activity's confirm button
        // by its text.
        findButton(activity.getWindow().getDecorView(), activity.getString(android.R.string.ok)).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(output.exists());
        Bitmap written = BitmapFactory.decodeFile(output.getPath());
        // Both sides equal outputX and outputY, so the framed part was scaled from its own size
        // down to the asked size.
        assertEquals(50, written.getWidth());
        assertEquals(50, written.getHeight());
    }
}
