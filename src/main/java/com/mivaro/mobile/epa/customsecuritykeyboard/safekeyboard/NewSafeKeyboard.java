/*
 * Implements an on-screen keyboard view that types into one bound EditText in place of the system
 * input method. Every key's touch goes to onTouch, which calls handleKeyPress on ACTION_DOWN; that
 * method either switches among the letter, sign and number panels or edits the text through
 * insertText and deleteChar. keyboardMode picks the number-pad variant and the formatting rules:
 * decimal point, a trailing X, cursor skips over spaces and length limits. A Handler owned by the
 * view queues showing and hiding, dismissal of the key preview popup, auto-repeat delete and
 * shifting the layout above the input field. onFinishInflate runs init, which looks up and wires
 * every key, and bindEditText must have been called before any key is pressed, because
 * handleKeyPress reads the EditText unconditionally.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.customsecuritykeyboard.R;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is the touch listener of every key, so one onTouch handles all input. Because onTouch
 * always returns false, each key's own default touch handling, such as its pressed-state
 * background, still runs.
 */
public class NewSafeKeyboard extends FrameLayout implements View.OnTouchListener {
    /**
     * Robust patch hook shared by every method: each body first asks PatchProxy.proxy, and runs
     * its own code only when the result reports isSupported false, meaning no patch has taken the
     * call.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read only by hideKeyboard. When it and isMoved are both true, hiding leaves both flags set;
     * otherwise hiding clears both.
     */
    public boolean keepVisible = false;
    public boolean isHiding = false;
    /**
     * Created on the first key preview and reused afterwards. It stays null if building it throws,
     * so the next preview tries again.
     */
    private PopupWindow popupWindow;
    private Context context;
    private TextView popupText;
    private float density;
    /**
     * Never shown. It is added as an INVISIBLE child so it gets laid out and measured; its size
     * and layout params give the preview popup its dimensions.
     */
    private TextView popupLayout;
    private int screenWidth;
    //屏幕像素
    private int screenHeight;
    /**
     * Screen height in pixels, captured once in init. adjustForInputField treats it as the bottom
     * edge of the screen when working out where the keyboard starts.
     */
    private int initialHeight; // 屏幕高度
    // 出现动画
    private Animation showAnimation;
    // 隐藏动画
    private Animation hideAnimation;
    /**
     * Target of all typing and deleting. It is set by bindEditText and read by every key press
     * without a null check.
     */
    private EditText editText;
    private OnDeleteListener deleteListener;
    private OnBackListener backListener;
    /**
     * Set when adjustForInputField has pushed the container up with a negative top margin.
     */
    private boolean isMoved = false;
    private static String TAG = "NewSafeKeyboard";
    /**
     * Gap in milliseconds between auto-repeat deletes. It starts at 200, drops by 50 after each
     * repeat until it reaches 0, and is reset to 200 when the delete key is released or the touch
     * is cancelled.
     */
    private int deleteRepeatDelay = 200;

    /**
     * resetLayoutOffset and adjustForInputField both do nothing while this is null.
     */
    private ViewGroup keyboardContainer;
    //标题
    private TextView noteView;
    // 键盘模式
    private int keyboardMode = 0;
    // 是否显示弹窗
    private boolean showPopup = true;
    //回删标志
    private boolean isDeleting = false;
    //随机数
    private List<String> shuffledKeys = new ArrayList<String>();
    /**
     * When true, setupRow relabels the number-pad keys from shuffledKeys, which shuffleIndex walks
     * through in order. Since a key inserts its own trimmed label, the shuffled labels are exactly
     * what gets typed.
     */
    private boolean useShuffle = false;
    //当前位置
    private int shuffleIndex = 0;

    public NewSafeKeyboard(Context context) {
        this(context, null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnConfirmListener confirmListener;

    private OnEnterListener enterListener;

    public interface OnConfirmListener {

        void onConfirm();
    }

    public interface OnEnterListener {

        void onEnter();
    }

    public interface OnDeleteListener {

        void OnDeleteClicked();
    }

    public interface OnBackListener {

        void onBack();
    }

    /**
     * Handler() binds to the Looper of the thread that builds the view, so every message below
     * runs on that thread, one at a time.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, quickRedirect,
                    false, 6896, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (msg.what) {
                    case MSG_SHOW_KEYBOARD:
                        SafeKeyboardLog.debugWithTag("SafeEditText",
                                "editTextPhoneNo MSG_SHOW_KEYBOARD");
                        // Visibility changes happen here, not in the caller. A hideKeyboard call
                        // can therefore cancel a show that is still queued.
                        NewSafeKeyboard.this.setVisibility(View.VISIBLE);
                        break;
                    case MSG_HIDE_KEYBOARD:
                        SafeKeyboardLog.debugWithTag("SafeEditText",
                                "editTextPhoneNo MSG_HIDE_KEYBOARD");
                        NewSafeKeyboard.this.setVisibility(View.GONE);
                        break;
                    // The delay comes from the 100 ms send in onTouch on key release. This case
                    // only forwards to MSG_HIDE_POPUP, so showPopupPreview can cancel a pending
                    // delayed hide when the next key is pressed in time.
                    case MSG_DELAY_HIDE_POPUP:
                        handler.sendEmptyMessage(MSG_HIDE_POPUP);
                        break;
                    case MSG_HIDE_POPUP:
                        if (popupWindow != null) {
                            // Errors from dismissing are logged, not thrown, so one failed
                            // dismissal does not stop the message loop.
                            try {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                SafeKeyboardLog.logThrowable(e);
                            }

                        }
                        break;
                    case MSG_ADJUST:
                        adjustForInputField();
                        break;
                    // Auto-repeat delete. Each run deletes one character at the current selection
                    // start and reschedules itself while the key is held. Trace: the first delete
                    // happens on ACTION_DOWN, then the gaps are 200 ms from onTouch, then 200,
                    // 150, 100, 50, and 0 ms from then on.
                    case MSG_DELETE:
                        if (isDeleting) {
                            int start = editText.getSelectionStart();
                            deleteChar(start);
                            handler.sendEmptyMessageDelayed(MSG_DELETE, deleteRepeatDelay);
                        }
                        // The decrement runs after the next message has been scheduled, so each
                        // message uses the old value. The check stops it at 0: 200 goes through
                        // 150, 100 and 50 to 0 and stays there.
                        if (deleteRepeatDelay > 0) {
                            deleteRepeatDelay = deleteRepeatDelay - 50;
                        }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The key view last looked up by id in handleKeyPress. Its trimmed text is both the preview
     * label and the inserted text.
     */
    private TextView keyView;
    /**
     * Filled with the pressed key's on-screen position on every insertable key press.
     */
    private int[] keyLocation = new int[2];
    /**
     * All of these except numberLayout are assigned only in initLetterViews, initSignViews and
     * initNumberViews, so setKeyboardMode and handleKeyPress must run after init.
     */
    private LinearLayout numberLayout, bottomRowLayout, letterLayout, signLayout, shiftLayout;

    private TextView switchTypeButton, signToggleButton;

    private ImageButton deleteButton;
    //数组
    private Character[] lettersRow1, lettersRow2, lettersRow3, numbersRow1, numbersRow2Up, numbersRow3Up, numbersRow2Down,
            numbersRow3Down, signRow1, signRow2, signRow3;
    /**
     * Handler message codes. Each must be distinct, because removeMessages and the switch in
     * handleMessage match on these values alone.
     */
    private static final int MSG_SHOW_KEYBOARD = 5;
    private static final int MSG_HIDE_KEYBOARD = 2;
    private static final int MSG_HIDE_POPUP = 4;
    private static final int MSG_DELAY_HIDE_POPUP = 3;
    private static final int MSG_ADJUST = 6;
    private static final int MSG_DELETE = 1;
    // 键盘输入模式
    enum Keyboard_Type {
        /**
         * Which panel is showing: abc is the letter rows, num is the number pad, and sign is the
         * symbol rows. The number pad is actually shown by setKeyboardMode, not by this value.
         */
        abc, num, sign
    }

    private Keyboard_Type keyboardType = Keyboard_Type.abc;
    //切换大小写
    enum Keyboard_Shift_State {
        /**
         * Shift_up labels the letter keys with the characters as loaded; Shift_down upper-cases
         * them with toUpperCaseChars. For non-letter panels it picks between the Up and Down
         * arrays for rows two and three.
         */
        Shift_down, Shift_up
    }
    private Keyboard_Shift_State shiftState = Keyboard_Shift_State.Shift_up;
    /**
     * Sized 10, 9 and 7 in initLetterViews. A layout row with more children, or a label array
     * longer than its row, would index past the end.
     */
    private TextView[] row1Keys, row2Keys, row3Keys;
    // 重置键盘
    public void hideKeyboard() {

        // First drops any queued show, so a show posted earlier cannot make the keyboard reappear
        // after this hide. The hide itself is queued, but the top margin is reset at once, so the
        // layout moves back before the view disappears.
        if (!PatchProxy.proxy(new Object[]{}, this, quickRedirect,
                false, 6869, new Class[]{}, Void.TYPE).isSupported) {
            handler.removeMessages(MSG_SHOW_KEYBOARD);

            // Both branches queue the same hide. They differ only in whether isMoved and
            // keepVisible are cleared, so a moved layout marked keepVisible keeps its flags
            // through the hide.
            if (this.isMoved && this.keepVisible) {
                this.handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
            } else {
                this.isMoved = false;
                this.keepVisible = false;
                this.handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
            }

            resetLayoutOffset();

            this.isHiding = false;
        }
    }

    /**
     * 设置键盘模式
     */
    public void setKeyboardMode(int val) {
        // Selects what the number pad's two spare bottom keys do, and later drives insertText,
        // deleteChar and the length limits in handleKeyPress. Mode 0 gives abc and #+= switch
        // keys, 1 gives an X key, 2 a decimal point, and 3, 4 and 6 leave both keys blank. Any
        // other value, 5 included, shows the letter panel instead. Apart from numberLayout, the
        // views used here come from init, so this must not be called before inflation.
        if (!PatchProxy.proxy(new Object[]{val}, this,
                quickRedirect, false, 6886, new Class[]{int.class}, Void.TYPE).isSupported) {
            keyboardMode = val;
            // Looked up on demand so a call made before initNumberViews still finds the number
            // pad.
            if (null == numberLayout) {
                numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
            }
            TextView characterKey = (TextView) numberLayout
                    .findViewById(R.id.keyboard_number_text_character);
            TextView signKey = (TextView) numberLayout
                    .findViewById(R.id.keyboard_number_text_sign);
            switch (val) {
                case 0:
                    // 纯数字
                    numberLayout.setVisibility(View.VISIBLE);
                    bottomRowLayout.setVisibility(View.GONE);
                    characterKey.setText("abc");
                    characterKey.setClickable(true);
                    characterKey.setOnTouchListener(this);
                    characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);

                    signKey.setText("#+=");
                    signKey.setClickable(true);
                    signKey.setOnTouchListener(this);
                    signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                    break;

                case 1:
                    // 数字键盘，带X键
                    numberLayout.setVisibility(View.VISIBLE);
                    bottomRowLayout.setVisibility(View.GONE);
                    characterKey.setText("X");
                    characterKey.setClickable(true);
                    characterKey.setOnTouchListener(this);
                    characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);

                    // The key is blank, has a plain background and no touch listener, so it never
                    // reaches handleKeyPress and types nothing even though it stays clickable.
                    signKey.setText("");
                    signKey.setClickable(true);
                    signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                    signKey.setOnTouchListener(null);
                    break;

                case 2:
                    // 浮点数（金额）
                    numberLayout.setVisibility(View.VISIBLE);
                    bottomRowLayout.setVisibility(View.GONE);
                    characterKey.setText(".");
                    characterKey.setClickable(true);
                    characterKey.setOnTouchListener(this);
                    characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);

                    signKey.setText("");
                    signKey.setClickable(true);
                    signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                    signKey.setOnTouchListener(null);
                    break;
                case 3:
                case 4:
                case 6:
                    numberLayout.setVisibility(View.VISIBLE);
                    bottomRowLayout.setVisibility(View.GONE);
                    characterKey.setText("");
                    characterKey.setClickable(true);
                    // Both spare keys lose their touch listener here, so in modes 3, 4 and 6 they
                    // are inert.
                    characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                    characterKey.setOnTouchListener(null);
                    signKey.setText("");
                    signKey.setClickable(true);
                    signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                    signKey.setOnTouchListener(null);
                    break;
                default:
                    // Switches the visible panel to letters and resets keyboardType and the sign
                    // toggle label. The number-pad keys are still configured as in mode 0, so
                    // switching back later offers abc and #+=.
                    numberLayout.setVisibility(View.GONE);
                    bottomRowLayout.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);
                    letterLayout.setVisibility(View.VISIBLE);
                    keyboardType = Keyboard_Type.abc;
                    signToggleButton.setText("#+=");
                    characterKey.setText("abc");
                    characterKey.setClickable(true);
                    characterKey.setOnTouchListener(this);
                    characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);

                    signKey.setText("#+=");
                    signKey.setClickable(true);
                    signKey.setOnTouchListener(this);
                    signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                    break;
            }
        }
    }

    /**
     * 刪除點擊監聽
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        // Called on every delete press, including the first press on ACTION_DOWN, before the
        // character is removed. Auto-repeat deletes do not call it.
        deleteListener = listener;
    }

    /**
     * 返回鍵點擊監聽
     */
    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public void setOnEnterListener(OnEnterListener listener) {

        // init installs a default listener that hides the keyboard. A listener set here replaces
        // it, and one set before inflation is overwritten by init.
        enterListener = listener;
    }

    /** 确定键点击监听 */
    public void setOnConfirmListener(OnConfirmListener listener) {
        // Called on release of either enter key, after the enter listener.
        confirmListener = listener;
    }
    /**
     * 获取屏幕高度等信息
     */
    public void initDisplayMetrics(Context mContext) {
        // Reads the application context's metrics, so the values are the full display size in
        // pixels, not this view's size.
        if (!PatchProxy.proxy(new Object[]{mContext}, this,
                quickRedirect, false, 6868, new Class[]{Context.class}, Void.TYPE).isSupported) {
            DisplayMetrics localDisplayMetrics = mContext.getApplicationContext()
                    .getResources().getDisplayMetrics();
            screenWidth = localDisplayMetrics.widthPixels;
            screenHeight = localDisplayMetrics.heightPixels;
            density = localDisplayMetrics.density;

        }
    }

    /**
     * 绑定editText
     */
    public void bindEditText(EditText editText) {
        // Tags the EditText with this keyboard. Any earlier tag on that EditText is replaced.
        if (!PatchProxy.proxy(new Object[]{editText}, this,
                quickRedirect, false, 6871, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            this.editText = editText;
            this.editText.setTag(this);
        }
    }

    public void setUseShuffle(boolean shuffle) {

        // Keys are relabelled only when both the flag is on and ShuffleSupport reports support.
        // Turning the flag off does not relabel keys that were already shuffled.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (shuffle ? 1 : 0))}, this,
                quickRedirect, false, 6895, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            this.useShuffle = shuffle;
            if (new ShuffleSupport().isSupported() && this.useShuffle) {
                initNumberViews();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The back key is always consumed, on both down and up, so it never reaches the parent or
        // the activity. The listener fires only on ACTION_DOWN, so it runs once per press.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this,
                quickRedirect, false, 6894, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SafeKeyboardLog.debugWithTag("NewSafeKeyboard", " dispatchKeyEvent" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (backListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                backListener.onBack();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public void onFinishInflate() {
        // Runs once the children from the layout exist, which is why init can find every key by id
        // here.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6874, new Class[]{}, Void.TYPE).isSupported) {
            init();
        }
    }

    private void loadKeyCharacters() {

        // Loads the letter and number-panel labels. Each resource entry is reduced to its first
        // character, and the sign rows are loaded separately in initSignViews.
        if (!PatchProxy.proxy(new Object[]{}, this, quickRedirect,
                false, 6887, new Class[]{}, Void.TYPE).isSupported) {
            lettersRow1 = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row1_abc_shift_up));
            lettersRow2 = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row2_abc_shift_up));
            lettersRow3 = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row3_abc_shift_up));
            numbersRow1 = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row1_num_shift_up));
            numbersRow2Up = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row2_num_shift_up));
            numbersRow3Up = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row3_num_shift_up));
            numbersRow2Down = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row2_num_shift_down));
            numbersRow3Down = toCharacters(getResources()
                    .getStringArray(R.array.customsecurity_keyboard_row3_num_shift_down));
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        // After the normal layout, the view's screen position is recorded whenever its bounds
        // changed.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (changed ? 1 : 0)), left, top, right, bottom}, this,
                quickRedirect, false, 6875, new Class[]{boolean.class, int.class, int.class, int.class, int.class},
                Void.TYPE).isSupported) {
            super.onLayout(changed, left, top, right, bottom);

            if (changed) {
                this.getLocationOnScreen(this.windowLocation);
            }
        }
    }

    private int[] windowLocation = new int[2];

    /**
     * 移动光标
     */
    private void moveCursor(EditText editText, int cursorPos) {

        // Clamps the caret. Any position outside 0 to length, including the -1 callers pass to
        // mean "end", goes to the end. Example: with "12345", 3 stays at 3, while 7 and -1 both
        // become 5.
        if (!PatchProxy.proxy(new Object[]{editText, cursorPos}, this,
                quickRedirect, false, 6892, new Class[]{EditText.class, int.class}, Void.TYPE).isSupported) {
            Editable editable = editText.getText();
            int len = editable.length();
            if (cursorPos >= 0 && cursorPos <= len) {
                Selection.setSelection(editable, cursorPos);
            } else {
                Selection.setSelection(editable, len);
            }
        }
    }



    private void setupRow(LinearLayout rowView, boolean isBottom) {
        // Wires one number-pad row; every child must be a TextView. With shuffling on, rows one to
        // three take consecutive entries of shuffledKeys through shuffleIndex, and in the bottom
        // row only the child at index 1 is relabelled, with the list's last entry. Example: three
        // upper rows of three keys use entries 0 to 8, and with ten entries the bottom middle key
        // gets entry 9. So rows must be set up top to bottom right after shuffleIndex is reset.
        if (!PatchProxy.proxy(new Object[]{rowView, Byte.valueOf((byte) (isBottom ? 1 : 0))}, this,
                quickRedirect, false, 6885, new Class[]{LinearLayout.class, boolean.class},
                Void.TYPE).isSupported) {
            int keyCount = rowView.getChildCount();
            for (int i = 0; i < keyCount; i++) {
                TextView keyView = (TextView) rowView.getChildAt(i);
                keyView.setOnTouchListener(this);
                keyView.setClickable(true);
                if (useShuffle && !isBottom) {
                    keyView.setText(shuffledKeys.get(shuffleIndex++));
                } else if (useShuffle && i == 1 && isBottom) {
                    keyView.setText(shuffledKeys.get(shuffledKeys.size() - 1));
                }
            }
        }
    }


    private void updateKeyLabels(Keyboard_Type currentKeyboard,
                                 Keyboard_Shift_State currentShiftState) {
        // For abc it shows the shift icon (child 0) and hides child 1, sets the switch key to 123,
        // and upper-cases the letters on Shift_down. Any other type, sign included, uses the
        // number-panel arrays, where only rows two and three depend on shift. Labels are written
        // by index for the length of each source array, so keys beyond that keep their old text.
        if (!PatchProxy.proxy(new Object[]{currentKeyboard, currentShiftState}, this,
                quickRedirect, false, 6893, new Class[]{Keyboard_Type.class, Keyboard_Shift_State.class},
                Void.TYPE).isSupported) {
            Character[] currentRow1 = null, currentRow2 = null, currentRow3 = null;
            if (currentKeyboard == Keyboard_Type.abc) {
                shiftLayout.getChildAt(0).setVisibility(View.VISIBLE);
                shiftLayout.getChildAt(1).setVisibility(View.GONE);
                switchTypeButton.setText("123");
                ImageButton shiftKey = (ImageButton) shiftLayout.getChildAt(0);
                if (currentShiftState == Keyboard_Shift_State.Shift_up) {
                    shiftKey.setImageResource(R.drawable.customsecurity_keyboard_character_small_button);
                    shiftKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                    currentRow1 = lettersRow1;
                    currentRow2 = lettersRow2;
                    currentRow3 = lettersRow3;
                } else {
                    shiftKey.setImageResource(R.drawable.customsecurity_keyboard_character_larger_button);
                    shiftKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                    currentRow1 = toUpperCaseChars(lettersRow1);
                    currentRow2 = toUpperCaseChars(lettersRow2);
                    currentRow3 = toUpperCaseChars(lettersRow3);
                }
            } else {
                shiftLayout.getChildAt(0).setVisibility(View.GONE);
                shiftLayout.getChildAt(1).setVisibility(View.VISIBLE);
                switchTypeButton.setText("abc");
                currentRow1 = numbersRow1;
                if (currentShiftState == Keyboard_Shift_State.Shift_up) {
                    currentRow2 = numbersRow2Up;
                    currentRow3 = numbersRow3Up;
                } else {
                    currentRow2 = numbersRow2Down;
                    currentRow3 = numbersRow3Down;
                }
            }
            for (int i = 0; i < currentRow1.length; i++) {
                row1Keys[i].setText((currentRow1[i]) + "");
            }
            for (int i = 0; i < currentRow2.length; i++) {
                row2Keys[i].setText((currentRow2[i]) + "");
            }
            for (int i = 0; i < currentRow3.length; i++) {
                row3Keys[i].setText((currentRow3[i]) + "");
            }
        }
    }

    /**
     * 插入文本
     */
    private void insertText(String text, int cursorPos) {
        // Rebuilds the whole text with the key inserted, then places the caret. setText replaces
        // the content and selection, which is why the caret is moved explicitly afterwards. A
        // selection start of -1 means there is no caret; the whole text is then replaced by the
        // key's text and the caret goes to the end.
        if (!PatchProxy.proxy(new Object[]{text, cursorPos}, this,
                quickRedirect, false, 6879, new Class[]{String.class, int.class},
                Void.TYPE).isSupported) {
            if (editText.getText() != null) {
                String currentText = editText.getText().toString();
                if (currentText != null && cursorPos >= 0) {
                    String temp = currentText.substring(0, cursorPos);
                    // In decimal mode, a prefix of only zeros (or an empty one) is replaced rather
                    // than kept. Examples: "00" with the caret at 2, press 5, gives "5" with the
                    // caret at 1; "00|5", press ".", gives "0.5". Text after the caret is kept.
                    if ((temp.matches("^[0]*$")) && keyboardMode == 2) {
                        // 光标前全为0时替换前导0
                        if (".".equals(text)) {
                            text = "0.";
                        }
                        editText.setText(text + currentText.substring(cursorPos));
                        moveCursor(editText, text.length());
                    } else {
                        editText.setText(currentText.substring(0, cursorPos) + text
                                + currentText.substring(cursorPos));
                        // Normal case: the caret lands right after the inserted text.
                        int newCursorPosition = cursorPos + text.length();

                        // 自动插入空格的位置，光标多移一位
                        if ((keyboardMode == 1
                                && (cursorPos == 6 || cursorPos == 15))
                                || (keyboardMode == 4)
                                && (cursorPos % 5 == 3)
                                || keyboardMode == 6
                                && cursorPos % 5 == 4) {
                            // At these positions the caret moves one extra place, past the spaces
                            // the mode uses. The && conditions bind before the ||, so each mode's
                            // check stands alone. Example: in mode 4, pressing 9 with the caret at
                            // 3 gives 3 + 1 + 1 = 5. If the text did not actually grow, moveCursor
                            // clamps the caret to the end.
                            newCursorPosition += 1;
                        }
                        moveCursor(editText, newCursorPosition);
                    }
                } else {
                    editText.setText(text);

                    moveCursor(editText, -1);
                }
            } else {

                editText.setText(text);
                SafeKeyboardLog.debugWithTag("directShow", "key input");

                moveCursor(editText, -1);
            }
        }
    }

    /**
     * 显示键盘预览PopUpWindow
     */
    private void showPopupPreview(String keyAt, View keyView, int[] windowPos) {

        // Shows the pressed key's label in a popup above the key. The popup is built once, and any
        // exception is logged so a failed preview never blocks the key's input.
        if (!PatchProxy.proxy(new Object[]{keyAt, keyView, windowPos}, this,
                quickRedirect, false, 6888, new Class[]{String.class, View.class, int[].class}, Void.TYPE).isSupported) {
            try {
                // 准备弹窗控件显示的位置
                FrameLayout.LayoutParams params = (LayoutParams) popupLayout
                        .getLayoutParams();

                if (popupWindow == null) {
                    // The popup's text view takes the measured size of the hidden popupLayout,
                    // which init fixes at 65 by 66 dp.
                    popupText.setWidth(popupLayout.getWidth());
                    popupText.setHeight(popupLayout.getHeight());
                    popupText.setVisibility(View.VISIBLE);

                    PopupWindow newWindow = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    newWindow.setClippingEnabled(false);

                    // 代理弹窗的WindowManager，添加窗口时加上FLAG_SECURE
                    Field field = PopupWindow.class
                            .getDeclaredField("mWindowManager");
                    field.setAccessible(true);
                    final Object originalManager = field.get(newWindow);


                    Object newInstance = Proxy.newProxyInstance(
                            PopupWindow.class.getClassLoader(),
                            new Class[]{WindowManager.class},
                            new InvocationHandler() {

                                @Override
                                public Object invoke(Object proxy, Method method,
                                                     Object[] args) throws IllegalAccessException,
                                        InvocationTargetException {
                                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proxy, method, args},
                                            this, quickRedirect, false, 6898, new Class[]{Object.class, Method.class, Object[].class},
                                            Object.class);
                                    if (patchResult.isSupported) {
                                        return patchResult.result;
                                    }
                                    Object result;
                                    // Only addView(view, params) is changed: FLAG_SECURE is OR-ed
                                    // into its layout params, so the popup's content is kept out
                                    // of screenshots and non-secure displays. Every other call is
                                    // forwarded unchanged to the original manager.
                                    if (method.getName().equals("addView")
                                            && args.length == 2) {
                                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[1];
                                        if (params != null) {
                                            params.flags = params.flags
                                                    | WindowManager.LayoutParams.FLAG_SECURE;
                                        }
                                        result = method.invoke(originalManager, args);

                                    } else {
                                        result = method.invoke(originalManager, args);

                                    }
                                    return result;
                                }

                            });

                    field.set(newWindow, newInstance);
                    // Stored only after the proxy is in place. If reflection throws, popupWindow
                    // stays null and the next preview retries the whole setup.
                    popupWindow = newWindow;
                }

                int yNumOffset = row1Keys[0].getWidth();
                // Centres the popup over a letter key: (keyWidth - popupWidth) / 2. Example: a 100
                // px key and a 130 px popup give -15, so the popup sticks out 15 px on each side.
                int offsetX = (yNumOffset - params.width) / 2;
                // 数字键盘时按数字键盘按键宽度计算偏移
                if (numberLayout.getVisibility() == View.VISIBLE) {
                    TextView keyXyButton = (TextView) (numberLayout
                            .findViewById(R.id.keyboard_number_text_character));
                    int yValue = keyXyButton.getWidth();
                    offsetX = (yValue - params.width) / 2;
                }

                // showAsDropDown anchors below the key, so subtracting the key's and the popup's
                // heights lifts the popup above it, and the 5 dp term lets it overlap the key
                // slightly. Example: a 120 px key, a 132 px popup and a 10 px term give -242.
                int offsetY = -keyView.getHeight() - params.height
                        + FunctionUtil.dip2px(context, 5);

                popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

                popupText.setText(keyAt);
                // Cancels a delayed hide left by the previous key's release, so fast typing does
                // not dismiss the preview just shown.
                handler.removeMessages(MSG_DELAY_HIDE_POPUP);

                popupWindow.showAsDropDown(keyView, offsetX, offsetY);
                popupWindow.update();

            } catch (Exception e) {
                SafeKeyboardLog.logThrowable(e);
            }
        }
    }

    private void resetLayoutOffset() {
        // Undoes adjustForInputField by setting the container's top margin back to 0.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6877, new Class[]{}, Void.TYPE).isSupported) {
            if (keyboardContainer != null) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) keyboardContainer
                        .getLayoutParams();
                frameParams.topMargin = 0; // 置0
                keyboardContainer.setLayoutParams(frameParams);
                keyboardContainer.invalidate();
            }
        }
    }

    private void deleteChar(int cursorPos) {
        if (!PatchProxy.proxy(new Object[]{cursorPos}, this,
                quickRedirect, false, 6878, new Class[]{int.class}, Void.TYPE)
                .isSupported) {
            // Nothing is deleted when the text is null or the reported text size is zero or less.
            if (editText.getText() == null
                    || editText.getTextSize() <= 0.0f) {
                return;
            }
            String currentText = editText.getText().toString();
            // Removes the character before the caret. At the caret's start, on empty text, or with
            // no selection (-1) nothing happens.
            if (currentText != null && currentText.length() > 0 && cursorPos > 0) {
                int newCursorPosition = cursorPos - 1;
                // 光标前是自动插入的空格时一并删除
                if ((keyboardMode == 4 && cursorPos % 5 == 4)
                        || (keyboardMode == 6 && cursorPos % 5 == 0)) {
                    // In these modes, at these caret positions, two characters go instead of one.
                    // Example: in mode 4 with the caret at 9, indices 7 and 8 are removed and the
                    // caret goes to 7; in mode 6 with the caret at 10, indices 8 and 9 go.
                    newCursorPosition -= 1;
                }
                editText.setText(currentText.substring(0, newCursorPosition)
                        + currentText.substring(cursorPos));
                moveCursor(editText, newCursorPosition);
            }
        }
    }

    /**
     * 字母大写转换
     */
    private Character[] toUpperCaseChars(Character[] chars) {
        // Returns a new array, so the loaded lower-case rows stay untouched for switching back.
        // Characters without an upper-case form pass through unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chars}, this,
                quickRedirect, false, 6876, new Class[]{Character[].class},
                Character[].class);
        if (result.isSupported) {
            return (Character[]) result.result;
        }
        Character[] newChars = new Character[chars.length];
        for (int i = 0; i < chars.length; i++) {
            newChars[i] = Character.toUpperCase(chars[i]);
        }
        return newChars;
    }

    private Character[] toCharacters(String[] strings) {
        // Keeps only the first character of each resource string. Longer entries are logged but
        // still cut to their first character.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this,
                quickRedirect, false, 6880, new Class[]{String[].class},
                Character[].class);
        if (result.isSupported) {
            return (Character[]) result.result;
        }
        Character[] newChars = new Character[strings.length];
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].length() > 1) {
                SafeKeyboardLog.errorWithTag("ShuffelUtil", "Error " + strings[i]);
            }
            newChars[i] = strings[i].charAt(0);
        }
        return newChars;
    }

    /**
     * 初始化
     */
    private void init() {
        // The order matters. Display metrics come before initialHeight. Letter views must exist
        // before updateKeyLabels writes to the row arrays, and loadKeyCharacters must fill them
        // first. The default enter listener hides the keyboard. The number pad comes last, wired
        // with whatever shuffle setting holds at that time.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6881, new Class[]{}, Void.TYPE).isSupported) {
            context = getContext();
            initDisplayMetrics(context);
            initialHeight = screenHeight;
            // 初始化动画
            showAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.customsecurity_keyboard_push_up_in);
            hideAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.customsecurity_keyboard_push_down_out);

            noteView = (TextView) findViewById(R.id.safeNote);
            popupLayout = new TextView(context);
            popupText = new TextView(context);

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    FunctionUtil.dip2px(context, 65),
                    FunctionUtil.dip2px(context, 66));
            popupLayout.setLayoutParams(frameParams);

            // 初始化弹窗
            popupText.setTextColor(getResources().getColor(R.color.customsecurity_keyboard_text_color));
            popupText.setBackgroundResource(R.drawable.customsecurity_keyboard_new_pop_show);
            popupText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            // INVISIBLE rather than GONE, so the view is still laid out and gets a real width and
            // height for the preview popup to copy.
            popupLayout.setVisibility(View.INVISIBLE);// 仅用于提供弹窗尺寸
            this.addView(popupLayout);

            initLetterViews();

            loadKeyCharacters();

            // 设置键盘字符
            updateKeyLabels(Keyboard_Type.abc, Keyboard_Shift_State.Shift_up);
            enterListener = new OnEnterListener() {

                @Override
                public void onEnter() {
                    if (!PatchProxy.proxy(new Object[]{}, this,
                            quickRedirect, false, 6897, new Class[]{}, Void.TYPE).isSupported) {
                        hideKeyboard();
                    }
                }
            };
            // 初始化符号键盘
            initSignViews();

            //初始化数字键盘
            initNumberViews();
        }
    }

    /**
     * 初始化字母键盘
     */
    private void initLetterViews() {
        // Caches the three letter rows in row1Keys to row3Keys and makes this view the touch
        // listener of every letter, shift, switch, punctuation, space and enter key. The letters'
        // labels are written afterwards by updateKeyLabels.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6882, new Class[]{}, Void.TYPE).isSupported) {
            row1Keys = new TextView[10];
            row2Keys = new TextView[9];
            row3Keys = new TextView[7];

            bottomRowLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
            letterLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);
            //退格
            deleteButton = (ImageButton) letterLayout.findViewById(R.id.key_del1);
            deleteButton.setOnTouchListener(this);
            deleteButton.setClickable(true);
            //Shift
            shiftLayout = (LinearLayout) letterLayout.findViewById(R.id.key_ABC);
            shiftLayout.setOnTouchListener(this);
            shiftLayout.setClickable(true);

            //第一行
            LinearLayout row1LinearLayout = (LinearLayout) letterLayout.findViewById(R.id.row1_frame);
            int row1KeyCount = row1LinearLayout.getChildCount();
            for (int i = 0; i < row1KeyCount; i++) {
                TextView row1Button = (TextView) row1LinearLayout.getChildAt(i);
                row1Keys[i] = row1Button;
                row1Button.setOnTouchListener(this);
                row1Button.setClickable(true);
            }
            //第二行
            LinearLayout row2LinearLayout = (LinearLayout) letterLayout.findViewById(R.id.row2_frame);
            int row2KeyCount = row2LinearLayout.getChildCount();
            for (int i = 0; i < row2KeyCount; i++) {
                TextView row2Button = (TextView) row2LinearLayout.getChildAt(i);
                row2Keys[i] = row2Button;
                row2Button.setOnTouchListener(this);
                row2Button.setClickable(true);
            }
            //第三行
            LinearLayout row3LinearLayout = (LinearLayout) letterLayout.findViewById(R.id.row3_frame);
            int row3KeyCount = row3LinearLayout.getChildCount();
            for (int i = 0; i < row3KeyCount; i++) {
                TextView row3Button = (TextView) row3LinearLayout.getChildAt(i);
                row3Keys[i] = row3Button;
                row3Button.setOnTouchListener(this);
                row3Button.setClickable(true);
            }

            //切换到数字键盘
            switchTypeButton = (TextView) bottomRowLayout.findViewById(R.id.key_123);
            switchTypeButton.setOnTouchListener(this);
            switchTypeButton.setClickable(true);
            //切换到符号键盘
            signToggleButton = (TextView) bottomRowLayout.findViewById(R.id.keyboard_goto_sign);
            signToggleButton.setOnTouchListener(this);
            signToggleButton.setClickable(true);
            //逗号
            TextView commaButton = (TextView) bottomRowLayout.findViewById(R.id.keyboard_douhao);
            commaButton.setOnTouchListener(this);
            commaButton.setClickable(true);
            //空格
            TextView spaceButton = (TextView) bottomRowLayout.findViewById(R.id.key_space);
            spaceButton.setOnTouchListener(this);
            spaceButton.setClickable(true);
            //句号
            TextView periodButton = (TextView) bottomRowLayout.findViewById(R.id.keyboard_dianhao);
            periodButton.setOnTouchListener(this);
            periodButton.setClickable(true);
            //回车
            TextView enterButton = (TextView) bottomRowLayout.findViewById(R.id.key_enter);
            enterButton.setOnTouchListener(this);
            enterButton.setClickable(true);
        }
    }

    /**
     * 初始化符号键盘
     */
    private void initSignViews() {
        // Labels each symbol key by index from its row's array, so a row with more children than
        // array entries would index past the end. These labels are fixed and do not change with
        // shift.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6883, new Class[]{}, Void.TYPE).isSupported) {
            signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

            signRow1 = toCharacters(getResources().getStringArray(R.array.kits_sign_row1_array));
            signRow2 = toCharacters(getResources().getStringArray(R.array.kits_sign_row2_array));
            signRow3 = toCharacters(getResources().getStringArray(R.array.kits_sign_row3_array));

            //第一行
            LinearLayout signRow1LinearLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
            int signRow1KeyCount = signRow1LinearLayout.getChildCount();
            for (int i = 0; i < signRow1KeyCount; i++) {
                TextView signRow1Button = (TextView) signRow1LinearLayout.getChildAt(i);
                signRow1Button.setText("" + signRow1[i]);
                signRow1Button.setOnTouchListener(this);
                signRow1Button.setClickable(true);
            }
            //第二行
            LinearLayout signRow2LinearLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
            int signRow2KeyCount = signRow2LinearLayout.getChildCount();
            for (int i = 0; i < signRow2KeyCount; i++) {
                TextView signRow2Button = (TextView) signRow2LinearLayout.getChildAt(i);
                signRow2Button.setText("" + signRow2[i]);
                signRow2Button.setOnTouchListener(this);
                signRow2Button.setClickable(true);
            }
            //第三行
            LinearLayout signRow3LinearLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
            int signRow3KeyCount = signRow3LinearLayout.getChildCount();
            for (int i = 0; i < signRow3KeyCount; i++) {
                TextView signRow3Button = (TextView) signRow3LinearLayout.getChildAt(i);
                signRow3Button.setText("" + signRow3[i]);
                signRow3Button.setOnTouchListener(this);
                signRow3Button.setClickable(true);
            }

            //删除
            ImageButton deleteSignButton = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
            // This delete key is one of the three delete ids onTouch starts auto-repeat for.
            deleteSignButton.setOnTouchListener(this);
        }
    }

    /**
     * 初始化数字键盘
     */
    private void initNumberViews() {
        // Resets the shuffle list and index before the rows are wired, so setupRow consumes labels
        // from the start. The four rows must stay in this order. setUseShuffle calls this again to
        // relabel a live keyboard.
        if (!PatchProxy.proxy(new Object[]{}, this,
                quickRedirect, false, 6884, new Class[]{}, Void.TYPE).isSupported) {
            shuffledKeys.clear();
            shuffleIndex = 0;
            shuffledKeys = KeyShuffleUtil.shuffle(shuffledKeys);
            numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
            LinearLayout row1 = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_one);
            setupRow(row1, false);
            LinearLayout row2 = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_two);
            setupRow(row2, false);
            LinearLayout row3 = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_three);
            setupRow(row3, false);
            LinearLayout row4 = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_four);
            setupRow(row4, true);
            // 删除键
            ImageButton deleteNumButton = (ImageButton) numberLayout.findViewById(R.id.keyboard_number_button_delete);
            deleteNumButton.setOnTouchListener(this);
            // 确定键
            TextView confirmNumButton = (TextView) numberLayout.findViewById(R.id.keyboard_number_button_enter);
            confirmNumButton.setClickable(true);
            confirmNumButton.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Key actions fire on ACTION_DOWN, not on release, except for the enter keys, whose down
        // press does nothing and whose listeners run on ACTION_UP. Holding a delete key starts
        // auto-repeat after 200 ms; release or ACTION_CANCEL stops it and restores the 200 ms gap.
        // Other keys schedule the preview to close 100 ms after release. Returning false lets the
        // key's own touch handling continue.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, quickRedirect,
                false, 6870, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 当按下时操作
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleKeyPress(v);
            // 按下執行刪除動作
            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                isDeleting = true;
                handler.sendEmptyMessageDelayed(MSG_DELETE, 200);
                return false;
            }
        }
        SafeKeyboardLog.debugWithTag(TAG, "onTouch");

        if (event.getAction() == MotionEvent.ACTION_UP) {
            SafeKeyboardLog.debugWithTag(TAG, "onTouch +  MotionEvent.ACTION_UP");
            if (v.getId() == R.id.key_enter
                    || v.getId() == R.id.keyboard_number_button_enter) {// 确定键
                if (enterListener != null) {
                    enterListener.onEnter();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                SafeKeyboardLog.debugWithTag(TAG, "onTouch + v.getId() == R.id.key_enter");
            } else {
                handler.sendEmptyMessageDelayed(MSG_DELAY_HIDE_POPUP, 100);
            }

            // 取消刪除動作
            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                isDeleting = false;
                deleteRepeatDelay = 200;
                handler.removeMessages(MSG_DELETE);
            }
        }
        // A cancelled gesture, such as a parent taking over the touch, must also stop auto-repeat,
        // or deletes would keep firing with no release to end them.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            isDeleting = false;
            deleteRepeatDelay = 200;
            handler.removeMessages(MSG_DELETE);
        }
        return false;

    }

    private void handleKeyPress(View view) {
        // Routes a press by view id. Panel switches, shift and delete act and return. The special
        // number-pad keys apply their mode rules. Any other key, its label included, passes the
        // per-mode length limit and is then typed with a preview popup.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false,
                6890, new Class[]{View.class}, Void.TYPE).isSupported) {

            // 當前游標所在位置
            final int cursorPos = editText.getSelectionStart();

            /*------------------删除--------------------------*/

            if (view.getId() == R.id.key_del1
                    || view.getId() == R.id.keyboard_number_button_delete
                    || view.getId() == R.id.keyboard_sign_del_button) { // 删除

                // The listener is notified before the character is removed.
                if (deleteListener != null) {
                    deleteListener.OnDeleteClicked();
                }
                deleteChar(cursorPos);
                return;

                /*------------------点击123--------------------------*/
            } else if (view.getId() == R.id.key_123) {   //点击123

                if (keyboardType == Keyboard_Type.abc) {
                    keyboardType = Keyboard_Type.num;
                } else if (keyboardType == Keyboard_Type.sign) {
                    keyboardType = Keyboard_Type.num;
                }

                // Always switches to mode 0, so any earlier number-pad mode and its formatting
                // rules are lost once 123 has been used.
                setKeyboardMode(0);
                return;


                /*------------------切换abc--------------------------*/

            } else if (view.getId() == R.id.keyboard_goto_sign) {   // 切换字符

                // Toggles only between letters and symbols; if the number pad is current, this key
                // does nothing.
                if (keyboardType == Keyboard_Type.abc) {
                    keyboardType = Keyboard_Type.sign;
                    signLayout.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.GONE);
                    signToggleButton.setText("abc");

                } else if (keyboardType == Keyboard_Type.sign) {
                    keyboardType = Keyboard_Type.abc;
                    signLayout.setVisibility(View.GONE);
                    letterLayout.setVisibility(View.VISIBLE);
                    signToggleButton.setText("#+=");

                }

                return;

            } else if (view.getId() == R.id.key_space) {
                insertText(" ", cursorPos);
                return;

            } else if (view.getId() == R.id.key_ABC) { // 切换大小写

                // Flips case and relabels the current panel. For a non-letter type,
                // updateKeyLabels swaps the number-panel row arrays instead.
                if (shiftState == Keyboard_Shift_State.Shift_up) {
                    shiftState = Keyboard_Shift_State.Shift_down;

                } else {
                    shiftState = Keyboard_Shift_State.Shift_up;
                }

                updateKeyLabels(keyboardType, shiftState);
                return;
            } else if (view.getId() == R.id.key_enter
                    || view.getId() == R.id.keyboard_number_button_enter) {
                return;
            } else if (view.getId() == R.id.keyboard_number_text_character) {
                // Mode 3 leaves this key blank and ignores it.
                if (keyboardMode == 3) {
                    return;
                }
                // In mode 0, or after the 123 key, this key is the abc switch back to the letter
                // panel.
                if (keyboardMode == 0
                        || (keyboardType == Keyboard_Type.num)) {
                    numberLayout.setVisibility(View.GONE);
                    bottomRowLayout.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);
                    keyboardType = Keyboard_Type.abc;
                    signToggleButton.setText("#+=");
                    return;
                } else if (keyboardMode == 2
                        && editText != null) {
                    final String currentText = editText.getText().toString();

                    // Decimal rules. Empty text becomes "0." with the caret at the end. A second
                    // point is refused. A point at the very start becomes "0." in front of the
                    // text with the caret at 2. Otherwise control falls through and "." is
                    // inserted at the caret by the shared path below.
                    if (TextUtils.isEmpty(currentText)) {
                        editText.setText("0.");
                        moveCursor(editText, -1);
                        return;
                    } else if (currentText.contains(".")) {
                        return;
                    } else if (cursorPos == 0) {
                        editText.setText("0." + currentText);
                        moveCursor(editText, 2);
                        return;
                    }
                } else if (keyboardMode == 1 && editText != null) {
                    String currentText = editText.getText().toString();
                    // X只能作为第18位输入在末尾
                    if (TextUtils.isEmpty(currentText)
                            || currentText.contains("X")
                            || currentText.replace(" ", "").length() != 17
                            || !(currentText.contains(" ") && cursorPos == 19
                            || !currentText.contains(" ") && cursorPos == 17)) {
                        return;
                    }
                }
            } else if (view.getId() == R.id.keyboard_number_text_sign) {
                // Opens the symbol panel only in mode 0 or after the 123 key; in modes where this
                // key is blank it returns without effect.
                if (keyboardMode != 0
                        && (keyboardType != Keyboard_Type.num)) {
                    return;
                }
                numberLayout.setVisibility(View.GONE);
                bottomRowLayout.setVisibility(View.VISIBLE);
                letterLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.VISIBLE);
                keyboardType = Keyboard_Type.sign;
                signToggleButton.setText("abc");
                return;
            }
            // 各模式的最大输入长度
            if (keyboardMode == 4) {
                // Caps on total length, spaces included: 13 in mode 4 and 23 in mode 6. Space
                // returned earlier, so it is not limited here.
                if (editText.getText().length() >= 13) {
                    return;
                }
            } else if (keyboardMode == 6) {
                if (editText.getText().length() >= 23) {
                    return;
                }
            } else if (keyboardMode == 1) {

                // Mode 1 allows at most 18 non-space characters and nothing after an X.
                if (editText.getText().toString().replace(" ", "").length() >= 18
                        || editText.getText().toString().contains("X")) {
                    return;
                }
            }

            // The inserted text is the pressed key's label, trimmed, so a shuffled label is typed
            // as shown.
            keyView = (TextView) findViewById(view.getId());
            view.getLocationOnScreen(keyLocation);
            if (showPopup) {
                showPopupPreview(keyView.getText().toString().trim(), view,
                        keyLocation);
            }
            insertText(keyView.getText().toString().trim(), cursorPos);

        }
    }

    private void adjustForInputField() {
        // Pushes the keyboard container up when the input field would sit under the keyboard.
        // Keyboard top is initialHeight minus the key area's height; the field's bottom is its
        // screen y plus its height. Any overlap becomes a negative top margin 15 px beyond it.
        // Example: 1920 - 700 = 1220 against a field bottom of 1400 gives a margin of -195.
        // hideKeyboard undoes it through resetLayoutOffset.
        if (!PatchProxy.proxy(new Object[]{}, this, quickRedirect,
                false, 6891, new Class[]{}, Void.TYPE).isSupported) {
            // Adjust the position of the main layout
            if (keyboardContainer != null) {
                LinearLayout mainContainer = (LinearLayout) findViewById(R.id.ll_key_area);
                int keyboardHeight = mainContainer.getHeight();
                int[] posArray = new int[2];
                editText.getLocationOnScreen(posArray);
                int keyboardTop = initialHeight - keyboardHeight;
                int inputBottom = posArray[1] + editText.getHeight();
                // 输入框被键盘遮挡时上移布局
                if (keyboardTop < inputBottom) {
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) keyboardContainer
                            .getLayoutParams();
                    frameParams.topMargin = keyboardTop - inputBottom - 15;
                    keyboardContainer.setLayoutParams(frameParams);
                    keyboardContainer.invalidate();
                    this.isMoved = true;
                }
            }
        }
    }
}
