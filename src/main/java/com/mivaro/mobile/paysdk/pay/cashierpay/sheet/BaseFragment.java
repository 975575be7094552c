/*
 * Logs every lifecycle callback of a support-library Fragment under the concrete subclass's name,
 * and keeps the fragment registered in the PayActivityManager singleton from onAttach until
 * onDetach. On each resume it also reports its fragment tag to that manager as the current one.
 * onAttach stores the host in one of two fields by its type, and subclasses read whichever one
 * fits their host. canGoBack and consumeBack both return false here, so back handling is left to
 * subclasses.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 *
 * [功能说明]基本Fragment，提供一些通用方法，如日志打印、findView等
 */
public class BaseFragment extends Fragment implements ActivityStateUtil.BackHandler {
    /**
     * Set once in the constructor from the runtime class, so a subclass logs as, for example,
     * "onResume DensePasswordFragment" and not as BaseFragment.
     */
    private String logTag ;
    protected PayBaseSheetActivity payActivity;
    protected BaseActivity baseActivity;

    public BaseFragment() {
        logTag = getClass().getSimpleName();
    }

    /**
     * Default for pages that never lock themselves; DensePasswordFragment overrides it to return
     * true while a payment is in flight.
     */
    public boolean canGoBack() {
        return false;
    }

    /**
     * The listener only logs, but having a click listener makes the view clickable, so taps on it
     * are consumed instead of reaching views behind it.
     */
    public void interceptClicks(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil2.debug("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil2.info("BaseFragment",String.format("onActivityCreated %s", logTag));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Exactly one of the two host fields is set and the other stays null; a host that is
        // neither type fails the cast with ClassCastException.
        if(activity instanceof PayBaseSheetActivity)
            payActivity = (PayBaseSheetActivity) activity;
        else
            baseActivity = (BaseActivity) activity;

        // Paired with removeFragment in onDetach, so the manager holds this fragment only while it
        // is attached.
        PayActivityManager.getInstance().addFragment(this);
        LogUtil2.info("BaseFragment",String.format("onAttach %s", logTag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.info("BaseFragment",String.format("onCreate %s", logTag));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.info("BaseFragment",String.format("onCreateView %s", logTag));
        // The support Fragment's default returns null, so subclasses that show a UI override this
        // and inflate their own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.info("BaseFragment",String.format("onDestroy %s", logTag));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.info("BaseFragment",String.format("onDestroyView %s", logTag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayActivityManager.getInstance().removeFragment(this);
        LogUtil2.info("BaseFragment",String.format("onDetach %s", logTag));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.info("BaseFragment",String.format("onPause %s", logTag));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.info("BaseFragment",String.format("onResume %s", logTag));
        // getTag() is null when the fragment was added without a tag, and that null is what gets
        // recorded.
        PayActivityManager.getInstance().setCurrentFragmentTag(getTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil2.info("BaseFragment",String.format("onStart %s", logTag));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil2.info("BaseFragment",String.format("onStop %s", logTag));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil2.info("BaseFragment",String.format("onViewCreated %s", logTag));
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(View root,int id) {
        return (T) root.findViewById(id);
    }

    /** Whether the page keeps the back key (it is busy: a payment or a load is running); the host asks it. */
    @Override
    public boolean consumeBack() {
        return false;
    }
}
