/*
 * Shows the coupons available to a group chat and lets the user pick one for a detail page.
 * onCreate reads the group id from the launch intent and starts the request through the presenter
 * before building the list, then logs a statistics event. The presenter calls back into the view
 * methods here: loading on and off, a network-error toast, and refreshCouponListPage with the
 * fetched entity or null. Tapping a row opens the detail plugin activity for a result; when that
 * returns OK, this page hands the result back to its own caller and closes.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.CouponListPageAdapter;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.CouponListPageItemClickListener;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.present.CouponListPagePresentImp;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.List;

/**
 * Description : 用于展示选择的 券列表页面
 */
public class GroupCouponListActivity extends SuningBaseActivity implements
        CouponListPageItemClickListener, CouponListPageContract.ICouponListPageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mVoucherListView;
    private LinearLayout mNoDataLayout;
    private CouponListPageAdapter mCouponListPageAdapter;
    /**
     * Starts as an empty string but is overwritten by the intent extra, which may be null when the
     * extra is absent.
     */
    private String groupId = "";
    private CouponListPagePresentImp mCouponListPagePresent;
    /**
     * Filled from the last fetched entity and copied onto a tapped entry before it is passed to
     * the detail page.
     */
    private String cityId;
    public final static String GROUP_ID = "group_id";
    public static final String ACT_INFO = "act_info";
    /**
     * Request code used to match the detail page's result in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_ID = 10010;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42448, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_coupon_list, true);
        // initData runs before initView, so the request is already under way when the list and its
        // adapter are built.
        initData();
        initView();
        sendHidePoint();
    }

    /**
     * 发送客户端无埋点数据
     */
    private void sendHidePoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The second and third arguments list keys and their values, each joined by the same
        // separator and matched by position.
        StatisticsProcessor.setCustomEvent("comclick",
                "pageid$@$modid$@$eleid",
                "14311$@$1431104$@$143110403");
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42450, new Class[0], Void.TYPE).isSupported)
            return;
        setBackBtnOnClickListener(null);//将标题栏的返回功能配置为默认返回，且使用其默认的返回逻辑；
        setPageTitle(getResources().getString(R.string.group_coupon_page_title));//设置标题
        mVoucherListView = (RecyclerView) findViewById(R.id.voucherListView);
        mNoDataLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mCouponListPageAdapter = new CouponListPageAdapter(this);
        mCouponListPageAdapter.setDatas(null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        mVoucherListView.setAdapter(mCouponListPageAdapter);
        // dp2px converts the 12 dp gap to pixels for the current screen, because the decoration
        // works in pixels.
        mVoucherListView.addItemDecoration(new CouponListItemSpanDecoration(dp2px(12)));
        mVoucherListView.setLayoutManager(layoutManager);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42451, new Class[0], Void.TYPE).isSupported)
            return;
        mCouponListPagePresent = new CouponListPagePresentImp(this);
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra(GROUP_ID);
        }
        mCouponListPagePresent.requestData(that, groupId);
    }


    @Override
    public void showLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayInnerLoadView();
    }

    @Override
    public void closeLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideInnerLoadView();
    }

    @Override
    public void netWorkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayToast("网络连接失败，请重试");
    }

    @Override
    public void refreshCouponListPage(CouponListEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 42455, new Class[]{CouponListEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Three outcomes: a non-empty list fills the adapter, hides the empty layout and returns;
        // an empty or null list shows the empty layout and a toast; a null entity, as sent on
        // failure, shows only the toast and leaves the empty layout as it was.
        if (null != entity) {
            // cityId is kept even when the list turns out empty.
            cityId = entity.getCityId();
            List<CouponActInfoEntity> data = entity.getActInfoList();
            if (data != null && data.size() > 0) {
                mCouponListPageAdapter.setDatas(data);
                mNoDataLayout.setVisibility(View.GONE);
                return;
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
        displayToast("暂无查询到优惠券！");

    }


    @Override
    public void onItemClick(CouponActInfoEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42456, new Class[]{CouponActInfoEntity.class}, Void.TYPE).isSupported)
            return;
        if (null != data) {
            // The tapped entry is changed in place so the detail page receives the city of the
            // list it came from.
            data.setCityId(cityId);
            DLIntent intent = new DLIntent();
            // The detail page is started by class name through the plugin intent, carrying the
            // entry under ACT_INFO and the group id under GROUP_ID.
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupvoucher.GroupCouponDetailActivity");
            intent.putExtra(ACT_INFO, data);
            intent.putExtra(GROUP_ID, groupId);
            startPluginActivityForResult(intent, ACTIVITY_REQUEST_ID);
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is torn down before the base class, so callbacks arriving later find no
        // view to update.
        mCouponListPagePresent.destory();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 42458, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail page closes this page; any other result returns the
        // user to the list.
        if (requestCode == ACTIVITY_REQUEST_ID && resultCode == RESULT_OK) {
            //结束该页面
            setPluginResult(RESULT_OK, data);
            finish();
        }

    }

    /**
     * dp 转 px
     */
    public int dp2px(final int dip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dip)}, this, changeQuickRedirect, false, 42459, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // applyDimension multiplies by the display density: 12 dp at density 2.0 gives 24.0, and
        // the int cast truncates fractions, so 12 dp at density 1.33 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, getResources().getDisplayMetrics());
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42460, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // The title joins a fixed page path with the group id as processed by
        // GroupMessageUtils.handleGroupId.
        return "云信消息中心/群聊会话页/" + "券列表页" + GroupMessageUtils.handleGroupId(groupId);
    }
}
