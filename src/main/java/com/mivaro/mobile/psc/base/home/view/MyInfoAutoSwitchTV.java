/*
 * Cycles through a list of single texts in a two-child ViewSwitcher, sliding the next one in every
 * five seconds. setNoticeProvider shows the first text. startAutoSwitch runs a background thread
 * that only sleeps and posts messages. switchHandler advances currentIndex and calls showText on
 * the thread that created the view. Detaching pauses the loop, and the next attach resumes it if
 * it had been running.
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

public class MyInfoAutoSwitchTV extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private NoticeProvider noticeProvider;
    /**
     * noticeCount is the provider count cached by setNoticeProvider and marks where currentIndex
     * wraps.
     */
    private int currentIndex = 0, noticeCount = 0;
    private TextFlipAnimation inAnimation, outAnimation;
    /**
     * Volatile: written on the UI thread, read by the switch thread.
     */
    private volatile boolean running = false;
    private boolean resumeOnAttach = false;
    private Context context;

    public MyInfoAutoSwitchTV(Context context) {
        this(context, null);
    }

    public MyInfoAutoSwitchTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * <br>功能简述:设置文案
     */
    public void setNoticeProvider(NoticeProvider noticeProvider) {
        // A ViewSwitcher holds at most two children and setFactory adds two, so earlier children
        // are cleared first.
        this.removeAllViews();

        if (noticeProvider == null || noticeProvider.getCount() == 0) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        this.noticeProvider = noticeProvider;
        noticeCount = noticeProvider.getCount();

        // Only tests that inflation is possible, which needs a context; the view is dropped.
        View view = makeView();
        if (view != null)
            setFactory(this);

        // Installed by updateAnimations on the first tick, so on a first load the initial text
        // appears without a slide.
        inAnimation = createAnimation(400, true);
        outAnimation = createAnimation(300, false);

        int count = this.noticeProvider.getCount();
        // currentIndex is kept from any earlier provider; if it is not below the new count,
        // nothing shows until a tick wraps it.
        if (currentIndex < count) {
            View currentView = makeView();
            if (currentView != null) {
                String notice = this.noticeProvider.getText(currentIndex);
                showText(notice);
            }

        }
    }

    /* (non-Javadoc)
     * @see android.widget.ViewSwitcher.ViewFactory#makeView()
     */
    @Override
    public View makeView() {
        if (context != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.notice_top_item_1, null);
            return v;
        }
        return null;
    }

    private TextFlipAnimation createAnimation(int duration, boolean isIn) {
        TextFlipAnimation ret = new TextFlipAnimation(isIn);
        ret.setDuration(duration);
        ret.setFillAfter(false);
        ret.setInterpolator(new AccelerateInterpolator());
        return ret;
    }

    /**
     * Sleeps 5000 ms, then posts one switch. It exits when running is cleared or a newer
     * startAutoSwitch call has replaced switchThread. An interrupt is logged and the message still
     * goes out.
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
     * Requires at least two texts and no loop already running.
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
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAutoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stores the running state for onAttachedToWindow before clearing it, and drops any switch
        // already queued.
        resumeOnAttach = running;
        running = false;
        switchHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Bound to the Looper of the thread that constructs the view, so view updates happen on that
     * thread.
     */
    private Handler switchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            updateAnimations();

            if (noticeProvider != null) {
                // With three texts the index goes 0, 1, 2, 0. The live count check below skips the
                // show when the provider has shrunk since noticeCount was cached.
                currentIndex++;
                if (currentIndex >= noticeCount) {
                    currentIndex = 0;
                }
                int count = noticeProvider.getCount();
                if (currentIndex < count) {
                    View currentView = makeView();
                    if (currentView != null) {
                        String notice = noticeProvider.getText(currentIndex);
                        showText(notice);
                    }
                }

            }
        }

    };

    /**
     * Writes into the hidden child from getNextView, then showNext makes it visible. Errors such
     * as a missing tv_content are logged, showNext is skipped and the display stays as it was.
     */
    private void showText(String notice) {
        View currentView = getNextView();
        try {
            TextView content = (TextView) currentView.findViewById(R.id.tv_content);
            content.setText(notice);
            showNext();
        } catch (Exception e) {
            SuningLog.e("个人中心-------------自动播放", e);
        }
    }

    public static interface NoticeProvider {
        int getCount();

        String getText(int index);
    }

    /**
     * Identity comparison sets each animation once instead of on every tick.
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
    private class TextFlipAnimation extends Animation {
        private Camera camera;
        private final boolean isIn;
        private float centerX, viewHeight;

        public TextFlipAnimation(boolean isIn) {
            this.isIn = isIn;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            viewHeight = MyInfoAutoSwitchTV.this.getHeight();
            centerX = MyInfoAutoSwitchTV.this.getWidth() / 2;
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

}
