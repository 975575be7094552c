/*
 * Shows a rotating list of notices, each a title and a description, inside a two-child
 * ViewSwitcher that slides the next notice in every five seconds. setNoticeProvider shows the
 * first notice. startAutoSwitch launches a background thread that only sleeps and posts messages.
 * switchHandler does all view work on the thread that created the view: it advances currentIndex
 * and calls showNotice. Detaching pauses the loop, and the next attach resumes it if it was
 * running. Click listeners live in fields read at click time, so they can be set before or after
 * notices load.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.home.model.PSCNoticeModel;

public class AutoSwitchTV extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private NoticeProvider noticeProvider;
    /**
     * currentIndex is the position of the notice on screen; noticeCount caches the provider's
     * count from the last setNoticeProvider call and is where the index wraps.
     */
    private int currentIndex = 0, noticeCount = 0;
    private FlipAnimation inAnimation, outAnimation;
    /**
     * Volatile because the switch thread reads it while the UI thread writes it.
     */
    private volatile boolean running = false;
    /**
     * Set on detach to whether switching was running, so the next attach can restart it.
     */
    private boolean switchOnAttach = false;
    private Context context;
    private OnTitleClickListener titleClickListener;
    private OnDescriptionClickListener descriptionClickListener;

    public AutoSwitchTV(Context context) {
        this(context, null);
    }

    public AutoSwitchTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * <br>功能简述:设置文案
     */
    public void setNoticeProvider(NoticeProvider noticeProvider) {
        // A ViewSwitcher accepts at most two children and setFactory below adds two, so old
        // children must go first or a second provider would make it throw.
        this.removeAllViews();

        if (noticeProvider == null || noticeProvider.getCount() == 0) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        this.noticeProvider = noticeProvider;
        noticeCount = noticeProvider.getCount();

        // Only checks that a view can be inflated, which needs a context; this view is dropped and
        // the factory inflates its own two children.
        View view = makeView();
        if (view != null)
            setFactory(this);

        // Stored here but installed by updateAnimations on the first tick, so on a first load the
        // initial notice appears without sliding.
        inAnimation = createAnimation(400, true);
        outAnimation = createAnimation(300, false);

        int count = this.noticeProvider.getCount();
        // currentIndex survives a provider change; if it is not below the new count, nothing is
        // shown until a tick advances or wraps it.
        if (currentIndex < count) {
            View currentView = makeView();
            if (currentView != null) {
                PSCNoticeModel notice = this.noticeProvider.getNotice(currentIndex);
                showNotice(notice);
            }

        }
    }

    /* (non-Javadoc)
     * @see android.widget.ViewSwitcher.ViewFactory#makeView()
     */
    @Override
    public View makeView() {
        if (context != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.notice_top_item_layout, null);
            return v;
        }
        return null;
    }

    /**
     * Accelerating slide with fill-after off, so each child is left untransformed once its
     * animation ends.
     */
    private FlipAnimation createAnimation(int duration, boolean isIn) {
        FlipAnimation ret = new FlipAnimation(isIn);
        ret.setDuration(duration);
        ret.setFillAfter(false);
        ret.setInterpolator(new AccelerateInterpolator());
        return ret;
    }

    /**
     * Runs off the UI thread and touches no views: it sleeps 5000 ms, then asks switchHandler for
     * one switch. The identity check ends an older thread once startAutoSwitch has replaced
     * switchThread, for example after a quick detach and reattach, so only one loop keeps going.
     * An interrupt is only logged, and the message is still sent.
     */
    private final Runnable switchLoop = new Runnable() {
        @Override
        public void run() {
            while (running && Thread.currentThread() == switchThread) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    SuningLog.e("AutoSwitchTv", e);
                }
                switchHandler.sendEmptyMessage(0);
            }
        }
    };
    private Thread switchThread;

    /**
     * Does nothing with fewer than two notices or while a loop is already running.
     */
    public void startAutoSwitch() {
        if (!running && noticeCount > 1) {
            running = true;
            switchThread = new Thread(switchLoop);
            switchThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (switchOnAttach) {
            switchOnAttach = false;
            startAutoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Remembers whether switching was on before stopping it; removing queued messages drops a
        // switch that was posted but not yet handled.
        switchOnAttach = running;
        running = false;
        switchHandler.removeMessages(0);
    }

    /**
     * A Handler built without a Looper argument binds to the constructing thread's Looper, so
     * handleMessage runs on the UI thread when the view is built there.
     */
    private Handler switchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Installs the slide animations before showNotice calls showNext, so this switch and
            // later ones animate.
            updateAnimations();

            if (noticeProvider != null) {
                // Wraps at the cached noticeCount, so with three notices the index goes 0, 1, 2,
                // 0. The check below uses the provider's live count, so a provider that has shrunk
                // skips the show instead of being asked for a missing index.
                currentIndex++;
                if (currentIndex >= noticeCount) {
                    currentIndex = 0;
                }

                int count = noticeProvider.getCount();
                if (currentIndex < count) {
                    View currentView = makeView();
                    if (currentView != null) {
                        PSCNoticeModel notice = noticeProvider.getNotice(currentIndex);
                        showNotice(notice);
                    }
                }
            }
        }

    };

    /**
     * Fills the hidden child returned by getNextView, then showNext makes it visible and the old
     * child becomes the one reused next. Any failure, such as a null notice or a layout without
     * tv_1 or tv_2, is logged and leaves the display unchanged.
     */
    private void showNotice(PSCNoticeModel notice) {
        View view = getNextView();
        try {
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
            tv_1.setText(notice.getNoticeName());
            tv_2.setText(notice.getNoticeDescription());

            // Listeners are set again on every fill because the two children are reused; they read
            // the listener fields only at click time.
            tv_1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClick();
                    }
                }
            });

            tv_2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (descriptionClickListener != null) {
                        descriptionClickListener.onDescriptionClick();
                    }
                }
            });

            this.showNext();
        } catch (Exception e) {
            SuningLog.e("AutoSwitchTV", e);
        }
    }

    /**
     * Reports currentIndex at click time, which matches the notice on screen because the index is
     * updated just before showNext. Taps on tv_1 or tv_2 go to their own click listeners instead.
     */
    public void setOnSwitchClickListener(final OnSwitchClickListener listener) {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AutoSwitchTV.this, currentIndex);
                }

            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }


    public void setOnDescriptionClickListener(OnDescriptionClickListener descriptionClickListener) {
        this.descriptionClickListener = descriptionClickListener;
    }

    public static interface OnSwitchClickListener {

        public void onItemClick(AutoSwitchTV tv, int index);
    }

    public static interface NoticeProvider {
        int getCount();

        PSCNoticeModel getNotice(int index);
    }


    public static interface OnTitleClickListener{

        public void onTitleClick();
    }

    public static interface OnDescriptionClickListener {

        public void onDescriptionClick();
    }

    /**
     * Compares by identity so each animation is set once rather than on every tick.
     */
    private void updateAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    // Vertical slide in/out transition
    private class FlipAnimation extends Animation {
        private Camera camera;
        private final boolean isIn;
        private float centerX, viewHeight;

        public FlipAnimation(boolean isIn) {
            this.isIn = isIn;
        }

        /**
         * The slide distance is the switcher's own height, not the animated child's.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            viewHeight = AutoSwitchTV.this.getHeight();
            centerX = AutoSwitchTV.this.getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = this.centerX;
            final float centerY = this.viewHeight;
            final Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();

            camera.save();
            if (isIn) {
                camera.translate(0, viewHeight * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, viewHeight * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
