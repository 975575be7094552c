/*
 * Draws an ImageView with rounded top-left and top-right corners. Each onDraw renders the normal
 * image into a transparent offscreen bitmap. It then erases the two corner wedges outside a
 * quarter-circle arc with a DST_OUT paint and copies the result to the real canvas. Corner size is
 * fixed at 20 pixels each way.
 */
package com.mivaro.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 消息图像,左上角和右上角 圆角
 */
public class MsgSecertImageView extends ImageView {

    private Paint cornerPaint;
    private Paint layerPaint;
    /**
     * Radius of each corner arc in pixels; the oval used for the arc is twice this size.
     */
    private int cornerHeight = 20;
    private int cornerWidth = 20;

    public MsgSecertImageView(Context context) {
        super(context);
        initPaints();
    }

    public MsgSecertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MsgSecertImageView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // 白色画笔，DST_OUT 模式用于擦除圆角外的区域
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // Only the paint's alpha matters under DST_OUT; full white means the covered pixels are
        // removed completely.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 用于绘制内存bitmap 的画笔
        layerPaint = new Paint();
        layerPaint.setXfermode(null); //默认的模式
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 创建一个内存中的bitmap，并用canvas包装。必须是透明的bitmap
        Bitmap bm = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);

        super.onDraw(c);

        // 取左上和右上的圆角
        drawTopLeftCorner(c);
        drawTopRightCorner(c);

        // 把内存bitmap画到真实的canvas上
        canvas.drawBitmap(bm, 0, 0, layerPaint);

        // A new bitmap is made on every draw, so each one is freed at once after it is copied.
        bm.recycle();

    }

    // the top-left corner
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // Traces the wedge (0,20), (0,0), (20,0), then an arc on the 40x40 oval from its top point
        // sweeping 90 degrees counterclockwise back to (0,20); the filled area lies outside the
        // curve.
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        RectF rect = new RectF(0, 0, cornerWidth * 2, cornerHeight * 2);
        path.arcTo(rect, -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    // the top-right corner
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        // Mirror of the left corner: for width 100 the wedge runs (100,20), (100,0), (80,0), then
        // an arc on oval (60,0,100,40) clockwise from its top to (100,20).
        path.moveTo(this.getWidth(), cornerHeight);
        path.lineTo(this.getWidth(), 0);
        path.lineTo(this.getWidth() - cornerWidth, 0);
        RectF rect = new RectF(this.getWidth() - cornerWidth * 2, 0,
                this.getWidth(), 0 + cornerHeight * 2);
        path.arcTo(rect, -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
