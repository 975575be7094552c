/*
 * Hosts fragments in one shared frame (layout_frament) inside a fixed base layout that has a title
 * text and a back button. onCreate must run first. It sets the content view that the title and
 * back-button lookups need, and it stores the FragmentManager that every add and replace method
 * uses. The add and replace overloads lead into two methods. Each builds one transaction, can
 * record it on the back stack, and commits it even after state has been saved. getBaseView hands
 * the root layout to RootActivity so that its onDestroy can clear it.
 */
package com.mivaro.mobile.paysdk.kernel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;

/**
 * 基础activity<br>
 * 实现Activity的统一样式<br>
 */
public class BaseActivity extends RootActivity {

    /**
     * fragment管理器<br>
     */
    protected FragmentManager fragmentManager;

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout_frament, fragment, tag);
        // With a back stack entry, pressing back reverses this transaction instead of leaving the
        // activity.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the commit go ahead after onSaveInstanceState, but the
        // change may then be lost if the activity is recreated from saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The one- and two-argument forms go through replaceFragment, so they remove the current
     * fragment rather than stacking on it, and they never use the back stack.
     */
    public void addFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void addFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }

    /**
     * 替换fragment<br>
     *
     * @param fragment      Fragment<br>
     * @param tag            String<br>
     * @param addToBackStack boolean<br>
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置标题<br>
     *
     * @param resId int<br>
     */
    public void setTitleText(int resId) {
        // R.id.title comes from the base layout, so this only works after onCreate has called
        // setContentView.
        TextView view = (TextView) findViewById(R.id.title);
        view.setText(resId);
    }

    /**
     * 设置标题<br>
     *
     * @param title String<br>
     */
    public void setTitleText(String title) {
        TextView view = (TextView) findViewById(R.id.title);
        view.setText(title);
    }

    @Override
    protected View getBaseView() {
        return findViewById(R.id.layout_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_activity_sdk_base);
        fragmentManager = getSupportFragmentManager();
        // Installs the default back handler so the button works even if a subclass never sets its
        // own.
        setBackButtonListener((View.OnClickListener) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * 后退按钮事件<br>
     *
     * @param listener OnClickListener<br>
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        // A null listener selects the default: close any error dialog that ErrorDialogUtil shows
        // for this activity, then run onBackPressed.
        if (listener == null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ErrorDialogUtil.dismiss(BaseActivity.this);
                    onBackPressed();
                }
            });
        } else {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏后退按钮<br>
     */
    public void hideBackButton() {
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
    }
}
