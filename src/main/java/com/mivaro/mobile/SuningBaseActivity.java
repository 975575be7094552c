/*
 * Builds the title bar that sits above or over each screen's content, and wires its buttons, menus
 * and login callbacks for the activities that extend this base. Every setContentView overload
 * funnels into one private variant that records the header mode, then wraps the inflated content
 * with a header made by HeaderBuilder. onCreateHeader fills that header with a back button plus
 * either a search icon or the satellite-menu button. The satellite popup and the top menu rebuild
 * their items from overridable actor lists each time they are shown, and they dispatch clicks by
 * matching menu ids. Login requests queue listeners that are all answered and cleared on the next
 * login or login-cancel event, and each method first lets the Robust PatchProxy take the call,
 * returning early when the proxy reports it handled.
 */
package com.mivaro.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.components.view.header.FollowPopupMenu;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.components.view.header.MenuItem;
import com.mivaro.mobile.components.view.header.PopupMenu;
import com.mivaro.mobile.components.view.header.SatelliteMenuActor;
import com.mivaro.mobile.components.view.header.TopPopupMenu;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.foldingscreen.FoldingScreenUtil;
import com.mivaro.mobile.util.StatusBarUtil2;
import com.mivaro.mobile.util.UrlHelper;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标题栏Title基类Activity
 */
public abstract class SuningBaseActivity extends SuningNetworkActivity {
    /**
     * Static redirect that PatchProxy consults at the top of the methods here. When the proxy
     * reports a call as supported, the method returns the proxy's result (or nothing, for void
     * methods) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否允许网络请求未连接时显示Toast信息
     */
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    /**
     * 当前ACTIVITY的类名
     */
    protected final String TAG = getClass().getSimpleName();
    // 功能按钮 begin
    public static final int ACTION_VIEW_ICON_TYPE_ADD = 1;
    /**
     * The ACTION_VIEW_ICON_TYPE values 1 to 18 serve two roles. They are the keys of both header
     * icon maps, and createHeaderIcon also uses them as the view id, so a page can find an icon it
     * created by its type.
     */
    public static final int ACTION_VIEW_ICON_TYPE_BIG_PIC = 2;
    public static final int ACTION_VIEW_ICON_TYPE_DELETE = 3;
    public static final int ACTION_VIEW_ICON_TYPE_FAVOURITE = 4;
    public static final int ACTION_VIEW_ICON_TYPE_FD_BACK = 5;
    public static final int ACTION_VIEW_ICON_TYPE_HOME = 6;
    public static final int ACTION_VIEW_ICON_TYPE_LIST = 7;
    public static final int ACTION_VIEW_ICON_TYPE_MSG = 8;
    public static final int ACTION_VIEW_ICON_TYPE_PERSION = 9;
    public static final int ACTION_VIEW_ICON_TYPE_SEARCH = 10;
    public static final int ACTION_VIEW_ICON_TYPE_SETTING = 11;
    public static final int ACTION_VIEW_ICON_TYPE_SHARE = 12;
    public static final int ACTION_VIEW_ICON_TYPE_SHOPCART = 13;
    public static final int ACTION_VIEW_ICON_TYPE_TRACK = 14;
    public static final int ACTION_VIEW_ICON_TYPE_REFRESH = 15;
    /**
     * 返回
     */
    public static final int ACTION_VIEW_ICON_TYPE_BACK = 16;
    /**
     * MORE supplies the stock satellite-button icon whenever getSatelliteMenuDrawable returns a
     * negative value.
     */
    public static final int ACTION_VIEW_ICON_TYPE_MORE = 17;
    public static final int ACTION_VIEW_ICON_TYPE_SHARE_GIFT = 18;
    /**
     * 添加浮层消息
     */
    private static final int HANDLER_MSG_WHAT_ADD_FLOAT_VIEW = 1000;
    /**
     * 删除浮层消息
     */
    private static final int HANDLER_MSG_WHAT_REMOVE_FLOAT_VIEW = 1001;
    /**
     * 5秒间隔时间
     */
    private static final long TOAST_INTERVAL = 5 * 1000;


    /**
     * 默认标题模式
     */
    public static final int HEADER_MODULE_NORMAL = 1;
    /**
     * 暗黑色标题模式
     */
    public static final int HEADER_MODULE_DARK = 2;
    /**
     * 搜索标题模式
     */
    public static final int HEADER_MODULE_SEARCH = 3;
    /**
     * 暗黑搜索标题模式
     */
    public static final int HEADER_MODULE_SEARCH_DARK = 4;
    /**
     * 沉浸式标题
     */
    public static final int HEADER_MODULE_SEARCH_SINK = 5;
    /**
     * 暗黑沉浸式标题
     */
    public static final int HEADER_MODULE_SEARCH_SINK_DARK = 6;
    /**
     * 卫星菜单所在的Item索引位置
     */
    protected static final int SMNU_ID_MSG = 0;
    /**
     * These ids are given to SatelliteMenuActor entries. Click dispatch in both menus runs the
     * first actor whose menuId equals the clicked item's id, so a later actor sharing an id in the
     * same list is never reached. The message entry uses 0, the same value both message-count
     * updates pass as the first argument of updateMessageItem.
     */
    protected static final int SMNU_ID_HOME = 1;
    protected static final int SMNU_ID_SEARCH = 2;
    protected static final int SMNU_ID_CATALORY = 3;
    protected static final int SMNU_ID_SHOPCART = 4;
    protected static final int SMNU_ID_MYEBUY = 5;
    protected static final int SMNU_ID_FEEDBACK = 6;
    protected static final int SMNU_ID_SHARE = 7;
    protected static final int SMNU_ID_REFRESH = 8;
    protected static final int SMNU_ID_HISTORY = 9;


    // 功能按钮 end

    private Context mContext;
    /**
     * Switch value read once in onCreate under the key showAdvFloatView, with "0" passed as the
     * default argument.
     */
    private String mShowAdvFloatView;
    private boolean mIsFloatViewAdded;
    /**
     * 弹出菜单
     */
    private PopupMenu mSatelliteMenu;
    /**
     * 卫星菜单
     */
    private View mStatelliteMenu;
    /**
     * 卫星菜单
     */
    private TopPopupMenu mTopSatelliteMenu;
    /**
     * 登录状态监听列表
     */
    private List<LoginListener> mLoginListenerList;

    // 存放每个模块对应的头部标题icon begin
    /**
     * 存放普通标题栏图标
     */
    private HashMap<Integer, Integer> mHeaderNormIconMap = new HashMap<>();
    /**
     * 存放暗黑标题栏图标
     */
    private HashMap<Integer, Integer> mHeaderDarkIconMap = new HashMap<>();
    // 存放每个模块对应的头部标题icon end

    private HeaderBuilder mHeaderBuilder;

    /**
     * Header mode recorded by the last layout-id setContentView call. It is read while building
     * the header (to pick the HeaderBuilder style and toolbar height) and by isDarkModle, so it
     * must be set before getTitleContentView runs.
     */
    private int mFlagModule;
    /**
     * When true, the content sits under the toolbar in a FrameLayout; when false, the toolbar
     * comes before the content in a LinearLayout.
     */
    private boolean mIsOverlap;

    /**
     * When true, the status bar is made transparent and the toolbar height grows by the status-bar
     * height.
     */
    private boolean mIsTransparencyBar;

    /**
     * Read only by setContentViewBackground, which does nothing while this is null.
     */
    private LinearLayout rootView;

    /**
     * 暗黑标题的圆角按钮集合
     */
    private ArrayList<ImageView> mTitleRoundBtnList = new ArrayList<>();
    /**
     * 关注控件
     */
    private FollowPopupMenu mFollowPopupMenu;

    /**
     * 卫星菜单是否不改变透明度
     */
    private boolean mAlphaNoChange = false;

    /**
     * Set only in search modes 3 and 4 by onCreateHeader; the other modes build mStatelliteMenu
     * instead.
     */
    private View mSearchModuleIcon;

    /**
     * onConfigurationChanged touches these two areas and the two views below only when both areas
     * are non-null.
     */
    private LinearLayout rightArea;
    private LinearLayout leftArea;

    private View rightView;
    private View leftView;

    /**
     * Screen width in dp taken in onCreate, then updated by onConfigurationChanged only when its
     * folding-screen branch runs.
     */
    private int lastWidthDp;

    /**
     * mContext and lastWidthDp are set here, after super.onCreate. Later code that reads mContext
     * (icon sizing, popup creation) assumes onCreate has already run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inside the anonymous listeners below, mContext refers to the activity, while this refers
        // to the listener object.
        mContext = this;
        mShowAdvFloatView = SwitchManager.getInstance(mContext).getSwitchValue("showAdvFloatView", "0");
        // Starting width for onConfigurationChanged, in dp, taken from the current configuration.
        lastWidthDp = getResources().getConfiguration().screenWidthDp;
    }

    /**
     * 设置内容视图，由于该BASE_ACTIVITY自动增加标题及ToolBar，因此重写改父方法
     *
     * @param layoutResID The resource ID to be inflated.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Routes the framework's single-argument call to the untitled path with mode 1, so a plain
        // setContentView(layout) gives no title bar. Pages that want a header must use an overload
        // that passes true or a mode.
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 2, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, false, 1);
    }

    /**
     * @param layoutResID 内容布局
     * @param withTitle   true:带默认标题False,否则不带标题
     */
    public void setContentView(@LayoutRes int layoutResID, boolean withTitle) {
        // Defaults the mode to 1 (normal header). With withTitle false, the mode is still recorded
        // but no header is built.
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Byte(withTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, withTitle, 1);
    }

    /**
     * 带有标题栏的内容布局模板，flagModule表示标题栏类型，当前包括标准标题、黑色皮肤标题（2种搜索标题）
     *
     * @param layoutResID  资源ID
     * @param flagModule    类型（1.标题栏 2. 暗黑色标题栏 3. 搜索标题栏 4.暗黑色搜索标题栏）
     */
    public void setContentView(@LayoutRes int layoutResID, int flagModule) {
        // Always builds a title. A flagModule outside the six HEADER_MODULE_* values falls back to
        // header style 1 in getTitleContentView and counts as light in isDarkModle.
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Integer(flagModule)}, this, changeQuickRedirect, false, 4, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, true, flagModule);
    }

    /**
     * @param layoutResID 内容布局
     * @param withTitle   未使用，始终带标题
     * @param flagModule   暗黑模式1: 默认模式 2: 暗黑模式
     */
    public void setContentView(@LayoutRes int layoutResID, int flagModule, boolean withTitle) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Integer(flagModule), new Byte(withTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, true, flagModule);
    }

    /**
     * 带有标题栏的内容布局模板，flagModule表示标题栏类型，当前包括标准标题,isOverlap表示是否重叠标题栏，即ToolBar是否盖住内容区域，
     * 其余同上{@link SuningBaseActivity#setContentView(int)}
     *
     * @param layoutResID        资源ID
     * @param flagModule         类型（1.标题栏 2. 黑色皮肤标题栏 3. 搜索标题栏 4.黑色皮肤标题栏）
     * @param isOverlap         true盖住内容区域，false不盖住
     * @param isTransparencyBar 标题栏是否透明
     */
    public void setContentView(@LayoutRes int layoutResID, int flagModule, boolean isOverlap, boolean isTransparencyBar) {
        // The only public overload that can set overlap and a transparent status bar; it always
        // builds a title.
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Integer(flagModule), new Byte(isOverlap ? (byte) 1 : (byte) 0), new Byte(isTransparencyBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, true, flagModule, isOverlap, isTransparencyBar);
    }

    /**
     * @param layoutResID 内容布局
     * @param withTitle   true:带默认标题False,否则不带标题
     */
    private void setContentView(@LayoutRes int layoutResID, boolean withTitle, int flagModule) {

        // Plain-title path shared by the shorter overloads; overlap and the transparent bar are
        // both off here.
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Byte(withTitle ? (byte) 1 : (byte) 0), new Integer(flagModule)}, this, changeQuickRedirect, false, 7, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(layoutResID, withTitle, flagModule, false, false);
    }

    /**
     * @param layoutResID 内容布局
     * @param withTitle   true:带默认标题False,否则不带标题
     * @param mFlagModule 具体模式param : 1 : 默认模式 2: 暗黑模式
     */
    private void setContentView(@LayoutRes int layoutResID, boolean withTitle, int mFlagModule, boolean mIsOverlap, boolean mIsTransparencyBar) {

        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID), new Byte(withTitle ? (byte) 1 : (byte) 0), new Integer(mFlagModule),
                new Byte(mIsOverlap ? (byte) 1 : (byte) 0), new Byte(mIsTransparencyBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These fields are written before any header work because getTitleContentView,
        // onCreateHeader and isDarkModle read them instead of taking parameters. Calling
        // setContentView again replaces both the fields and the header.
        this.mFlagModule = mFlagModule;
        this.mIsOverlap = mIsOverlap;
        // Clearing here limits the list to the round buttons of the header being built now.
        // Without it, views from an earlier header would keep receiving alpha changes from
        // setDarkHeaderImageBgAlpha.
        mTitleRoundBtnList.clear();
        FoldingScreenUtil.isFoldingScreen(this);
        if (!isNoNeedWidePage()) {
        }
        this.mIsTransparencyBar = mIsTransparencyBar;
        // Transparency is only ever switched on here; passing false does not undo a transparent
        // bar set by an earlier call.
        if (this.mIsTransparencyBar) {
            StatusBarUtil2.setTransparentStatusBar(this, true);
        }
        if (withTitle) {
            // The icon maps must be filled before the header is built, because onCreateHeader and
            // createHeaderIcon look icons up in them. An empty map yields -1, and then no icon is
            // set.
            initHeaderIconArray();
            // Inflated with a null parent so the content can be attached to the wrapper built by
            // getTitleContentView. The wrapper goes to the framework's View overload, which this
            // class does not override, so the call does not come back into this method.
            setContentView(getTitleContentView(getLayoutInflater().inflate(layoutResID, null)));
        } else {
            // super is needed here, because calling this class's setContentView(int) would route
            // back into this same method.
            super.setContentView(layoutResID);
        }
    }

    /**
     * Activity是否不需要支持做WIDE特性，特殊Activity在此处声明，如启动页之类
     *
     * @return true - 不需要做WIDE, false - 需要
     */
    private boolean isNoNeedWidePage() {
        // Matches on the suffix of getLocalClassName. For example, a class named
        // SplashInitialActivity returns true, InitialActivityHost returns false, and an empty name
        // returns false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String className = getLocalClassName();
        if (!TextUtils.isEmpty(className) && className.endsWith("InitialActivity")) {
            return true;
        }
        return false;
    }

    /**
     * Targets the child with id ll_content inside rootView, and only when rootView has been set.
     */
    public void setContentViewBackground(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 10, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != rootView) {
            rootView.findViewById(R.id.ll_content).setBackgroundResource(resId);
        }
    }

    /**
     * Both maps receive the same 18 keys, 1 to 18: the normal map gets the _tr drawables and the
     * dark map the _cr drawables. Repeated calls overwrite the same keys, and nothing else in this
     * class writes the maps, so each holds at most 18 entries.
     */
    private void initHeaderIconArray() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 初始化头部对应图标按钮常规资源数组
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_ADD, R.drawable.base_cpt_iv_add_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_BIG_PIC, R.drawable.base_cpt_iv_big_pic_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_DELETE, R.drawable.base_cpt_iv_delete_tr);// "删除",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_FAVOURITE, R.drawable.base_cpt_iv_favourite_tr);// "喜欢",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_FD_BACK, R.drawable.base_cpt_iv_fdback_tr);// "意见反馈",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_HOME, R.drawable.base_cpt_iv_home_tr);// "主页",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_LIST, R.drawable.base_cpt_iv_list_tr);// "列表",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_MSG, R.drawable.base_cpt_iv_msg_tr);// "短信",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_PERSION, R.drawable.base_cpt_iv_personal_tr);// "个人",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SEARCH, R.drawable.base_cpt_iv_search_tr);// "搜索",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SETTING, R.drawable.base_cpt_iv_setting_tr);// "设置",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE, R.drawable.base_cpt_iv_share_tr);// "分享",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHOPCART, R.drawable.base_cpt_iv_shopcart_tr);// "购物车",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_TRACK, R.drawable.base_cpt_iv_track_tr);// "订单跟踪",
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_REFRESH, R.drawable.base_cpt_iv_refresh_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_BACK, R.drawable.base_cpt_iv_back_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_MORE, R.drawable.base_cpt_iv_more_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE_GIFT, R.drawable.base_cpt_iv_share_gift_tr);

        // 初始化头部对应图标按钮暗黑资源数组
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_ADD, R.drawable.base_cpt_iv_add_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_BIG_PIC, R.drawable.base_cpt_iv_big_pic_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_DELETE, R.drawable.base_cpt_iv_delete_cr);// "删除",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_FAVOURITE, R.drawable.base_cpt_iv_favourite_cr);// "喜欢",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_FD_BACK, R.drawable.base_cpt_iv_fdback_cr);// "意见反馈",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_HOME, R.drawable.base_cpt_iv_home_cr);// "主页",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_LIST, R.drawable.base_cpt_iv_list_cr);// "列表",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_MSG, R.drawable.base_cpt_iv_msg_cr);// "短信",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_PERSION, R.drawable.base_cpt_iv_personal_cr);// "个人",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SEARCH, R.drawable.base_cpt_iv_search_cr);// "搜索",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SETTING, R.drawable.base_cpt_iv_setting_cr);// "设置",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE, R.drawable.base_cpt_iv_share_cr);// "分享",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHOPCART, R.drawable.base_cpt_iv_shopcart_cr);// "购物车",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_TRACK, R.drawable.base_cpt_iv_track_cr);// "订单跟踪",
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_REFRESH, R.drawable.base_cpt_iv_refresh_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_BACK, R.drawable.base_cpt_iv_back_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_MORE, R.drawable.base_cpt_iv_more_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE_GIFT, R.drawable.base_cpt_iv_share_gift_cr);

    }

    /**
     * @param contentView 内容视图
     * @param withTitle   true:带默认标题False,否则不带标题
     * @param params      布局参数
     */
    public void setContentView(View contentView, boolean withTitle, ViewGroup.LayoutParams params) {
        // Unlike the layout-id overloads, this one does not update mFlagModule, overlap,
        // transparency or the icon maps. The header uses whatever those fields hold from an
        // earlier call; with the maps still empty, icon lookups give -1 and no icons are set.
        if (PatchProxy.proxy(new Object[]{contentView, new Byte(withTitle ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 12, new Class[]{View.class, Boolean.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }

        if (withTitle) {
            // A null params uses the one-argument framework overload, so the wrapper keeps its
            // default layout params.
            if (params != null) {
                setContentView(getTitleContentView(contentView), params);
            } else {
                setContentView(getTitleContentView(contentView));
            }
        } else {
            setContentView(contentView);
        }
    }

    /**
     * Read only when the popup is first created on a satellite click; once mSatelliteMenu exists,
     * changing this flag no longer affects it.
     */
    public void setSatelliteMenuNoAlpha(boolean alphaNoChange) {
        mAlphaNoChange = alphaNoChange;
    }

    /**
     * 获取ToolBar及其内容的容器(几个View的容器)
     *
     * @param contentView 内容布局
     * @return ViewGroup对象
     */
    @SuppressLint("InflateParams")
    private View getTitleContentView(View contentView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 13, new Class[]{View.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View titleView;
        // The status-bar height is passed to HeaderBuilder. It is also added to the toolbar height
        // below when the bar is transparent and the height is positive.
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(this);
        // Modes map in pairs to HeaderBuilder style 1 (modes 1 and 2), style 2 (modes 3 and 4) and
        // style 3 (modes 5 and 6). Dark and light partners get identical builder arguments; the
        // dark variant differs only through isDarkModle. Any other mode value uses style 1.
        if (mFlagModule == HEADER_MODULE_NORMAL || mFlagModule == HEADER_MODULE_DARK) {
            mHeaderBuilder = new HeaderBuilder(this, 1, mIsTransparencyBar, statusBarHeight);
        } else if (mFlagModule == HEADER_MODULE_SEARCH || mFlagModule == HEADER_MODULE_SEARCH_DARK) {
            mHeaderBuilder = new HeaderBuilder(this, 2, mIsTransparencyBar, statusBarHeight);
        } else if (mFlagModule == HEADER_MODULE_SEARCH_SINK || mFlagModule == HEADER_MODULE_SEARCH_SINK_DARK) {
            mHeaderBuilder = new HeaderBuilder(this, 3, mIsTransparencyBar, statusBarHeight);
        } else {
            mHeaderBuilder = new HeaderBuilder(this, 1, mIsTransparencyBar, statusBarHeight);
        }
        // onCreateHeader is public and may be overridden. It runs before getHeaderView so the back
        // button and action views are in place when the header is attached.
        onCreateHeader(mHeaderBuilder);
        View mToolBar = mHeaderBuilder.getHeaderView();
        int toolBarHeight;

        // Modes 5 and 6 use the taller 170px dimension; all other modes use the 96px one. Example:
        // if the 96px dimension resolves to 144 pixels and a transparent status bar is 63 pixels
        // tall, the toolbar gets 207 pixels.
        if (mFlagModule == HEADER_MODULE_SEARCH_SINK || mFlagModule == HEADER_MODULE_SEARCH_SINK_DARK) {
            toolBarHeight = getResources().getDimensionPixelSize(R.dimen.ios_public_space_170px);
        } else {
            toolBarHeight = getResources().getDimensionPixelSize(R.dimen.ios_public_space_96px);
        }
        if (mIsTransparencyBar) {
            if (statusBarHeight > 0) {
                toolBarHeight = toolBarHeight + statusBarHeight;
            }
        }
        // In the overlap case the content is added first and the toolbar second, so the toolbar
        // draws on top of the content. The content fills the whole frame, including the toolbar's
        // area.
        if (mIsOverlap) {

            FrameLayout fl_root = (FrameLayout) getLayoutInflater().inflate(R.layout.base_activity_title_container_fl, null);
            fl_root.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            fl_root.addView(mToolBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, toolBarHeight));
            titleView = fl_root;
        } else {
            // The toolbar precedes the content in the LinearLayout with a fixed height, so the
            // content does not sit under it.
            LinearLayout ll_root = (LinearLayout) getLayoutInflater().inflate(R.layout.base_activity_title_container_ll, null);
            ll_root.addView(mToolBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, toolBarHeight));
            ll_root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            titleView = ll_root;
        }

        return titleView;
    }

    /**
     * Default header setup called from getTitleContentView. An override that skips super loses the
     * back handling, the satellite button and mStatelliteMenu, which several setters here check
     * for null.
     */
    public void onCreateHeader(HeaderBuilder headerBuilder) {
        if (PatchProxy.proxy(new Object[]{headerBuilder}, this, changeQuickRedirect, false, 14, new Class[]{HeaderBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The back button first offers the click to onBackKeyPressed, the same hook the hardware
        // back key uses in onKeyDown. Only when that returns false does finishBtn close the page.
        headerBuilder.setBackActionListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 110, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!onBackKeyPressed()) {
                    finishBtn();
                }
            }
        });
        // The back image always comes from the normal map. In dark modes the dark drawable is set
        // as its background, giving the backing whose alpha setDarkHeaderImageBgAlpha later
        // changes through the builder.
        boolean modle = isDarkModle();
        int headerIcon = getNormHeaderIconResId(ACTION_VIEW_ICON_TYPE_BACK);
        if (headerIcon > 0) {
            headerBuilder.setBackActionImageResource(headerIcon);
        }
        if (modle) {
            headerBuilder.setBackActionBackgroundResource(getDarkHeaderIconResId(ACTION_VIEW_ICON_TYPE_BACK));
        }
        // Search modes 3 and 4 get the search icon; the plain modes, the sink modes 5 and 6, and
        // unknown modes get the satellite button.
        if (mFlagModule == HEADER_MODULE_SEARCH || mFlagModule == HEADER_MODULE_SEARCH_DARK) {
            mSearchModuleIcon = createSearchModuleIcon();// 搜索按钮
            headerBuilder.addActionView(mSearchModuleIcon);
        } else {
            mStatelliteMenu = createSatelliteMenu();// 卫星菜单
            headerBuilder.addActionView(mStatelliteMenu);
        }
    }

    /**
     * 点击左上角返回键，默认关闭自身.如果页面有特殊需求，希望点击后不马上finishi 或者在跳转后finishi 可以重写此方法
     */
    public void finishBtn() {
        // When mSource, held by a superclass, equals 3, the page routes to page id 100001 before
        // finishing; any other value only finishes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mSource == 3) {
            BaseModule.pageRouter(this, 0, 100001, null);
        }
        this.finish();
    }

    /**
     * 创建卫星菜单
     */
    private View createSatelliteMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with no parent; the header adds it as an action view.
        final View satelliteLayout = LayoutInflater.from(this).inflate(R.layout.base_view_header_action_view, null);
        ImageView iconBtn = (ImageView) satelliteLayout.findViewById(R.id.iv_action_icon);
        // A negative value from getSatelliteMenuDrawable (the default is -1) selects the stock
        // MORE icon and, in dark modes, the round dark background. Any other value is used
        // directly as the icon, with no dark background, and the button is not added to
        // mTitleRoundBtnList.
        int satelliteIcon = getSatelliteMenuDrawable();
        if (satelliteIcon < 0) {
            int normHeaderIconResId = getNormHeaderIconResId(ACTION_VIEW_ICON_TYPE_MORE);
            if (normHeaderIconResId > 0) {
                iconBtn.setImageResource(normHeaderIconResId);
            }
            inspectDarkRoundBottom(iconBtn, ACTION_VIEW_ICON_TYPE_MORE);
        } else {
            iconBtn.setImageResource(satelliteIcon);
        }
        satelliteLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A subclass returning true from onHeaderSatelliteMenuClick takes over the click
                // entirely, and the popup is neither created nor shown.
                if (onHeaderSatelliteMenuClick(v)) {
                    return;
                }
                // The popup is created once and then reused. Which constructor is used depends on
                // mAlphaNoChange and onSatelliteMenuNewStyle at the first click only.
                if (mSatelliteMenu == null) {
                    if (!mAlphaNoChange) {
                        if (onSatelliteMenuNewStyle()) {
                            mSatelliteMenu = new PopupMenu(mContext);
                        } else {
                            mSatelliteMenu = new PopupMenu(mContext, false);
                        }
                    } else {
                        mSatelliteMenu = new PopupMenu(mContext, true, true);
                    }
                }
                // Theme and items are reapplied on every click. Overrides of getWeexDarkTheme and
                // getSatelliteMenuActorList whose results change over time take effect the next
                // time the menu opens.
                mSatelliteMenu.setBlackTheme(getWeexDarkTheme());
                createSatelliteMenu(mSatelliteMenu);
                // The message count is refreshed after the items are rebuilt, because rebuilding
                // first removes every item.
                updateSatelliteMenuMessage();
                mSatelliteMenu.show(v);
                // The statistics call is wrapped so that any exception it throws cannot escape the
                // click handler after the menu is already showing.
                try {
                    StatisticsTools.setClickEvent("");
                } catch (Exception e) {

                }
            }
        });
        // The red mark starts hidden whichever background resource is applied;
        // setSatelliteMenuMessage decides its visibility later.
        TextView redHot = (TextView) satelliteLayout.findViewById(R.id.tv_action_mark);
        int satelliteRedMark = getSatelliteMenuRedMarkDrawable();

        if (satelliteRedMark > 0) {
            redHot.setBackgroundResource(satelliteRedMark);
        }
        redHot.setVisibility(View.GONE);
        return satelliteLayout;
    }

    /**
     * 卫星菜单是否使用黑色主题
     *
     * @return true为黑色主题
     */
    public boolean getWeexDarkTheme() {
        return false;
    }

    /**
     * 创建搜索模块特殊按钮
     */
    private View createSearchModuleIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Uses the BIG_PIC icon type, so the view's id is ACTION_VIEW_ICON_TYPE_BIG_PIC, and in
        // dark modes it joins mTitleRoundBtnList.
        ImageView searchIcon = createHeaderIcon(ACTION_VIEW_ICON_TYPE_BIG_PIC);
        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks go to onSearchModuleIconClick, which does nothing unless a subclass
                // overrides it.
                onSearchModuleIconClick(v);
            }
        });
        return searchIcon;
    }

    /**
     * 创建相应类型的按钮
     *
     * @param iconType 按钮类型
     * @return 返回创建好的按钮控件
     */
    private ImageView createHeaderIcon(int iconType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(iconType)}, this, changeQuickRedirect, false, 18, new Class[]{Integer.TYPE}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        // The default left margin is the 5dp dimension, the same margin addActionView(View)
        // applies to a caller's view.
        return createHeaderIcon(iconType, mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_5dp));
    }

    /**
     * 创建头部按钮（标准样式），背景透明，button的左间隔由marginLeft指定 <br>
     * 依据ACTION_VIEW_ICON_TYPE_*来创建，通过设置id指明控件类型，并按照{@link #getNormHeaderIconResId(int)}设置对应的icon
     *
     * @param actionViewType 类型
     * @param marginLeft     距离左边间隔
     * @return ImageView按钮
     */
    private ImageView createHeaderIcon(int actionViewType, int marginLeft) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(actionViewType), new Integer(marginLeft)}, this, changeQuickRedirect, false, 19, new Class[]{Integer.TYPE, Integer.TYPE}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        // The view is created from this activity, while dimensions are read through mContext,
        // which is the same object once onCreate has run.
        ImageView actionIcon = new ImageView(this);
        // A type missing from the maps gives -1 and the image stays empty, but the view is still
        // sized, given its id and returned.
        int mTitleIconResId = getNormHeaderIconResId(actionViewType);
        if (mTitleIconResId > 0) {
            actionIcon.setImageResource(mTitleIconResId);
        }
        // Each header icon is a square sized by the 32dp dimension, with CENTER_INSIDE scaling:
        // larger drawables shrink to fit and smaller ones are not enlarged.
        int singleTagW = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_32dp);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(singleTagW, singleTagW);
        param.setMargins(marginLeft, 0, 0, 0);
        param.gravity = Gravity.CENTER;
        actionIcon.setLayoutParams(param);
        actionIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        actionIcon.setBackgroundColor(Color.TRANSPARENT);
        // The id equals the type, so a page can fetch the icon later with
        // findViewById(ACTION_VIEW_ICON_TYPE_X). If two icons share a type, they share an id and
        // the lookup returns only one of them.
        actionIcon.setId(actionViewType);

        inspectDarkRoundBottom(actionIcon, actionViewType);

        return actionIcon;
    }

    /**
     * 暗黑标题栏按钮模式判断
     *
     * @param actionIcon     控件
     * @param actionViewType 类型
     */
    private void inspectDarkRoundBottom(ImageView actionIcon, int actionViewType) {
        // Does nothing for a null view or in light modes. In dark modes, a type with a dark
        // drawable gets it as its background and is remembered for setDarkHeaderImageBgAlpha; a
        // type with none (-1) is neither changed nor remembered.
        if (PatchProxy.proxy(new Object[]{actionIcon, new Integer(actionViewType)}, this, changeQuickRedirect, false, 20, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported || null == actionIcon)
            return;
        if (isDarkModle()) {
            int darkHeaderIcon = getDarkHeaderIconResId(actionViewType);
            if (darkHeaderIcon > 0) {
                actionIcon.setBackgroundResource(darkHeaderIcon);
                mTitleRoundBtnList.add(actionIcon);
            }
        }
    }

    /**
     * 设置暗黑标题黑色按钮背景颜色透明
     *
     * @param alpha 透明度值，0-255为透明
     */
    public void setDarkHeaderImageBgAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 21, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Values outside 0 to 255 are ignored and nothing changes.
        final int MAX_ALPHA = 255;
        if (alpha > MAX_ALPHA || alpha < 0)
            return;
        // 设置黑色返回按钮
        mHeaderBuilder.setBackActionBackgroundAlpha(alpha);
        // Icons and backgrounds fade in opposite directions. For example, alpha 200 gives
        // backgrounds 200 and icons 55, while alpha 0 shows the icons fully with no visible
        // background.
        int alpha_bg = MAX_ALPHA - alpha;
        mHeaderBuilder.setBackActionAlpha(alpha_bg);
        // 背景使用alpha，图标使用相反的透明度
        if (mTitleRoundBtnList.size() > 0) {
            // Only buttons visible right now are updated; a hidden button keeps its old alphas
            // until a later call made while it is visible.
            for (ImageView tmpImg : mTitleRoundBtnList) {
                int visibility = tmpImg.getVisibility();
                if (null != tmpImg && visibility == View.VISIBLE) {
                    Drawable background = tmpImg.getBackground();
                    // mutate gives each drawable its own state, so changing its alpha does not
                    // affect other views that load the same resource.
                    if (null != background)
                        background.mutate().setAlpha(alpha);

                    Drawable imgDrawable = tmpImg.getDrawable();
                    if (null != imgDrawable)
                        imgDrawable.mutate().setAlpha(alpha_bg);
                }
            }
        }
    }

    /**
     * 设置标题头背景透明度
     */
    public void setHeaderBackgroundAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 22, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates without a null check, so the header must already exist.
        mHeaderBuilder.setTitleBackgroundAlpha(alpha);
    }

    /**
     * 设置顶部卫星菜单相关参数，创建卫星菜单
     */
    public void showTopSatelliteMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The top menu is created once; on each call its items are removed and added again.
        if (mTopSatelliteMenu == null) {
            mTopSatelliteMenu = new TopPopupMenu(mContext);
        }

        mTopSatelliteMenu.removeAllMenuItems();
        // The top-two list may be null and holds at most two actors. Unless patched, the main list
        // always holds exactly five.
        final List<SatelliteMenuActor> topTwoActors = getTopTwoSatelliteMenuActorList();
        final List<SatelliteMenuActor> topActors = getTopSatelliteMenuActorList();
        if (topTwoActors != null && !topTwoActors.isEmpty()) {
            for (SatelliteMenuActor actor : topTwoActors) {
                // Each actor is added by resource ids when both its text and icon resource ids are
                // positive, and otherwise by its text and icon URL. The same rule applies to the
                // five main items below.
                if (actor.menuTextResId > 0 && actor.menuIconResId > 0) {
                    mTopSatelliteMenu.addTop(actor.menuId, actor.menuTextResId, actor.menuIconResId);
                } else {
                    mTopSatelliteMenu.addTop(actor.menuId, actor.menuText, actor.menuIconUrl);
                }
            }
        }
        for (SatelliteMenuActor actor : topActors) {
            if (actor.menuTextResId > 0 && actor.menuIconResId > 0) {
                mTopSatelliteMenu.add(actor.menuId, actor.menuTextResId, actor.menuIconResId);
            } else {
                mTopSatelliteMenu.add(actor.menuId, actor.menuText, actor.menuIconUrl);
            }

        }

        mTopSatelliteMenu.setOnItemSelectedListener(new TopPopupMenu.OnItemSelectedListener() {

            @Override
            public void onItemSelected(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 122, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click is offered to the five main actors first and then to the top-two
                // actors. Within each list only the first id match runs, but an id present in both
                // lists runs one handler from each.
                for (SatelliteMenuActor actor : topActors) {
                    if (actor.menuId == item.getItemId()) {
                        actor.menuClickListener.onMenuClick(item);
                        break;
                    }
                }
                if (topTwoActors != null && !topTwoActors.isEmpty()) {
                    for (SatelliteMenuActor actor : topTwoActors) {
                        if (actor.menuId == item.getItemId()) {
                            actor.menuClickListener.onMenuClick(item);
                            break;
                        }
                    }
                }
            }
        });
        // The message count is refreshed just before showing. show receives a null anchor here,
        // unlike the satellite popup, which is anchored to the clicked view.
        updateTopSatelliteMenuMessage();
        mTopSatelliteMenu.show(null);
        StatisticsTools.setClickEvent("");
    }

    /**
     * 进行卫星菜单样式判断，各模块根据需求决定卫星菜单的样式版本
     *
     * @return true 为新版样式；false为之前版本样式
     */
    public boolean onSatelliteMenuNewStyle() {
        return true;
    }

    /**
     * Return true to consume the satellite-button click; the popup is then neither built nor
     * shown.
     */
    public boolean onHeaderSatelliteMenuClick(View v) {
        return false;
    }

    public void onSearchModuleIconClick(View v) {
    }

    /**
     * A negative return keeps the stock MORE icon and its dark background; any other value
     * replaces the icon as is.
     */
    public int getSatelliteMenuDrawable() {
        return -1;
    }

    /**
     * Only a positive value replaces the red mark's background, both when the button is built and
     * on message updates.
     */
    public int getSatelliteMenuRedMarkDrawable() {
        return -1;
    }

    /**
     * 创建卫星菜单
     */
    private void createSatelliteMenu(final PopupMenu satelliteMenu) {
        if (PatchProxy.proxy(new Object[]{satelliteMenu}, this, changeQuickRedirect, false, 24, new Class[]{PopupMenu.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items are cleared first so that repeated opens do not duplicate entries.
        satelliteMenu.removeAllMenuItems();
        final List<SatelliteMenuActor> menuActors = getSatelliteMenuActorList();
        // hasFeedBack becomes true when any actor's label equals the act_about_score string. The
        // comparison uses resolved text, so an actor with a different resource id but the same
        // wording still counts.
        boolean hasFeedBack = false;
        for (SatelliteMenuActor actor : menuActors) {
            // Resource-backed actors also pass menuGiftIconResId; URL-backed actors pass only
            // their text and icon URL.
            if (actor.menuTextResId > 0 && actor.menuIconResId > 0) {
                satelliteMenu.add(actor.menuId, actor.menuTextResId, actor.menuIconResId, actor.menuGiftIconResId);
                if (!hasFeedBack) {
                    hasFeedBack = getString(R.string.act_about_score).equals(getString(actor.menuTextResId));
                }
            } else {
                satelliteMenu.add(actor.menuId, actor.menuText, actor.menuIconUrl);
                if (!hasFeedBack) {
                    hasFeedBack = getString(R.string.act_about_score).equals(actor.menuText);
                }
            }
        }
        // If no feedback entry matched, the feedback actor is appended both to the menu and to
        // menuActors, so the click listener below can find it. The default list already ends with
        // feedback, so in that case nothing is appended.
        if (!hasFeedBack) {
            SatelliteMenuActor feedBackMenu = getFeedbackMenu();
            // This adds to the list returned by getSatelliteMenuActorList. The default builds a
            // new list on each call, so appended entries do not pile up across opens; an override
            // that omits feedback must return a list that accepts add.
            menuActors.add(feedBackMenu);
            satelliteMenu.add(feedBackMenu.menuId, feedBackMenu.menuTextResId, feedBackMenu.menuIconResId);
        }

        satelliteMenu.setOnItemSelectedListener(new PopupMenu.OnItemSelectedListener() {

            public void onItemSelected(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 123, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                for (SatelliteMenuActor actor : menuActors) {
                    if (actor.menuId == item.getItemId()) {
                        actor.menuClickListener.onMenuClick(item);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 更新消息数目
     */
    private void updateSatelliteMenuMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is nothing to update until the first satellite click creates the popup.
        if (mSatelliteMenu == null) {
            return;
        }
        MessageEvent event = getUserService().getLatestMessage();
        // numText is null when messageType is 0 or the user is logged out. It is event.numText
        // when messageType is 2 with non-empty text, and "" otherwise. Examples: type 2 with "3"
        // gives "3"; type 1 gives "".
        String numText = null;
        if (event.messageType != 0 && isLogin()) {
            if (event.messageType == 2 && !TextUtils.isEmpty(event.numText)) {
                numText = event.numText;
            } else {
                numText = "";
            }
        }
        mSatelliteMenu.updateMessageItem(0, numText);
    }

    /**
     * 更新消息数目
     */
    private void updateTopSatelliteMenuMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same rules as updateSatelliteMenuMessage, applied to the top menu; it returns early
        // until showTopSatelliteMenu has created that menu.
        if (mTopSatelliteMenu == null) {
            return;
        }
        MessageEvent event = getUserService().getLatestMessage();
        String numText = null;
        if (event.messageType != 0 && isLogin()) {
            if (event.messageType == 2 && !TextUtils.isEmpty(event.numText)) {
                numText = event.numText;
            } else {
                numText = "";
            }
        }
        mTopSatelliteMenu.updateMessageItem(0, numText);
    }

    /**
     * 获取卫星菜单
     *
     * @return 卫星菜单列表
     */
    public List<SatelliteMenuActor> getSatelliteMenuActorList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Returns a fresh mutable list of seven actors on each call, in this order, ending with
        // the feedback actor.
        List<SatelliteMenuActor> menuActors = new ArrayList<>();
        menuActors.add(getMessageMenu());
        menuActors.add(getHomeMenu());
        menuActors.add(getSearchMenu());
        menuActors.add(getCategoryMenu());
        menuActors.add(getShopcartMenu());
        menuActors.add(getMyEbuyMenu());
        menuActors.add(getFeedbackMenu());
        return menuActors;
    }

    /**
     * 获取顶部卫星菜单
     *
     * @return 顶部卫星菜单列表
     */
    private List<SatelliteMenuActor> getTopSatelliteMenuActorList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A custom list shorter than five is replaced by the five defaults, not merged; a longer
        // one is cut to its first five. For example, an override returning 7 actors shows its
        // first 5, and one returning 4 shows the defaults. The cut uses subList, a view backed by
        // the override's list.
        List<SatelliteMenuActor> menuActors = getTopFiveSatelliteMenuActorList();
        if (menuActors == null || menuActors.isEmpty() || menuActors.size() < 5) {
            menuActors = getDefaultSatelliteMenuActorList();
        }
        if (menuActors.size() > 5) {
            menuActors = menuActors.subList(0, 5);
        }
        return menuActors;
    }

    /**
     * @return 提供给各个模块覆盖重写，以达到扩展的目的
     */
    public List<SatelliteMenuActor> getTopFiveSatelliteMenuActorList() {
        return null;
    }

    /**
     * 获取顶部前两位卫星菜单（分享和刷新用）
     *
     * @return 最多两个菜单
     */
    private List<SatelliteMenuActor> getTopTwoSatelliteMenuActorList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Lists of up to two come back unchanged, including null and empty ones; three or more
        // actors give the first two through subList.
        List<SatelliteMenuActor> menuActors = getShareRefreshSatelliteMenuActorList();
        if (menuActors == null || menuActors.isEmpty() || menuActors.size() <= 2) {
            return menuActors;
        } else {
            return menuActors.subList(0, 2);
        }
    }

    /**
     * @return 提供给各个模块覆盖重写，以达到扩展的目的
     */
    public List<SatelliteMenuActor> getShareRefreshSatelliteMenuActorList() {
        return null;
    }

    /**
     * 获取默认卫星菜单
     *
     * @return 卫星菜单列表
     */
    private List<SatelliteMenuActor> getDefaultSatelliteMenuActorList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Exactly five default actors, in this order. They use the _tr icons, while the popup
        // versions of the same entries use the navi icons.
        List<SatelliteMenuActor> menuActors = new ArrayList<>();
        menuActors.add(getTopHomeMenu());
        menuActors.add(getTopSearchMenu());
        menuActors.add(getTopMessageMenu());
        menuActors.add(getTopHistoryMenu());
        menuActors.add(getTopFeedbackMenu());
        return menuActors;
    }

    /**
     * 获取卫星菜单中消息菜单
     *
     * @return 卫星菜单中消息菜单
     */
    public final SatelliteMenuActor getTopMessageMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Top-menu message entry with id SMNU_ID_MSG. If onSatelliteMessageClick does not consume
        // the click, the page opens through ShareNavigator.openPage1008. getMessageMenu below
        // differs only in its icon.
        return new SatelliteMenuActor(SMNU_ID_MSG, R.string.msg_center_tab, R.drawable.base_cpt_iv_msg_tr, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 124, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteMessageClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1008();
            }
        });
    }

    /**
     * 获取卫星菜单中消息菜单
     *
     * @return 卫星菜单中消息菜单
     */
    public final SatelliteMenuActor getMessageMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Popup version of the message entry; it is the first item of getSatelliteMenuActorList.
        return new SatelliteMenuActor(SMNU_ID_MSG, R.string.msg_center_tab, R.drawable.base_cpt_navi_mes_msg, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 125, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteMessageClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1008();
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteMessageClick(MenuItem item) {
        // Checked by both message entries before their page opens.
        return false;
    }

    /**
     * 获取卫星菜单中首页菜单
     *
     * @return 卫星菜单中首页菜单
     */
    public final SatelliteMenuActor getTopHomeMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Top-menu home entry; the popup version below uses the navi home icon and has the same
        // click behaviour.
        return new SatelliteMenuActor(SMNU_ID_HOME, R.string.home_tab, R.drawable.base_cpt_iv_home_tr, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 126, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteHomeClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1001();
                // The home, search, category, shopcart and my-ebuy entries record a click event
                // with an empty name after routing; the message, feedback and history entries do
                // not.
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 获取卫星菜单中首页菜单
     *
     * @return 卫星菜单中首页菜单
     */
    public final SatelliteMenuActor getHomeMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        return new SatelliteMenuActor(SMNU_ID_HOME, R.string.home_tab, R.drawable.base_cpt_navi_home, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 127, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteHomeClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1001();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteHomeClick(MenuItem item) {
        // Checked by both home entries, top and popup, before openPage1001 runs.
        return false;
    }

    /**
     * 获取卫星菜单中搜索菜单
     *
     * @return 卫星菜单中搜索菜单
     */
    public final SatelliteMenuActor getTopSearchMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        return new SatelliteMenuActor(SMNU_ID_SEARCH, R.string.search_tab, R.drawable.base_cpt_iv_search_tr, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 111, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteSearchClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1022();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 获取卫星菜单中搜索菜单
     *
     * @return 卫星菜单中搜索菜单
     */
    public final SatelliteMenuActor getSearchMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        return new SatelliteMenuActor(SMNU_ID_SEARCH, R.string.search_tab, R.drawable.base_cpt_navi_search, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 112, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteSearchClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1022();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteSearchClick(MenuItem item) {
        // Checked by both search entries before openPage1022 runs.
        return false;
    }

    /**
     * 获取卫星菜单中分类菜单
     *
     * @return 卫星菜单中分类菜单
     */
    public final SatelliteMenuActor getCategoryMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // The category entry appears only in the popup list, not among the five top defaults.
        return new SatelliteMenuActor(SMNU_ID_CATALORY, R.string.category_tab, R.drawable.base_navi_cateloge, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 113, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteCategoryClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage350000();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteCategoryClick(MenuItem item) {
        // Checked by the popup category entry before openPage350000 runs.
        return false;
    }

    /**
     * 获取卫星菜单中购物车菜单
     *
     * @return 卫星菜单中购物车菜单
     */
    public final SatelliteMenuActor getShopcartMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Popup-only entry; the top defaults have no shopcart item.
        return new SatelliteMenuActor(SMNU_ID_SHOPCART, R.string.cart_tab, R.drawable.base_navi_shopcart, new SatelliteMenuActor.MenuClickListener() {

            @Override
            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 114, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteShopcartClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1024();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteShopcartClick(MenuItem item) {
        // Checked by the popup shopcart entry before openPage1024 runs.
        return false;
    }

    /**
     * 获取卫星菜单中我的易购菜单
     *
     * @return 卫星菜单中我的易购菜单
     */
    public final SatelliteMenuActor getMyEbuyMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Popup-only entry; the top defaults have no my-ebuy item.
        return new SatelliteMenuActor(SMNU_ID_MYEBUY, R.string.my_ebuy_tab, R.drawable.base_navi_myebuy, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 115, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteMyEbuyClick(item)) {
                    return;
                }
                new ShareNavigator(SuningBaseActivity.this).openPage1025();
                StatisticsTools.setClickEvent("");
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteMyEbuyClick(MenuItem item) {
        // Checked by the popup my-ebuy entry before openPage1025 runs.
        return false;
    }

    /**
     * 获取卫星菜单中意见反馈菜单
     *
     * @return 卫星菜单中意见反馈菜单
     */
    public final SatelliteMenuActor getTopFeedbackMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // The feedback entries build their URL from SuningUrl.S_SUNING_COM through
        // UrlHelper.buildUrl and open it with openAd. Their label, act_about_score, is the same
        // string createSatelliteMenu compares against.
        return new SatelliteMenuActor(SMNU_ID_FEEDBACK, R.string.act_about_score, R.drawable.base_cpt_iv_fdback_tr, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 116, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteFeedbackClick(item)) {
                    return;
                }
                // Appending "" turns the constant into a String before it is handed to buildUrl.
                String url = UrlHelper.buildUrl(SuningUrl.S_SUNING_COM + "");
                new ShareNavigator(SuningBaseActivity.this).openAd(url);
            }
        });
    }

    /**
     * 获取卫星菜单中意见反馈菜单
     *
     * @return 卫星菜单中意见反馈菜单
     */
    public SatelliteMenuActor getFeedbackMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Not final, unlike the other actor getters, so a subclass can replace the feedback entry
        // that createSatelliteMenu appends when a list lacks one.
        return new SatelliteMenuActor(SMNU_ID_FEEDBACK, R.string.act_about_score, R.drawable.base_cpt_navi_feedback, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 117, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteFeedbackClick(item)) {
                    return;
                }
                String url = UrlHelper.buildUrl(SuningUrl.S_SUNING_COM + "");
                new ShareNavigator(SuningBaseActivity.this).openAd(url);
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteFeedbackClick(MenuItem item) {
        // Checked by both feedback entries before the URL is built and opened.
        return false;
    }

    /**
     * 获取卫星菜单中历史浏览菜单
     *
     * @return 卫星菜单中历史浏览菜单
     */
    public final SatelliteMenuActor getTopHistoryMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42, new Class[0], SatelliteMenuActor.class);
        if (proxyResult.isSupported) {
            return (SatelliteMenuActor) proxyResult.result;
        }
        // Top-only entry. It routes through BaseModule.pageRouter to page id 1139 with an empty
        // Bundle, using mContext rather than ShareNavigator.
        return new SatelliteMenuActor(SMNU_ID_HISTORY, R.string.act_top_history, R.drawable.base_cpt_iv_track_tr, new SatelliteMenuActor.MenuClickListener() {

            public void onMenuClick(MenuItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 118, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSatelliteHistoryClick(item)) {
                    return;
                }
                BaseModule.pageRouter(mContext, 0, 1139, new Bundle());
            }
        });
    }

    /**
     * 卫星菜单点击事件监听
     *
     * @param item 菜单项
     * @return true表示已处理
     */
    public boolean onSatelliteHistoryClick(MenuItem item) {
        // Checked by the history entry before it routes.
        return false;
    }

    /**
     * Only the first down event of a back press (repeat count 0) is offered to onBackKeyPressed,
     * and a true return consumes it. Held-key repeats and all other keys go straight to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 43, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This setter and most header setters below do nothing while mHeaderBuilder is null, that is,
     * before a titled setContentView.
     */
    public void setHeaderBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 44, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setHeaderBackgroundColor(color);
        }
    }

    public void setTopHeaderBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 45, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTopHeaderBackgroundColor(color);
        }
    }

    public void setSearchBarBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 46, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setSearchBarBackgroundColor(color);
        }
    }

    public void setHeaderBackgroundResource(int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 47, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setHeaderBackgroundResource(resid);
        }
    }

    public void setHeaderBackgroundBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 48, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setBackgroundBitmap, this passes a null bitmap on to the builder.
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundBitmap(bitmap);
        }
    }

    public void setHeaderBackActionBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 49, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionBitmap(bitmap);
        }
    }

    /**
     * Adds the view exactly as given, without the sizing, margin and transparent background that
     * addActionView(View) applies.
     */
    public void addLeftActionView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.addLeftActionView(view);
        }
    }

    /**
     * 设置左侧按钮
     */
    public void addLeftActionView(int viewType, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewType), listener}, this, changeQuickRedirect, false, 51, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            // Built with the 5dp left margin and, in dark modes, the round dark background; a null
            // listener leaves the icon without a click handler.
            ImageView actionView = createHeaderIcon(viewType);
            if (listener != null) {
                actionView.setOnClickListener(listener);
            }
            mHeaderBuilder.addLeftActionView(actionView);
        }
    }

    /**
     * The caller's view is resized to the 32dp square with a 5dp left margin and a transparent
     * background, which overwrites any layout params or background it had.
     */
    public void addActionView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            int singleTagW = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_32dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(singleTagW, singleTagW);
            params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_5dp), 0, 0, 0);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.TRANSPARENT);
            mHeaderBuilder.addActionView(view);
            // Removing and re-adding the satellite button keeps it after each action view added
            // later; in search modes it is null and this step is skipped.
            if (mStatelliteMenu != null) {
                mHeaderBuilder.removeActionView(mStatelliteMenu);
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
        }
    }

    /**
     * 设置标题栏活动按钮
     *
     * @param iconType 类型
     * @param listener 监听
     * @return 返回生成的view对象
     */
    public ImageView addActionView(int iconType, View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(iconType), listener}, this, changeQuickRedirect, false, 53, new Class[]{Integer.TYPE, View.OnClickListener.class}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        // Returns null without adding anything while the header does not exist.
        if (mHeaderBuilder != null) {
            ImageView iconView = createHeaderIcon(iconType);
            if (listener != null) {
                iconView.setOnClickListener(listener);
            }
            mHeaderBuilder.addActionView(iconView);
            if (mStatelliteMenu != null) {
                mHeaderBuilder.removeActionView(mStatelliteMenu);
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
            return iconView;
        }
        return null;
    }

    /**
     * 设置标题栏活动按钮
     *
     * @param iconType   类型
     * @param marginLeft 间隔
     * @param listener   监听
     * @return 返回生成的view对象
     */
    public ImageView addActionView(int iconType, int marginLeft, View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(iconType), new Integer(marginLeft), listener}, this, changeQuickRedirect, false, 54, new Class[]{Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        if (mHeaderBuilder != null) {
            // Same as the two-argument form, but uses the caller's left margin in pixels instead
            // of the 5dp dimension.
            ImageView iconView = createHeaderIcon(iconType, marginLeft);
            if (listener != null) {
                iconView.setOnClickListener(listener);
            }
            mHeaderBuilder.addActionView(iconView);
            if (mStatelliteMenu != null) {
                mHeaderBuilder.removeActionView(mStatelliteMenu);
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
            return iconView;
        }
        return null;
    }

    /**
     * 当前模式是否为暗黑模式
     *
     * @return true为暗黑模式
     */
    private boolean isDarkModle() {
        // Dark only for modes 2, 4 and 6; modes 1, 3 and 5 and any unknown value count as light.
        return (mFlagModule == HEADER_MODULE_DARK || mFlagModule == HEADER_MODULE_SEARCH_DARK || mFlagModule == HEADER_MODULE_SEARCH_SINK_DARK) ? true : false;
    }

    /**
     * 通过按钮类型获取暗黑模式下对应图标资源id
     *
     * @param normalResId 按钮类型
     * @return 暗黑图标资源id
     */
    private int getDarkHeaderIconResId(int normalResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(normalResId)}, this, changeQuickRedirect, false, 55, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns -1 for a type not in the dark map; callers treat that as no drawable because
        // they require a value above 0.
        return mHeaderDarkIconMap.containsKey(Integer.valueOf(normalResId)) ? mHeaderDarkIconMap.get(Integer.valueOf(normalResId)) : -1;
    }

    /**
     * 通过按钮类型获取常规模式下对应图标资源id
     *
     * @param normalResId 按钮类型
     * @return 常规图标资源id
     */
    private int getNormHeaderIconResId(int normalResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(normalResId)}, this, changeQuickRedirect, false, 56, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Presence is tested against the dark map while the value comes from the normal map.
        // initHeaderIconArray fills both with the same keys, so a known type returns its _tr
        // drawable, and anything else returns -1, including before the maps are filled.
        return mHeaderDarkIconMap.containsKey(Integer.valueOf(normalResId)) ? mHeaderNormIconMap.get(Integer.valueOf(normalResId)) : -1;
    }

    /**
     * launch plugin
     *
     * @param intent  plugin DLIntent
     * @param dexPath plugin path
     */
    public void launchPlugin(DLIntent intent, String dexPath) {
        // Delegates to the DLPluginManager instance obtained for this activity, passing this
        // activity as the launcher.
        if (PatchProxy.proxy(new Object[]{intent, dexPath}, this, changeQuickRedirect, false, 57, new Class[]{DLIntent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DLPluginManager.getInstance(this).launchPlugin(this, intent, dexPath);
    }

    /**
     * for loading secondary activity
     *
     * @param intent          插件dlIntent
     * @param dexPath         dex 地址
     * @param activityRequest 请求码
     */
    public void jumpPluginPageforResult(DLIntent intent, String dexPath, int activityRequest) {
        if (PatchProxy.proxy(new Object[]{intent, dexPath, new Integer(activityRequest)}, this, changeQuickRedirect, false, 58, new Class[]{DLIntent.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The plugin apk is loaded before the plugin activity is started for a result with the
        // given request code.
        loadPlugin(dexPath);
        DLPluginManager.getInstance(this).startPluginActivityForResult(this, intent, activityRequest);
    }

    /**
     * 加载插件apk
     *
     * @param pluginApk 插件名
     */
    public void loadPlugin(String pluginApk) {
        if (PatchProxy.proxy(new Object[]{pluginApk}, this, changeQuickRedirect, false, 59, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The given base name is converted to an apk name by soToApk before loadApk receives it.
        DLPluginManager.getInstance(this).loadApk(getPluginApk(pluginApk));
    }

    /**
     * 获取插件apk名称
     *
     * @param pluginSO 基础名
     * @return 插件apk
     */
    public String getPluginApk(String pluginSO) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginSO}, this, changeQuickRedirect, false, 60, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // soToApk receives this activity as its context together with the base name.
        return DLPluginManager.getInstance(this).soToApk(this, pluginSO);
    }

    /**
     * 设置后退键样式
     *
     * @param drawable dr
     */
    public void setHeaderBackActionDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 61, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionDrawable(drawable);
        }
    }

    /**
     * 设置后退键样式,使用给定资源ID作为后退按钮中图标的源。
     *
     * @param resId id
     */
    public void setHeaderBackActionImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 62, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionImageResource(resId);
        }
    }

    /**
     * 设置后退键监听事件
     *
     * @param listener 点击监听
     */
    public void setHeaderBackClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 63, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // This replaces the listener onCreateHeader installed, so after it a back-button tap no
        // longer calls onBackKeyPressed or finishBtn unless the new listener does.
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionListener(listener);
        }
    }

    /**
     * 设置返回按钮的显示/隐藏
     *
     * @param visible ture:显示 false:隐藏
     */
    public void setHeaderBackVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            // GONE rather than INVISIBLE, so the hidden button gives up its space.
            mHeaderBuilder.setBackActionVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderTitle(@StringRes int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 65, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resolves the text with getText, which keeps any styling in the string resource, then
        // goes through the CharSequence overload.
        setHeaderTitle(getText(resid));
    }

    public void setHeaderTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 66, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitle(title);
        }
    }

    /**
     * 设置标题样式
     * use reference from{@link android.graphics.Typeface}
     *
     * @param styleId 样式参考{@link android.graphics.Typeface}
     */
    public void setHeaderTitleStyle(int styleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(styleId)}, this, changeQuickRedirect, false, 67, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextStyle(styleId);
        }
    }

    public void setHeaderTitleTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 68, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextColor(color);
        }
    }

    public void setHeaderTitleTextSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 69, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextSize(size);
        }
    }

    /**
     * 设置标题文字的显示/隐藏
     *
     * @param visible ture:显示 false:隐藏
     */
    public void setHeaderTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * set OnEditorActionListener for OnEditorActionListener
     *
     * @param l listener
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 71, new Class[]{TextView.OnEditorActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // This and the three search-related setters below call mHeaderBuilder without a null
        // check, so they need a titled setContentView first.
        mHeaderBuilder.setOnEditorActionListener(l);
    }

    /**
     * addTextChangedListener
     *
     * @param watcher 监听
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 72, new Class[]{TextWatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        mHeaderBuilder.addTextChangedListener(watcher);
    }

    /**
     * set search input click listener
     *
     * @param listener listener
     */
    public void setOnSearchInputClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 73, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mHeaderBuilder.setOnSearchInputClickListener(listener);
    }

    /**
     * set search icon click listener
     *
     * @param listener listener
     */
    public void setOnSearchIconClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 74, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mHeaderBuilder.setOnSearchIconClickListener(listener);
    }

    /**
     * 设置卫星菜单的显示/隐藏
     *
     * @param visible ture:显示 false:隐藏
     */
    public void setSatelliteMenuVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 75, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Affects only the satellite button; in search modes 3 and 4 that button does not exist
        // and the call is ignored.
        if (mStatelliteMenu != null) {
            mStatelliteMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置背景图
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 76, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null && bitmap != null) {
            // Null bitmaps are ignored here, unlike in setHeaderBackgroundBitmap.
            mHeaderBuilder.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * 设置标题的背景
     *
     * @param resid 资源
     */
    public void setTitleBackground(@DrawableRes int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 77, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleBackground(resid);
        }
    }

    /**
     * 设置标题的背景
     *
     * @param background 背景图
     */
    public void setTitleBackground(Drawable background) {
        if (PatchProxy.proxy(new Object[]{background}, this, changeQuickRedirect, false, 78, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleBackground(background);
        }
    }

    /**
     * 设置卫星菜单的图标
     *
     * @param resId 资源
     */
    public void setSatelliteMenuDrawable(int resId) {
        // Uses mStatelliteMenu without a null check, so it needs a titled setContentView in a
        // non-search mode.
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 79, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) mStatelliteMenu.findViewById(R.id.iv_action_icon)).setImageResource(resId);
    }

    /**
     * 设置标题栏显示隐藏
     */
    public void setHeaderVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 80, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            // Hides or shows the whole header view. In the LinearLayout arrangement GONE lets the
            // content take the toolbar's space; in overlap mode the content already fills the
            // frame.
            mHeaderBuilder.getHeaderView().setVisibility(visibility);
        }
    }

    /**
     * 设置标题栏下划线显示隐藏
     */
    public void setHeaderUnderlineVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 81, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setUnderlineViewVisibility(visibility);
        }
    }

    /**
     * 获取title的高度
     */
    public int getHeaderTitleHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (mHeaderBuilder != null) {
            // getHeight reports 0 until the header has been laid out, so a real value needs a
            // completed layout; without a header this returns 0.
            return mHeaderBuilder.getHeaderView().getHeight();
        }
        return 0;
    }

    /**
     * 获取topToolbar的高度
     */
    public int getTopToolBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (mHeaderBuilder != null) {
            // Returns 0 while there is no header.
            return mHeaderBuilder.getTopToolBarHeight();
        }
        return 0;
    }

    public void setfocusableInTouchMode(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setSearchFocusableInTouchMode(flag);

        }
    }

    public void setCaptureOnClick(View.OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 85, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setCaptureOnClick(l);

        }
    }

    public void setSatelliteMenuMessage(MessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 86, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mStatelliteMenu != null && event != null) {
            TextView redHot = (TextView) mStatelliteMenu.findViewById(R.id.tv_action_mark);
            // Red mark rules: type 0, or a logged-out user, hides it. A logged-in user with type 1
            // sees an empty mark; other types show numText, or hide the mark when that text is
            // empty. Example: type 2 with "12" shows "12".
            if (event.messageType == 0) {
                redHot.setVisibility(View.GONE);
            } else {
                if (getUserService().isLogin()) {
                    redHot.setVisibility(View.VISIBLE);
                    int satelliteRedMark = getSatelliteMenuRedMarkDrawable();
                    if (satelliteRedMark > 0) {
                        redHot.setBackgroundResource(satelliteRedMark);
                    }
                    if (event.messageType == 1) {
                        redHot.setText("");
                    } else if (!TextUtils.isEmpty(event.numText)) {
                        redHot.setText(event.numText);
                    } else {
                        redHot.setVisibility(View.GONE);
                    }
                } else {
                    redHot.setVisibility(View.GONE);
                }
            }
        }
        // The popup's message item is refreshed in every case, even when the header button is
        // absent or the event is null.
        updateSatelliteMenuMessage();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Each resume pulls the latest message from the user service and applies it, so counts that
     * changed while the page was hidden appear on return.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        MessageEvent messageEvent = getUserService().getLatestMessage();
        onMessageUpdate(messageEvent);
    }

    /**
     * 需要登录，弹出登录界面
     */
    @Override
    public synchronized void gotoLogin() {
        // Both shorter overloads end in the three-argument version with a null login id and target
        // URL.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gotoLogin(null);
    }

    /**
     * 需要登录，弹出登录界面
     * 使用注意：如果调用此方法后，页面自行处理登录监听，则回调接口可为null
     *
     * @param loginListener 登录监听
     */
    @Override
    public synchronized void gotoLogin(final LoginListener loginListener) {
        if (PatchProxy.proxy(new Object[]{loginListener}, this, changeQuickRedirect, false, 90, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        gotoLogin(loginListener, null, null);
    }

    /**
     * 需要登录，弹出登录界面
     * 使用注意：如果调用此方法后，页面自行处理登录监听，则回调接口可为null
     *
     * @param loginListener 登录监听
     */
    @Override
    public synchronized void gotoLogin(final LoginListener loginListener, String loginId, String targetUrl) {
        if (PatchProxy.proxy(new Object[]{loginListener, loginId, targetUrl}, this, changeQuickRedirect, false, 91, new Class[]{LoginListener.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created lazily on first use. When it already holds listeners and the user is
        // logged out, the new listener is added here; the check below would add it in any
        // logged-out case, and contains prevents a duplicate.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!isLogin() && !mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
        }
        // Logged out: the listener, possibly null, is queued, and the login route 1052 opens with
        // loginId and targetUrl added only when non-empty. Logged in: the listener receives 1 at
        // once and is not queued.
        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loginId)) {
                bundle.putString("loginId", loginId);
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                bundle.putString("targetUrl", targetUrl);
            }
            // All queued listeners are answered by onSuningEvent when a login or login-cancel
            // event arrives.
            BaseModule.pageRouter(this, 0, 1052, bundle);
        } else {
            if (loginListener != null) {
                loginListener.onLoginResult(1);
            }
        }
    }

    /**
     * 需要登录，弹出快捷登录界面
     * 使用注意：如果调用此方法后，页面自行处理登录监听，则回调接口可为null
     *
     * @param loginListener 登录监听
     */
    public synchronized void gotoQuickerLogin(final LoginListener loginListener, String loginId, String targetUrl) {
        // Same queuing as gotoLogin, but it routes to 280001 and stores loginId under the key
        // quickerloginSource.
        if (PatchProxy.proxy(new Object[]{loginListener, loginId, targetUrl}, this, changeQuickRedirect, false, 92, new Class[]{LoginListener.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!isLogin() && !mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
        }
        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loginId)) {
                bundle.putString("quickerloginSource", loginId);
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                bundle.putString("targetUrl", targetUrl);
            }
            BaseModule.pageRouter(this, 0, 280001, bundle);
        } else {
            if (loginListener != null) {
                loginListener.onLoginResult(1);
            }
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 93, new Class[]{UserEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only on login and login-cancel events, and only when listeners are queued. The
        // result comes from the current login state rather than the event type: 1 if logged in, 3
        // otherwise. Null entries are skipped, and the list is cleared so each queued listener is
        // answered once.
        if ((event.getEventType() == UserEvent.TYPE_LOGIN || event.getEventType() == UserEvent.TYPE_LOGIN_CANCEL)
                && mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
            final int loginResult = isLogin() ? 1 : 3;
            for (LoginListener loginListener : mLoginListenerList) {
                if (loginListener != null) {
                    loginListener.onLoginResult(loginResult);
                }
            }
            mLoginListenerList.clear();

        }
    }

    public void searchBoxChangeBig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.changeBig();
        }
    }

    public void searchBoxChangeSmall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null) {
            mHeaderBuilder.changeSmall();
        }
    }

    /**
     * Ignores a null drawable, as setBackgroundBitmap ignores a null bitmap.
     */
    public void setBackgroundDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 96, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null && drawable != null) {
            mHeaderBuilder.setBackgroundDrawable(drawable);
        }
    }

    public void setBackgroundScaleType(ImageView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 97, new Class[]{ImageView.ScaleType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder != null && scaleType != null) {
            mHeaderBuilder.setBackgroundScaleType(scaleType);
        }
    }

    /**
     * Message events and onResume both end in onMessageUpdate.
     */
    public void onSuningEvent(MessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 98, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        onMessageUpdate(event);
    }

    /**
     * Public hook that logs the event's type and text, then updates the red mark and the popup
     * item; an override that skips super leaves both unchanged.
     */
    public void onMessageUpdate(MessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 99, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e(TAG, "message [" + event.messageType + ", " + event.numText + "]");
        setSatelliteMenuMessage(event);
    }

    /**
     * 关注
     */
    public void setHeaderFollowTitleStyle(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 100, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The follow setters return quietly while the header does not exist.
        if (mHeaderBuilder == null) {
            return;
        }
        mHeaderBuilder.setFollowTitleStyle(flag);
    }

    public void setHeaderFollowListener(View.OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 101, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder == null) {
            return;
        }
        mHeaderBuilder.setFollowListener(l);
    }

    public void setHeaderFollowImg(Drawable background) {
        if (PatchProxy.proxy(new Object[]{background}, this, changeQuickRedirect, false, 102, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder == null) {
            return;
        }
        mHeaderBuilder.setFollowImg(background);
    }

    public void setHeaderLeftTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 103, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mHeaderBuilder == null) {
            return;
        }
        mHeaderBuilder.setLeftTitle(title);
    }

    public void setHeaderFollow(boolean isWhite, boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isWhite ? (byte) 1 : (byte) 0), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Chooses one of four drawables, white or gray by isWhite and followed or not by isFollow.
        // For example, isWhite false with isFollow true gives the gray followed image.
        if (isWhite) {
            if (isFollow) {
                setHeaderFollowImg(ContextCompat.getDrawable(this, R.drawable.cpt_header_white_followd));
            } else {
                setHeaderFollowImg(ContextCompat.getDrawable(this, R.drawable.cpt_header_white_follow));
            }
        } else {
            if (isFollow) {
                setHeaderFollowImg(ContextCompat.getDrawable(this, R.drawable.cpt_header_gray_followd));
            } else {
                setHeaderFollowImg(ContextCompat.getDrawable(this, R.drawable.cpt_header_gray_follow));
            }
        }
    }

    /**
     * 显示关注提示弹窗，要在布局填充后调用，不能在onCreate（）中调用，要配合setHeaderFollowImg（）实现
     *
     * @param content 显示的提示内容
     * @param isFirst true时显示提示弹窗，false时关闭已显示的弹窗
     */
    public void showFollowAlert(final String content, boolean isFirst) {

        if (PatchProxy.proxy(new Object[]{content, new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 105, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // isFirst true with non-empty content replaces any shown popup with a new one, while empty
        // content does nothing and leaves an existing popup up. isFirst false only dismisses.
        if (isFirst) {
            if (!TextUtils.isEmpty(content)) {
                if (null != mFollowPopupMenu) {
                    mFollowPopupMenu.dismiss();
                }
                mFollowPopupMenu = new FollowPopupMenu(mContext);
                // mHeaderBuilder and the follow view are used without null checks, so a header
                // containing cpt_iv_follow must exist.
                ImageView followImg = (ImageView) mHeaderBuilder.getHeaderView().findViewById(R.id.cpt_iv_follow);
                // Showing is posted to the follow view's queue instead of being done inline. The
                // runnable reads the view and mFollowPopupMenu again when it runs, so if a later
                // call has already replaced the popup, the newer popup is the one shown.
                followImg.post(new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // This lookup uses the components module's R class for the same id name
                        // used above.
                        ImageView followImg = (ImageView) mHeaderBuilder.getHeaderView().findViewById(com.mivaro.mobile.components.R.id.cpt_iv_follow);
                        mFollowPopupMenu.show(followImg, content);
                    }
                });
            }
        } else {
            if (null != mFollowPopupMenu) {
                mFollowPopupMenu.dismiss();
            }
        }
    }

    /**
     * 获得当前设备的宽度
     * 无论横竖屏均返回宽度值
     * @return 屏幕宽度像素
     */
    public int getThisScreenWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // widthPixels follows the current orientation and configuration, so after a rotation it
        // reports the new horizontal size.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 107, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Runs only when both areas are set and FoldingScreenUtil reports a folding screen;
        // otherwise only the superclass handling happens.
        if (null != leftArea && null != rightArea && FoldingScreenUtil.isFoldingScreen(this)) {
            int width = getThisScreenWidth();

            SuningLog.i("SuningBaseActivity", "onConfigurationChanged newConfig.screenWidthDp width: " + newConfig.screenWidthDp);
            SuningLog.i("SuningBaseActivity", "onConfigurationChanged lastWidthDp width: " + this.lastWidthDp);
            SuningLog.i("SuningBaseActivity", "onConfigurationChanged original width: " + width);

            // Three exact dp widths are handled. 733 shows the right area and view and halves the
            // computed pixel width, which is then logged. 363 hides the right area and view. 382
            // hides them and gives the left area and view the full current screen width in pixels.
            // Any other width changes only lastWidthDp.
            if (newConfig.screenWidthDp == 733) {
                width = width / 2;
                rightArea.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.VISIBLE);
                SuningLog.i("SuningBaseActivity", "onConfigurationChanged calculate width: " + width);
            }
            if (newConfig.screenWidthDp == 363) {
                rightArea.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }

            if (newConfig.screenWidthDp == 382) {
                rightArea.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
                // One LayoutParams object is shared by both left views, so a later edit to one
                // view's params also applies to the other.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                leftArea.setLayoutParams(layoutParams);
                leftView.setLayoutParams(layoutParams);
            }
            // lastWidthDp is written only inside this branch and is otherwise read only for
            // logging.
            this.lastWidthDp = newConfig.screenWidthDp;
        }
    }

    /**
     * 是否宽屏
     * @return true为宽屏
     */
    public boolean isWide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Returns false when no device-info service is available; otherwise that service decides,
        // given this activity.
        if (null != getDeviceInfoService()) {
            return getDeviceInfoService().isWide(this);
        }
        return false;
    }

    public boolean isWidePhone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        if (null != getDeviceInfoService()) {
            return getDeviceInfoService().isWidePhone();
        }
        return false;
    }

}
