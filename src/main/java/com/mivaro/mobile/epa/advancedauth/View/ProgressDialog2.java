/*
 * Shows a single spinning-progress dialog with an optional message, tracked through a static
 * instance and the fragment tag "progress_dialog". show2 first removes any fragment already under
 * that tag, then builds a new instance with the requested cancelability, stores the message in its
 * arguments and commits it allowing state loss. onCreateView starts an endless rotation on the
 * image and shows the message only when it is non-empty, while dismissDialog closes the tracked
 * instance and clears it.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 圈圈 Dialog
 */
public class ProgressDialog2 extends DialogFragment {
    /**
     * Last dialog from show2; null after a successful dismissDialog, so a second dismiss is a
     * no-op.
     */
    private static ProgressDialog2 instance;

    public static void dismissDialog() {
        if (instance != null) {
            try {
                // Exceptions from dismissing are swallowed; instance is set to null only when
                // dismiss returns normally.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    public static ProgressDialog2 show2(FragmentManager fragmentManager, String title, boolean cancelable) {
        // Removal goes by tag, so it works even when instance does not point at the fragment that
        // is showing.
        dismissExisting(fragmentManager);
        instance = newInstance();
        instance.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString("dialog_progress_content", title);
        instance.setArguments(bundle);
        instance.show(fragmentManager, "progress_dialog");
        return instance;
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

    private static void dismissExisting(FragmentManager fragmentManager) {
        ProgressDialog2 mExistingInstance = (ProgressDialog2) fragmentManager
                .findFragmentByTag("progress_dialog");
        FragmentTransaction transaction = null;
        if (mExistingInstance != null) {
            transaction = fragmentManager.beginTransaction();
        }
        if (transaction != null) {
            try {
                // A failed removal is ignored and show2 still adds the new dialog.
                transaction.remove(mExistingInstance).commitAllowingStateLoss();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    private static ProgressDialog2 newInstance() {
        ProgressDialog2 mDialog = new ProgressDialog2();
        mDialog.setStyle(STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.auth_dialog_progress, container, false);

        // Pivot at the view's center (0.5 of its width and height), one full turn every 3000 ms at
        // constant speed, repeated without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        inflate.findViewById(R.id.progress_img).setAnimation(rotateAnimation);

        // An empty or missing message leaves the text view with its layout visibility.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("dialog_progress_content"))) {
                TextView txt = (TextView) inflate.findViewById(R.id.progress_txt);
                txt.setText(getArguments().getString("dialog_progress_content"));
                txt.setVisibility(View.VISIBLE);
            }
        }
        return inflate;
    }
}
