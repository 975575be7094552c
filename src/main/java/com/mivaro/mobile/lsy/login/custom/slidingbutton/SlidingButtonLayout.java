/*
 * Slide-to-confirm view: a ViewDragHelper lets the user drag the button sideways inside its
 * container while the progress bar follows the button's left edge. Releasing the button near the
 * right end switches to the finished look and hands a token to the listener. onTouchEvent feeds
 * events to the helper and records each MOVE as a TouchPoint. On completion, buildToken joins
 * SlideTokenBuilder's device token with those points, encrypted by DesEncryptor under a key
 * derived from that token. The drag callbacks, layout and touch handling share finished, origin
 * and touchPoints; reset returns the view to its start state.
 */
package com.mivaro.mobile.lsy.login.custom.slidingbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.sliderbutton.Utils;
import com.mivaro.mobile.lsy.login.R;

import java.util.ArrayList;

/**
 * 滑动解锁按钮的自定义view：把按钮拖到最右端即解锁。
 * textview 有两套属性，一套对应初始状态，一套对应解锁状态，id为@+id/content_textview；
 * 按钮背景也有两套属性；progressbar 描述解锁的进度，id为@+id/progressbar
 */
public class SlidingButtonLayout extends FrameLayout {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * 开始拖动的位置
     */
    private Point origin = new Point();
    /**
     * 是否完成了拖动 准备进入完成态了
     */
    private boolean finished = false;

    private OnSlideCompleteListener listener;
    private ViewDragHelper dragHelper;

    private ViewGroup dragContainer;
    private ImageView dragButton;
    private TextView contentText;

    private float buttonWidth;

    private Drawable background;
    private int backgroundColor;

    private Drawable finishBackground;
    private int finishBackgroundColor;

    private String defaultText;
    private int textColor;
    private float textSize;

    private String finishText;
    private int finishTextColor;

    // 设置拖拽
    private boolean dragEnabled;

    private ProgressBar progressBar;
    private int maxProgress;           //最大进度
    private Drawable progressDrawable;  //进度条样式

    private VelocityTracker velocityTracker = null;

    private float xVelocity;
    private float yVelocity;

    private Context context;

    /**
     * Replaced in the constructor by the system's scaled maximum fling velocity, which then caps
     * computeCurrentVelocity.
     */
    private float maxFlingVelocity = 0.01f;

    // 触摸点集
    private ArrayList<TouchPoint> touchPoints = new ArrayList<TouchPoint>();
    /**
     * Read from the lsy_login_appCode attribute; if unset it stays null and appears as "null" in
     * the token.
     */
    private String appCode;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated and its views found before readAttributes, which writes to
     * contentText, dragButton and progressBar.
     */
    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        //获取可识别的最大fling速度。
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.lsy_login_sliding_layout_login, this);

        dragContainer = (ViewGroup) findViewById(R.id.parent_group);

        dragButton = (ImageView) contentView.findViewById(R.id.drag_button);

        contentText = (TextView) contentView.findViewById(R.id.content_textview);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);

        readAttributes(context, attrs);

        // The helper is bound to dragContainer, so only that container's children can be captured;
        // sensitivity 1.0 keeps the standard touch slop.
        dragHelper = ViewDragHelper.create(dragContainer, 1.0f, new ViewDragHelper.Callback() {

            /**
             * When view's position changed ,change the progress of progress bar.
             * 当位置改变的时候，改变progress的位置
             */
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, patchRedirect, false, 15380, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // If maxProgress is still 0, it is taken from the bar's laid-out width, so
                // progress equals the button's left in pixels; e.g. width 600 and left 300 shows
                // half.
                if (maxProgress == 0) {
                    maxProgress = progressBar.getWidth();
                    progressBar.setMax(maxProgress);
                }
                progressBar.setProgress(left);
                super.onViewPositionChanged(changedView, left, top, dx, dy);

            }

            /**
             * 是否捕获 View
             *
             */
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, patchRedirect, false, 15381, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Only the button can be captured, and only while the last clamp did not put it in
                // the finished zone.
                if (!finished && child == dragButton) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, patchRedirect, false, 15382, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Returning origin.y, filled by onLayout, pins the button vertically.
                return origin.y;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, patchRedirect, false, 15383, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Example with width 400, button 80 and no padding: rightBound is 320. Left 312
                // exceeds 310, so finished becomes true and the button snaps to 320. Left 305
                // clears finished and stays 305. Left -20 is clamped to 0.
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - child.getWidth() - getPaddingRight();
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                // 距离右端不足 10 像素时视为拖动完成，直接吸附到右端
                if (left > rightBound - 10) {
                    finished = true;
                    return rightBound;
                } else {
                    finished = false;
                }
                return newLeft;
            }

            /**
             * 当释放事件时 如果释放的是进度按钮 得到当前进度 如果进度满了 提供用户回调接口
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, patchRedirect, false, 15384, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // An unfinished release settles back to origin, animated by computeScroll after
                // invalidate. Otherwise the bar is filled and the token is built, which trims
                // touchPoints, before the finished look is shown.
                if (releasedChild == dragButton && !finished) {
                    dragHelper.settleCapturedViewAt(origin.x, origin.y);
                    invalidate();
                    progressBar.setProgress(0);
                } else {
                    progressBar.setProgress(maxProgress);
                    if (listener != null) {
                        listener.onSlideComplete(buildToken());
                    }
                    showFinishedState();
                }
            }
        });
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener l) {
        this.listener = l;
    }

    /**
     * 重置
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing finished lets tryCaptureView accept drags and onLayout track origin again.
        // touchPoints are left as they are until the next ACTION_DOWN clears them.
        finished = false;
        if (!TextUtils.isEmpty(defaultText)) {
            contentText.setText(defaultText);
        }
        contentText.setTextColor(textColor);
        progressBar.setProgress(0);

        if (background != null) {
            dragButton.setBackgroundDrawable(background);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }

        // Slides to the container's (0,0), not to origin; postInvalidateOnAnimation starts the
        // computeScroll settling loop.
        dragHelper.smoothSlideViewTo(dragButton, 0, 0);
        ViewCompat.postInvalidateOnAnimation(SlidingButtonLayout.this);
    }

    /**
     * 显示完成状态
     */
    private void showFinishedState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty finishText keeps the current text, but the text color and background always
        // change; without a drawable the background falls back to finishBackgroundColor,
        // transparent by default.
        if (!TextUtils.isEmpty(finishText)) {
            contentText.setText(finishText);
        }
        contentText.setTextColor(finishTextColor);

        if (finishBackground != null) {
            dragButton.setBackgroundDrawable(finishBackground);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(finishBackgroundColor));
        }
    }

    /**
     * 生成token
     */

    private String buildToken() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, patchRedirect, false, 15368, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A new builder reads the device values on each call. The result is "token^IAR^HEX", where
        // HEX is the padded point trace encrypted with DESede/ECB/NoPadding. If encryption throws,
        // the stack trace is printed and the text "null" follows the separator.
        SlideTokenBuilder tokenBuilder = new SlideTokenBuilder(appCode, context);
        String token = tokenBuilder.buildToken();
        String pointHash = computeKey(token);
        String pointStr = encodeTouchPoints();
        String encryptedPoints = null;

        try {
            encryptedPoints = DesEncryptor.encryptString(pointHash, pointStr, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String withEncryptedPoints = token + "^IAR^" + encryptedPoints;

        return withEncryptedPoints;


    }

    /**
     * 密钥算法：去掉 token 中的回车、制表符和换行后取 MD5，截取前 24 位并转成大写
     */
    private String computeKey(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token},
                this, patchRedirect, false, 15369, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Removing the line breaks that Base64.DEFAULT adds makes the key depend only on the
        // Base64 characters. The first 24 characters of the digest string become the 24 key bytes
        // DesEncryptor uses.
        token = token.replaceAll("\r", "");
        token = token.replaceAll("\t", "");
        token = token.replaceAll("\n", "");
        String key = "" + Utils.MD5(token).substring(0, 24);
        return key.toUpperCase();
    }

    private String encodeTouchPoints() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                patchRedirect, false, 15370, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // 只保留 17 个点：第一个点和最后 16 个点
        int deleteSize = touchPoints.size() - 10 - 7;
        for (int i = 1; i <= deleteSize; i++) {
            touchPoints.remove(1);
        }

        int length = touchPoints.size();
        StringBuilder sb = new StringBuilder();
        // Points are joined with "^" and no trailing separator; an empty list gives "", which
        // already has length 0 and so is returned unpadded.
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                sb.append(touchPoints.get(i).toString());
            } else {
                sb.append(touchPoints.get(i).toString()).append("^");
            }
        }
        sb = padToBlock(sb);
        return sb.toString();
    }

    private StringBuilder padToBlock(StringBuilder builder) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder},
                this, patchRedirect, false, 15371, new Class[]{StringBuilder.class}, StringBuilder.class);
        if (proxyResult.isSupported) {
            return (StringBuilder) proxyResult.result;
        }
        // append(0) writes the character '0'; e.g. length 21 gets three zeros to reach 24. The
        // recursion adds at most seven, so NoPadding encryption accepts the result.
        int length = builder.length();
        if (length % 8 == 0) {
            return builder;
        } else {
            builder.append(0);
            return padToBlock(builder);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 15372, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Colors default to transparent, and the text color default 0x00FFFFFF has zero alpha, so
        // it is invisible too.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.lsy_login_slidingButtonLoginLayout);

        int defaultTextId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_textview_text;
        defaultText = attributes.getString(defaultTextId);

        int finishTextId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_textview_dragfinish_text;
        finishText = attributes.getString(finishTextId);
        finishTextColor = attributes.getColor(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_textview_dragfinish_textcolor, Color.TRANSPARENT);

        int backgroundId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_imageview_background;
        background = attributes.getDrawable(backgroundId);

        int finishBgId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_imageview_dragfinish_background;
        finishBackground = attributes.getDrawable(finishBgId);

        int backgroundColorId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_imageview_backgroundColor;
        backgroundColor = attributes.getColor(backgroundColorId, Color.TRANSPARENT);

        int finishBgColorId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_imageview_dragfinish_backgroundColor;
        finishBackgroundColor = attributes.getColor(finishBgColorId, Color.TRANSPARENT);

        int codeId = R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_appCode;
        appCode = attributes.getString(codeId);

        //提示文字
        contentText.setText(defaultText);
        //颜色
        textColor = attributes.getColor(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_textview_textcolor, 0x00FFFFFF);
        contentText.setTextColor(textColor);
        //文字大小
        textSize = attributes.getDimension(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_textview_text_size, 0);
        //像素密度
        float densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().density;
        contentText.setTextSize(textSize / densityDpi);

        dragEnabled = attributes.getBoolean(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_drag_flag, false);
        //progress样式
        progressDrawable = attributes.getDrawable(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_progessbar_drawable);
        //button宽度
        buttonWidth = attributes.getDimension(R.styleable.lsy_login_slidingButtonLoginLayout_lsy_login_imageview_width, 0);
        //设置button宽度
        LayoutParams params = new LayoutParams((int) buttonWidth, LayoutParams.MATCH_PARENT);
        dragButton.setLayoutParams(params);

        if (background != null) {
            dragButton.setBackgroundDrawable(background);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        dragButton.setTag("imageview");

        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setIndeterminate(false);
        // 600 is only a starting maximum, replaced by the bar's width on the first drag movement.
        progressBar.setMax(600);

        attributes.recycle();
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Advances the settle started by settleCapturedViewAt or smoothSlideViewTo; invalidate
        // schedules another computeScroll until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, 15374, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // While finished, layout is skipped so the button is not placed back at its layout
        // position and origin keeps the start point.
        if (finished) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        origin.x = dragButton.getLeft();
        origin.y = dragButton.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev},
                this, patchRedirect, false, 15375, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event},
                this, patchRedirect, false, 15377, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // 如果设置为false 不能拖拽 则消费当前事件
        if (!dragEnabled) {
            return true;
        }
        // The helper sees each event before the point is recorded, so dragging and tracing follow
        // the same stream.
        dragHelper.processTouchEvent(event);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        TouchPoint point = new TouchPoint(System.currentTimeMillis());
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                event.getPointerId(0);
                // Each new gesture starts an empty trace, so only the latest drag is encrypted.
                touchPoints.clear();
                break;

            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second, capped by maxFlingVelocity. Only MOVE
                // events add points.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                xVelocity = velocityTracker.getXVelocity(-1);
                yVelocity = velocityTracker.getYVelocity(-1);

                point.setTouchX(event.getX());
                point.setTouchY(event.getY());
                point.setVelocityX(xVelocity);
                touchPoints.add(point);
                break;

            case MotionEvent.ACTION_UP:
                // The tracker is recycled on UP, and the next event obtains a fresh one.
                releaseVelocityTracker();
                break;

        }

        // The event is always consumed, even with dragging disabled, so the view keeps receiving
        // the gesture.
        return true;
    }

    /**
     * 释放VelocityTracker
     */

    private void releaseVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulling after recycle makes onTouchEvent obtain a new tracker rather than use a pooled
        // one.
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before layout this width may be 0; onViewPositionChanged reads it again while
        // maxProgress is 0.
        maxProgress = progressBar.getWidth();
        super.onFinishInflate();
    }

    /**
     * Called on a release that completes the slide, with the string from buildToken.
     */
    public interface OnSlideCompleteListener {
        void onSlideComplete(String token);
    }
}
