/*
 * Shows a selectable list of the user's orders inside chat and returns the chosen orders to the
 * calling activity as its result. onCreate builds the views, then an adapter that shares mHandler;
 * a MSG_KEY_LOAD_ORDER_LIST message on that Handler starts a paged query, and the query's success
 * or failure message comes back to the same Handler and is passed to the adapter. Checkbox changes
 * arrive through onOk, which keeps mOrderMap (the selection) in sync and enables the confirm
 * button only while it is non-empty. In select-channel mode, set by the launching Intent, at most
 * one order is kept and its fields are returned one by one; otherwise the whole selection list is
 * returned.
 */
package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.ChatOrderListAdapter;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderListProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 客服页面订单列表
 * */
public class ChatOrderListActivity extends SuningBaseActivity implements ChatOrderListAdapter.OnCheckBoxOKListener {

    /**
     * Message code that makes the Handler load the next page; it shares one switch with the query
     * result codes, so it must not equal them.
     */
    public static final int MSG_KEY_LOAD_ORDER_LIST = 50000;
    private static final String TAG = ChatOrderListActivity.class.getSimpleName();
    /**
     * Robust hot-patch hook: when a patch is loaded, each method's PatchProxy.proxy call can run
     * the patch instead, and the method then returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullUploadListViewOrder mListView;
    private ChatOrderListAdapter mListAdapter;
    private RelativeLayout mBottomLayout;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    /**
     * Read from the launching Intent in initViews, which onCreate runs before building the
     * adapter, so the adapter is given the real value and not this default.
     */
    private boolean mIsFromSelectChannel = false;
    /**
     * Current selection, one field map per order keyed by names such as "orderId"; orderListAdd
     * keeps it free of repeated non-empty orderIds.
     */
    private List<HashMap<String ,String >> mOrderMap = new ArrayList<>();
    private RelativeLayout mOrdersLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles onCreate, the whole body, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38938, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list, true);
        setBackBtnOnClickListener(null);
        setPageTitle("订单选择");
        // Must come before the adapter is created: initViews sets mIsFromSelectChannel, which the
        // adapter receives next; in the other order the adapter would always get false.
        initViews();
        mListAdapter = new ChatOrderListAdapter(this, that, mHandler, this.mIsFromSelectChannel);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-订单选择";
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.navi_yi).setVisibility(View.GONE);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        mOrdersLayout = (RelativeLayout) findViewById(R.id.order_list_layout);
        mListView = (PullUploadListViewOrder) findViewById(R.id.order_listview);
        // setOverScrollMode exists only from API level 9, hence the check for versions above 8.
        if (Build.VERSION.SDK_INT > 8) {
            mListView.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mListView.setUpLoadingEnable(false);

        mBottomLayout = (RelativeLayout) findViewById(R.id.chat_order_select_layout);
        mCancelBtn = (TextView) findViewById(R.id.btn_cancle_chat_order);
        mConfirmBtn = (TextView) findViewById(R.id.btn_confirm_chat_order);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing Intent or extra leaves the default false, the multi-select mode.
            mIsFromSelectChannel = intent.hasExtra("mIsFromSelectChannel") ? intent.getBooleanExtra("mIsFromSelectChannel", false) : false;
        }

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38948, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With nothing selected the click does nothing, so the activity stays open and no
                // result is set.
                if (mOrderMap != null && mOrderMap.size() > 0) {
                    if (mIsFromSelectChannel) {
                        Intent intent = new Intent();
                        // Channel mode holds at most one order because onOk clears the list before
                        // each update, so index 0 is the selection; its "orderId" is returned
                        // under the key "orderCode".
                        HashMap<String, String> stringStringHashMap = mOrderMap.get(0);
                        intent.putExtra("orderCode", stringStringHashMap.get("orderId"));
                        intent.putExtra("commodityCategory", stringStringHashMap.get("commodityCategory"));
                        intent.putExtra("deliveryType", stringStringHashMap.get("deliveryType"));
                        intent.putExtra("vendorCode", stringStringHashMap.get("vendorCode"));
                        intent.putExtra("omsOrderId", stringStringHashMap.get("omsOrderId"));
                        that.setResult(Activity.RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent();
                        // The cast lets the list go into the Intent as a Serializable; its
                        // elements are HashMaps, which are Serializable too.
                        intent.putExtra("datas", (ArrayList) mOrderMap);
                        that.setResult(Activity.RESULT_OK, intent);
                    }
                    // Runs after setResult so the caller receives the result when the activity
                    // finishes.
                    backRecycle();
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38949, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                backRecycle();

            }
        });

        // mOrderMap is still empty here, so the button starts disabled; onOk re-evaluates it after
        // every selection change.
        mConfirmBtn.setEnabled(mOrderMap.size() > 0);

        mListView.getListView().setDividerHeight((int) this.getResources().getDimension(R.dimen.ios_public_space_20px));
        mListView.setScrollBarVisible(true);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onDestroy");
        super.onDestroy();
    }
    /**
     * Asks for one page of orders; the result arrives later on mHandler, which hides the loading
     * view for both the success and failure codes. Without an adapter the page number falls back
     * to 1.
     */
    private void loadOrderListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayInnerLoadView();
        int pageNum = mListAdapter == null ? 1 : mListAdapter.getLoadPageNum();
        SuningLog.i(TAG, "_fun#loadChatOrderData:load  pageNum = " + pageNum);
        QueryCrmOrderListProcessor orderListProcessor = new QueryCrmOrderListProcessor(that, mHandler);
        orderListProcessor.get(String.valueOf(pageNum));

    }

    /**
     * Removes every child of mOrdersLayout and shows an empty-state view in their place; that view
     * has its own cancel and confirm buttons, because the original bottom bar is no longer used.
     */
    private void showOrderEmptyLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_order_list_layout, null);
        ImageView ordersEmptyImageView = (ImageView) emptyView.findViewById(R.id.empty_image_view);//图片
        ordersEmptyImageView.setBackgroundResource(R.drawable.shopping_cart_is_null);
        TextView ordersEmptyHintText = (TextView) emptyView.findViewById(R.id.empty_hint_text);//文字
        ordersEmptyHintText.setGravity(Gravity.CENTER);
        ordersEmptyHintText.setText("您还没有订单，去看看有哪些想买的");
        LinearLayout toBottomLayout = (LinearLayout) emptyView.findViewById(R.id.chat_order_select_layout);

        toBottomLayout.setVisibility(View.VISIBLE);
        TextView cancelBtn = (TextView) emptyView.findViewById(R.id.btn_cancle_chat_order);
        TextView confirmBtn = (TextView) emptyView.findViewById(R.id.btn_confirm_chat_order);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38950, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                backRecycle();
            }
        });
        // No listener is attached, and the button stays disabled, since an empty list offers
        // nothing to confirm.
        confirmBtn.setEnabled(false);
        emptyView.setLayoutParams(params);

        LinearLayout.LayoutParams ordersEmptyHintTextParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not density-scaled units.
        ordersEmptyHintTextParams.setMargins(80, 20, 80, 0);
        ordersEmptyHintText.setLayoutParams(ordersEmptyHintTextParams);

        mOrdersLayout.removeAllViews();
        mOrdersLayout.setGravity(Gravity.CENTER);
        mOrdersLayout.addView(emptyView);
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity; message codes other than the three handled below are ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38947, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            // Drops messages that arrive after finish so no views are changed on a closing screen.
            if(isFinishing()){
                SuningLog.w(TAG, "_Handler#handleMessage: activity is finishing");
                return;
            }

            switch (msg.what) {
                case MSG_KEY_LOAD_ORDER_LIST:
                    loadOrderListData();
                    break;
                // order list query succeeded
                case 458791:
                    SuningLog.i(TAG, "_Handler#handleMessage:query crm order list success");
                    hideInnerLoadView();
                    if (mListAdapter != null) {
                        // instanceof already rules out null; the cast is unchecked, so every
                        // element is assumed to be an OrderInfoEntity.
                        if (msg.obj != null && msg.obj instanceof List) {
                            List<OrderInfoEntity> orderListMap = (List<OrderInfoEntity>) msg.obj;
                            // An empty page shows the empty layout only when no rows were loaded
                            // before; otherwise existing rows stay and onLoadCompleted is not
                            // called.
                            if (orderListMap == null || orderListMap.isEmpty()) {
                                if (mListAdapter.getDataList() == null || mListAdapter.getDataList().size() == 0) {
                                    SuningLog.i(TAG, "_Handler#handleMessage:query crm order list is empty");
                                    showOrderEmptyLayout();
                                }
                                break;
                            }
                            // A page with fewer than 10 orders is treated as the last one, so
                            // total pages equals the current page; otherwise the total is left
                            // unbounded. Example: page 3 with 7 orders gives total 3, while page 3
                            // with 10 orders gives Integer.MAX_VALUE, so page 4 can still be
                            // requested and may come back empty.
                            mListAdapter.setTotalPages(orderListMap.size() < 10 ? mListAdapter.getLoadPageNum() : Integer.MAX_VALUE);
                            mListAdapter.onLoadCompleted(true, orderListMap);
                        } else {
                            if (mListAdapter.getDataList() == null || mListAdapter.getDataList().size() == 0) {
                                SuningLog.i(TAG, "_Handler#handleMessage:query crm order list is empty");
                                showOrderEmptyLayout();
                            }
                        }
                    }
                    break;

                // order list query failed
                case 458792:
                    SuningLog.i(TAG, "_Handler#handleMessage:query crm order list failed");
                    hideInnerLoadView();
                    if (mListAdapter != null) {
                        // Failure is reported to the adapter with no data, and the empty layout is
                        // not shown, whatever was loaded before.
                        mListAdapter.onLoadCompleted(false, null);
                    }
                    break;
            }
        }
    };

    @Override
    public void onOk(HashMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38943, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#onOk");
        if (mIsFromSelectChannel) {
            // Clearing first makes channel mode single-select: choosing an order replaces the
            // previous one, and deselecting leaves the list empty.
            mOrderMap.clear();
            if (map != null && map.containsKey("updatestate")
                    && map.containsKey("orderId")
                    && map.containsKey("orderPrice")
                    && map.containsKey("orderTime")
                    && map.containsKey("orderImg")
                    && map.containsKey("quantity")
                    && map.containsKey("commodityCategory")
                    && map.containsKey("deliveryType")
                    && map.containsKey("vendorCode")
                    && map.containsKey("omsOrderId")) {
                String flag = map.get("updatestate").toString();
                // Removing the flag here changes the caller's map, so the stored selection holds
                // only order fields.
                map.remove("updatestate");
                if ("yes".equals(flag)) {
                    orderListAdd(map);
                } else {
                    orderListRemove(map);
                }
            }
        } else {
            // Multi-select mode does not require "commodityCategory" or "deliveryType", since only
            // channel mode returns those fields one by one.
            if (map != null && map.containsKey("updatestate")
                    && map.containsKey("orderId")
                    && map.containsKey("orderPrice")
                    && map.containsKey("orderTime")
                    && map.containsKey("orderImg")
                    && map.containsKey("quantity")
                    && map.containsKey("vendorCode")
                    && map.containsKey("omsOrderId")) {
                String flag = map.get("updatestate").toString();
                map.remove("updatestate");
                if ("yes".equals(flag)) {
                    orderListAdd(map);
                } else {
                    orderListRemove(map);
                }
            }
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
        // Re-evaluated after every change so the button is enabled exactly when at least one order
        // is selected.
        mConfirmBtn.setEnabled(mOrderMap.size() > 0 ? true : false);
    }

    /**
     * Appends the map unless an entry with the same non-empty orderId is present. Example: with
     * [A], adding A leaves [A] and adding B gives [A, B]. Entries whose orderId is empty never
     * count as a match, so those are never seen as duplicates.
     */
    private void orderListAdd(HashMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38944, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOrderMap == null) {
            return;
        }
        boolean haveObj = false;
        for (HashMap<String, String> eachMap : mOrderMap) {
            if (eachMap == null) {
                continue;
            }
            String eachOrderId = eachMap.get("orderId");
            if (!TextUtils.isEmpty(eachOrderId) && eachOrderId.equals(map.get("orderId"))) {
                haveObj = true;
                break;
            }
        }
        if (!haveObj) {
            mOrderMap.add(map);
        }
    }

    /**
     * Removes every entry whose non-empty orderId equals the map's, using the iterator so that
     * removing while looping does not throw ConcurrentModificationException.
     */
    private void orderListRemove(HashMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38945, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOrderMap == null) {
            return;
        }
        Iterator<HashMap<String, String>> iterator = mOrderMap.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                HashMap<String, String> eachMap = iterator.next();
                if (eachMap == null) {
                    continue;
                }
                String eachOrderId = eachMap.get("orderId");
                if (!TextUtils.isEmpty(eachOrderId) && eachOrderId.equals(map.get("orderId"))) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean backRecycle() {
        // A patch may supply the return value; otherwise the activity is finished, and whatever
        // result was set beforehand is delivered to the caller.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38946, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SuningLog.i(TAG, "_fun#backRecycle");
        finish();
        return false;
    }


}
