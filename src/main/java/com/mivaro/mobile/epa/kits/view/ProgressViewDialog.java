/*
 * Shows at most one full-screen progress dialog per call chain, as a DialogFragment added to an
 * Activity's FragmentManager, and tracks the current one in a static field. Every
 * showProgressDialog overload ends in the five-argument version. That version first dismisses the
 * tracked dialog and removes any fragment tagged NAME. It then builds a new ProgressDialog,
 * applies the cancel flag, the listener and the optional message text, and commits it with state
 * loss allowed. The fragment inflates its layout from the supplied context or a fallback inflater,
 * and shows the text only when its arguments carry some. dismissProgressDialog dismisses the
 * tracked dialog and clears the reference.
 */
package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * 使用过程【上下文】参数，请使用Activity，而不要使用全局Application
 */

public class ProgressViewDialog {

    /**
     * Created lazily by getInstance; the dialog state itself lives in the static mDialog, so every
     * caller shares it.
     */
    private static ProgressViewDialog mInstance;
    /**
     * Used both as the transaction tag in show and as the lookup key in removeIfExist, so the two
     * must stay equal.
     */
    private static final String NAME = "ProgressDialog";  //dialog的标识名称

    /**
     * The dialog last created by showProgressDialog, or null after a successful dismiss; static,
     * so it outlives any single Activity.
     */
    private static ProgressDialog mDialog;

    /**
     * Bundle key that carries the message text from showProgressDialog to onCreateView; fragment
     * arguments are restored on recreation, unlike mContext and mCancelListener.
     */
    private static final String CONTENT = "dialog_progress_content";

    private ProgressViewDialog() {
    }

    public interface DialogCancelListener {
        void onCancelDialog();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static ProgressViewDialog getInstance() {
        if (mInstance == null) {
            mInstance = new ProgressViewDialog();
        }
        return mInstance;
    }

    @Deprecated
    public void dismissErrorLayout() {
    }

    /**
     * 关闭Progress dlg.
     */
    public void dismissProgressDialog() {
        if (mDialog != null) {
            try {
                // Allowing state loss lets this run after the Activity saved its state; mDialog is
                // cleared only when no exception is thrown, so a failed dismiss is retried on the
                // next show.
                mDialog.dismissAllowingStateLoss();
                mDialog = null;
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }


    /**
     * Neither the inflation context nor the cancel listener is put in arguments, so a fragment
     * recreated by the system has both as null.
     */
    public static class ProgressDialog extends DialogFragment {

        private DialogCancelListener mCancelListener;

        private Context mContext;

        public ProgressDialog() {
            super();
            // The style is set in the constructor so it is in place before DialogFragment builds
            // its Dialog.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.kit_progress_dialog);
        }

        public void setContext(Context context) {
            mContext = context;
        }

        /**
         * 设置取消时的回调
         *
         * @param l
         */
        public void setCancelListener(DialogCancelListener l) {
            mCancelListener = l;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            Dialog dialog = getDialog();

            LogUtils.i(NAME, "dialog== null 1:" + (dialog == null));

            //通过getLayoutInflater触发onGetLayoutInflater，尝试创建dialog
            if (dialog == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.getLayoutInflater();
                dialog = getDialog();
            }

            // Turning showsDialog off before the super call makes the framework treat the fragment
            // as an ordinary view instead of expecting a Dialog to hold it.
            if (dialog == null) {
                LogUtils.i(NAME, "dialog== null 2:" + (dialog == null));
                //没有dialog时不以dialog方式显示
                super.setShowsDialog(false);
            }

            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflation source order: the explicit mContext if set, otherwise the fragment's own
            // inflater, and the application's inflater only if the layout resource cannot be
            // found.
            View rootView = null;
            if (mContext != null) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                rootView = layoutInflater.inflate(R.layout.kits_dialog_progress, container,
                        false);
            } else {
                //找不到资源时改用全局Application的inflater
                try {
                    rootView = inflater.inflate(R.layout.kits_dialog_progress, container,
                            false);
                } catch (Resources.NotFoundException e) {
                    LayoutInflater layoutInflater = (LayoutInflater) EpaKitsApplication.getInstance().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    rootView = layoutInflater.inflate(R.layout.kits_dialog_progress, container,
                            false);
                }
            }

            // The text is hidden by default and shown only for a non-empty CONTENT argument, so
            // calls without a message show the layout alone.
            TextView textView = (TextView) rootView.findViewById(R.id.progress_txt);
            textView.setVisibility(View.GONE);

            //添加文本说明的
            if (getArguments() != null) {
                String content = getArguments().getString(CONTENT);
                if (!TextUtils.isEmpty(content)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(content);
                }
            }
            return rootView;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);

            // The listener runs after the framework's cancel handling; it is only set when the
            // dialog was made cancelable.
            if (mCancelListener != null) {
                mCancelListener.onCancelDialog();
            }
        }


        @Override
        public void show(FragmentManager fragmentManager, String tag) {
            try {
                // add plus commitAllowingStateLoss avoids the exception a normal commit throws
                // after state is saved; any other failure is only logged, and mDialog still points
                // at the unshown fragment.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public void showProgressDialog(Activity activity) {
        // -1 means no message, because the text is only loaded when msg > 0.
        showProgressDialog(activity, -1);
    }

    public void showProgressDialog(Activity activity, int msg) {
        // Goes through the context overload, so the dialog is cancelable with no callback.
        showProgressDialog(activity, null, msg);
    }

    public void showProgressDialog(Activity activity, boolean isTouchCancel) {
        showProgressDialog(activity, -1, isTouchCancel);
    }

    public void showProgressDialog(Activity activity, int msg, boolean cancel) {
        // No listener is passed, so cancelling only closes the dialog.
        showProgressDialog(activity, null, msg, cancel, null);
    }

    public void showProgressDialog(Activity activity, Context context, int msg) {
        showProgressDialog(activity, context, msg, true, null);
    }

    /**
     * 此处的context用于给Fragment创建的Dialog提供上下文
     *
     * @param activity
     * @param context
     * @param msg
     * @param cancelable 是否可以取消
     * @param l          cancelable为true时的取消回调
     */
    public void showProgressDialog(Activity activity, Context context, int msg,
                                   boolean cancelable, DialogCancelListener l) {
        //避免在销毁页面的时候调用
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        // Dismissing the tracked dialog alone misses a tagged fragment that mDialog does not
        // reference, such as one restored after recreation; removing by tag covers that case.
        dismissProgressDialog();
        FragmentManager fragmentManager = activity.getFragmentManager();
        //保证只出现一个弹出框，连续调用显示，并不会增加深度
        removeIfExist(fragmentManager);
        mDialog = new ProgressDialog();
        if (context != null) {
            mDialog.setContext(context);
        }

        mDialog.setCancelable(cancelable);
        if (cancelable) {
            mDialog.setCancelListener(l);
        }

        // msg is treated as a string resource id; 0 or any negative value leaves the dialog
        // without text.
        if (msg > 0) {

            if (context != null) {
                mDialog.setContext(context);
            }

            String content = ResUtil.getString(activity, msg);
            // An empty resource string sets no arguments, so the text view stays hidden.
            if (!TextUtils.isEmpty(content)) {
                Bundle bundle = new Bundle();
                bundle.putString(CONTENT, content);
                mDialog.setArguments(bundle);
            }
        }

        mDialog.show(fragmentManager, NAME);
    }


    /**
     * 移除先前的dlg
     */
    private static void removeIfExist(FragmentManager fragmentManager) {
        // Committed with state loss allowed, like show, so that removal works in the same states
        // as showing.
        Fragment preFragment = fragmentManager.findFragmentByTag(NAME);
        if (preFragment != null) {
            fragmentManager.beginTransaction().remove(preFragment).commitAllowingStateLoss();
        }
    }

    @Deprecated
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Deprecated
    public void setCannotDissmis() {
    }

}
