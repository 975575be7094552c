/*
 * Shows one two-button hint dialog at a time, with an optional title, content and button texts
 * passed as Bundle arguments. Click listeners and the current dialog are held in static fields:
 * showDialogWithTitle stores the listeners and arguments, and showHint replaces any dialog with
 * the same tag before adding a new one. bindViews then consumes the listeners when the view is
 * created. Transactions allow state loss and swallow IllegalStateException, so showing or
 * dismissing after the host's state is saved does not crash.
 */
package com.mivaro.mobile.faceid.View;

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

import com.mivaro.mobile.faceid.R;

public class HintDialog extends DialogFragment {

    /**
     * Static, so only the most recently shown dialog can be reached through dismissDialog.
     */
    private static HintDialog instance;
    private static Button leftButton;
    private static Button rightButton;
    /**
     * The listeners are static and consumed: bindViews applies them to the next view it binds and
     * then resets them to null.
     */
    private static android.view.View.OnClickListener leftListener;
    private static android.view.View.OnClickListener rightListener;
    private static TextView titleView;

    public HintDialog() {
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    public static void putContent(Bundle bundle, String content) {
        bundle.putString("content", content);
    }

    public static void putLeftText(Bundle bundle, String text) {
        bundle.putString("leftBtnTxt", text);
    }

    public static void putRightText(Bundle bundle, String text) {
        bundle.putString("rightBtnTxt", text);
    }

    public static void putTitle(Bundle bundle, String text) {
        bundle.putString("title", text);
    }

    public static void setLeftListener(android.view.View.OnClickListener listener) {
        leftListener = listener;
    }

    public static void setRightListener(android.view.View.OnClickListener listener) {
        rightListener = listener;
    }

    public static HintDialog showHint(FragmentManager fragmentManager, Bundle bundle, boolean cancelable) {
        // Any dialog already shown under this tag is removed first, so at most one such dialog is
        // on screen.
        HintDialog fragment = (HintDialog) fragmentManager.findFragmentByTag("my_hint_dialog");
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction fragmentTransaction = null;
            if (fragment != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            if (fragmentTransaction != null) {
                fragmentTransaction.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {
        }
        // The new dialog is created even when the removal above failed with an
        // IllegalStateException.
        instance = newInstance();
        instance.setArguments(bundle);
        instance.show(fragmentManager, "my_hint_dialog");
        instance.setCancelable(cancelable);
        return instance;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    private static HintDialog newInstance() {
        com.mivaro.mobile.faceid.View.HintDialog dialog = new com.mivaro.mobile.faceid.View.HintDialog();
        dialog.setStyle(STYLE_NO_FRAME, R.style.FaceId_dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.face_id_dialog_myhint, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        leftButton = null;
        rightButton = null;
        titleView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the destroyed fragment is still the current one, so an older dialog's
        // teardown cannot clear a newer dialog's reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void bindViews(View parent) {
        Bundle bundle = getArguments();
        String content = bundle.getString("content");
        String leftButtonText = bundle.getString("leftBtnTxt");
        String rightButtonText = bundle.getString("rightBtnTxt");
        String titleText = bundle.getString("title");
        // Empty or missing content leaves the layout's own text in place, while an empty title or
        // button text hides that view entirely.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) parent.findViewById(R.id.dialog_myhint_content)).setText(content);
        }
        leftButton = (Button) parent.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) parent.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) parent.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // Without a listener, a button just dismisses the dialog.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        // Reset right after use so a later dialog does not inherit this dialog's listener.
        leftListener = null;
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // When only one button is visible, that button gets the single-button background; if both
        // are hidden, the right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.face_id_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.face_id_dialog_btn);
        }
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        rightListener = null;
    }

    public static void showDialog(String content, String leftButtonText, String rightButtonText, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener, FragmentManager fragmentManager, boolean cancelable) {
        showDialogWithTitle(content, leftButtonText, rightButtonText, leftOnClickListener, rightOnClickListener, fragmentManager, cancelable, null);
    }

    /**
     * A null title hides the title view. Listeners are stored statically here and picked up when
     * the dialog's view is created.
     */
    public static void showDialogWithTitle(String content, String leftButtonText, String rightButtonText, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener, FragmentManager fragmentManager, boolean cancelable, String title) {
        Bundle bundle = new Bundle();
        putRightText(bundle, rightButtonText);
        putLeftText(bundle, leftButtonText);
        putContent(bundle, content);
        setRightListener(rightOnClickListener);
        setLeftListener(leftOnClickListener);
        putTitle(bundle, title);
        showHint(fragmentManager, bundle, cancelable);
    }
}
