/*
 * Shows one coupon activity that the caller passes in as a Parcelable under ACT_INFO, fetches its
 * live stock, and returns the activity as JSON when the send button is pressed. onCreate binds the
 * views in initView before initData fills them from the intent extra. initData then starts
 * requestDetailInfo, whose callback fills the two remaining-count rows and enables sending only
 * while stock remains. sendCouponText stamps the app code onto the same mActInfo, serializes it
 * with Gson into a DLIntent result and finishes. Each method first asks PatchProxy whether a
 * replacement handles the call, and returns early if so.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponDetailEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponDetailProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 优惠券详情页
 */

public class GroupCouponDetailActivity extends SuningBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same key is read as a Parcelable extra in initData and written back as a JSON string in
     * sendCouponText, so the value's type differs between the incoming and the outgoing intent.
     */
    public static final String ACT_INFO = "act_info";
    /**
     * The group id is used only to build the statistics page title.
     */
    public static final String GROUP_ID = "group_id";
    private TextView mCouponValue;
    private TextView mCouponType;
    private CouponDetailView mCouponName;
    private CouponDetailView mCouponDuration;
    private CouponDetailView mCouponRule;
    private CouponDetailView mCouponRemain;
    private CouponDetailView mCouponTotalRemain;
    private TextView mSendButton;
    /**
     * Null when the launching intent lacks ACT_INFO. In that case no field is filled, no request
     * is made and the send button does nothing.
     */
    private CouponActInfoEntity mActInfo;
    private String mGroupId;

    /**
     * initView must run before initData, because initData writes straight into the view fields and
     * would hit null references otherwise. The page statistics event is sent only after setup
     * finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42409, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_coupon_detail, true);
        setPageTitle("优惠券详情");
        setBackBtnOnClickListener(null);
        initView();
        initData();
        sendHidePoint("14315$@$1431501$@$143150101");
    }

    /**
     * 埋点统计
     */
    private void sendHidePoint(String hidePointStr) {
        if (PatchProxy.proxy(new Object[]{hidePointStr}, this, changeQuickRedirect, false, 42410, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each event string passed in packs three ids joined by $@$, one for each of the three
        // names in the key string.
        StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", hidePointStr);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCouponValue = (TextView) findViewById(R.id.couponValue);
        mCouponType = (TextView) findViewById(R.id.couponType);
        mCouponName = (CouponDetailView) findViewById(R.id.couponName);
        mCouponDuration = (CouponDetailView) findViewById(R.id.couponDuration);
        mCouponRule = (CouponDetailView) findViewById(R.id.couponRule);
        mCouponRemain = (CouponDetailView) findViewById(R.id.couponRemain);
        mCouponTotalRemain = (CouponDetailView) findViewById(R.id.couponTotal);
        mSendButton = (TextView) findViewById(R.id.sendButton);
        // Clicks go through sendCouponText, which does nothing while mActInfo is null.
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42417, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendCouponText();
            }
        });
    }

    /**
     * 返回数据给发送界面
     */
    private void sendCouponText() {
        // Returns silently when there is no activity data, so a click on a page opened without
        // ACT_INFO has no effect.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42412, new Class[0], Void.TYPE).isSupported || this.mActInfo == null) {
            return;
        }
        // The app code is written onto the shared mActInfo itself, so it is included in the
        // serialized JSON below.
        this.mActInfo.setAppCode(YunXinConfig.getInstance().getAppCode());
        Gson g = new Gson();
        String jsonStr = g.toJson(mActInfo);
        DLIntent intent = new DLIntent();
        intent.putExtra(ACT_INFO, jsonStr);
        // The result is handed back through setPluginResult with RESULT_OK before finish, so the
        // caller receives the JSON string under ACT_INFO.
        setPluginResult(Activity.RESULT_OK, intent);
        // A separate statistics event records the send, and then the page closes.
        sendHidePoint("14316$@$1431601$@$143160101");
        finish();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getStringExtra returns null when GROUP_ID is absent. That only affects the statistics
        // title.
        this.mActInfo = getIntent().getParcelableExtra(ACT_INFO);
        this.mGroupId = getIntent().getStringExtra(GROUP_ID);
        if (this.mActInfo == null) {
            return;
        }
        // The detail request is started before the static fields are filled. Its callback touches
        // only the remain rows, the loading view and the send button, so it does not overwrite the
        // fields filled below.
        requestDetailInfo();
        mCouponValue.setText(mActInfo.getCouponValue());
        mCouponType.setText(mActInfo.getPromotionLabel());
        mCouponName.setText(mActInfo.getCouponName());

        // 有效期间，需要处理：没有返回的时间为空，需要过滤
        String disStart = formatCouponTime(mActInfo.getVerifyStartTime());
        String disEnd = formatCouponTime(mActInfo.getVerifyEndTime());
        // For example, a start of x/y and an end of p/q give x.y - p.q. With no usable start, only
        // the end is shown, and with neither time the row is blank.
        String duration = !TextUtils.isEmpty(disStart) ? disStart + " - " + disEnd : disEnd;
        mCouponDuration.setText(duration);

        mCouponRule.setText(mActInfo.getCouponRuleName());
    }

    /**
     * 转换优惠券时间显示格式
     *
     * @param time
     * @return
     */
    public String formatCouponTime(String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 42414, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only values that contain a slash are kept, with every slash replaced by a dot. Anything
        // else, including null, empty or dash-separated text, becomes an empty string. For
        // example, a/b/c becomes a.b.c, while a-b-c becomes empty.
        if (!TextUtils.isEmpty(time) && time.contains("/")) {
            time = time.replaceAll("/", ".");
        } else {
            time = "";
        }
        return time;
    }

    /**
     * 获取详情信息
     */
    private void requestDetailInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inner loading view shown here is hidden again in both onSuccess and onFail.
        displayInnerLoadView();
        CouponDetailProcessor processor = new CouponDetailProcessor(that, new GroupResultListener<CouponDetailEntity.ActDetail>() {
            @Override
            public void onSuccess(CouponDetailEntity.ActDetail data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42418, new Class[]{CouponDetailEntity.ActDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                // With null data the count rows keep their previous text and the send button is
                // disabled. Otherwise the button is enabled only if isRemain finds no exhausted
                // amount or count.
                if (data != null) {
                    mCouponRemain.setText(data.getDayRemainCount());
                    mCouponTotalRemain.setText(data.getRemainCount());
                }
                // 有库存时可以点发送
                mSendButton.setEnabled(data != null && data.isRemain());
            }

            @Override
            public void onFail(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42419, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                // A non-empty message is shown as it is; otherwise a generic network-failure toast
                // appears. The send button's state is not changed on failure.
                if (!TextUtils.isEmpty(errorMsg)) {
                    displayToast(errorMsg);
                } else {
                    displayToast("网络连接失败，请重试");
                }
            }
        });
        // The request is keyed by the activity id. mActInfo is non-null here because initData
        // returns before calling this method when it is null.
        processor.post(this.mActInfo.getActivityId());
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42416, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The group id passes through GroupMessageUtils.handleGroupId before being appended to the
        // fixed page path.
        return "云信消息中心/群聊会话页/发券页" + GroupMessageUtils.handleGroupId(mGroupId);
    }
}
