/*
 * Slide-to-confirm control: the user drags a button along a track while a progress bar fills
 * behind it. On release near the right end it locks, switches to its finished look and hands a
 * credential to its listener. ViewDragHelper moves the button, and onTouchEvent records a trail of
 * sampled positions. The credential is a device token from SlideTokenBuilder plus that trail,
 * encrypted by DesEncryptor under a key derived from the token. dragCompleted is shared by the
 * drag callbacks, onLayout and resetToInitialState.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

import java.util.ArrayList;

public class PaySdkSlidingButton extends FrameLayout {

    /**
     * Created over dragParent in the constructor. It is fed events by this view's
     * onInterceptTouchEvent and onTouchEvent, and advanced by computeScroll while settling.
     */
    private ViewDragHelper dragHelper;//drag辅助类
    /**
     * 拖拽父布局
     */
    private ViewGroup dragParent;
    /**
     * 拖拽按钮
     */
    private ImageView dragButton;
    /**
     * 布局中文字
     */
    private TextView contentText;
    /**
     * 小箭头
     */
    private ImageView sliderGuide;
    /**
     * 滑动进度状态条
     */
    private ProgressBar progressBar;

    private Context context;

    /**
     * Read from the login_appCode attribute and passed to SlideTokenBuilder on each completed
     * slide; it is null when the attribute is absent.
     */
    private String appCode;    //所在appid

    private float imageWidth = 0;
    private String loginText; //滑动前文本
    private String dragFinishText; //滑动完成文本
    private Drawable progressDrawable;  //进度条图片
    private Drawable background;  //按钮图片
    private Drawable dragFinishBackground; //滑动完成时按钮图片
    private int textColor; //滑动前字体颜色
    private int dragFinishTextColor; //滑动完成时字体颜色
    private int backgroundColor; //按钮背景色
    private int dragFinishBackgroundColor; //完成滑动时按钮背景色
    private float textSize; //字体大小
    private float marginLeft; // 滑块中心与布局左侧间距
    /**
     * Defaults to false, so the attribute or setDragEnabled(true) is needed. While false,
     * onTouchEvent returns at once, so it neither records a trail nor passes events to dragHelper.
     */
    private boolean dragEnabled; //滑动开关

    //滑动
    /**
     * 拖拽按钮初始位置
     */
    private Point dragOrigin = new Point();
    float fromX = 0f;
    float toX = 0f;

    /**
     * 滑动结束后不可再滑动
     */
    private boolean dragCompleted = false;

    private TranslateAnimation sliderGuideAnimation;  //右归箭头动画

    /**
     * 进度条宽度
     */
    private int progressMax;

    /**
     * 速度追踪
     */
    private float xVelocity;
    private float yVelocity;
    /**
     * Overwritten in the constructor with the system maximum fling velocity, which caps the
     * velocities stored in the trail.
     */
    private float maxFlingVelocity = 0.01f;
    private VelocityTracker velocityTracker;
    /**
     * Cleared on each ACTION_DOWN and given one point per ACTION_MOVE. It is trimmed to 17 points
     * when the credential is built.
     */
    private ArrayList<SlideTrailPoint> touchTrail = new ArrayList<SlideTrailPoint>();

    //滑动完成回调
    private OnSlideListener slideListener;

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public PaySdkSlidingButton(Context context) {
        this(context, null);
    }

    public PaySdkSlidingButton(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        //view
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.paysdk_sliding_layout, this);

        // These lookups must come before readStyledAttributes, which writes to contentText,
        // dragButton and progressBar.
        dragParent = (ViewGroup) findViewById(R.id.parent_group);
        dragButton = (ImageView) view.findViewById(R.id.drag_button);
        contentText = (TextView) view.findViewById(R.id.content_textview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        sliderGuide = (ImageView) view.findViewById(R.id.slider_guide);

        //布局属性设置初始化
        readStyledAttributes(context, attrs);

        //滑动
        dragHelper = ViewDragHelper.create(dragParent, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                LogUtil2.debug("PaySdkSlidingButton", "changedView" + changedView);
                LogUtil2.debug("PaySdkSlidingButton", "left" + left);
                // The bar's width is 0 until it has been laid out, so the pixel maximum is taken
                // on the first movement. Until then the maximum stays at 600.
                if (0 == progressMax) {
                    progressMax = progressBar.getWidth();
                    progressBar.setMax(progressMax);
                }
                // Progress is measured in pixels: the button's left edge against the bar width.
                progressBar.setProgress(left);
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Back at the start, the guide animation restarts only if resetToInitialState has
                // already built it. Any other position hides the arrow.
                if (0 == left) {
                    LogUtil2.info("PaySdkSlidingButton", "mSliderGuide  onAnimationRestart");
                    if (null != sliderGuideAnimation) {
                        sliderGuide.startAnimation(sliderGuideAnimation);
                    }
                } else {
                    sliderGuide.setVisibility(GONE);
                    sliderGuide.clearAnimation();
                }
            }

            @Override
            public boolean tryCaptureView(View view, int i) {
                // Only the drag button can be picked up, and not after a completed slide until
                // resetToInitialState clears the flag.
                return !dragCompleted && view == dragButton;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return dragOrigin.y;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                LogUtil2.debug("PaySdkSlidingButton", "clampViewPositionHorizontal " + progressBar.getWidth());
                final int leftBound = getPaddingLeft();
                // Example: width 600, button 100 and padding 0 give bounds 0 and 500. A requested
                // left of 495 exceeds 490, so the slide completes and the button snaps to 500. A
                // left of 480 is kept and clears the flag.
                final int rightBound = getWidth() - child.getWidth() - leftBound;
                int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                if (left > rightBound - 10) {
                    dragCompleted = true;
                    newLeft = rightBound;
                } else {
                    dragCompleted = false;
                }
                return newLeft;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                LogUtil2.debug("PaySdkSlidingButton", "onViewReleased  x " + xvel + " y " + yvel);
                // The else branch is the completed case, since tryCaptureView lets only dragButton
                // be captured.
                if (child == dragButton && !dragCompleted) {
                    // reset position
                    dragHelper.settleCapturedViewAt(dragOrigin.x, dragOrigin.y);
                    PaySdkSlidingButton.this.invalidate();
                    sliderGuide.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                } else {
                    progressBar.setProgress(progressMax);
                    if (slideListener != null) {
                        // The credential is built here, inside processTouchEvent on ACTION_UP, so
                        // it uses every ACTION_MOVE point of this gesture.
                        slideListener.onSlide(buildSlideToken());
                    }
                    showDragFinishedState();
                }
            }
        });
    }

    public PaySdkSlidingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    /**
     * 滑动结束后重置为初始状态
     */
    public void resetToInitialState() {
        // Clearing the flag lets the button be captured again and lets onLayout run again.
        dragCompleted = false;
        if (!TextUtils.isEmpty(loginText)) {
            contentText.setText(loginText);
        }
        contentText.setTextColor(textColor);
        progressBar.setProgress(0);
        if (null != background) {
            dragButton.setBackgroundDrawable(background);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        // Slides to the parent's top-left corner rather than to dragOrigin; the posted
        // invalidation gets computeScroll running the slide.
        dragHelper.smoothSlideViewTo(dragButton, 0, 0);
        ViewCompat.postInvalidateOnAnimation(PaySdkSlidingButton.this);
        if (null == sliderGuideAnimation) {
            float x = contentText.getPaint().measureText(TextUtils.isEmpty(loginText) ? "" : loginText);
            int w = getResources().getDisplayMetrics().widthPixels;
            // The offsets use the screen width, not this view's. Example: screen 1080, text 300,
            // marginLeft 60 and density 3 give fromX (1080 - 300) / 2 - 60 = 330 and toX 390 + 300
            // - 60 - 60 = 570.
            fromX = ((float) w - x) / 2.0f - marginLeft;
            toX = ((float) w - x) / 2.0f + x - marginLeft - getResources().getDisplayMetrics().density * 20;
            LogUtil2.debug("PaySdkSlidingButton", "sliderAnimation fromX " + fromX + " toX " + toX);
            sliderGuideAnimation = new TranslateAnimation(fromX, toX, 0f, 0f);
            sliderGuideAnimation.setDuration(2000);
            // -1 repeats indefinitely, and each 2-second pass restarts at fromX.
            sliderGuideAnimation.setRepeatCount(-1);
            sliderGuideAnimation.setRepeatMode(Animation.RESTART);
            sliderGuideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtil2.info("PaySdkSlidingButton", "refreshToInitStatus onAnimationStart>>>>");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil2.info("PaySdkSlidingButton", "refreshToInitStatus onAnimationEnd>>>>");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogUtil2.info("PaySdkSlidingButton", "refreshToInitStatus onAnimationRepeat>>>>");
                }
            });
        }
        sliderGuide.setVisibility(View.VISIBLE);
        // The guide arrow only animates once this method has run, since this is the one place
        // sliderGuideAnimation is created.
        sliderGuide.startAnimation(sliderGuideAnimation);
    }

    /**
     * 显示完成状态
     */
    private void showDragFinishedState() {
        if (!TextUtils.isEmpty(dragFinishText)) {
            contentText.setText(dragFinishText);
        }
        contentText.setTextColor(dragFinishTextColor);
        if (null != dragFinishBackground) {
            dragButton.setBackgroundDrawable(dragFinishBackground);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(dragFinishBackgroundColor));
        }
    }


    private String buildSlideToken() {
        final SlideTokenBuilder tokenBuilder = new SlideTokenBuilder(appCode, context);
        final String token = tokenBuilder.buildToken();
        final String encryptKey = computeTokenKey(token);
        String encryptData = joinTrailPoints();
        String encryptTokenUnit = null;
        try {
            encryptTokenUnit = DesEncryptor.encryptToHex(encryptKey, encryptData, 1);
        } catch (Exception e) {
            // A failure is only logged; encryptTokenUnit stays null and the text null is appended
            // in its place.
            LogUtil2.debug("PaySdkSlidingButton", "getLastData Exception e " + e);
        }
        // The result is the Base64 device token with its line breaks, then ^IAR^, then the
        // upper-case hex ciphertext of the trail.
        return token + "^IAR^" + encryptTokenUnit;
    }

    private String computeTokenKey(String token) {
        // Strips the line breaks that Base64.DEFAULT adds, so the key depends only on the encoded
        // characters.
        String fp = token.replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
        // Takes the first 24 characters of PayCommonUtils.md5's result, upper-cased. As
        // single-byte characters these become the 24-byte DESede key.
        return ("" + PayCommonUtils.md5(fp).substring(0, 24)).toUpperCase();
    }

    //平铺每个TrailPoint
    private String joinTrailPoints() {
        // Keeps the first point and the last 16. Example: 20 points give removePiece 3, and
        // removing index 1 three times drops original points 1 to 3. With 17 or fewer points
        // nothing is removed.
        int removePiece = touchTrail.size() - 17;//最多保留17个点
        for (int i = 1; i <= removePiece; i++) {
            touchTrail.remove(1);
        }

        int len = touchTrail.size();
        StringBuilder bind = new StringBuilder();
        // Points are joined with ^ and no trailing separator; an empty trail yields an empty
        // string.
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                bind.append(touchTrail.get(i).toString());
            } else {
                bind.append(touchTrail.get(i).toString()).append("^");
            }
        }

        // 补齐为8的倍数长度
        bind = padToBlockSize(bind);
        return bind.toString();
    }

    /**
     * Appends the character 0 until the length is a multiple of 8, as ECB with no padding
     * requires. Example: length 13 gets three zeros and becomes 16.
     */
    private StringBuilder padToBlockSize(StringBuilder bind) {
        if (bind.length() % 8 == 0) {
            return bind;
        }

        bind.append(0);
        return padToBlockSize(bind);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.slidingButtonLoginLayout);
        loginText = a.getString(R.styleable.slidingButtonLoginLayout_login_textview_text);
        dragFinishText = a.getString(R.styleable.slidingButtonLoginLayout_login_textview_dragfinish_text);
        dragFinishTextColor = a.getColor(R.styleable.slidingButtonLoginLayout_login_textview_dragfinish_textcolor, 0);
        background = a.getDrawable(R.styleable.slidingButtonLoginLayout_login_imageview_background);
        dragFinishBackground = a.getDrawable(R.styleable.slidingButtonLoginLayout_login_imageview_dragfinish_background);
        backgroundColor = a.getColor(R.styleable.slidingButtonLoginLayout_login_imageview_backgroundColor, 0);
        dragFinishBackgroundColor = a.getColor(R.styleable.slidingButtonLoginLayout_login_imageview_dragfinish_backgroundColor, 0);
        appCode = a.getString(R.styleable.slidingButtonLoginLayout_login_appCode);

        contentText.setText(loginText);
        // The default has zero alpha, so the text is invisible unless login_textview_textcolor is
        // set.
        textColor = a.getColor(R.styleable.slidingButtonLoginLayout_login_textview_textcolor, 0x00FFFFFF);
        contentText.setTextColor(textColor);
        textSize = a.getDimension(R.styleable.slidingButtonLoginLayout_login_textview_text_size, 0);
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        // setTextSize(float) reads sp, so the pixel dimension is divided by density to convert it
        // back.
        contentText.setTextSize(textSize / dm.density);

        marginLeft = a.getDimension(R.styleable.slidingButtonLoginLayout_login_margin_left, 0);

        dragEnabled = a.getBoolean(R.styleable.slidingButtonLoginLayout_login_drag_flag, false);
        progressDrawable = a.getDrawable(R.styleable.slidingButtonLoginLayout_login_progessbar_drawable);

        imageWidth = a.getDimension(R.styleable.slidingButtonLoginLayout_login_imageview_width, 0);

        //滑动按钮背景（比如箭头图标）
        if (null != background) {
            dragButton.setBackgroundDrawable(background);
        } else {
            // Without a background drawable, the button takes imageWidth as its width and the
            // parent's full height, filled with backgroundColor.
            android.widget.FrameLayout.LayoutParams layoutPara = new android.widget.FrameLayout.LayoutParams((int) imageWidth, android.widget.FrameLayout.LayoutParams.FILL_PARENT);
            dragButton.setLayoutParams(layoutPara);
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        //设置tag
        dragButton.setTag("imageview");
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setIndeterminate(false);
        // Placeholder maximum until onViewPositionChanged replaces it with the bar width.
        progressBar.setMax(600);
        a.recycle();
    }

    @Override
    public void computeScroll() {
        // Advances any settle started by settleCapturedViewAt or smoothSlideViewTo, and keeps
        // requesting frames until it finishes.
        if (dragHelper.continueSettling(true)) {
            PaySdkSlidingButton.this.invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //如果已经滑动过一次，这次不重新onLayout（为了不让dragButton复位）
        if (!dragCompleted) {
            super.onLayout(changed, l, t, r, b);
            // The laid-out position becomes the target the button returns to after an incomplete
            // release.
            dragOrigin.x = dragButton.getLeft();
            dragOrigin.y = dragButton.getTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnabled) return true;
        // The helper sees the event before the trail is updated. On ACTION_UP that is when
        // onViewReleased builds the credential.
        dragHelper.processTouchEvent(ev);
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // A point is created for every event but kept only for ACTION_MOVE.
        SlideTrailPoint p = new SlideTrailPoint(System.currentTimeMillis());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int index = ev.getPointerId(0);
                touchTrail.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                xVelocity = velocityTracker.getXVelocity(-1);
                yVelocity = velocityTracker.getYVelocity(-1);

                p.setX(ev.getX());
                p.setY(ev.getY());
                p.setVelocity(xVelocity);
                touchTrail.add(p);
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onFinishInflate() {
        // Usually 0 here, since no layout has happened yet; onViewPositionChanged retries while it
        // is 0.
        progressMax = progressBar.getWidth();
        LogUtil2.debug("PaySdkSlidingButton", "onFinishInflate" + progressMax);
        super.onFinishInflate();
    }

    public interface OnSlideListener {
        void onSlide(String credential);
    }

    /** The slide's credential under the name the SMS sign-in page takes it. */
    public interface OnTokenListener {
        void onTokenReady(String token);
    }

    /**
     * Wraps the listener as an OnSlideListener, replacing any listener set earlier.
     */
    public void setOnTokenListener(final OnTokenListener listener) {
        setSlideListener(new OnSlideListener() {
            @Override
            public void onSlide(String credential) {
                listener.onTokenReady(credential);
            }
        });
    }

}
