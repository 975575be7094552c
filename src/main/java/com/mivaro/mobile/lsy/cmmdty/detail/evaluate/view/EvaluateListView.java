/*
 * Shows one tab of a product's evaluation list: a pull-up-load list with a tag header and a
 * footer, backed by an EvaluateListAdapter that is rebuilt for each load. setData stores the
 * labels, score, product and total count, then loadByType picks the tab type string and
 * createAdapter replaces any previous adapter. The adapter reports network tasks back through
 * onResult and posts messages to the main-thread handler, which updates voice state or switches
 * the selected label through selectLabel and updateAdapter. setTags fills the header's tag layout,
 * and taps on a tag reach the caller's listener by index. Most methods first call PatchProxy.proxy
 * and return at once when its result reports isSupported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.subpage.PullUpLoadListView;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.adapter.EvaluateListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.TagAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.TagFlowLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.TabTitleHolder;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaListTask;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaSatisfyGetData;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaSatisfyTask;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaSatisfyTask;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价list
 *
 */
public class EvaluateListView extends LinearLayout implements SuningNetTask.OnResultListener {
    /**
     * Redirect target passed to PatchProxy.proxy at the top of the methods below; each method runs
     * its own body only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SuningLsyBaseActivity activity;

    /**
     * Rebuilt by createAdapter on each load, and null until setData first runs, hence the null
     * checks before use.
     */
    private EvaluateListAdapter adapter;
    private PullUpLoadListView listView;
    private TagFlowLayout tagLayout;
    private View footerView, headerView;
    private int evaluateType = 0; // 评价类型，取值见 loadByType
    /**
     * True until setData first loads; after that, setData ignores calls unless this is the type-0
     * tab and the selected label changed.
     */
    private boolean needLoad = true;
    /**
     * Total evaluation count, used as the adapter's page size whenever no label is selected.
     */
    private int labelCount = 0;
    /**
     * Top labels indexed by product.selectPosition; the selected label's name and count replace
     * the totals.
     */
    private List<EveLuateToplabel> labels = null;
    /**
     * Product shared with the adapter; selectLabel writes selectPosition and labelName on it
     * before refreshing.
     */
    private EvaluateProduct product;
    private double averageScore;
    private OnTagClickListener clickListener;
    /**
     * Tag holders last given to setTags.
     */
    private ArrayList<TabTitleHolder> tagItems;

    /**
     * Receives the index of a tapped tag in the header.
     */
    protected interface OnTagClickListener {
        void onClick(int index);
    }

    /**
     * Inflates the list layout as this view's child filling it, then initView looks up the
     * inflated views, so this order must stay.
     */
    public EvaluateListView(SuningLsyBaseActivity activity, int evaluateType) {
        super(activity);
        this.activity = activity;
        this.evaluateType = evaluateType;
        addView(LayoutInflater.from(this.activity).inflate(R.layout.cydl_goods_evaluate_list, this, false), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12368, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        listView = (PullUpLoadListView) findViewById(R.id.goodsDetailInfoList);
        if (listView != null) {
            listView.setHasNoData(true);
        }
        // Header and footer take the inner ListView as parent only for layout params;
        // addHeaderView and addFooterView attach them below.
        footerView = inflater.inflate(R.layout.cydl_evaluate_done_footer, listView.getListView(), false);
        headerView = inflater.inflate(R.layout.cydl_header_evaluate_tag_info, listView.getListView(), false);
        // The tag flow layout lives in the header, so setTags can only fill it after initView has
        // run.
        tagLayout = (TagFlowLayout) headerView.findViewById(R.id.id_flowlayout);
        listView.getListView().addHeaderView(headerView);
        listView.getListView().addFooterView(footerView);
        listView.getListView().setScrollbarFadingEnabled(true);
        // Text and drawable shown when the list has no rows.
        listView.setEmptyText(R.string.cydl_eva_none);
        listView.setEmptyDrawable(R.drawable.cydl_nodataplus, R.dimen.public_space_0_5px);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, patchRedirect, false, 12378, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listView.getListView().getFirstVisiblePosition() == 0) {
                }
            }
        });
    }




    /**
     * Messages are handled on the main looper, so adapter and view updates here run on the UI
     * thread; arg1 carries an item position for the voice cases and a label index for the label
     * case.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 12377, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (msg.what) {
                    // Sets the item at arg1 to this voice state and redraws only that item.
                    case 1:
                        if (adapter != null) {
                            adapter.setVoiceState(msg.arg1, 268);
                            adapter.refreshItem(msg.arg1);
                        }
                        break;
                    // Sets a different voice state on the item at arg1 without refreshing it.
                    case 3:
                        if (adapter != null) {
                            adapter.setVoiceState(msg.arg1, 266);
                        }
                        break;
                    case 258:// 切换选中的标签
                        int selectPosition = msg.arg1;
                        // Ignored until setData has supplied a product.
                        if (product != null) {
                            selectLabel(selectPosition, product);
                        }
                        break;
                }
            }
        }
    };

    private void selectLabel(int selectPosition, EvaluateProduct product) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectPosition), product}, this, patchRedirect, false, 12369, new Class[]{int.class, EvaluateProduct.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 means no label: the name is cleared and the page size falls back to the total count;
        // otherwise, for index 2, the name and page size come from labels.get(2).
        if (selectPosition != -1) {
            product.selectPosition = selectPosition;
            product.labelName = labels.get(selectPosition).getName();
            updateAdapter(product, labels.get(selectPosition).getCount());
        } else {
            product.selectPosition = selectPosition;
            product.labelName = "";
            updateAdapter(product, labelCount);
        }
    }

    /**
     * Reports whether setData has not yet loaded this tab.
     */
    public boolean isNeedLoad() {
        return needLoad;
    }

    private void updateAdapter(EvaluateProduct product, int labelCount) {
        if (PatchProxy.proxy(new Object[]{product, new Integer(labelCount)}, this, patchRedirect, false, 12370, new Class[]{EvaluateProduct.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reuses the current adapter rather than building a new one; resetPage runs before
        // refreshList so the refresh starts from the reset page with the new label.
        adapter.setProduct(product);
        adapter.setPageSize(labelCount);
        adapter.resetPage();
        adapter.refreshList();
    }


    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 12371, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Task kinds are told apart by class; any other task is ignored.
        if (task instanceof EvaListTask) {
            // The loading view is hidden whether the request succeeded or failed.
            activity.hideLoadingView();
            if (result.isSuccess()) {
                // A released adapter gets no data.
                if (adapter != null && !adapter.isDestroyed()) {
                    List dataList = (List) result.getData();
                    adapter.onDataLoaded(true, dataList);
                    // The footer shows only when this response returned rows; an empty or null
                    // list hides it.
                    if (dataList != null && dataList.size() > 0) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (adapter != null && !adapter.isDestroyed()) {
                    adapter.onDataLoaded(false, null);
                }
            }
            if (activity != null) {
                // Records the task under the list-task string for statistics, on success and
                // failure alike.
                CustomLogManager.get(activity).collect(task, activity.getResources().getString(R.string.cydl_eva_list_task), "");
            }
        } else if (task instanceof EvaSatisfyTask) {
            if (result.isSuccess()) {
                if (adapter == null || adapter.isDestroyed()) {
                    return;
                }
                // For this task the result's data type carries the position of the item that was
                // rated. Only the upper bound is checked against satisfyDataList.
                int position = result.getDataType();
                if (position < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(position) != null) {
                    adapter.satisfyDataList.get(position).setisUserSatisfy(true);
                    adapter.refreshList();
                }
            } else {
                String errorMsg = result.getErrorMessage();
                // Failures show a toast only when the result carries a non-empty message.
                if (errorMsg != null && !"".equals(errorMsg)) {
                    activity.displayToast(errorMsg);
                }
            }
        } else if (task instanceof GetEvaSatisfyTask) {
            if (result.isSuccess()) {
                if (adapter == null || adapter.isDestroyed()) {
                    return;
                }
                // Here the position comes from the returned data object, not from the data type.
                EvaSatisfyGetData data = (EvaSatisfyGetData) result.getData();
                int position = data.position;
                if (position < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(position) != null) {
                    // Stores the returned useful count and marks the item's data as ready before
                    // redrawing.
                    adapter.satisfyDataList.get(position).setSatisfyNum(data.usefulCount);
                    adapter.satisfyDataList.get(position).setisDataReady(true);
                    adapter.refreshList();
                }
            } else {
                if (adapter == null || adapter.isDestroyed()) {
                    return;
                }
                // On failure the position is read from the data type instead, and the item's
                // request flag is cleared so it can be asked for again.
                int datatype = result.getDataType();
                if (datatype < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(datatype) != null) {
                    adapter.satisfyDataList.get(datatype).setIsrequest(false);
                    adapter.refreshList();
                }
            }
        }
    }

    private void loadByType(int type, EvaluateProduct product) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), product}, this, patchRedirect, false, 12372, new Class[]{Integer.TYPE, EvaluateProduct.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the tab type to the adapter's tab type string; any other value creates no adapter,
        // so the list keeps whatever it had.
        switch (type) {
            // Only the type-0 tab honours a selected label, and only when selectPosition is a
            // valid index into labels; with three labels, selectPosition 1 uses label 1's name and
            // count, while -1 or 5 uses the total count.
            case 0:
                // 全部
                if (product != null && product.selectPosition != -1 && labels != null
                        && labels.size() > product.selectPosition) {
                    product.labelName = labels.get(product.selectPosition).getName();
                    createAdapter(product, labels.get(product.selectPosition).getCount(), "total");
                } else {
                    createAdapter(product, labelCount, "total");
                }
                break;
            // Every other tab uses the total count as page size and ignores the selected label.
            case 1:
                // 好评
                createAdapter(product, labelCount, "good");
                break;
            case 2:
                // 晒图
                createAdapter(product, labelCount, "picFlag");
                break;
            case 3:
                // 中评
                createAdapter(product, labelCount, "normal");
                break;
            case 4:
                // 差评
                createAdapter(product, labelCount, "bad");
                break;
            case 5:
                // 追评
                createAdapter(product, labelCount, "again");
                break;
            case 6:
                // 小视频
                createAdapter(product, labelCount, "smallVideo");
                break;
            case 7:
                // 安装
                createAdapter(product, labelCount, "install");
                break;
            default:
                break;
        }
    }

    private void createAdapter(EvaluateProduct product, int labelCount, String tabType) {
        if (PatchProxy.proxy(new Object[]{product, new Integer(labelCount), tabType}, this, patchRedirect, false, 12373, new Class[]{EvaluateProduct.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous adapter is released before it is dropped, so only the new one stays
        // attached to the list.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // The adapter gets this view as its task listener, the handler for posting messages, and
        // the footer view.
        adapter = new EvaluateListAdapter(activity, tabType, product, labelCount, averageScore, labels, this, handler, footerView);
        listView.setAdapter(adapter);
    }

    public void setData(List<EveLuateToplabel> labels, double averageScore, EvaluateProduct product, int labelCount, List<EvaListItemInfo> list) {
        // Returns early unless needLoad is still true, or this is the type-0 tab, both products
        // are non-null and the new selectPosition differs from the stored one. Example: the first
        // call loads; a later call on tab 3 is ignored; a later call on tab 0 with selectPosition
        // moving from -1 to 2 loads again.
        if (PatchProxy.proxy(new Object[]{labels, new Double(averageScore), product, new Integer(labelCount), list}, this, patchRedirect, false, 12375, new Class[]{List.class, Double.TYPE, EvaluateProduct.class, Integer.TYPE, List.class}, Void.TYPE).isSupported || !needLoad && (evaluateType != 0 || this.product == null || product == null || this.product.selectPosition == product.selectPosition)) {
            return;
        }
        // Cleared before loading, so later calls pass only through the label-change case of the
        // check above.
        needLoad = false;
        this.labels = labels;
        this.averageScore = averageScore;
        this.product = product;
        this.labelCount = labelCount;
        loadByType(evaluateType, this.product);
    }

    public void setTags(ArrayList<TabTitleHolder> tagItems, int position, OnTagClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{tagItems, new Integer(position), clickListener}, this, patchRedirect, false, 12376, new Class[]{ArrayList.class, Integer.TYPE, OnTagClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickListener = clickListener;
        this.tagItems = tagItems;
        // position is the index of the selected tag, which is drawn with its upper label visible.
        TagInfoAdapter clickAdapter = new TagInfoAdapter(tagItems, position);
        tagLayout.setAdapter(clickAdapter);
    }

    /**
     * Builds one header tag view per TabTitleHolder, copying its title and count text into two
     * stacked labels.
     */
    private class TagInfoAdapter extends TagAdapter<TabTitleHolder> {
        public static ChangeQuickRedirect patchRedirect;
        private int position;

        public TagInfoAdapter(List datas, int position) {
            super(datas);
            this.position = position;
        }

        @Override
        public View getView(FlowLayout parent, final int index, TabTitleHolder entry) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(index), entry}, this, patchRedirect, false, 12379, new Class[]{FlowLayout.class, Integer.TYPE, TabTitleHolder.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.cydl_item_evaluate_tag_info, parent, false);
            TextView tvBelow = (TextView) view.findViewById(R.id.tv_evaluate_tag_below);
            TextView tvAbove = (TextView) view.findViewById(R.id.tv_evaluate_tag_above);
            // Text is read from the holder's own title and count views, so those must already be
            // filled.
            String text = entry.title.getText().toString();
            String count = entry.count.getText().toString();
            // The label reads title, the cydl_left string, count, then the cydl_right string.
            tvBelow.setText(text + activity.getString(R.string.cydl_left) + count + activity.getString(R.string.cydl_right));
            // The lower label forwards taps by index only when setTags was given a listener.
            if (clickListener != null) {
                tvBelow.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 12380, new Class[]{View.class}, Void.TYPE).isSupported) {
                            clickListener.onClick(index);
                        }
                    }
                });
            }
            tvAbove.setText(text + activity.getString(R.string.cydl_left) + count + activity.getString(R.string.cydl_right));
            // The upper label gets a tap handler only for indexes other than the selected one.
            if (clickListener != null && position != index) {
                tvAbove.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 12381, new Class[]{View.class}, Void.TYPE).isSupported) {
                            clickListener.onClick(index);
                        }
                    }
                });
            }

            // Only the selected index shows the upper label; every other tag shows just the lower
            // one.
            if (position == index) {
                tvAbove.setVisibility(View.VISIBLE);
            } else {
                tvAbove.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
