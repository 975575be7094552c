/*
 * Shows the sub-items of a package commodity: a total-quantity label that opens the bundle list
 * when tapped, and a horizontal RecyclerView of the sub-items. bind reads the sub-item list from
 * the product info twice. The first pass sums the quantities and attaches the tap handler; the
 * second marks the last item and sets up the adapter. For non-package items the tappable layout
 * and the recycler are both hidden.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.BundleAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;

import java.util.List;

public class HomePackageSelectorView extends LinearLayout implements CommodityChildView {
    public LinearLayout bundleLayout;
    public RecyclerView bundleRecycler;

    public TextView bundleNumView;

    /**
     * Passed to PatchProxy.proxy by the guarded methods; the inner tap handler has its own static
     * field with the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    public HomePackageSelectorView(Context context) {
        this(context, null);
    }

    public HomePackageSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePackageSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches the three views that bind later fills or
     * hides.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 12039, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View view = LayoutInflater.from(context).inflate(R.layout.cydl_home_package_selector_layout, this);
            bundleLayout = (LinearLayout) view.findViewById(R.id.rl_bundle_layout);
            bundleRecycler = (RecyclerView) view.findViewById(R.id.recycler_bundle);
            bundleNumView = (TextView) view.findViewById(R.id.tv_bundle_num);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void bind(int type, CommodityInfoSet commodityInfoSet) {
        // Nothing is done when the set or its product info is null, so the views keep their
        // earlier state.
        if (!PatchProxy.proxy(new Object[]{type, commodityInfoSet}, this, patchRedirect, false, 12040, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported && commodityInfoSet != null && commodityInfoSet.getmProductInfo() != null) {
            if (commodityInfoSet.isPackage()) {

                ItemInfoBean itemInfoBean = commodityInfoSet.mProductInfo;
                if (CollectionUtils.isNotEmpty(itemInfoBean.getSubCmmdtyList())) {
                    final List<SubCmmdtyInfoVO> bundleList = itemInfoBean.getSubCmmdtyList();
                    int totalNum = 0;
                    // Quantities are summed from strings; a null or non-numeric value throws
                    // inside parseInt, is logged and counts as 0. For example, "2", "1" and "x"
                    // total 3.
                    for(int i = 0; i < bundleList.size(); ++i) {
                        String numStr = bundleList.get(i).getSubCmmdtyNum();
                        int num = 0;

                        try {
                            num = Integer.parseInt(numStr);
                        } catch (Exception e) {
                            SuningLog.e("", "showBundles: " + e);
                        }

                        totalNum += num;
                    }

                    // The total is filled into the cydl_bundle_num format string.
                    this.bundleNumView.setText(this.getContext().getString(R.string.cydl_bundle_num, new Object[]{totalNum}));
                    // The handler captures the list object read in this bind and passes it on a
                    // tap.
                    this.bundleLayout.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        public void onClick(View view) {
                            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12041, new Class[]{View.class}, Void.TYPE).isSupported) {
                                ActivityLauncher.showBundles(HomePackageSelectorView.this.getContext(), bundleList);
                            }

                        }
                    });
                } else {
                    // Only the number text is hidden here; bundleLayout keeps its current
                    // visibility.
                    this.bundleNumView.setVisibility(View.GONE);
                }

                List bundleList;
                if (CollectionUtils.isNotEmpty(itemInfoBean.getSubCmmdtyList())) {
                    bundleList = itemInfoBean.getSubCmmdtyList();
                    ((SubCmmdtyInfoVO) bundleList.get(bundleList.size() - 1)).setLast(true);
                    this.bundleRecycler.setVisibility(VISIBLE);
                    // Horizontal, non-reversed layout; a new manager and a new adapter are created
                    // on every bind.
                    LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), OrientationHelper.HORIZONTAL, false);
                    this.bundleRecycler.setLayoutManager(manager);
                    BundleAdapter adapter = new BundleAdapter(this.getContext());
                    adapter.setSubCmmdtyList(bundleList);
                    this.bundleRecycler.setAdapter(adapter);
                } else {
                    this.bundleRecycler.setVisibility(View.GONE);
                }
            } else {
                this.bundleLayout.setVisibility(GONE);
                this.bundleRecycler.setVisibility(GONE);
            }
        }
    }

    @Override
    public void release() {

    }
}
