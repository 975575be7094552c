/*
 * Custom LinearLayout that shows a vertical list of filter labels with reset and confirm buttons.
 * The constructor inflates the layout chosen by AbTestConfig and builds the LabelFilterAdapter.
 * After that, updateFilter supplies the search flag, page tag, price bounds and labels, and
 * refreshLabels or resetLabels push the current list into the adapter, with or without price
 * bounds depending on hasPrice. Confirming calls the adapter's restoreSelection and then passes
 * the labels and the adapter's price range to the registered FilterCallback. Resetting only
 * collapses the adapter, and both buttons log click statistics keyed by pageTag.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.LabelFilterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;

public class FilterLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Robust hot-patch hook: each method that starts with PatchProxy.proxy returns early when a
     * loaded patch reports the call as supported, and the patched code runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private LabelFilterAdapter adapter;
    private TextView resetView;
    private TextView sureView;
    /**
     * May stay null; onClick checks for null before calling it, so confirming with no callback
     * only logs the click.
     */
    public FilterCallback callback;
    private Context context;

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }


    public FilterLayout(Context context) {
        this(context, null);

    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute to LinearLayout.
        this(context, attrs, -1);

    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView runs here, before updateFilter can run. At this point searchFlag is false,
        // pageTag and labels are null, and hasPrice is true.
        initView();
    }

    public interface FilterCallback {
        void onFilter(ArrayList<LabelListResp.LabelResultVo> resultVos, String[] priceRange);
    }

    private ArrayList<LabelListResp.LabelResultVo> labels;
    /**
     * Starts true, so the adapter gets the price overload of setData until updateFilter receives a
     * null request.
     */
    private boolean hasPrice = true;
    private String lowPrice; //筛选或搜索价格的低价格
    private String highPrice;       //筛选或搜索价格的高价格

    public void updateFilter(boolean searchFlag, String pageTag, ArrayList<LabelListResp.LabelResultVo> labels, PSCSearchRequest request) {
        if (PatchProxy.proxy(new Object[]{new Byte(searchFlag ? (byte) 1 : (byte) 0), pageTag, labels, request}, this, changeQuickRedirect, false, 13981, new Class[]{Boolean.TYPE, String.class, ArrayList.class, PSCSearchRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        this.searchFlag = searchFlag;
        this.pageTag = pageTag;

        // A null request turns the price bounds off. lowPrice and highPrice keep any earlier
        // values, but setData(labels) no longer uses them.
        if (request != null) {
            this.lowPrice = request.getLowPrice();
            this.highPrice = request.getHighPrice();
            hasPrice = true;
        } else {
            hasPrice = false;
        }
        // Must come after the price fields are set, because refreshLabels picks the setData
        // overload from hasPrice.
        refreshLabels(labels);
    }

    private boolean searchFlag;
    private String pageTag;

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout resource is chosen at runtime, and inflating with this as root attaches it to
        // this layout. Every variant must contain recycle_view, tv_reset and tv_sure, or the calls
        // below hit null views.
        View view = LayoutInflater.from(context).inflate(new AbTestConfig().getConfig().getFilterLayoutRes(), this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        resetView = (TextView) view.findViewById(R.id.tv_reset);
        sureView = (TextView) view.findViewById(R.id.tv_sure);

        // searchFlag and pageTag still hold their defaults here. Later updateFilter calls change
        // the fields but do not rebuild the adapter.
        adapter = new LabelFilterAdapter(context,searchFlag,pageTag);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //刷新筛选，兼容搜索价格筛选
        if (hasPrice) {
            adapter.setData(this.labels, lowPrice, highPrice);
        } else {
            adapter.setData(this.labels);
        }


        resetView.setOnClickListener(this);
        sureView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13983, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //重置
        if (v.getId() == R.id.tv_reset) {
            // Reset changes only the adapter's state. The labels list is left as is and the
            // callback is not called.
            adapter.collapseAll();
            SearchStatistics.trackClick(SearchEventCode.FILTER_RESET);
            if (searchFlag) {
                SearchStatistics.trackClick("filterPage_%s_handle_reselect", pageTag);
            } else {
                SearchStatistics.trackClick("filterPage_%s_handle_reselect", pageTag);
            }
            //确定
        } else if (v.getId() == R.id.tv_sure) {
            // Runs before the price range is read, so the callback gets the range after the
            // adapter has restored its selection.
            adapter.restoreSelection();
            if (callback != null) {

                // Hands over the same list object this layout holds. It is null if no list was
                // ever supplied.
                callback.onFilter(labels, adapter.getPriceRange());

            }
            if (searchFlag) {
                SearchStatistics.trackClick("filterPage_%s_handle_ok", pageTag);
            } else {
                SearchStatistics.trackClick("filterPage_%s_handle_ok", pageTag);
            }

        }
    }

    /**
     * 更新筛选列表
     */
    public synchronized void refreshLabels(ArrayList<LabelListResp.LabelResultVo> labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 13984, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the reference, not a copy, so resetLabels later empties the caller's list as
        // well.
        this.labels = labels;

        // The null check lets this run even when initView returned early through the patch hook
        // and built no adapter.
        if (adapter != null) {
            if (hasPrice) {
                adapter.setData(labels, lowPrice, highPrice);
            } else {
                adapter.setData(labels);
            }
        }
    }

    /**
     * 重置筛选列表
     */
    public void resetLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (labels != null) {
            // Empties the shared list in place, including any list already handed to the callback.
            // The field keeps pointing at the same, now empty, object.
            labels.clear();
        }

        if (adapter != null) {
            // Sends the empty list to the adapter, still with the price bounds when hasPrice is
            // true.
            if (hasPrice) {
                adapter.setData(labels, lowPrice, highPrice);
            } else {
                adapter.setData(labels);
            }
        }
    }
}
