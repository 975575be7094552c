/*
 * An abstract activity base that inflates one shared layout with a title bar and two fragment
 * containers, then offers helpers to add, replace or remove fragments and to set up the title
 * bar's text, background and buttons. Each fragment helper starts a transaction on the manager
 * saved in onCreate, optionally pushes an unnamed back-stack entry, and commits with
 * commitAllowingStateLoss, so calls made after state is saved do not throw but their change may
 * not survive a restore. onCreate installs a default back button, and getTopView hands the root
 * layout to RootActivity so it can be cleared on destroy.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CryptoUtils;

public abstract class BaseActivity extends RootActivity {
    /**
     * Assigned in onCreate; any fragment helper called before onCreate would dereference null.
     */
    protected FragmentManager mFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_sdk_base);
        mFragmentManager = getSupportFragmentManager();
        // Must follow setContentView, because setHeadLeftBtn looks up btn_back in the inflated
        // layout; a null listener installs the default back behaviour.
        setHeadLeftBtn(null);
    }

    @Override
    protected View getTopView() {
        // RootActivity.onDestroy clears this view's background and removes its children.
        return findViewById(R.id.layout_base);
    }


    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }

    /**
     * Stacks the fragment on top of whatever already sits in layout_frament; tag may be null, and
     * the back-stack entry is unnamed, so it can only be popped in order, not by name.
     */
    public void addFragment(Fragment fragment, String tag,
                            boolean addToBackStack) {
        FragmentTransaction fTransaction = mFragmentManager
                .beginTransaction();

        fTransaction.add(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            fTransaction.addToBackStack(null);
        }
        fTransaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }


    public void replaceFragment(Fragment fragment, String tag,
                                boolean addToBackStack) {
        FragmentTransaction fTransaction = mFragmentManager
                .beginTransaction();
        // Replace removes every fragment currently added to layout_frament before adding this one.
        fTransaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            fTransaction.addToBackStack(null);
        }
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * 添加FullScreenFragment
     */
    public void addFullScreenFragmentWithAnim(Fragment fragment, String tag,
                                              boolean addToBackStack) {
        FragmentTransaction fTransaction = mFragmentManager
                .beginTransaction();
        // The same bottom-in and bottom-out pair serves both the forward change and the back-stack
        // pop.
        fTransaction.setCustomAnimations(R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out, R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out);
        fTransaction.add(R.id.layout_fullscreen_fragment, fragment, tag);
        if (addToBackStack) {
            fTransaction.addToBackStack(null);
        }
        fTransaction.commitAllowingStateLoss();
    }



    /**
     * 添加FullScreenFragment
     */
    public void addFullScreenFragmentWithoutAnim(Fragment fragment, String tag,
                                              boolean addToBackStack) {
        FragmentTransaction fTransaction = mFragmentManager
                .beginTransaction();
        fTransaction.add(R.id.layout_fullscreen_fragment, fragment, tag);
        if (addToBackStack) {
            fTransaction.addToBackStack(null);
        }
        fTransaction.commitAllowingStateLoss();
    }



    /**
     * Replaces the main container without a back-stack entry, so pressing back does not return to
     * the previous content.
     */
    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    // ///////////////////Custom Methods////////////////////////////
    public void setHeadBackground(int id) {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.paysdk_title);
        rl.setBackgroundResource(id);
    }


    public void setHeadTitle(int id) {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(id);
    }

    public void setHeadTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);
    }

    /**
     * A null listener gives the default, which calls CryptoUtils.handleClick and then
     * onBackPressed; a non-null one replaces it entirely.
     */
    public void setHeadLeftBtn(View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.btn_back);
        button.setVisibility(View.VISIBLE);
        if (listener == null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CryptoUtils.handleClick(BaseActivity.this);
                    BaseActivity.this.onBackPressed();
                }
            });
        } else {
            button.setOnClickListener(listener);
        }
    }

    protected void setHeadLeftBtn(int textId, View.OnClickListener listener) {
        Button bt = (Button) findViewById(R.id.btn_back);
        bt.setVisibility(View.VISIBLE);
        // Clears the button's background so only the text shows, then delegates; passing a null
        // listener still gets the default back behaviour.
        bt.setBackgroundResource(0);
        bt.setText(textId);
        setHeadLeftBtn(listener);
    }

    public void setHeadRightBtn(int textId, View.OnClickListener listener) {
        Button bt = (Button) findViewById(R.id.btn_right);
        bt.setVisibility(View.VISIBLE);
        bt.setText(textId);
        bt.setOnClickListener(listener);
    }

    /**
     * The int argument is applied as the button's background resource, not as text.
     */
    protected void setHeadRightImageView(int textId, View.OnClickListener listener) {
        Button bt = (Button) findViewById(R.id.btn_right);
        bt.setVisibility(View.VISIBLE);
        bt.setBackgroundResource(textId);
        bt.setOnClickListener(listener);
    }

    public void dismissHeadLeftBtn() {
        Button button = (Button) findViewById(R.id.btn_back);
        button.setVisibility(View.GONE);
    }

    public void showHeadRightBtn() {
        ((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
    }

    public void hideHeadRightBtn() {
        ((Button) findViewById(R.id.btn_right)).setVisibility(View.GONE);
    }
    public void dismissHeadTitle() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.paysdk_title);
        rl.setVisibility(View.GONE);
    }

    public void displayHeadTitle() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.paysdk_title);
        rl.setVisibility(View.VISIBLE);
    }
    /**
     * Not added to the back stack, so back cannot restore the removed fragment.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Same as replaceFragment, but into the container whose id the caller passes.
     */
    public void replaceFragmentDIY(Fragment fragment, String tag,
                                   int resId, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(resId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void addFragmentDIY(Fragment fragment, String tag,
                               int resId, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(resId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
