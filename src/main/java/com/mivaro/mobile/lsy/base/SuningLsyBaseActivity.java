/*
 * Base activity for the app's screens. It ties an optional presenter to the view across the
 * lifecycle. It wraps a layout with a header bar or a coloured status strip, and adds a watermark
 * when the feature flag and app type allow it. It queues login listeners while a login page is
 * open and answers them when a user event arrives, and it shows notices pushed over the
 * instant-message channel. Shared state links the parts: mContentView is set by each
 * setContentView and read by the status-bar helpers, and mHeaderBuilder exists only on the header
 * path, so every header setter checks it for null. Most methods first pass their arguments to
 * PatchProxy and return at once when the proxy reports the call as supported.
 */
package com.mivaro.mobile.lsy.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.lsy.base.bean.PushMsgBean;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.customview.dialog.DialogCallback;
import com.mivaro.mobile.lsy.base.customview.dialog.NoticeDialog;
import com.mivaro.mobile.lsy.base.event.AuthStoreFTEvent;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.OrientationUtils;
import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.lsy.base.util.WatermarkHelper;
import com.mivaro.mobile.lsy.base.util.screenshot.helper.ScreenshotHelper;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.WindowUtils;
import com.mivaro.mobile.yunxin.common.helper.YXPacketEvent;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SuningLsyBaseActivity<P extends BasePresenter,V extends BaseView> extends SuningNetworkActivity {
    /**
     * Five seconds in milliseconds: 5 * 1000L = 5000.
     */
    private static final long TOAST_INTERVAL = 5 * 1000L;
    /**
     * Computed from the runtime class, so a subclass logs under its own simple name, not this base
     * class's name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Static redirect hook handed to every PatchProxy call in this class and in its anonymous
     * listeners; one value is shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    /**
     * Read through getSource(); it is protected, so subclasses assign it.
     */
    protected int mSource;
    /**
     * Created once in onCreate by createPresenter(), attached there and detached in onDestroy;
     * stays null when a subclass does not override createPresenter().
     */
    protected P presenter;
    /**
     * Assigned only in getTitleContentView. Screens not built with setContentView(id, true) keep
     * it null, and every setHeader* call then does nothing.
     */
    private HeaderBar mHeaderBuilder;
    /**
     * The header's action view, built in onCreateHeader; null when no header was built, which
     * makes the satellite-menu setters no-ops.
     */
    private View mStatelliteMenu;
    /**
     * Root searched for the status_bar view by setStatusBarHeight and setStatusBarColor; it is
     * cleared in onDestroy.
     */
    private View mContentView;
    /**
     * Set at most once, in onCreate; subclasses read it through isShouldDealKITKAT().
     */
    private boolean shouldDealKITKAT = false;//Nexus、华为机型特殊处理标记
    /**
     * Lets only one store dialog show per activity: it is set to false once the dialog is
     * displayed and back to true only when that dialog is confirmed.
     */
    private boolean isShowFTDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the body is skipped. The same guard opens
        // most methods below, with the boolean arguments boxed as Byte 1 or 0.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,9400,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        // On API 26, for translucent or floating activities, orientation is adjusted before
        // super.onCreate; setRequestedOrientation below also ignores requests in that same case.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O && OrientationUtils.isTranslucentOrFloating(this)) {
            OrientationUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // First watermark path: it carries UrlConfig.environment and needs the feature flag, a
        // mall or masterplus app type, and WatermarkHelper's own per-activity check to all pass.
        if (AppContext.getInstance().isFeatureEnabled()) {
            if (("mall".equals(AppConfig.appType) || "masterplus".equals(AppConfig.appType)) && WatermarkHelper.shouldShowWatermark(this)) {
                // 加入水印
                WatermarkHelper.addWatermark(this, UrlConfig.environment);
            }
        }
        // For the b2cpos app type, hideSystemUI runs with false as soon as the activity is
        // created.
        if ("b2cpos".equals(AppConfig.appType)) {
            hideSystemUI(false);
        }

        // 4.4及以上的Nexus、华为机型标记为需特殊处理
        if (Build.VERSION.SDK_INT >= 19 && (Build.MODEL.contains("Nexus") || Build.MODEL.contains("HUAWEI"))) {
            shouldDealKITKAT = true;
        }


        // Runs after super.onCreate. A non-null presenter is attached with this activity cast to
        // BaseView, so a subclass that returns a presenter must also implement BaseView or the
        // cast throws.
        presenter = createPresenter();
        if(null!=presenter)presenter.attachView((BaseView) this);
        // Light status-bar mode is the default; a subclass can call initBar(false) afterwards to
        // switch it.
        initBar(true);
    }

    /**
     * StatusBarUtils.init must run before setStatusBarMode, and both act on this activity's
     * window.
     */
    public void initBar(boolean isLightMode){
        if (PatchProxy.proxy(new Object[]{new Byte(isLightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9401, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        StatusBarUtils.init(this);
        StatusBarUtils.setStatusBarMode(this, isLightMode);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.proxy(new Object[]{requestedOrientation},this,changeQuickRedirect,false,9402,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        // 26 is Build.VERSION_CODES.O; in that case the request is dropped, so translucent or
        // floating screens keep the orientation chosen in onCreate.
        if (Build.VERSION.SDK_INT == 26 && OrientationUtils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{layoutResID},this,changeQuickRedirect,false,9403,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        super.setContentView(layoutResID);
        // The stored root is the framework's android.R.id.content frame rather than the inflated
        // layout; findViewById searches descendants, so status_bar inside the layout is still
        // found.
        mContentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Must follow the assignment above, because setStatusBarHeight looks up the status_bar
        // view under mContentView.
        setStatusBarHeight();
        addWatermark();
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,9404,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        super.setContentView(view);
        // View overloads store the supplied view itself, which for the wrapping overloads below is
        // the header or status wrapper that contains the status_bar view.
        this.mContentView = view;
        setStatusBarHeight();
        addWatermark();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view,params},this,changeQuickRedirect,false,9405,new Class[]{View.class, ViewGroup.LayoutParams.class},Void.TYPE).isSupported){
            return;
        }
        super.setContentView(view, params);
        this.mContentView = view;
        setStatusBarHeight();
        addWatermark();
    }
    /**
     * Second watermark path, without the environment. It applies only to classes whose runtime
     * simple name appears in the lsy_base_water_mart_list string array; for example, a subclass
     * named OrderActivity gets it only if "OrderActivity" is listed.
     */
    private void addWatermark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9406, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (AppContext.getInstance().isFeatureEnabled()) {
            if (("mall".equals(AppConfig.appType) || "masterplus".equals(AppConfig.appType)) && Arrays.asList(getResources().getStringArray(R.array.lsy_base_water_mart_list)).contains(this.getClass().getSimpleName())) {
                WatermarkHelper.addWatermark(this);
            }
        }
    }
    /**
     * 返回当前页面的presenter,没有的话返回null
     * @return presenter
     */
    public P createPresenter(){
        // Default for screens without a presenter; onCreate skips attach and onDestroy skips
        // detach when this returns null.
        return null;
    }


    /**
     * With isWrapContent true, the layout is inflated with no parent, so its root XML layout
     * params are dropped and replaced by MATCH_PARENT inside the header wrapper. The wrapper then
     * goes through setContentView(View), which records it as mContentView.
     */
    public void setContentView(int layoutResID, boolean isWrapContent) {
        if (PatchProxy.proxy(new Object[]{layoutResID, new Byte(isWrapContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9407, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isWrapContent) {
            setContentView(getTitleContentView(getLayoutInflater().inflate(layoutResID, null)));
        } else {
            this.setContentView(layoutResID);
        }
    }

    /**
     * -1 means no status strip. Any other value is treated as a colour resource id, because
     * getStatusBarView passes it to getColor; for example, setContentView(R.layout.x, R.color.y).
     */
    public void setContentView(int layoutResID, int statusBarColor) {
        if (PatchProxy.proxy(new Object[]{layoutResID, statusBarColor}, this, changeQuickRedirect, false, 9408, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statusBarColor != -1) {
            this.setContentView(getStatusBarView(getLayoutInflater().inflate(layoutResID, null), statusBarColor));
        } else {
            this.setContentView(layoutResID);
        }
    }
    /**
     * 处理状态栏及内容试图
     */
    @SuppressLint("InflateParams")
    private View getStatusBarView(View view, int statusBarColor) {
        // The inflated status layout holds the status_bar view, so setContentView(View) sizes this
        // strip to the real status-bar height right after it is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view,statusBarColor},this,changeQuickRedirect,false,9409,new Class[]{View.class,int.class},View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.lsy_base_layout_status, null);
        View statusBar = layout.findViewById(R.id.status_bar);
        int currColor = getResources().getColor(statusBarColor);
        statusBar.setBackgroundColor(currColor);
        // The content is added after the strip, so it sits below it in the LinearLayout and fills
        // the remaining space.
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }
    /**
     * 处理标题和内容试图
     */
    @SuppressLint("InflateParams")
    private View getTitleContentView(View view) {
        // The header is created here and onCreateHeader runs before its view is added, so a
        // subclass can customise it first. The header height is fixed by the ios_public_space_96px
        // dimension and the content fills the rest.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9410, new Class[]{View.class}, View.class);
        if (result.isSupported){
            return (View) result.result;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.lsy_base_activity_title_container, null);
        mHeaderBuilder = new HeaderBar(this);
        onCreateHeader(mHeaderBuilder);
        layout.addView(mHeaderBuilder.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ios_public_space_96px)));
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Default header setup. The back button finishes the activity only when onBackKeyPressed()
     * returns false. An override that does not call super loses both the back handling and the
     * satellite menu, leaving mStatelliteMenu null.
     */
    public void onCreateHeader(HeaderBar builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 9411, new Class[]{HeaderBar.class}, Void.TYPE).isSupported){
            return;
        }
        builder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener itself, while
                // changeQuickRedirect resolves to the outer class's static field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9465, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                if (!onBackKeyPressed()) {
                    finish();
                }
            }
        });
        mStatelliteMenu = createSatelliteMenu();
        builder.addActionView(mStatelliteMenu);

    }

    /**
     * The unread mark starts GONE; updatePopupMenu shows it later through
     * setSatelliteMenuMarkVisible.
     */
    private View createSatelliteMenu() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], View.class);
        if (result.isSupported){
            return (View) result.result;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.lsy_base_view_header_action_view, null);
        ((ImageView) view.findViewById(R.id.iv_action_icon)).setImageResource(R.drawable.lsy_base_androidy);
        view.findViewById(R.id.iv_action_mark).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9413, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.finish();
    }

    public int getSource() {
        return mSource;
    }

    @Override
    public String getStatisticsTitle() {
        // Default returns null; subclasses override it to give a title for statistics.
        return null;
    }

    /** The layout with the header (withTitle) or without it; subclasses may build their own title. */
    public void setContentView2(int layoutResID, boolean withTitle) {
        setContentView(layoutResID, withTitle);
    }

    /** Subclasses return true to take the back key (and header back) themselves. */
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        // A true result from shouldInterceptBack short-circuits, so the superclass is not
        // consulted and the header's back click does not finish the activity.
        return shouldInterceptBack() || super.onBackKeyPressed();
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        // Replaces the back listener set in onCreateHeader, so the default finish-on-back
        // behaviour is lost for this screen.
        setHeaderBackClickListener(listener);
    }

    public void setTitleBarVisible(boolean isVisible) {
        setHeaderVisible(isVisible);
    }

    /** Shows or hides the header of a screen built with one (setContentView(layout, true)). */
    public void setHeaderVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 9414, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundColor(color);
        }
    }

    /**
     * The argument goes to setBackgroundResource, so it is read as a resource id, not as a colour
     * value.
     */
    public void setHeaderBackgroundResource(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 9415, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundResource(color);
        }
    }

    public void setHeaderBackActionBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 9416, new Class[]{Bitmap.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionBitmap(bitmap);
        }
    }

    public void setHeaderBackActionDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 9417, new Class[]{Drawable.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionDrawable(drawable);
        }
    }

    public void setHeaderBackActionImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9418, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionImageResource(resId);
        }
    }

    public void setHeaderBackClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9419, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackClickListener(listener);
        }
    }

    public void setHeaderBackVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9420, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderTitle(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9421, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        // getText keeps any styling in the string resource, and the CharSequence overload then
        // does the single null check on the header.
        setHeaderTitle(getText(resId));
    }

    public void setHeaderTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 9422, new Class[]{CharSequence.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitle(title);
        }
    }

    public void setHeaderDoubleTitle(CharSequence title, CharSequence subTitle) {
        if (PatchProxy.proxy(new Object[]{title, subTitle}, this, changeQuickRedirect, false, 9423, new Class[]{CharSequence.class, CharSequence.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setDoubleTitle(title, subTitle);
        }
    }

    public void setHeaderActionTitle(int resId, CharSequence title, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{resId, title, listener}, this, changeQuickRedirect, false, 9424, new Class[]{int.class, CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setActionTitle(resId, title, listener);
        }
    }

    public void setHeaderActionVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9425, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setActionVisible(visible);
        }
    }

    public void setHeaderTitleTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 9426, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextColor(color);
        }
    }

    public void setHeaderTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9427, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSatelliteMenuVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9428, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (mStatelliteMenu != null) {
            mStatelliteMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新是否有未读消息
     * @param visible
     */
    public void setSatelliteMenuMarkVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9429, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (mStatelliteMenu != null) {
            // The mark is looked up by id each time, inside the action view created by
            // createSatelliteMenu.
            mStatelliteMenu.findViewById(R.id.iv_action_mark).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isSatelliteMenuMarkVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9430, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Returns false when no header menu was built, as well as when the mark is hidden.
        if (mStatelliteMenu != null && mStatelliteMenu.findViewById(R.id.iv_action_mark).getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏是否隐藏
     *
     * @param isHide
     */
    public void hideSystemUI(boolean isHide) {
        if(PatchProxy.proxy(new Object[]{new Byte(isHide ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,9431,new Class[]{boolean.class},Void.TYPE).isSupported){
            return;
        }
        WindowUtils.hideSystemUI(getWindow(), isHide);
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9432, new Class[]{ExitAppEvent.class}, Void.TYPE).isSupported){
            return;
        }
        finish();
    }

    /**
     * Chains gotoLogin(null) into gotoLogin(null, null). The methods are synchronized on the
     * activity, and the lock is re-entrant, so the nested calls do not block.
     */
    public synchronized void gotoLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9433, new Class[0], Void.TYPE).isSupported){
            return;
        }
        gotoLogin(null);
    }

    public synchronized void gotoLogin(LoginListener listener, boolean isForgetPassword) {
        if (PatchProxy.proxy(new Object[]{listener, new Byte(isForgetPassword ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9434, new Class[]{LoginListener.class, boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (isForgetPassword) {
            // The flag is stored and the toast shown before routing, so the login page can read
            // the flag when it opens.
            SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login", true);
            displayToast("密码重置成功，请使用新密码登录");
        }
        gotoLogin(listener);
    }

    public synchronized void gotoLogin(LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9435, new Class[]{LoginListener.class}, Void.TYPE).isSupported){
            return;
        }
        gotoLogin(listener, null);
    }

    /**
     * Trace: the first call finds the list null, creates it, and when logged out adds the listener
     * and routes to page "1020", passing loginId only if non-empty. A second call while that page
     * is pending finds the list non-empty, adds the listener unless it is already present (null
     * included), and returns without routing again. When already logged in, the listener gets 1 at
     * once and nothing is queued.
     */
    public synchronized void gotoLogin(LoginListener listener, String logId) {
        if (PatchProxy.proxy(new Object[]{listener, logId}, this, changeQuickRedirect, false, 9436, new Class[]{LoginListener.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(listener)) {
                mLoginListenerList.add(listener);
            }
            return;
        }
        if (!isLogin()) {
            mLoginListenerList.add(listener);
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(logId)) {
                bundle.putString("loginId", logId);
            }
            AppContext.getInstance().getPageRouter().dispatch(this, "1020", bundle);
        } else if (listener != null) {
            listener.onLoginResult(1);
        }
    }
    @Override
    public void onSuningEvent(UserEvent event) {
    }

    /**
     * 处理登录结果及自动登录失败事件
     */
    public void onSuningEvent(SrcUserEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9437, new Class[]{SrcUserEvent.class}, Void.TYPE).isSupported){
            return;
        }
        // For event types 0 and 2, each queued non-null listener gets 1 if now logged in,
        // otherwise 3. Clearing the list afterwards lets the next gotoLogin open the login page
        // again.
        if (event.getEventType() == 0 || event.getEventType() == 2) {
            if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
                int loginSuccess = isLogin() ? 1 : 3;
                for (LoginListener listener : mLoginListenerList) {
                    if (listener != null) {
                        listener.onLoginResult(loginSuccess);
                    }
                }
                mLoginListenerList.clear();
            }
        }
        // For type 7, both user services are marked logged out and SrcUserEvent(1) is posted
        // before gotoLogin(), which opens the login page unless listeners are already queued.
        if (event.getEventType() == 7) {
            getUserService().setLoginState(false);
            getPSCUserService().setLoginState(false);
            EventBusProvider.postEvent(new SrcUserEvent(1));
            gotoLogin();
        }
    }

    public void onSuningEvent(AuthStoreFTEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9438, new Class[]{AuthStoreFTEvent.class}, Void.TYPE).isSupported){
            return;
        }
        // While the dialog is open the flag is false, so further events of this type are dropped.
        if (event != null && isShowFTDialog) {
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9466, new Class[]{View.class}, Void.TYPE).isSupported){
                        return;
                    }
                    // On confirm, PSC user info is cleared and logged out, SrcUserEvent(1) is
                    // posted, the page "1020" route is dispatched, and this activity finishes. The
                    // flag is reset afterwards for the finishing instance.
                    getPSCUserService().clearUserInfo();
                    getPSCUserService().setLoginState(false);
                    EventBusProvider.postEvent(new SrcUserEvent(1));
                    Bundle bundle = new Bundle();
                    AppContext.getInstance().getPageRouter().dispatch(SuningLsyBaseActivity.this, "1020", bundle);
                    finish();
                    isShowFTDialog = true;
                }
            };
            displayDialog(null, event.getMsg(), null, null, getString(R.string.lsy_base_register_confirm), confirmListener);
            isShowFTDialog = false;
        }
    }

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9439, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Login state comes only from the PSC user service, not from getUserService().
        return getPSCUserService().isLogin();
    }

    private List<LoginListener> mLoginListenerList;

    public boolean isMainUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9440, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // The stored "mainFlag" must equal "0"; when the key is absent the default "-1" gives
        // false.
        return SuningSP.getInstance().getPreferencesVal("mainFlag", "-1").equals("0");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9441, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onResume();
        // Only with the feature enabled: auto-login failure is checked, the unread mark is
        // refreshed, and screenshot listening starts with the screen size. It is unregistered in
        // onPause under the same flag.
        if (AppContext.getInstance().isFeatureEnabled()) {
            checkIsAutoLoginFail();
            updatePopupMenu();
            ScreenshotHelper.register(this, getScreenWidth(), getScreenHeight());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9442, new Class[]{Intent.class}, Void.TYPE).isSupported){
            return;
        }
        super.onNewIntent(intent);
        // Without this, getIntent() would keep returning the intent that first started the
        // activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9443, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onPause();
        if (AppContext.getInstance().isFeatureEnabled()) {
            ScreenshotHelper.unregister();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9444, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onDestroy();
        // Cleared after super.onDestroy; the presenter is then detached so it drops its reference
        // to this view.
        mContentView = null;
        if(null!=presenter)presenter.detachView((BaseView) this);
    }

    /**
     * 获取插件apk文件路径
     *
     * @param dlPlugin
     *            插件名称
     * @return
     */
    public String getPluginApk(String dlPlugin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dlPlugin},this,changeQuickRedirect,false,9445,new Class[]{String.class},String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // Maps the plugin name to its apk path through DLPluginManager.
        return DLPluginManager.getInstance(this).soToApk(this, dlPlugin);
    }

    /**
     * 加载插件
     *
     * @param dlPlugin
     */
    public void loadPlugin(String dlPlugin) {
        if (PatchProxy.proxy(new Object[]{dlPlugin}, this, changeQuickRedirect, false, 9446, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // The apk path is resolved first and then loaded; jumpPluginPageforResult calls this
        // before starting a plugin page.
        DLPluginManager.getInstance(this).loadApk(getPluginApk(dlPlugin));
    }

    /**
     * 跳转插件页面
     *
     * @param dLIntent
     * @param dlPlugin
     *            插件名称
     */
    public void launchPlugin(DLIntent dLIntent, String dlPlugin) {
        if (PatchProxy.proxy(new Object[]{dLIntent, dlPlugin}, this, changeQuickRedirect, false, 9447, new Class[]{DLIntent.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        DLPluginManager.getInstance(this).launchPlugin(this, dLIntent, dlPlugin);
    }

    public void onSuningEvent(MessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9448, new Class[]{MessageEvent.class}, Void.TYPE).isSupported){
            return;
        }
        // Refreshes the unread mark from the shared counter whenever a message event arrives.
        updatePopupMenu();
        SuningLog.i("---MessageEvent act---", getUserService().unreadMsgNum + "");
    }

    public void onSuningEvent(MainAccountMobileEvent event) {

    }

    private void updatePopupMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9449, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // -1 means the count has not been loaded yet, so it falls back to the stored
        // "unread_msg_total", defaulting to 0. For example, a stored 3 with a logged-out user
        // still keeps the mark hidden.
        if (getUserService().unreadMsgNum == -1) {
            getUserService().unreadMsgNum = SuningSP.getInstance().getPreferencesVal("unread_msg_total", 0);
        }
        setSatelliteMenuMarkVisible(getUserService().unreadMsgNum > 0 && getPSCUserService().isLogin());
        SuningLog.i("---msg num updatePopupMenu activity---", getUserService().unreadMsgNum + "");
    }

    public void toggleKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9450, new Class[0], Void.TYPE).isSupported){
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setStatusBarHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Does nothing until a content view is set or when the layout has no status_bar view;
        // otherwise the strip is sized to the real status-bar height and made visible.
        if (null != this.mContentView) {
            View mStatusBar = this.mContentView.findViewById(R.id.status_bar);
            if (null != mStatusBar) {
                ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
                lp.height = StatusBarUtils.getStatusBarHeight(this);
                mStatusBar.setLayoutParams(lp);
                mStatusBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setStatusBarColor(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9452, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (null != this.mContentView) {
            View mStatusBar = this.mContentView.findViewById(R.id.status_bar);
            if (null != mStatusBar) {
                ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
                lp.height = StatusBarUtils.getStatusBarHeight(this);
                mStatusBar.setLayoutParams(lp);
                // resId is a colour resource resolved through getColor, applied after the same
                // height sizing as setStatusBarHeight.
                mStatusBar.setBackgroundColor(getResources().getColor(resId));
                mStatusBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置状态栏显示
     */
    public void showStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], Void.TYPE).isSupported){
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置状态栏隐藏
     */
    public void hideStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9454, new Class[0], Void.TYPE).isSupported){
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Void.TYPE).isSupported){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or nothing has
        // focus. The comparison is on the whole mode value, so the state combined with an adjust
        // flag does not count as equal.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9456, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void delayShowKeyboad(EditText mediaEditText) {
        if (PatchProxy.proxy(new Object[]{mediaEditText}, this, changeQuickRedirect, false, 9457, new Class[]{EditText.class}, Void.TYPE).isSupported){
            return;
        }
        final Timer timer = new Timer();
        // One-shot task after 500 ms. Calling cancel() at the start of run stops the Timer once
        // this task runs, so its thread can end.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                toggleKeyboard();
            }
        }, 500L);
    }

    public void showKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9458, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the request is not user-initiated.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void openNetSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Opens the system Settings main screen, not a specific network page.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * 渐显
     *
     * @param v
     */
    public void showViewByAnimation(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9460, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        SuningLog.d(TAG, "showViewByAnimation() ");
        // Alpha is set to 0 before the view becomes visible, so it does not flash at full opacity
        // before the 1500 ms fade-in starts.
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9468, new Class[]{Animator.class}, Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
            }
        });
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * 渐隐
     *
     * @param v
     */
    public void hideViewByAnimation(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9461, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        SuningLog.d(TAG, "hideViewByAnimation() ");
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9469, new Class[]{Animator.class}, Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
                // The view is set GONE only when the 1500 ms fade ends, so it keeps its layout
                // space until then.
                v.setVisibility(View.GONE);
            }
        });
        animator.setDuration(1500);
        animator.start();
    }


    public boolean isShouldDealKITKAT() {
        return shouldDealKITKAT;
    }

    /**
     * 跳转插件页面，返回Resule
     *
     * @param dlIntent
     * @param pluginName
     * @param requestCode
     */
    public void jumpPluginPageforResult(DLIntent dlIntent, String pluginName, int requestCode) {
        if (PatchProxy.proxy(new Object[]{dlIntent, pluginName, requestCode}, this, changeQuickRedirect, false, 9462, new Class[]{DLIntent.class, String.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        // The plugin apk is loaded before the page starts; the result comes back to this activity
        // with requestCode.
        loadPlugin(pluginName);
        DLPluginManager.getInstance(this).startPluginActivityForResult(this, dlIntent, requestCode);
    }
    private void showReadNoticeYx(String noticeTitle, String noticeContent){
        if(PatchProxy.proxy(new Object[]{noticeTitle,noticeContent},this, changeQuickRedirect,false,9463,new Class[]{String.class,String.class},Void.TYPE).isSupported){
            return;
        }
        FroceReadNoticeResp.DataBean noticeData = new FroceReadNoticeResp.DataBean();
        noticeData.setNoticeTitle(noticeTitle);
        // The appeal hint is appended only when both strings are non-empty, the content lacks the
        // listed fee phrase, and the title matches none of the three listed notice titles.
        if (CollectionUtils.isNotEmpty(noticeTitle) && CollectionUtils.isNotEmpty(noticeContent) &&
                !noticeContent.contains("短信服务费")&&!(noticeTitle.contains("罚款预期未缴纳通知")||noticeTitle.contains("店铺封停通知")||noticeTitle.contains("申诉失败通知"))) {
            noticeContent = noticeContent + "<br>如有疑问，可前往右上角“消息中心”发起申诉。";
        }
        noticeData.setNoticeContent(noticeContent);
        noticeData.setHasNext("0");
        noticeData.setIsShow("1");
        NoticeDialog noticeDialog = new NoticeDialog()
                .setData(noticeData)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onCallback() {

                    }
                });
        // The dialog is not shown on a finishing activity, where a fragment transaction could
        // fail.
        if(!this.isFinishing()){
            noticeDialog.show(this.getFragmentManager());
        }
    }
    public void onSuningEvent(YXPacketEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9464, new Class[]{YXPacketEvent.class}, Void.TYPE).isSupported){
            return;
        }
        // Only the activity ScreenshotHelper reports as current handles the packet, so one notice
        // appears even when several activities are open.
        if (ScreenshotHelper.getCurrentActivity(this) != this) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(event)) {//事件为空
            return;
        }
        String action = null;
        try {
            // The body is read as a Map and parsed into PushMsgBean; any exception, such as a
            // missing content level, drops the event.
            JSONObject jo = new JSONObject((Map) event.getPacket().getBody());
            PushMsgBean pushMsgBean = JsonUtils.fromJson(jo, PushMsgBean.class);
            action = pushMsgBean.getContent().getMsgContent().getAction();
        } catch (Exception e) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(action)) {
            return;
        }
        // The action must carry snstoreTypeCode, and the parsed code must equal "2023", before the
        // id is read.
        if (!action.contains("snstoreTypeCode=")) {
            return;
        }
        String pushCode = YunXinUtils.getSnstoreTypeCode(action);
        if (!TextUtils.equals("2023", pushCode)) {
            return;
        }
        String idStr = YunXinUtils.getAddId(action);

        String noticeTitle = "";
        String noticeContent = "";
        // The id must split on "_" into exactly three parts: id, title, content. For example,
        // "12_Title_Body" gives title "Title", while "12_Title_" gives two parts, because split
        // drops trailing empty strings, and is ignored.
        if (!TextUtils.isEmpty(idStr) && idStr.contains("_")) {
            String[] urlStr = idStr.split("_");
            SuningLog.e("urlStr.length", urlStr.length + "");
            if (urlStr != null && urlStr.length == 3) {
                try {
                    String noId = urlStr[0];
                    noticeTitle = urlStr[1];
                    noticeContent = urlStr[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //不处理取消处罚、申诉成功两个消息
        if (CollectionUtils.isNotEmpty(noticeTitle) && !TextUtils.equals("取消处罚通知", noticeTitle) && !TextUtils.equals("申诉成功通知", noticeTitle)) {
            showReadNoticeYx(noticeTitle, noticeContent);
        }
    }
}
