/*
 * Shared base activity for the shop screens. setContentView2 with a title wraps the layout under a
 * TitleBar, and the title setters act only on that bar, doing nothing while it is null. It also
 * hides the soft keyboard when a tap lands outside the focused EditText, reads the user number and
 * store code with empty-string fallbacks, and starts activities or bridge routes with optional
 * bundles.
 */
package com.mivaro.mobile.psc.cshop.ui.Base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.widget.title.TitleBar;

public abstract class CShopBaseActivity extends SuningLsyBaseActivity {

    /**
     * Set only by wrapWithTitleBar and stays null for layouts set without a title.
     */
    private TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String getUserNo() {
        String userNo = "";
        try{
            // Each link of the chain is null-checked before the next call, so the first missing
            // link yields an empty string, as does any exception; getCustNum's own value passes
            // through unchanged.
            userNo =  BridgeHub.getInstance().getServiceBridge() == null ? ""
                    :BridgeHub.getInstance().getServiceBridge().getUserInfo() == null ? ""
                    :BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNum();
        }catch (Exception e){}
        return userNo;
    }

    /** The code of the store now chosen, or "" while none is. */
    public String getStoreCode() {
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        return storeInfo == null ? "" : storeInfo.getStoreCode();
    }

    @Override
    public void setContentView2(int layoutResID, boolean withTitle) {
        // With a title, the body is inflated without a parent so it can be added to the container
        // under the bar; without one, titleBar is left as it was.
        if (withTitle) {
            View bodyView = getLayoutInflater().inflate(layoutResID, null);
            setContentView(wrapWithTitleBar(bodyView));
        } else {
            setContentView(layoutResID);
        }
    }

    @SuppressLint("InflateParams")
    private View wrapWithTitleBar(View bodyView) {
        // Cast to LinearLayout, so the container layout's root must be one.
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.cshop_activity_title_container, null);
        // Stored before initTitleBar runs, so an override of initTitleBar and the later title
        // setters both find it.
        titleBar = new TitleBar(this);
        initTitleBar(titleBar);
        container.addView(titleBar.getView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.cshop_ios_public_space_96px)));
        container.addView(bodyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Default back click finishes unless shouldInterceptBack returns true; an override that skips
     * super drops this handler.
     */
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!shouldInterceptBack()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void setHeaderTitle(int resId) {
        setHeaderTitle(getText(resId));
    }

    @Override
    public void setHeaderTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Replaces the back handler from initTitleBar, so the given listener must finish the activity
     * itself if that is wanted.
     */
    @Override
    public void setTitleClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setOnBackClickListener(listener);
        }
    }

    @Override
    public void setTitleBarVisible(boolean isVisible) {
        if (titleBar != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            titleBar.setVisibility(visibility);
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap that starts outside the focused EditText hides the
        // keyboard, and the event then goes through the normal super dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im != null && v != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

// 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window's views directly and fall back to the activity's
        // onTouchEvent when none consumes them.
        return onTouchEvent(ev);
    }

    /**
     * True only for a focused EditText touched outside its window bounds; null or other focus
     * gives false. Edges count as outside: an EditText at (100, 200) sized 300x80 spans x 100 to
     * 400, so a touch at x 400 is outside.
     */
    public boolean isOutsideEditText(View focusView, MotionEvent ev) {
        boolean outsideEditText = false;
        if (focusView != null && focusView instanceof EditText) {
            int[] location = {0, 0};
            focusView.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + focusView.getHeight();
            int right = left + focusView.getWidth();
            if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                outsideEditText = true;
            }
        }
        return outsideEditText;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivityWithBundle(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResultWithBundle(Class<?> activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openDefaultPage() {
        BridgeHub.getInstance().getModuleBridge().dispatch(this, "1009", new Bundle());
    }

    /**
     * Values are put into the bundle as given, null included, with a fixed comeFrompage marker.
     */
    public void openShopPage(String distributorCode, String shopName) {
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("shopName", shopName);
        bundle.putString("comeFrompage", "cshop_native");
        BridgeHub.getInstance().getModuleBridge().dispatch(this, "1005", bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuningLog.i("onActivityResult===", "cshopbase"+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
