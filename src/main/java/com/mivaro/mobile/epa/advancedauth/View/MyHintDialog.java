/*
 * Shows one hint dialog at a time with an optional title, content text and up to two buttons,
 * keeping the current dialog, the pending button listeners and the inflated views in static
 * fields. showMyHintDialog packs the texts into an argument Bundle and parks the listeners
 * statically. show then removes any fragment under the same tag, builds a new instance and commits
 * it. When the view is created, setDialogStyle reads the Bundle, attaches the parked listeners and
 * clears them, so listeners must be set before each show and apply to that dialog only.
 */
package com.mivaro.mobile.epa.advancedauth.View;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class MyHintDialog extends DialogFragment {
    private static final String NAME = "my_hint_dialog";

    /**
     * Most recently shown dialog; dismissDialog and the default button handlers act on it, and it
     * is never reset to null.
     */
    private static MyHintDialog mDialog;

    /**
     * Consumed and cleared by setDialogStyle; a null value makes that button just dismiss the
     * dialog.
     */
    private static View.OnClickListener leftBtnListener;
    private static View.OnClickListener rightBtnListener;

    private static Button leftBtn;
    private static Button rightBtn;
    private static TextView title;

    public static void dismissDialog() {
        if (mDialog != null)
            mDialog.dismissAllowingStateLoss();
    }

    /**
     * Bundle key writers; setDialogStyle reads the same keys, so a key renamed here must be
     * renamed there too.
     */
    public static void setContent(Bundle b, String txt) {
        b.putString("content", txt);
    }

    public static void setTitleImage(Bundle b, int resId) {
        b.putInt("titleImage", resId);
    }

    public static void setLeftBtnTxt(Bundle b, String txt) {
        b.putString("leftBtnTxt", txt);
    }

    public static void setRightBtnTxt(Bundle b, String txt) {
        b.putString("rightBtnTxt", txt);
    }

    public static void setTitle(Bundle b, String txt) {
        b.putString("title", txt);
    }

    public static void setLeftBtnListener(View.OnClickListener listener) {
        leftBtnListener = listener;
    }

    public static void setRightBtnListener(View.OnClickListener listener) {
        rightBtnListener = listener;
    }

    /**
     * hidden is passed to setCancelable, so true lets the user cancel the dialog. Failures while
     * removing the old dialog are only logged, and the new one is shown regardless.
     */
    public static MyHintDialog show(FragmentManager fm, Bundle bundle, boolean hidden) {
        try {
            MyHintDialog dlg = (MyHintDialog) fm.findFragmentByTag(NAME);
            // Runs queued transactions before the removal of the old dialog is queued.
            fm.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (dlg != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(dlg).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        mDialog = newInstance();
        mDialog.setArguments(bundle);
        mDialog.show(fm, NAME);
        mDialog.setCancelable(hidden);
        return mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e(e);
        }
    }

    private static MyHintDialog newInstance() {
        MyHintDialog mDialog = new MyHintDialog();
        // No frame; the look comes from the advanced_auth_dialog style.
        mDialog.setStyle(STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.auth_dialog_myhint, container, false);
        setDialogStyle(inflate);
        return inflate;
    }

    private void setDialogStyle(View view) {
        // Arguments come from show; a missing key reads as null, which TextUtils.isEmpty treats
        // like an empty string.
        Bundle extras = getArguments();
        String content = extras.getString("content");
        String lText = extras.getString("leftBtnTxt");
        String rText = extras.getString("rightBtnTxt");
        String titleTxt = extras.getString("title");

        // Empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            TextView mContent = (TextView) view.findViewById(R.id.dialog_myhint_content);
            mContent.setText(content);
        }

        leftBtn = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightBtn = (Button) view.findViewById(R.id.dialog_rightbtn);

        title = (TextView) view.findViewById(R.id.dialog_myhint_title);
        // The title and each button are shown only with non-empty text and are otherwise GONE.
        if (!TextUtils.isEmpty(titleTxt)) {
            title.setText(titleTxt);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(lText)) {
            leftBtn.setText(lText);
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        if (leftBtnListener != null) {
            leftBtn.setOnClickListener(leftBtnListener);
        } else {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        // Cleared so the next dialog falls back to dismiss unless a new listener is set before it.
        leftBtnListener = null;
        if (!TextUtils.isEmpty(rText)) {
            rightBtn.setText(rText);
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }

        // With one button hidden, the visible one gets the single-button background; if both are
        // hidden, the right one gets it.
        if (leftBtn.getVisibility() == View.GONE)
            rightBtn.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        else if (rightBtn.getVisibility() == View.GONE)
            leftBtn.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        if (rightBtnListener != null) {
            rightBtn.setOnClickListener(rightBtnListener);
        } else {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        rightBtnListener = null;
    }

    /**
     * Example: showMyHintDialog("Delete?", null, "OK", null, l, fm) hides the left button, gives
     * OK the single-button background and runs l on click; the dialog is cancelable and has no
     * title.
     */
    public static void showMyHintDialog(String content, String lButton,
                                        String rButton, View.OnClickListener lBtnListener, View.OnClickListener rBtnListener, FragmentManager fm) {
        showMyHintDialog(content, lButton, rButton, lBtnListener, rBtnListener, fm, true, null);
    }

    public static void showMyHintDialog(String content, String lButton,
                                        String rButton, View.OnClickListener lBtnListener, View.OnClickListener rBtnListener, FragmentManager fm, boolean cancel) {
        showMyHintDialog(content, lButton, rButton, lBtnListener, rBtnListener, fm, cancel, null);
    }

    /**
     * Fills the Bundle and parks both listeners before show, because the listeners are only read
     * when the view is created.
     */
    public static void showMyHintDialog(String content, String lButton,
                                        String rButton, View.OnClickListener lBtnListener, View.OnClickListener rBtnListener, FragmentManager fm, boolean cancel, String title) {
        Bundle b1 = new Bundle();
        setRightBtnTxt(b1, rButton);
        setLeftBtnTxt(b1, lButton);
        setContent(b1, content);
        setRightBtnListener(rBtnListener);
        setLeftBtnListener(lBtnListener);
        setTitle(b1, title);
        show(fm, b1, cancel);
    }
}
