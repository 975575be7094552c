/*
 * Runs a login screen with two tabs, password and SMS, where each tab owns a child fragment placed
 * in one shared container and switched by hiding and showing rather than replacing. onCreateView
 * inflates the layout, labels both tabs, builds or reuses the fragments and then wires the tab
 * clicks. Every tab change goes through selectTab, which records pwdSelected, and then
 * switchFragment, which reads that flag to decide which fragment to show. Each fragment is looked
 * up by a tag equal to its index in tabClasses, so the password fragment is "0" and the SMS
 * fragment is "1".
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.sms.PwdLoginFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.sms.SmsLoginFragment;

public class LoginTabFragment extends BaseFragment implements LoginHost {

    /**
     * Slots follow the order of tabClasses. The array is allocated only when null, so it survives
     * a view recreation while the fragment instance lives.
     */
    private Fragment[] tabFragments;
    private RelativeLayout pwdTab;
    private RelativeLayout smsTab;
    /**
     * True while the password tab is selected. switchFragment reads this flag, so selectTab must
     * run before switchFragment.
     */
    private boolean pwdSelected;

    /**
     * The index in this array is also the fragment tag, and initFragments and switchFragment look
     * fragments up by String.valueOf(index).
     */
    private Class<?>[] tabClasses = new Class[]{
            PwdLoginFragment.class,
            SmsLoginFragment.class
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.paysdk2_tab_login_fragment, container, false);
        initViews(contentView);
        bindTabClicks();
        return contentView;
    }

    /**
     * Must run before bindTabClicks, because the click wiring uses the pwdTab and smsTab fields
     * assigned here.
     */
    public void initViews(View contentView) {
        pwdTab = (RelativeLayout) contentView.findViewById(R.id.pwdTab);
        smsTab = (RelativeLayout) contentView.findViewById(R.id.smsTab);

        TextView pwdTabText = (TextView) pwdTab.findViewById(R.id.tab_content);
        pwdTabText.setText(R.string.paysdk_login_pwd_tab_text);
        TextView smsTabText = (TextView) smsTab.findViewById(R.id.tab_content);
        smsTabText.setText(R.string.paysdk_login_sms_tab_text);

        initFragments();
    }

    /**
     * On every view creation a tab still in the manager (as after a recreation) is reused and the
     * others are built, but only tab 0 is added now. Tab 1 is added on the first switch. Errors
     * are printed, and the password tab is still marked selected.
     */
    private void initFragments() {
        FragmentManager fragmentManager = getFragmentManager();
        if (tabFragments == null) {
            tabFragments = new Fragment[tabClasses.length];
        }
        try {
            for (int i = 0; i < tabClasses.length; i++) {
                // A fragment already registered under its tag, as after a recreation, is reused so
                // that no second copy is created in the container.
                Fragment existing = fragmentManager.findFragmentByTag(String.valueOf(i));
                if (existing != null) {
                    tabFragments[i] = existing;
                    continue;
                }
                // Builds the tab by reflection, which needs a public no-argument constructor. A
                // failure jumps to the catch block and leaves the remaining slots null.
                Class<?> cleazz = Class.forName(tabClasses[i].getName());
                tabFragments[i] = (Fragment) cleazz.newInstance();
            }
            // Only the password fragment is attached here; the SMS fragment is added lazily by
            // switchFragment.
            if (fragmentManager.findFragmentByTag(String.valueOf(0)) == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.login_child_layout, tabFragments[0], String.valueOf(0));
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTab(true);
        // Tab 1 is present in the manager only if it was reused above. In that case switchFragment
        // runs with pwdSelected true, hiding the SMS fragment and showing the password one.
        if (tabFragments[1] != null && tabFragments[1] == fragmentManager.findFragmentByTag(String.valueOf(1))) {
            switchFragment();
        }
    }


    /**
     * 选中某个tab.
     *
     * @param pwdLoginSelected 选中密码登录tab
     */
    public void selectTab(boolean pwdLoginSelected) {
        this.pwdSelected = pwdLoginSelected;
        // Exactly one container is marked selected, which drives the selected-state look of the
        // tab backgrounds.
        pwdTab.setSelected(pwdSelected);
        smsTab.setSelected(!pwdSelected);
    }

    private void bindTabClicks() {
        pwdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
                switchFragment();

            }
        });

        smsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
                switchFragment();
            }
        });
    }

    private void switchFragment() {
        FragmentManager fragmentManager = getFragmentManager();

        // The SMS fragment is added under tag "1" on its first use, so both fragments are attached
        // before one is hidden and the other shown. This uses its own transaction, committed
        // before the hide/show transaction.
        if (fragmentManager.findFragmentByTag(String.valueOf(1)) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.login_child_layout, tabFragments[1], String.valueOf(1));
            transaction.commitAllowingStateLoss();
        }

        FragmentTransaction transaction;
        // For example, pwdSelected true hides tab 1 and shows tab 0. commitAllowingStateLoss lets
        // the switch commit even after state has been saved.
        if (pwdSelected) {
            transaction = fragmentManager.beginTransaction();
            transaction.hide(tabFragments[1]);
            transaction.show(tabFragments[0]);
            transaction.commitAllowingStateLoss();
        } else {
            transaction = fragmentManager.beginTransaction();
            transaction.hide(tabFragments[0]);
            transaction.show(tabFragments[1]);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Flips the current tab. For example, if the password tab is showing, the SMS tab becomes
     * selected and its fragment is added if needed, then shown.
     */
    public void toggleTab() {
        selectTab(!pwdSelected);
        switchFragment();
    }

    /** The SMS tab sends the user to the password tab. */
    @Override
    public void switchToPasswordTab() {
        selectTab(true);
        switchFragment();
    }
}
