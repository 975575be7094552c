/*
 * Shows a custom keyboard view in its own window at the bottom of the screen for an attached
 * EditText, and scrolls the activity's content up when the field would be covered. Touching an
 * attached field, or calling show, marks the popup as showing, queues a delayed scroll and a
 * delayed window add on the handler, and focuses the field while hiding the system soft input. The
 * keyboard's back and confirm keys, loss of focus and direct calls all dismiss it: any scroll is
 * reset, queued messages are cancelled, the window is removed and the dismiss callback may be
 * called. The context must be an Activity, because the content view is reached by casting it.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.R;

public class SafeKeyboardPopup {
    private Context context;
    private NewSafeKeyboard keyboardView;
    private EditText editText;
    /**
     * Usable display height in pixels, less the navigation bar height when hasNavigationBar
     * reports one.
     */
    private int screenHeight;
    private int keyboardHeight;
    /**
     * Screen y of the keyboard's top edge, screenHeight minus keyboardHeight; e.g. 1824 usable
     * pixels with a 900 px keyboard gives 924.
     */
    private int keyboardY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set when a scroll was queued, so dismissKeyboard knows to scroll the content back to 0.
     */
    private boolean scrollPending;
    /**
     * True from showPopup until dismissKeyboard; it keeps the view from being added twice and
     * decides whether dismissal removes anything.
     */
    private boolean popupShowing;
    /**
     * When true, the scroll waits 2000 ms instead of 100 ms, while the window add stays at 100 ms.
     */
    private boolean slowShow = false;
    private DismissCallback dismissCallback;
    private boolean longPressEnabled;

    public SafeKeyboardPopup(Context context) {
        popupShowing = false;

        if (context == null) {
            throw new NullPointerException("context == null");
        }
        initView(context);
    }

    public SafeKeyboardPopup(Context context, EditText editText) {
        this(context);
        attachEditText(editText);
    }

    public SafeKeyboardPopup(Context context, EditText editText, int mode) {

        this(context, editText);
        setMode(mode);
    }

    /**
     * Built without a Looper argument, so it binds to the constructing thread's looper, normally
     * the UI thread. Message 1 scrolls the content root to arg1 pixels; message 2 adds the
     * keyboard window.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    View rootView = getContentView();
                    if (rootView != null) {
                        rootView.scrollTo(0, msg.arg1);
                    }
                    break;
                case 2:
                    addToWindow();
                    break;
            }
        }
    };

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new android.util.DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "checkDeviceHasNavigationBar(context) = " + hasNavigationBar(context));
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "getNavigationBarHeight(context) = " + getNavigationBarHeight(context));
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "metrics.heightPixels = " + dm.heightPixels);
        screenHeight = dm.heightPixels;
        //如果有虚拟导航栏，需要把导航栏的高度去掉
        if (hasNavigationBar(context)) {
            screenHeight = dm.heightPixels - getNavigationBarHeight(context);
        }
        // The layout's root must be a NewSafeKeyboard or this cast fails; the back and confirm
        // keys both dismiss with the callback.
        keyboardView = (NewSafeKeyboard) inflater.inflate(
                R.layout.customsecurity_keyboard_new_layout, null);
        keyboardView.setOnBackListener(new NewSafeKeyboard.OnBackListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });
        keyboardView.setOnConfirmListener(new NewSafeKeyboard.OnConfirmListener() {
            @Override
            public void onConfirm() {//点击确定
                dismiss();
            }
        });
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        keyboardHeight = keyboardView.getMeasuredHeight();
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "metrics.density " + dm.density);
        // With no measured height, fall back to 300 dp, e.g. density 3.0 gives 900 px.
        if (keyboardHeight <= 0) {

            keyboardHeight = (int) (300 * dm.density);//根据密度来设置键盘的高度
        }
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "screenHeight " + screenHeight);
        keyboardY = screenHeight - keyboardHeight;
        SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "keyboardY " + keyboardY);
    }

    @SuppressWarnings("deprecation")
    private void showPopup(EditText editText, MotionEvent event) {
        // A null field falls back to the last attached one, so show() needs attachEditText to have
        // been called with a field first.
        if (editText == null) {
            editText = this.editText;
        }
        // Repeated touches while the keyboard is up do nothing.
        if (popupShowing) {
            return;
        }
        popupShowing = true;

        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        int editTextY = location[1];
        View rootView = getContentView();
        if (rootView != null) {
            // Adding the root's current scroll gives the field's unscrolled position, so the
            // overlap is measured against the layout as it would sit at rest.
            editTextY += rootView.getScrollY();
            SafeKeyboardLog.debugWithTag("NewSafeKeyboardPopWindow", "showPop ==getScrollY" + rootView.getScrollY());
        }

        // 输入框被键盘遮住时，把界面向上滚动
        int diff = editTextY + editText.getHeight() - keyboardY;
        // diff is how far the field's bottom reaches below the keyboard top; e.g. a field at y
        // 1000, 120 high, against keyboardY 924 gives 196, so content scrolls up 196 px. Overlaps
        // of 5 px or less are ignored, and the scroll is capped at keyboardHeight.
        if (diff > 5) {
            if (diff > keyboardHeight) {
                diff = keyboardHeight;
            }
            scrollPending = true;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = diff;
            int sendDelayed = slowShow ? 2000 : 100;
            handler.sendMessageDelayed(msg, sendDelayed);
        }
        // The window add is queued 100 ms out whether or not a scroll was.
        Message close = handler.obtainMessage();
        close.what = 2;
        handler.sendMessageDelayed(close, 100);
        // Focus is taken at once, before the window appears.
        focusEditText(editText, event);

    }

    /**
     * 检测Android手机是否有底部虚拟导航栏
     */
    private boolean hasNavigationBar(Context context) {
        // Any device without a hardware menu key counts as having a navigation bar; below API
        // level 14, none is assumed.
        if (Build.VERSION.SDK_INT >= 14) {
            boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            if (!hasPermanentMenuKey) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 获取手机底部software导航栏高度 手机底部虚拟导航栏高度
     */
    private int getNavigationBarHeight(Context context) {

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // 96 px is used when the platform navigation_bar_height dimen cannot be found.
        int height = 96;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 把自定义键盘添加到Windows，显示出来
     */
    private void addToWindow() {

        keyboardView.setVisibility(View.VISIBLE);
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // Params are built once and reused on every add: bottom gravity, full width and content
        // height, with FLAG_NOT_TOUCH_MODAL so touches outside the keyboard reach the windows
        // behind it.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // A failed add is only logged, and popupShowing stays true.
        try {
            windowManager.addView(keyboardView, layoutParams);
        } catch (Exception e) {
            SafeKeyboardLog.logThrowable(e);
        }
    }

    /**
     * 获取主界面的根布局
     */
    private View getContentView() {
        // A non-Activity context makes this cast throw. The first child of android.R.id.content is
        // the view that gets scrolled.
        View decorView = context != null ? ((Activity) context).getWindow().getDecorView() : null;
        View rootView = null;
        if (decorView != null) {
            rootView = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        }
        return rootView;
    }

    public void show() {
        showPopup(null, null);
    }

    /**
     * 根据输入模式，显示不同的自定义键盘，数字键盘、字母键盘，符号键盘
     */
    public void setMode(int mode) {
        if (keyboardView != null) {
            keyboardView.setKeyboardMode(mode);
        }
    }

    /**
     * 给EditText添加OnTouchListener，来触发显示自定义键盘，如果有多个EditText可以二次调用这个方法，这样就不需要创建多个自定义键盘
     */
    public void attachEditText(EditText editText) {
        // The field is stored even when null; listeners are installed only on a non-null one.
        // Earlier attached fields keep their listeners, so each can still open the shared keyboard
        // for itself.
        this.editText = editText;
        if (keyboardView != null && editText != null) {
            keyboardView.bindEditText(editText);
            editText.setOnTouchListener(new View.OnTouchListener() {
                // Time of the last ACTION_DOWN, 0 before any, checked on ACTION_UP to spot a long
                // press.
                long downTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downTime = SystemClock.elapsedRealtime();
                        // While showing with long press enabled, the down event is passed on
                        // (false) so the field's own touch handling runs.
                        if (popupShowing && longPressEnabled) {
                            return false;
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (popupShowing && longPressEnabled) {
                            // A release after the long-press timeout is also passed on rather than
                            // reopening the keyboard.
                            if (downTime != 0 && SystemClock.elapsedRealtime() - downTime > ViewConfiguration.getLongPressTimeout()) {
                                return false;
                            }
                        }
                        // Any other release calls showPopup, which returns early when already
                        // showing.
                        showPopup((EditText) v, event);
                    }
                    // Consuming the event keeps the field's own touch handling, including the
                    // system keyboard, from running.
                    return true;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus dismisses with the callback.
                    if (!v.hasFocus())
                        dismiss();
                }
            });
        }
    }

    public void setKeyListener(NewSafeKeyboard.OnDeleteListener keyboardKeyListener) {
        if (keyboardView != null) {
            keyboardView.setOnDeleteListener(keyboardKeyListener);
        }
    }

    public void setEnterListener(NewSafeKeyboard.OnEnterListener enterListener) {
        if (keyboardView != null) {
            keyboardView.setOnEnterListener(enterListener);
        }
    }

    /**
     * 键盘显示时，长按输入框不再重复触发显示
     */
    public void setLongPressEnabled(boolean longPressEnabled) {
        this.longPressEnabled = longPressEnabled;
    }

    /**
     * Puts the cursor after the last character and always returns true.
     */
    public boolean focusEditText(EditText editText, MotionEvent event) {
        editText.requestFocus();
        editText.setSelection(editText.length());
        hideSoftInput(editText);
        return true;
    }

    public void dismiss() {
        dismissKeyboard(true);
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) editText
                    .getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setKeyboardFlag(boolean isFlag) {
        if (keyboardView != null) {
            keyboardView.keepVisible = isFlag;
        }
    }

    @SuppressWarnings("deprecation")
    public void dismissKeyboard(boolean callListener) {
        // The scroll reset runs even when the popup is not showing.
        if (scrollPending) {
            scrollPending = false;
            View rootView = getContentView();
            if (rootView != null) {
                rootView.scrollTo(0, 0);
            }
        }
        // Only a showing popup cancels messages and removes the view, so repeated calls do no
        // further work.
        if (popupShowing) {
            popupShowing = false;
            // Removing the messages cancels a scroll or add still queued. If the add has not run
            // yet, removeView fails, the failure is logged and the callback is skipped.
            handler.removeMessages(1);
            handler.removeMessages(2);
            try {
                windowManager.removeView(keyboardView);
                // callListener false closes without notifying; dismiss() passes true.
                if (dismissCallback != null && callListener) {
                    dismissCallback.onDismiss();
                }
            } catch (Exception e) {
                SafeKeyboardLog.logThrowable(e);
            }
        }
    }

    /** Whether the keyboard window is up (from show until dismiss). */
    public boolean isShowing() {
        return popupShowing;
    }

    /** The field that show() opens the keyboard for: the one attached last. */
    public EditText getEditText() {
        return editText;
    }

    /** Shuffles the number keys (where the device supports it). */
    public void setUseShuffle(boolean shuffle) {
        if (keyboardView != null) {
            keyboardView.setUseShuffle(shuffle);
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Callback interface for keyboard dismiss events
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
