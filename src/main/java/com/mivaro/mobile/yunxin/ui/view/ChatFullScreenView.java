/*
 * Paints a backdrop behind this layout's children: by default a black band over the status bar,
 * or, after resetBackground(true), a bitmap stretched across the status bar plus a 44dp title
 * area. Both heights are fixed at construction, and resetBackground only flips the mode and
 * schedules a redraw.
 */
package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

public class ChatFullScreenView extends RelativeLayout {

    private int mStatusHeight;

    private int mTitleHeight;

    private boolean mSupper;

    public ChatFullScreenView(Context context) {
        this(context, null);
    }

    public ChatFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so clearing this flag is what lets the custom
        // background be painted.
        setWillNotDraw(false);
        mStatusHeight = YXSystemUIUtils.getStatusBarHeight(getContext());
        mTitleHeight = DimenUtils.dip2px(getContext(), 44);
    }

    public void resetBackground(boolean supper) {
        if(PatchProxy.proxy(new Object[]{supper}, this, changeQuickRedirect, false, 43212, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mSupper = supper;
        // postInvalidate queues the redraw, so resetBackground may be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43213, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // onDraw runs before the children are drawn, so whatever is painted here sits underneath
        // them.
        super.onDraw(canvas);
        if (mSupper) {
            drawSupperBackground(canvas);
        } else {
            drawCommonBackground(canvas);
        }
    }

    private void drawCommonBackground(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43214, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // A status bar height of zero means no band is drawn at all.
        if (mStatusHeight != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // Spans the full width from the top edge down to the status bar height, e.g. a 1080 px
            // wide view with a 72 px status bar gets a 1080x72 black rect.
            Rect rect = new Rect(0, 0, getWidth(), mStatusHeight);
            canvas.drawRect(rect, paint);
        }
    }

    private void drawSupperBackground(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43215, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // The image is decoded on each draw and drawn with a null source rect, so the whole image
        // stretches to fill the rect; a failed decode just skips drawing.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_super_title);
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, rect, null);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
