/*
 * Decodes the picture once in onCreate and hands it to a CropView, which fits it to the screen and
 * lets a HighlightView keep and draw the frame. The frame lives in view coordinates; save asks the
 * CropView to map it back to the picture's pixels and draws that region into a new bitmap of the
 * output size before compressing it. Every exit path sets a result before finishing.
 */
package com.mivaro.mobile.components.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture: the picture of the intent's data fills the screen under a frame of the asked
 * aspect ratio (extras aspectX, aspectY) that the user drags into place. "OK" writes the framed
 * part, scaled to outputX x outputY, to the "output" address in the outputFormat (JPEG by
 * default) and returns RESULT_OK; "Cancel", or a picture that can't be read, returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private Bitmap mBitmap;
    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole picture is decoded at full size here.
        mBitmap = readBitmap(getIntent().getData());
        // Null when there is no data address, the stream can't be opened or read, or the bytes are
        // not an image.
        if (mBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A missing aspect extra reads as 0, and the frame then takes the picture's own ratio.
        mCropView = new CropView(this, mBitmap, getIntent().getIntExtra("aspectX", 0),
                getIntent().getIntExtra("aspectY", 0));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        FrameLayout root = new FrameLayout(this);
        root.addView(mCropView);
        // The button row lies over the bottom of the crop view.
        root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Bitmap readBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            // A file address is opened by its path; every other scheme goes through the content
            // resolver.
            InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath())
                    : getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void save() {
        // The frame in the picture's pixels, not the view's.
        Rect source = mCropView.getCropInBitmap();
        // Without the extras the output keeps the frame's pixel size, so nothing is scaled.
        int outputX = getIntent().getIntExtra("outputX", source.width());
        int outputY = getIntent().getIntExtra("outputY", source.height());
        Bitmap cropped = Bitmap.createBitmap(outputX, outputY, Bitmap.Config.ARGB_8888);
        // Drawing from source to the output rectangle scales the region: a 400 px frame with
        // outputX 200 is drawn at half size.
        new Canvas(cropped).drawBitmap(mBitmap, source, new Rect(0, 0, outputX, outputY), null);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String format = getIntent().getStringExtra("outputFormat");
        Bitmap.CompressFormat compressFormat = format == null ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.valueOf(format);
        // With no output address nothing is written, yet the result is still RESULT_OK with null
        // data.
        if (output != null) {
            try {
                OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                        : getContentResolver().openOutputStream(output);
                try {
                    // Quality 90 applies to JPEG; PNG ignores it.
                    cropped.compress(compressFormat, 90, out);
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().setData(output));
        finish();
    }

    /**
     * The picture, fitted to the view, under the crop frame.
     */
    private static final class CropView extends View {
        private final Bitmap mBitmap;
        private final int mAspectX;
        private final int mAspectY;
        private final HighlightView mHighlight;
        /**
         * Where the picture is drawn, in view coordinates; the frame is kept inside it.
         */
        private final RectF mImageRect = new RectF();
        /**
         * The previous touch point, so each move drags the frame by the difference.
         */
        private float mLastX;
        private float mLastY;

        CropView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
            super(context);
            mBitmap = bitmap;
            mAspectX = aspectX;
            mAspectY = aspectY;
            mHighlight = new SuningHighlightView(this);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Fits the picture whole: a 2000 by 1000 picture in a 1080 by 1920 view gets scale
            // 0.54, is shown 1080 by 540, and has its top at 690.
            float scale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
            float width = mBitmap.getWidth() * scale;
            float height = mBitmap.getHeight() * scale;
            mImageRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            // The frame is rebuilt on every size change, so the user's placement is lost.
            mHighlight.setup(mImageRect, mAspectX, mAspectY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, null, mImageRect, null);
            mHighlight.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only moves drag the frame; other events just record the point.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mHighlight.moveBy(event.getX() - mLastX, event.getY() - mLastY);
            }
            mLastX = event.getX();
            mLastY = event.getY();
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * The frame in the picture's own pixels.
         */
        Rect getCropInBitmap() {
            // Before layout there is no image rect, so the whole picture is returned.
            if (mImageRect.width() <= 0) {
                return new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            }
            // One scale fits both axes because the fit keeps the picture's ratio: 2000 px shown
            // over 1080 gives about 1.85, so a frame 100 px in from the image's left starts at
            // pixel 185.
            float scale = mBitmap.getWidth() / mImageRect.width();
            RectF crop = mHighlight.getCropRect();
            return new Rect((int) ((crop.left - mImageRect.left) * scale), (int) ((crop.top - mImageRect.top) * scale),
                    (int) ((crop.right - mImageRect.left) * scale), (int) ((crop.bottom - mImageRect.top) * scale));
        }
    }
}
