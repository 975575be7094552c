/*
 * A slide-to-verify control. It inflates a drag button, a text label and a progress bar, and a
 * ViewDragHelper keeps the button on its laid-out row, between the left padding and the mirrored
 * right bound. onTouchEvent feeds the helper and records a trail of TouchSample points while
 * moving. A release near the right end fills the bar and builds a token: the SlideTokenBuilder
 * token plus the trail, 3DES-encrypted under a key hashed from that token. The token goes to the
 * listener and the label and button switch to their active look. An earlier release springs the
 * button back through computeScroll, and reset restores the first state for another try.
 */
package com.mivaro.mobile.psc.loginregister.custom.slidingbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.mivaro.mobile.psc.R;

import java.util.ArrayList;

/**
 * @title SlidingButtonLayout
 * @description 滑动按钮
 */

public class SlidingButtonLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on parentGroup, so dragging is handled for the children of that inner group.
     */
    private ViewDragHelper dragHelper;

    private int activeTextColor;
    private int activeColor;
    private String activeText;
    private OnTokenReadyListener listener;
    private String tokenSource;

    private ViewGroup parentGroup;

    private Context context;
    private Drawable progressDrawable;
    /**
     * Progress bar width in pixels, used as the bar's max so that progress equals the button's
     * left offset. It is 0 until measured.
     */
    private int progressMax;

    /**
     * The button's laid-out position, captured in onLayout while not at the end. The vertical
     * clamp, springback and reset all return to it.
     */
    private Point dragOrigin = new Point();
    private ImageView dragButton;
    private Drawable dragDrawable;
    private int dragColor;
    private float dragWidth;

    private TextView contentTextView;
    private String contentText;
    private int textColor;
    private float textSize;

    private Drawable activeDrawable;
    /**
     * Set once the button is dragged within 10 px of the right bound. While true, the button
     * cannot be captured and layout passes are skipped.
     */
    private boolean atEnd = false;

    private float xVelocity, yVelocity;
    /**
     * Replaced in the constructor by the system maximum fling velocity, which caps
     * computeCurrentVelocity.
     */
    private float maxFlingVelocity = 0.01f;

    /**
     * Read from attribute index 0 with default false. While false, onTouchEvent consumes every
     * event without dragging or recording.
     */
    private boolean touchEnabled;
    private ProgressBar progressBar;
    /**
     * Samples from ACTION_MOVE events of the current gesture. The list is cleared on ACTION_DOWN
     * and in reset, and trimmed in place by serializeTrail.
     */
    private ArrayList<TouchSample> touchTrail = new ArrayList<>();
    private VelocityTracker velocityTracker;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to this control, so findViewById
        // on either this or rootView reaches them.
        View rootView = inflater.inflate(R.layout.sliding_layout_login, this);

        this.parentGroup = (ViewGroup) this.findViewById(R.id.parent_group);
        dragButton = (ImageView) rootView.findViewById(R.id.drag_button);
        contentTextView = (TextView) rootView.findViewById(R.id.content_textview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        // Must run after the views are found, because it writes text, colours and drawables into
        // them.
        readAttributes(context, attrs);
        dragHelper = ViewDragHelper.create(this.parentGroup, 1, new ViewDragHelper.Callback() {//view触摸帮助类

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (!PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)},
                        this, changeQuickRedirect, false, 34554, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)
                        .isSupported) {
                    // The bar width is unknown before layout, so it is read on the first move. For
                    // example, a 600 px bar with the button at left 300 then shows half progress.
                    if (progressMax == 0) {
                        progressMax = progressBar.getWidth();
                        progressBar.setMax(progressMax);
                    }
                    progressBar.setProgress(left);
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                }
            }

            @Override
            public boolean tryCaptureView(View childView, int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{childView, new Integer(i)}, this, changeQuickRedirect, false, 34555,
                        new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
                // Only the drag button can be captured, and only while it has not reached the end.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() :
                        !atEnd && childView == dragButton; // 将拖动的View锁定
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect,
                        false, 34556, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                // Returning the recorded top keeps the button from moving vertically.
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dragOrigin.y; // 垂直方向不移动
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect,
                        false, 34557, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                // 水平范围内移动
                final int leftBound = getPaddingLeft();
                // The right bound mirrors the left padding: width 800, button 100 and padding 20
                // give 800 - 100 - 20 = 680.
                final int rightBound = getWidth() - child.getWidth() - leftBound;
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                // Positions within 10 px of the right bound snap to it and mark the end. With
                // rightBound 680, left 675 returns 680 and sets atEnd, while left 600 returns 600
                // and clears atEnd.
                if (left > rightBound - 10) {
                    atEnd = true;
                } else {
                    atEnd = false;
                    return newLeft;
                }
                return rightBound;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (!PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)},
                        this, changeQuickRedirect, false, 34558, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    if (releasedChild == dragButton && !atEnd) {
                        // settleCapturedViewAt only starts the springback animation. The
                        // invalidate leads to computeScroll, which keeps it running.
                        dragHelper.settleCapturedViewAt(dragOrigin.x, dragOrigin.y);
                        invalidate();
                        progressBar.setProgress(0);
                    } else {
                        // At the end the bar is filled and the token is built and passed to the
                        // listener if one is set. The control then takes its active look. atEnd
                        // stays true, so the button cannot be dragged again until reset.
                        progressBar.setProgress(progressMax);
                        if (listener != null) {
                            listener.onTokenReady(buildToken());
                        }
                        refreshAppearance();
                    }
                }
            }
        });
    }

    private void refreshAppearance() {
        if (!PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 34541, new Class[0], Void.TYPE).isSupported) {
            // The active text replaces the label only when it is non-empty, and the active
            // drawable takes priority over the active colour.
            if (!TextUtils.isEmpty(this.activeText))
                contentTextView.setText(activeText);
            contentTextView.setTextColor(activeTextColor);
            if (this.activeDrawable != null)
                dragButton.setBackgroundDrawable(activeDrawable);
            else
                dragButton.setBackgroundDrawable(new ColorDrawable(activeColor));
        }
    }

    private String buildToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34542,
                new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Builds the device token, then a key from that token and the serialized trail. The result
        // is the token, "^", the literal "IAR", "^", and the hex ciphertext of the trail.
        SlideTokenBuilder builder = new SlideTokenBuilder(this.tokenSource, context);
        String token = builder.buildToken();
        String secret = hashToken(token);
        String text = serializeTrail();
        String encryText = null;
        try {
            // Padding argument 1 selects DESede/ECB/NoPadding, which needs input whose byte length
            // is a multiple of 8. serializeTrail pads to that.
            encryText = TripleDesUtil.tripleDesEncrypt(secret, text, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption threw, encryText is still null and string concatenation puts the text
        // "null" in the last field.
        String rToken = token + "^" + "IAR" + "^" + encryText;
        return rToken;
    }

    private String hashToken(String token) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{token}, this,
                changeQuickRedirect, false, 34543, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Carriage returns, tabs and newlines (including the Base64 line breaks) are removed
        // before hashing. The first 24 characters of the digest text are kept and uppercased, and
        // as bytes they form the DESede key. Digest text shorter than 24 characters would make
        // substring throw.
        return ("" + Utils.MD5(token.replaceAll("\r", "")
                .replaceAll("\t", "")
                .replaceAll("\n", ""))
                .substring(0, 24))
                .toUpperCase();
    }

    private String serializeTrail() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34544, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<TouchSample> samples = this.touchTrail;
        int max = 17;
        // keep the first sample and the last samples, at most 17 in all
        int removeCount = samples.size() - max;
        // Removing index 1 repeatedly drops the oldest samples after the first. With 20 samples,
        // removeCount is 3, leaving sample 0 and the last 16. With 17 or fewer, removeCount is
        // zero or negative and the loop does not run.
        for (int j = 1; j <= removeCount; j++) {
            samples.remove(1);
        }
        int count = samples.size();
        StringBuilder builder = new StringBuilder();
        // Samples are joined with "^" and no trailing separator. An empty trail yields an empty
        // string, which is already a multiple of 8.
        for (int i = 0; i < count; i++) {
            if (i == count - 1) {
                builder.append(samples.get(i).toString());
            } else {
                builder.append(samples.get(i).toString()).append("^");
            }
        }
        return padToBlock(builder).toString();
    }

    private StringBuilder padToBlock(StringBuilder builder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 34545,
                new Class[]{StringBuilder.class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        // Appends the character '0' recursively until the length is a multiple of 8. For example,
        // length 21 gets three zeros to reach 24.
        int leastBlockSize = 8;
        if (builder.length() % leastBlockSize == 0) {
            return builder;
        }
        builder.append(0);
        return padToBlock(builder);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 34546,
                new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            // Attributes are read by their raw index within the slidingButtonLoginLayout
            // styleable, so these indexes must match its declared order.
            TypedArray is = context.obtainStyledAttributes(attrs, R.styleable.slidingButtonLoginLayout);
            contentText = is.getString(3);
            activeText = is.getString(2);
            activeTextColor = is.getColor(5, 0);
            dragDrawable = is.getDrawable(6);
            activeDrawable = is.getDrawable(7);
            dragColor = is.getColor(8, 0);
            activeColor = is.getColor(9, 0);
            tokenSource = is.getString(11);

            contentTextView.setText(contentText);
            textColor = is.getColor(4, 0xFFFFFF);
            contentTextView.setTextColor(textColor);

            textSize = is.getDimension(10, 0);
            // getDimension returns pixels, while setTextSize(float) takes scaled pixels. Dividing
            // by density converts back, e.g. 48 px at density 3 becomes 16.
            float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
            contentTextView.setTextSize(textSize / scale);

            touchEnabled = is.getBoolean(0, false);
            progressDrawable = is.getDrawable(1);
            dragWidth = is.getDimension(12, 0);
            // With a drawable, the button keeps its size from the layout. Without one, it is sized
            // dragWidth wide and full height and filled with dragColor.
            if (dragDrawable != null) {
                dragButton.setBackgroundDrawable(dragDrawable);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) dragWidth, LayoutParams.MATCH_PARENT);
                dragButton.setLayoutParams(layoutParams);
                dragButton.setBackgroundDrawable(new ColorDrawable(dragColor));
            }
            dragButton.setTag("imageview");
            progressBar.setProgressDrawable(progressDrawable);
            progressBar.setIndeterminate(false);
            // This max holds until the first drag sets it to the bar's measured width.
            progressBar.setMax(600);
            is.recycle();
        }
    }

    @Override
    public void computeScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34547, new Class[0], Void.TYPE).isSupported) {
            // Each frame continues the springback and requests another draw until the helper
            // reports that settling is done.
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }
    }

    @Override
    public void onLayout(boolean change, int left, int top, int right, int bottom) {
        // While atEnd is true the whole layout pass is skipped, so a relayout cannot pull the
        // finished button back. Otherwise the origin is refreshed from the new layout.
        if (!PatchProxy.proxy(new Object[]{new Byte(change ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)},
                this, changeQuickRedirect, false, 34548, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported && !atEnd) {
            super.onLayout(change, left, top, right, bottom);
            dragOrigin.x = dragButton.getLeft();
            dragOrigin.y = dragButton.getTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 34549,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        // The drag helper decides whether to take the gesture from the children.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() :
                dragHelper.shouldInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 34551,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returning true while disabled still consumes the events, so views behind this one do not
        // receive them either.
        if (!touchEnabled) {
            return true;
        }
        dragHelper.processTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        TouchSample touchSample = new TouchSample(System.currentTimeMillis());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ev.getPointerId(0);
                // A new gesture starts a fresh trail.
                touchTrail.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is computed in pixels per second, capped at the system maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                xVelocity = velocityTracker.getXVelocity(-1);
                yVelocity = velocityTracker.getYVelocity(-1);
                touchSample.setPosX(ev.getX());
                touchSample.setPosY(ev.getY());
                // The sample's pressure field holds the horizontal velocity, not touch pressure.
                touchSample.setPressure(xVelocity);
                touchTrail.add(touchSample);
                break;
            case MotionEvent.ACTION_UP:
                // The tracker is released at gesture end; the next event obtains a new one.
                releaseVelocityTracker();
                break;
        }
        return true;

    }

    private void releaseVelocityTracker() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34552, new Class[0], Void.TYPE).isSupported) {
            if (null != velocityTracker) {
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34553, new Class[0], Void.TYPE).isSupported) {
            // If this width is still zero, onViewPositionChanged measures the bar again on the
            // first move.
            progressMax = progressBar.getWidth();
            super.onFinishInflate();
        }
    }

    public void setOnTokenReadyListener(OnTokenReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Back to the start for a new try: the button at its origin, no progress, the first text,
     * colours and button, and no touch trail.
     */
    public void reset() {
        // atEnd is cleared first, so the button can be captured again and layout passes run again.
        atEnd = false;
        touchTrail.clear();
        progressBar.setProgress(0);
        contentTextView.setText(contentText);
        contentTextView.setTextColor(textColor);
        if (dragDrawable != null) {
            dragButton.setBackgroundDrawable(dragDrawable);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(dragColor));
        }
        // The button is moved back by offsets equal to its distance from the recorded origin,
        // without waiting for a new layout.
        dragButton.offsetLeftAndRight(dragOrigin.x - dragButton.getLeft());
        dragButton.offsetTopAndBottom(dragOrigin.y - dragButton.getTop());
        invalidate();
    }

    /**
     * Receives the token built when the button is released at the end. After that it gets no
     * further call until reset allows another slide.
     */
    public interface OnTokenReadyListener {
        void onTokenReady(String str);
    }

}
