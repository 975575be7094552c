package com.mivaro.mobile.lsy.base;

import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.components.header.HeaderBar;

/**
 * 描述：带 presenter 的 Fragment 基类（即 LsyBaseFragment）；wrapHeader 给内容加上标题栏
 */
public class BaseFragment<P extends BasePresenter2, V extends BaseView> extends LsyBaseFragment<P, V> {
    private HeaderBar headerBar;

    /**
     * Puts a header bar above the fragment's content. onCreateHeader fills the bar before it is
     * added; back closes the screen.
     */
    public View wrapHeader(View content) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        headerBar = new HeaderBar(getActivity());
        headerBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        onCreateHeader(headerBar);
        layout.addView(headerBar.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ios_public_space_96px)));
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void onCreateHeader(HeaderBar headerBar) {
    }

    public void setBackVisible(boolean visible) {
        if (headerBar != null) {
            headerBar.setBackVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the header bar (a page inside a tabbed screen has none of its own). */
    public void showTitleBar(boolean visible) {
        if (headerBar != null) {
            headerBar.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The host screen's floating menu. */
    public void setSatelliteMenuVisible(boolean visible) {
        if (getActivity() instanceof SuningLsyBaseActivity) {
            ((SuningLsyBaseActivity) getActivity()).setSatelliteMenuVisible(visible);
        }
    }

    /** The account service: the user and the store. */
    public UserService2 getUserInfo() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }

    public void setHeaderTitle(int resId) {
        if (headerBar != null) {
            headerBar.setTitle(getString(resId));
        }
    }

    /** Shows or hides the header's action views. */
    public void setMenuVisible(boolean visible) {
        if (headerBar != null) {
            headerBar.setActionVisible(visible);
        }
    }

    /**
     * The page's own handling of the back key, when it is a tab of the home: true when it took the
     * key. A page that has nothing to close leaves it to the home.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
