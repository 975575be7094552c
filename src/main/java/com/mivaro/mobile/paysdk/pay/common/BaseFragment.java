/*
 * Gives the SDK's screens a shared fragment base that logs each lifecycle callback under one tag,
 * with the concrete subclass name. It forwards head-bar changes to the hosting activity: the
 * title, the left button's listener, hiding that button and showing the bar. Each head-bar helper
 * reads getActivity() and acts only when the host is a BaseActivity, so it does nothing in any
 * other host or while detached. On every resume the fragment's tag is handed to
 * PayActivityManager.appendResult. It answers the host's back-key question through BackHandler and
 * returns false unless a subclass overrides consumeBack.
 */
package com.mivaro.mobile.paysdk.pay.common;

import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;

/**
 * Base fragment of the sdk module, logs the lifecycle events.
 */
public abstract class BaseFragment extends Fragment implements ActivityStateUtil.BackHandler {
    /**
     * Taken from the runtime class, so each log line names the concrete subclass rather than
     * BaseFragment.
     */
    private String className = getClass().getSimpleName();
    private static final String TAG = "BaseFragment";

    /**
     * Intercepts clicks on the given page.
     */
    public void disableClicks(View page) {
        // Setting a listener makes the page clickable, so taps on it stop there instead of
        // reaching views behind it; each tap only writes a log line.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayLogger.log("onClick intercepted");
            }
        });
    }


    public void setTitle2(String title) {
        // instanceof is false for null, so a call made while the fragment is detached is silently
        // ignored.
        Activity context = getActivity();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setHeadTitle(title);
        }
    }
    
    /**
     * 设置头部左侧按钮的点击事件
     */
    public void setHeadLeftListener(View.OnClickListener listener){
        // A null listener is passed by restoreHeadLeftListener; what null means is up to
        // BaseActivity.setHeadLeftBtn.
        Activity context = getActivity();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setHeadLeftBtn(listener);
        }
    }
    
    public void hideHeadLeftButton(){
        Activity context = getActivity();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissHeadLeftBtn();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PayLogger.info(TAG , String.format("onActivityCreated %s" , className));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        PayLogger.info(TAG , String.format("onAttach %s" , className));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayLogger.info(TAG , String.format("onCreate %s" , className));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PayLogger.info(TAG , String.format("onCreateView %s" , className));
        // Returns the default from Fragment, which is null, so subclasses that show a layout must
        // override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayLogger.info(TAG , String.format("onDestroy %s" , className));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PayLogger.info(TAG , String.format("onDestroyView %s" , className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayLogger.info(TAG , String.format("onDetach %s" , className));
    }

    @Override
    public void onPause() {
        super.onPause();
        PayLogger.info(TAG , String.format("onPause %s" , className));
    }

    @Override
    public void onResume() {
        super.onResume();
        PayLogger.info(TAG , String.format("onResume %s" , className));
        // Runs on every resume, not only the first, and getTag() is null for a fragment added
        // without a tag.
        PayActivityManager.getInstance().appendResult(getTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        PayLogger.info(TAG , String.format("onStart %s" , className));
    }

    @Override
    public void onStop() {
        super.onStop();
        PayLogger.info(TAG , String.format("onStop %s" , className));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PayLogger.info(TAG , String.format("onViewCreated %s" , className));
    }

    /** Whether the page keeps the back key (it is busy: a payment or a load is running); the host asks it. */
    @Override
    public boolean consumeBack() {
        // Default answer: never keeps the back key, so the host handles it; subclasses return true
        // while they must block it.
        return false;
    }

    /** Shows the screen's head title bar. */
    public void initHeadBar() {
        Activity context = getActivity();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).displayHeadTitle();
        }
    }

    /** Back to the head's own left button (hide the keyboard, then back). */
    public void restoreHeadLeftListener() {
        // Relies on BaseActivity treating a null listener as a reset to its own behaviour.
        setHeadLeftListener(null);
    }
}
