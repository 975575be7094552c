/*
 * Base class for SDK fragments that logs each lifecycle callback under the tag BaseFragment with
 * the concrete subclass name. Each time a fragment resumes, it adds the fragment's tag to
 * ActivityStack's path. It also lets a fragment swallow clicks on a view, and set the host's title
 * when the host is a BaseActivity.
 */
package com.mivaro.mobile.paysdk.kernel.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;

/**
 * 应用层fragment父类;<br>
 * 统一风格, 统一处理等。<br>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * getClass() in a field initializer yields the runtime subclass, so the logs name the subclass
     * rather than BaseFragment.
     */
    private String className = getClass().getSimpleName();

    /**
     * 添加点击拦截<br>
     *
     * @param view View
     */
    public void interceptClicks(View view) {
        // Setting a listener makes the view clickable, so it consumes taps that would otherwise
        // reach views behind it; the tap itself only produces a debug log.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KernelLog.logDebug("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KernelLog.logInfo("BaseFragment", String.format("onActivityCreated %s", className));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        KernelLog.logInfo("BaseFragment", String.format("onAttach %s", className));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KernelLog.logInfo("BaseFragment", String.format("onCreate %s", className));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KernelLog.logInfo("BaseFragment", String.format("onCreateView %s", className));
        // The Fragment default returns null, so a subclass that does not override this method has
        // no view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KernelLog.logInfo("BaseFragment", String.format("onDestroy %s", className));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KernelLog.logInfo("BaseFragment", String.format("onDestroyView %s", className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KernelLog.logInfo("BaseFragment", String.format("onDetach %s", className));
    }

    @Override
    public void onPause() {
        super.onPause();
        KernelLog.logInfo("BaseFragment", String.format("onPause %s", className));
    }

    @Override
    public void onResume() {
        super.onResume();
        KernelLog.logInfo("BaseFragment", String.format("onResume %s", className));
        // getTag() is the tag passed to add or replace; a fragment added without a tag passes null
        // here.
        ActivityStack.getInstance().appendPath(getTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        KernelLog.logInfo("BaseFragment", String.format("onStart %s", className));
    }

    @Override
    public void onStop() {
        super.onStop();
        KernelLog.logInfo("BaseFragment", String.format("onStop %s", className));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KernelLog.logInfo("BaseFragment", String.format("onViewCreated %s", className));
    }

    /**
     * 设置标题<br>
     *
     * @param title String<br>
     */
    public void setTitle(String title) {
        FragmentActivity activity = getActivity();
        // When the fragment is detached, getActivity() is null and instanceof is false, so the
        // call does nothing; the same holds for a host that is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTitleText(title);
        }
    }
}
