/*
 * Finds the product detail page's views on the activity, wires every click, tab, refresh and
 * list-scroll callback to one DetailViewListener, and keeps public references to those views for
 * the activity. The constructor runs initHeader, then initRecyclerView, then initBottomBar. The
 * recycler setup needs the header views already found, because it passes both title bars to the
 * pull-to-refresh view and its scroll listener reads the title bar's alpha. While the list
 * scrolls, the status bar is tinted from that alpha, and the listener is told which item types sit
 * at the top and bottom of the visible area. An instance registers on EventBusProvider when built
 * and stays registered until unregisterEvents is called.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.CmmdtyDetailAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailHeaderView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CommodityChildView;
import com.mivaro.mobile.lsy.cmmdty.detail.event.DetailHeadClickEvent;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ScreenUtils;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnRefreshListener;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 商品详情页布局ViewHolder，存放所有的View引用
 */

public class VH {
    /**
     * Passed to PatchProxy.proxy by this class's own methods; each anonymous listener below
     * declares its own static field of the same name, so code inside those classes uses that
     * field, not this one.
     */
    public static ChangeQuickRedirect patchRedirect;

    public View rootView;

    /**
     * 加载动画
     */
    public View loadingView;

    /**
     * 顶部标题栏
     */
    public View commodityHeader;

    /**
     * 原始顶部标题栏
     */
    public View originCommodityHeader;

    /**
     * 店铺入口
     */
    public View storeView;

    /**
     * 吸顶分组标题的父布局
     */
    public CmmdtyDetailHeaderView detailHeader;

    /**
     * 吸顶商品名称
     */
    public TextView goodsTitle;

    /**
     * 吸顶评价标题
     */
    public TextView evaluateTitle;

    /**
     * 吸顶详情标题
     */
    public TextView detailTitle;

    /**
     * Header的分割线
     */
    public View tabLine;

    /**
     * 列表
     */
    public PullToRefreshRecyclerView mainRecyclerView;

    /**
     * Created in initRecyclerView and set on the inner RecyclerView; the OnDetailEventListener
     * attached there turns its item events into listener calls.
     */
    public CmmdtyDetailAdapter adapter;

    public boolean pending = false;

    /**
     * 购物车数量
     */
    public TextView cartNumsText;

    /**
     * 加入购物车按钮
     */
    public TextView addCartButton;

    /**
     * 申请报价按钮
     */
    public TextView applyProtoButton;

    /**
     * Vertical, non-reversed manager that the scroll listener queries for the first and last
     * visible positions and for views by position; it stays null until initRecyclerView runs.
     */
    public LinearLayoutManager layoutManager;

    /**
     * May be null; every forwarding callback checks it first, so with no listener the events are
     * simply dropped.
     */
    private DetailViewListener listener;

    /**
     * The order matters: the loading and root views are looked up first, then initHeader,
     * initRecyclerView and initBottomBar. initRecyclerView hands originCommodityHeader and
     * commodityHeader to setHeaderViews, so the title bars must already be found.
     */
    public VH(CmmdtyDetailActivity activity, DetailViewListener listener) {
        // Registration comes before any view is found, so an event handled at this point sees
        // detailHeader still null, which onSuningEvent checks for; unregisterEvents undoes this
        // registration.
        EventBusProvider.registerSticky(this);
        this.listener = listener;
        loadingView = activity.findViewById(R.id.rl_loading);
        rootView = activity.findViewById(R.id.cl_root);
        initHeader(activity);
        initRecyclerView(activity);
        initBottomBar(activity);
        // Only on versions before Lollipop (API 21) is the list switched to a software layer;
        // newer versions keep the default layer type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mainRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The pull-to-refresh wrapper requests focus and stays focusable, while the RecyclerView
        // inside it is made non-focusable, so focus goes to the wrapper rather than to the inner
        // list.
        mainRecyclerView.requestFocus();
        mainRecyclerView.setFocusable(true);
        mainRecyclerView.setFocusableInTouchMode(true);
        mainRecyclerView.getRefreshableView().setFocusable(false);
    }

    /**
     * Keeps this page's sticky group header in step with clicks made in another header. An event
     * whose head is this detailHeader is skipped, so the header does not reselect its own tab; any
     * other event selects the tab at the event's click position. Nothing happens while
     * detailHeader is null.
     */
    public void onSuningEvent(DetailHeadClickEvent event) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; the same guard opens every method below that has a body, apart from the
        // constructor.
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 12986, new Class[]{DetailHeadClickEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils2.debug("VH", event.toString());
        if (detailHeader != null && event.getHead() != detailHeader) {
            detailHeader.selectTab(event.getClickPos());
        }
    }

    /**
     * Removes this holder from EventBusProvider, undoing the registerSticky call in the
     * constructor.
     */
    public void unregisterEvents() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBusProvider.unregister(this);
    }

    /**
     * Finds both title bars and the sticky group header and attaches their click and touch
     * handlers. When the status bar is translucent, it moves both title bars below the status bar.
     */
    private void initHeader(final CmmdtyDetailActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 12988, new Class[]{CmmdtyDetailActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.commodityHeader = activity.findViewById(R.id.rl_commodity_header);
        // View添加此设置可以防止点击事件穿透
        commodityHeader.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 12993, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                // The listener is set on commodityHeader, whose id is rl_commodity_header, so the
                // id check matches and the event goes to the header's own onTouchEvent. For any
                // other id, the event would be consumed by returning true.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (v.getId() == R.id.ll_commodity_main_back || v.getId() == R.id.tv_goods_title || v.getId() == R.id.tv_evel_title || v.getId() == R.id.tv_detail_title || v.getId() == R.id.rl_commodity_header) ? v.onTouchEvent(event) : true;
            }
        });
        // onMultipleClick forwards onHeaderVisible only when the settings service's getDebugMode()
        // equals "0" and a listener is set. With any other value, including null, the clicks do
        // nothing.
        CmmdtyDetailUtils.bindMultipleClick(commodityHeader, 3, new CmmdtyDetailUtils.OnMultipleClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onMultipleClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13005, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if ("0".equals(activity.getPSCSettingService().getDebugMode()) && listener != null) {
                    listener.onHeaderVisible();
                }
            }
        });
        // The back arrow on this title bar reports onBackClick; the back arrow on the original
        // title bar, wired further down, reports onOriginBackClick instead.
        commodityHeader.findViewById(R.id.ll_commodity_main_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                // The proxy check and the null check are combined: if a patch handles the click,
                // or no listener is set, nothing is forwarded.
                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13006, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // The three title tabs pass ChannelSwitch.STATE_IDLE, ChannelSwitch.statusCode and
        // ChannelSwitch.level, in that order, as the type argument of onTabClick.
        goodsTitle = (TextView) commodityHeader.findViewById(R.id.tv_goods_title);
        goodsTitle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13007, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onTabClick(ChannelSwitch.STATE_IDLE);
                }
            }
        });
        evaluateTitle = (TextView) commodityHeader.findViewById(R.id.tv_evel_title);
        // For the "hnbc" channel the evaluation tab is hidden and never gets a click listener, so
        // onTabClick with ChannelSwitch.statusCode cannot come from it.
        if ("hnbc".equals(AppConfig.channel)) {
            evaluateTitle.setVisibility(View.GONE);
        } else {
            evaluateTitle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13008, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onTabClick(ChannelSwitch.statusCode);
                    }
                }
            });
        }
        detailTitle = (TextView) commodityHeader.findViewById(R.id.tv_detail_title);
        detailTitle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13009, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onTabClick(ChannelSwitch.level);
                }
            }
        });
        tabLine = commodityHeader.findViewById(R.id.view_line_tab);

        // A second title bar looked up on the activity itself, not inside commodityHeader; only
        // its back arrow is wired.
        originCommodityHeader = activity.findViewById(R.id.rl_origin_commodity_header);
        originCommodityHeader.findViewById(R.id.ll_origin_commodity_main_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13010, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onOriginBackClick();
                }
            }
        });

        // Tab clicks in the sticky group header arrive as a position, which is forwarded unchanged
        // to onHeaderSelected.
        detailHeader = (CmmdtyDetailHeaderView) activity.findViewById(R.id.cmmdty_detail_header);
        detailHeader.setOnTabClickListener(new CmmdtyDetailHeaderView.TabClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onTabClick(int position) {
                if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 13011, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && listener != null) {
                    listener.onHeaderSelected(position);
                }
            }
        });

        // With a translucent status bar the title bars would otherwise start underneath it, so
        // each one is pushed down by the status bar height. Without one, their layout is left as
        // it is.
        if (ScreenUtils.isTranslucentStatusBar()) {
            adjustHeaderTop(activity, commodityHeader);
            adjustHeaderTop(activity, originCommodityHeader);
        }
    }

    /**
     * Pins the header's top to the parent's top and sets its top margin to the status bar height;
     * for example, a 72px status bar gives a 72px margin. The header's layout params must be
     * ConstraintLayout params, or the cast throws ClassCastException. If it has none yet, new ones
     * with match-parent width and ScreenUtils.getHeaderHeight are created; otherwise the existing
     * params keep all settings except topToTop and topMargin.
     */
    private void adjustHeaderTop(CmmdtyDetailActivity activity, View header) {
        if (PatchProxy.proxy(new Object[]{activity, header}, this, patchRedirect, false, 12989, new Class[]{CmmdtyDetailActivity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        int statusHeight = ScreenUtils.getStatusBarHeight(activity);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) header.getLayoutParams();
        int normalHeight = ScreenUtils.getHeaderHeight((Context) activity);
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, normalHeight);
        }
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = statusHeight;
        header.setLayoutParams(layoutParams);
    }

    /**
     * Enables pull-to-refresh but not pull-to-load, attaches the adapter and a vertical
     * LinearLayoutManager, and registers the child-attach, scroll and refresh listeners. It must
     * run after initHeader, because it reads commodityHeader and originCommodityHeader.
     */
    private void initRecyclerView(final CmmdtyDetailActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 12990, new Class[]{CmmdtyDetailActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        mainRecyclerView = (PullToRefreshRecyclerView) activity.findViewById(R.id.rv_main_layout);
        mainRecyclerView.setPullRefreshEnabled(true);
        mainRecyclerView.setPullLoadEnabled(false);
        RecyclerView detailRecyclerView = mainRecyclerView.getRefreshableView();
        adapter = new CmmdtyDetailAdapter();
        // Maps adapter events onto the page listener, and not name for name: onParamsClick calls
        // onCommentClick, onCommentClick calls onFooterClick, onSelectorOpen calls
        // onPromotionClick and onScrollToItem calls onRecommendClick.
        adapter.setListener(new CmmdtyDetailAdapter.OnDetailEventListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPackageSelected(PackageUIBean packageUIBean) {
                if (!PatchProxy.proxy(new Object[]{packageUIBean}, this, patchRedirect, false, 13012, new Class[]{PackageUIBean.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onPackageClick(packageUIBean);
                }
            }

            // SKU selection calls no listener method.
            @Override
            public void onSkuSelected(int selectNum) {
            }

            @Override
            public void onSelectorOpen() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13013, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onPromotionClick();
                }
            }

            @Override
            public void onParamsClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13014, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onCommentClick();
                }
            }

            // Store info in the list reports store tab index 0, while the store entry in the
            // bottom bar reports index 1.
            @Override
            public void onStoreInfoClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13015, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onStoreTabSelected(0);
                }
            }

            @Override
            public void onCommentClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13016, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onFooterClick();
                }
            }

            // The three evaluation entries pass sort indexes to onSortSelected: -1 from
            // onEvaTabClick, 0 from onEvaMoreClick and 1 from onEvaDetailClick.
            @Override
            public void onEvaTabClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13017, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onSortSelected(-1);
                }
            }

            @Override
            public void onEvaMoreClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13018, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onSortSelected(0);
                }
            }

            @Override
            public void onEvaDetailClick() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13019, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onSortSelected(1);
                }
            }

            @Override
            public void onScrollToItem() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13020, new Class[0], Void.TYPE).isSupported && listener != null) {
                    listener.onRecommendClick();
                }
            }

            @Override
            public void onBaseInfoTabClick(int pos) {
                if (!PatchProxy.proxy(new Object[]{new Integer(pos)}, this, patchRedirect, false, 13021, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && listener != null) {
                    listener.onScrollTo(pos);
                }
            }

            // For the PatchProxy argument array the boolean is boxed as a Byte, 1 for true and 0
            // for false, while the declared type stays Boolean.TYPE; the listener still receives
            // the original boolean.
            @Override
            public void onExpandChanged(boolean isExpanded) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 13022, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && listener != null) {
                    listener.onSwitchChanged(isExpanded);
                }
            }
        });
        detailRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        detailRecyclerView.setLayoutManager(layoutManager);
        // Each CommodityChildView gets setData(null) when attached to the window and release()
        // when detached; other item views are left alone.
        detailRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12994, new Class[]{View.class}, Void.TYPE).isSupported && (view instanceof CommodityChildView)) {
                    ((CommodityChildView) view).setData(null);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12995, new Class[]{View.class}, Void.TYPE).isSupported && (view instanceof CommodityChildView)) {
                    ((CommodityChildView) view).release();
                }
            }
        });
        detailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only passes on to the default handler; changes in scroll state are not reported
                // to the listener.
                if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, patchRedirect, false, 12997, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }

            // Runs on every scroll step. It first tints the status bar from the title bar's alpha,
            // then works out the item types at the top and bottom of the visible list and reports
            // them through onListScrolled.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleTopViewId;
                Object[] objArr = {recyclerView, new Integer(dx), new Integer(dy)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                Class[] clsArr = new Class[3];
                clsArr[0] = RecyclerView.class;
                Class cls = Integer.TYPE;
                clsArr[1] = cls;
                clsArr[2] = cls;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 12996, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                int argbValue;
                // While the title bar is visible, the status bar becomes white at the bar's alpha;
                // otherwise it is set to colour 0, which is fully transparent.
                if (commodityHeader.getVisibility() == View.VISIBLE) {
                    float alpha = commodityHeader.getAlpha();
                    // API 26 and later have the float Color.argb; older versions build an
                    // "#AARRGGBB" string and parse it instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        argbValue = Color.argb(alpha, 1f, 1f, 1f);
                    } else {
                        try {
                            // The cast truncates rather than rounds: alpha 0.5 gives 127, hex
                            // "7f", so the colour parsed is "#7fffffff"; alpha 1.0 gives 255, hex
                            // "ff".
                            int i = (int) (alpha * 255);
                            String hex = Integer.toHexString(i);
                            // Values below 16 give one hex digit; for example, alpha 0.02 gives 5,
                            // hex "5", padded to "05". Without the padding the string would have
                            // seven hex digits, which parseColor rejects.
                            if (hex.length() == 1) {
                                hex = "0" + hex;
                            }
                            argbValue = Color.parseColor("#" + hex + "ffffff");
                        } catch (Exception e) {
                            LogUtils2.print(e.getMessage());
                            argbValue = 0;
                        }
                    }
                    ScreenUtils.setStatusBarColor(activity, argbValue);
                } else {
                    ScreenUtils.setStatusBarColor(activity, 0);
                }

                CommodityChildView visibleTopView = null;
                // Walks forward from the first visible position to the first item whose bottom
                // edge lies below ScreenUtils.getTopOffset, that is, the first item not wholly
                // covered by the top area. Example: with an offset of 200 and items at positions 3
                // and 4 ending at 150 and 320, position 3 is skipped and 4 is chosen. Positions
                // with no laid-out view are skipped too, and an empty list ends with -1.
                int topPos = layoutManager.findFirstVisibleItemPosition();
                int endPos = layoutManager.getItemCount();
                // Compared with each child's getBottom(), which is measured in the RecyclerView's
                // own coordinates.
                int height = ScreenUtils.getTopOffset(activity);
                // 找到第一个底部超出顶部区域的条目，没有则为-1
                while (true) {
                    // Running past the item count without a match gives -1, which makes the top
                    // type 0 and the top view null.
                    if (topPos >= endPos) {
                        topPos = -1;
                        break;
                    }
                    View child = layoutManager.findViewByPosition(topPos);
                    if (child != null && child.getBottom() > height) {
                        break;
                    }
                    topPos++;
                }
                // The top type comes from getViewType() for a CommodityChildView, otherwise from
                // an Integer tag on the view, otherwise it is 0. A view is passed on only in the
                // first case.
                if (topPos > -1) {
                    View topView = layoutManager.findViewByPosition(topPos);
                    if (topView instanceof CommodityChildView) {
                        visibleTopView = (CommodityChildView) topView;
                        visibleTopViewId = visibleTopView.getViewType();
                    } else if (topView.getTag() != null && topView.getTag() instanceof Integer) {
                        visibleTopViewId = (Integer) topView.getTag();
                    } else {
                        visibleTopViewId = 0;
                    }
                } else {
                    visibleTopViewId = 0;
                }

                // The bottom is just the last visible position, with no offset check. If that view
                // is not a CommodityChildView, or there is none, the type is 0 and the view is
                // null; unlike the top, tags are not read here.
                int bottomPos = layoutManager.findLastVisibleItemPosition();
                CommodityChildView visibleBottomView = null;

                View bottomView = layoutManager.findViewByPosition(bottomPos);
                int visibleBottomViewId;
                if (bottomView instanceof CommodityChildView) {
                    visibleBottomView = (CommodityChildView) bottomView;
                    visibleBottomViewId = visibleBottomView.getViewType();
                } else {
                    visibleBottomViewId = 0;
                }

                // Called on every scroll step, even when neither type has changed since the last
                // one.
                if (listener != null) {
                    listener.onListScrolled(visibleTopViewId, visibleTopView, visibleBottomViewId, visibleBottomView);
                }
            }
        });
        // A pull-to-refresh is reported as onRefresh with no arguments; the RecyclerView passed in
        // is not used.
        mainRecyclerView.setOnRefreshListener(new OnRefreshListener<RecyclerView>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh(RecyclerView recyclerView) {
                if (!PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 12998, new Class[]{RecyclerView.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onRefresh();
                }
            }
        });
        // Both title bars are handed to the refresh view here, which is why initHeader has to run
        // before this method.
        mainRecyclerView.setHeaderViews(originCommodityHeader, commodityHeader);
    }

    /**
     * Wires the bottom bar: add-to-cart, quote request, cart and contact buttons, the store entry,
     * and cart-count visibility. The guard is written the other way round from the other methods:
     * the whole body runs only when PatchProxy does not report the call as supported.
     */
    private void initBottomBar(final CmmdtyDetailActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 12992, new Class[]{CmmdtyDetailActivity.class}, Void.TYPE).isSupported) {
            cartNumsText = (TextView) activity.findViewById(R.id.tv_cart_nums);
            RelativeLayout contactClient = (RelativeLayout) activity.findViewById(R.id.rl_good_detail_contact_client);
            addCartButton = (TextView) activity.findViewById(R.id.btn_add_cart_init);
            addCartButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12999, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onAddToCart();
                    }
                }
            });
            CmmdtyDetailUtils.bindAntiDoubleClick(addCartButton);
            applyProtoButton = (TextView) activity.findViewById(R.id.btn_apply_proto);
            applyProtoButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 13000, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onApplyProtoClick();
                    }
                }
            });
            // The cart count hides itself when its text becomes empty and shows again once any
            // text is set, so whoever sets the count needs no separate visibility call. This
            // applies only to later text changes; the starting visibility comes from the layout.
            cartNumsText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 13001, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        if (TextUtils.isEmpty(s.toString())) {
                            cartNumsText.setVisibility(View.GONE);
                        } else {
                            cartNumsText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // The whole rel_cart area, not just the count label, reports onCartClick.
            activity.findViewById(R.id.rel_cart).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13002, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onCartClick();
                    }
                }
            });
            contactClient.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13003, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onContactClick();
                    }
                }
            });

            storeView = activity.findViewById(R.id.rl_good_detail_store);
            storeView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13004, new Class[]{View.class}, Void.TYPE).isSupported && listener != null) {
                        listener.onStoreTabSelected(1);
                    }
                }
            });
            // For the "hnbc" channel the store entry and the contact button are hidden, although
            // their click listeners stay attached; initHeader hides the evaluation tab for the
            // same channel.
            if ("hnbc".equals(AppConfig.channel)) {
                storeView.setVisibility(View.GONE);
                contactClient.setVisibility(View.GONE);
            }
        }
    }
}
