/*
 * Shows a paged, scroll-to-load list of subscription entries for the current user, with an
 * empty-state layout when there are none. onCreate wires up the views and a scroll listener, shows
 * the loading view, asks for login if needed and then requests the user info. When the user info
 * arrives, its customer number is stored and loadData requests the first page. Each response
 * appends rows to mArrays, the same list the adapter was given, and advances pageNo. isLoading,
 * pageNo and mTotal are shared between the scroll listener and the response callback, and together
 * they decide when the next page is requested.
 */
package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.SubscriptionListAdapter;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionListJsonBean;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.network.logical.SubscriptionListProcessor;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListActivity extends SuningBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private static final String TAG = "SubscriptionListActivity";
    private SuningBaseActivity mActivity;
    private LinearLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private SubscriptionListAdapter mAdapter;
    private TextView mTitleView;
    private TextView mHintTV;
    /**
     * The same list instance is handed to the adapter in onCreate. loadData appends to it in place
     * and then notifies the adapter, so the list must not be replaced with a new object.
     */
    private List<SubscriptionListEntity> mArrays = new ArrayList<>();
    /**
     * pageNo is the next page to request and starts at 1. pageSize is the number of items asked
     * for per request.
     */
    private int pageNo = 1, pageSize = 15;
    private int mTotal = 0;
    /**
     * Set just before a request is posted and cleared in its callback, so repeated scroll events
     * cannot post a second request while one is still pending.
     */
    private boolean isLoading = false;
    private String customerCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a redirect is installed in changeQuickRedirect and reports the call as supported,
        // it handles the call and the body below is skipped. The same guard opens every method
        // here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39182, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
        setContentView(R.layout.activity_subscription_list, true);
        this.mActivity = this;
        this.mContext = that;
        LinearLayout back = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(mContext.getResources().getString(R.string.subscription_list));
        mHintTV = (TextView) mActivity.findViewById(R.id.act_subscription_hint);
        mRecyclerView = (RecyclerView) mActivity.findViewById(R.id.act_subscription_recycler_view);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);
        LinearLayoutManager manager = new LinearLayoutManager(that);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SubscriptionListAdapter(this, mArrays);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 39191, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index of the last item. If the last visible position is at or past it, the user
                // has reached the bottom of the list.
                int totalItemCount = layoutManager.getItemCount() - 1;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && lastVisibleItem >= totalItemCount) {
                    // Loads more only while the items already requested are fewer than the
                    // reported total. With pageSize 15 and mTotal 40, the check allows requests at
                    // pageNo 2 and 3 (15 and 30 are below 40) and stops at pageNo 4 (45). Before
                    // any response, 0 < 0 is false, so scrolling alone never starts the first
                    // load.
                    if ((pageNo - 1) * pageSize < mTotal) {
                        loadData();
                    }
                }
            }
        });
        // The loading view stays up until the user-info callback, the page response or the failure
        // path hides it.
        displayLoadView();
        if (mActivity != null) {
            if (!mActivity.isLogin()) {
                // Login is requested without waiting for it. getLoginUserInfo below still runs
                // immediately.
                mActivity.gotoLogin(mLoginListener);
            }
        }
        getLoginUserInfo();
    }

    public void getLoginUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mActivity != null) {
            mActivity.getUserInfo(new PluginUserInvokeListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void sucess(YXUserInfo user) {
                    if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 39192, new Class[]{YXUserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null user still triggers a load, with "-1" sent as the customer code.
                    customerCode = user == null ? "-1" : user.custNum;
                    // If rows are already present, the loading view is only hidden and no request
                    // is made, so a repeated callback does not append the first page again.
                    if (mArrays != null && !mArrays.isEmpty()) {
                        hideLoadView();
                    } else {
                        loadData();
                    }

                }

                @Override
                public boolean fail() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39193, new Class[0], Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        // On failure only the loading view is hidden. Neither the list nor the
                        // empty layout is toggled, so both keep their layout visibility.
                        hideLoadView();
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39184, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.btn_back) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the request object is built, so the scroll listener sees the request as
        // pending right away.
        this.isLoading = true;
        SubscriptionListProcessor processor = new SubscriptionListProcessor(that, new SubscriptionListProcessor.SubscriptionListListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(SubscriptionListJsonBean result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39194, new Class[]{SubscriptionListJsonBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pageNo advances on every callback, including a null result or a null data list.
                // The next request therefore asks for the following page either way.
                pageNo += 1;
                isLoading = false;
                if (result != null && result.getData() != null) {
                    // mTotal takes the count from the response. The scroll listener compares it
                    // with (pageNo - 1) * pageSize to decide whether more pages remain.
                    mTotal = result.getData().getCnt();
                    if (result.getData().getDataList() != null) {
                        List<SubscriptionListEntity> array = result.getData().getDataList();
                        if (!array.isEmpty()) {
                            mArrays.addAll(array);
                        }
                    }
                }
                // showData refreshes the adapter and chooses list or empty state from the full
                // accumulated list, not from this page alone.
                showData();
                hideLoadView();
            }
        });
        processor.post(customerCode, pageNo, pageSize);
    }

    private void showData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // An empty list, for example after a first page with no items, shows the empty layout and
        // hides both the hint and the list.
        showView(mArrays != null && !mArrays.isEmpty());
    }

    private void showView(boolean flag) {
        if (PatchProxy.proxy(new Object[]{flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39187, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (flag) {
            ViewUtils.setViewVisibility(mHintTV, View.VISIBLE);
            ViewUtils.setViewVisibility(mRecyclerView, View.VISIBLE);
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mHintTV, View.GONE);
            ViewUtils.setViewVisibility(mRecyclerView, View.GONE);
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
        }
    }


    private void displayLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
    }

    private void hideLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mActivity != null) {
            mActivity.hideInnerLoadView();
        }
    }

    /**
     * Closes the activity when login ends with result 3, unless it is already finishing. Any other
     * result leaves the activity open.
     */
    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginResult(int result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39190, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // 3: login failed or cancelled
            if (result == 3) {
                if (mActivity != null && (!mActivity.isFinishing())) {
                    mActivity.finish();
                }
            }
        }
    };

    @Override
    public String getStatisticsTitle() {
        // Returns a fixed title, written as Unicode escapes, as this activity's statistics title.
        return "\u4e91\u4fe1\u8ba2\u9605\u53f7\u6d88\u606f_\u5217\u8868";
    }
}
