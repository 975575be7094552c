/*
 * Shows a store's performance rebate list, one page at a time, for a year and quarter the user
 * picks. newInstance stores the store id in the arguments. initView copies it and the paging
 * values into the shared PrefRebateParams, and initData works out the current year and quarter and
 * builds the picker lists before the base fragment starts loading. loadData writes the chosen
 * period into params and passes it to PrefRebatePresenter, whose results come back through
 * onDataLoaded or onLoadFailed. Most methods first ask PatchProxy whether a redirect handles the
 * call, and run their own body only when it does not.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListFragment;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.OptionsPickerView;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.listener.CustomListener;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.PrefRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.presenter.PrefRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.view.PrefRebateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LogisticsRebateFragment2 extends BaseListFragment implements BaseListAdapter.ItemClickListener, PrefRebateView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single request object shared by every load, so paging, store and period changes made
     * anywhere in the fragment carry into the next request.
     */
    private PrefRebateParams params = new PrefRebateParams();
    private PrefRebateAdapter adapter;
    private LinearLayout dateLayout;
    private TextView quarterText;
    private TextView ruleText;
    /**
     * Four-digit year string, filled in initData and replaced by the picker, for example "2021".
     */
    private String year = "";
    /**
     * Quarter code "Q1" to "Q4", kept apart from the Chinese wheel labels; textToQuarter and
     * quarterToText convert between the two.
     */
    private String quarter = "";
    private String initialYear = "";
    private String initialQuarter = "";
    /**
     * Positions into yearList and quarterList for the current selection; updateDateText and the
     * picker's initial position both read them, so they must stay in step with year and quarter.
     */
    private int yearIndex = 0;
    private int quarterIndex = 0;
    private List<String> yearList = new ArrayList<>();
    /**
     * One quarter-label list per yearList entry, at the same index, as the second wheel of the
     * picker expects.
     */
    private List<List<String>> quarterList = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * One-based page to request; totalPages caps it in onLoadMore and is refreshed from each
     * successful response.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPages = 1;
    private String storeCode = "";

    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Puts the store id into the arguments under "storeId", which initView reads back into
     * storeCode.
     */
    public static LsyBaseFragment newInstance(String storeId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{storeId}, null,patchRedirect,true,22342,new Class[]{String.class},LsyBaseFragment.class);
        if (patchProxyResult.isSupported) {
            return (LsyBaseFragment) patchProxyResult.result;
        } else {
            LsyBaseFragment fragment = new LogisticsRebateFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("storeId", storeId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lsy_sales_fragment_logistics_rebate;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22343, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.initView(view, savedInstanceState);

            // The list view gets this adapter directly rather than one from createAdapter, and
            // item clicks inside it come back to onListItemClick.
            adapter = new PrefRebateAdapter(getHostContext(), true);
            adapter.setOnBaseListItemClickListener(this);
            refreshListView.getRefreshableView().setAdapter(adapter);

            dateLayout = view.findViewById(R.id.ll_date);
            ruleText = view.findViewById(R.id.tv_rule);
            // Both views route to this fragment's onClick, which tells them apart by view id.
            dateLayout.setOnClickListener(this);
            ruleText.setOnClickListener(this);
            quarterText = view.findViewById(R.id.tv_quarter);

            Bundle bundle = getArguments();
            // With no arguments storeCode stays "", and that empty value is still sent as the
            // store code.
            if (bundle != null) {
                storeCode = bundle.getString("storeId");
            }

            params.setStoreCode(storeCode);
            // Params hold paging values as strings, so the first request goes out with "1" and
            // "10".
            params.setPageNum(pageNum + "");
            params.setPageSize(pageSize + "");
        }
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22344, new Class[0], Void.TYPE).isSupported) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR) + "";
            initialYear = year;
            // Calendar.MONTH is zero-based, so one is added to get months 1 to 12; August gives 8,
            // which quarterLabel turns into "Q3".
            int month = calendar.get(Calendar.MONTH) + 1;
            quarter = quarterLabel(month);
            initialQuarter = quarter;

            // The lists are built after year is set, because buildYearQuarters looks up yearIndex
            // from year.
            buildYearQuarters(calendar.get(Calendar.YEAR), month);
            updateDateText();
            // The base class's initData runs last so that loading starts only once year, quarter
            // and the label text are ready.
            super.initData();
        }
    }

    @Override
    public CommonListAdapter createAdapter(Context context) {
        return null;
    }

    public PrefRebatePresenter newPresenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22345, new Class[0], PrefRebatePresenter.class);
        if (patchProxyResult.isSupported) {
            return (PrefRebatePresenter) patchProxyResult.result;
        } else {
            // The presenter gets this fragment as its PrefRebateView, which is how onDataLoaded
            // and onLoadFailed are reached.
            return new PrefRebatePresenter(this);
        }
    }

    @Override
    public void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22346, new Class[0], Void.TYPE).isSupported) {
            // The detail link in onListItemClick reads year and quarter back from params, so they
            // are stored here at request time.
            params.setYear(year);
            params.setQuarter(quarter);
            ((PrefRebatePresenter) presenter).requestDataList(params);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        if (!PatchProxy.proxy(new Object[]{pullToRefreshBase}, this, patchRedirect, false, 22347, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            // Pull-down always starts again from the first page; onDataLoaded then replaces the
            // adapter data instead of adding a page.
            pageNum = 1;
            params.setPageNum(pageNum + "");
            requestPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
    }

    @Override
    public void onLoadMore() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22348, new Class[0], Void.TYPE).isSupported) {
            // No request is made on the last page; with totalPages 3, load-more requests pages 2
            // and 3, then does nothing.
            if (pageNum < totalPages) {
                pageNum++;
                params.setPageNum(pageNum + "");
                requestPage();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22349, new Class[0], Void.TYPE).isSupported) {
            pageNum = 1;
            params.setPageNum(pageNum + "");
            requestPage();
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22350, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.ll_date) {
                showPicker();
            } else if (v.getId() == R.id.tv_rule) {
                showRuleDialog();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public void onCancel() {
    }

    public void onRetry() {
    }

    @Override
    public void onListItemClick(int bindId, int parentPosition, int groupPosition) {
        // The detail page opens only when parentPosition is 0; other positions do nothing. It gets
        // the store, year and quarter last written into params.
        if (!PatchProxy.proxy(new Object[]{bindId, parentPosition, groupPosition}, this, patchRedirect, false, 22351, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && parentPosition == 0) {
            String webUrl = UrlConfig.WEB_BASE_URL + "rebate/#/rebate/detail?";
            String storeCode = params.getStoreCode();
            String year = params.getYear();
            String quarter = params.getQuarter();
            new SuningIntent(getActivity()).toWebview(webUrl + "storeCode=" + storeCode + "&year=" + year + "&quarter=" + quarter, "0");
        }
    }

    /**
     * Maps a 1-based month to its quarter code, for example 5 to "Q2". Any value outside 1 to 9,
     * including 0 or 13, falls through to "Q4".
     */
    private String quarterLabel(int month) {
        if (month >= 1 && month <= 3) {
            return "Q1";
        } else if (month >= 4 && month <= 6) {
            return "Q2";
        } else if (month >= 7 && month <= 9) {
            return "Q3";
        } else {
            return "Q4";
        }
    }

    // Years from 2020 up to the current one; the current year only lists quarters that have started.
    private void buildYearQuarters(int currentYear, int currentMonth) {
        if (!PatchProxy.proxy(new Object[]{currentYear, currentMonth}, this, patchRedirect, false, 22352, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // One label per year, the year number followed by the year character, so there are
            // currentYear − 2020 + 1 entries.
            for (int y = 2020; y <= currentYear; y++) {
                yearList.add(y + "年");
            }

            for (int i = 0; i < yearList.size(); i++) {
                List<String> quarters = new ArrayList<>();
                // Labels are compared with the year character removed, so only the entry for the
                // current year gets a shortened quarter list.
                if (yearList.get(i).replace("年", "").equals(String.valueOf(currentYear))) {
                    // Adds each quarter whose first month has been reached; month 8 gives three
                    // entries, and month 10 or later gives all four.
                    if (currentMonth >= 1) quarters.add("一季度");
                    if (currentMonth >= 4) quarters.add("二季度");
                    if (currentMonth >= 7) quarters.add("三季度");
                    if (currentMonth >= 10) quarters.add("四季度");
                } else {
                    quarters.add("一季度");
                    quarters.add("二季度");
                    quarters.add("三季度");
                    quarters.add("四季度");
                }
                quarterList.add(quarters);
            }

            yearIndex = yearList.indexOf(year + "年");
            // The last quarter listed for the current year is the one containing today, so with
            // month 8 the index is 2, matching the "Q3" set in initData.
            quarterIndex = quarterList.get(yearIndex).size() - 1;
        }
    }

    private void showPicker() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22353, new Class[0], Void.TYPE).isSupported) {
            // The picker and its wheel data are built once and reused; later calls only reposition
            // and show it.
            if (pickerView == null) {
                pickerView = new OptionsPickerView.Builder(getHostContext(),
                        new OptionsPickerView.OnOptionsSelectListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                if (!PatchProxy.proxy(new Object[]{options1, options2, options3, v}, this, patchRedirect, false, 22365, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                                    yearIndex = options1;
                                    quarterIndex = options2;
                                    // The year label's first four characters are the year digits,
                                    // so "2021" plus the year character becomes "2021".
                                    year = yearList.get(yearIndex).substring(0, 4);
                                    quarter = textToQuarter(quarterList.get(yearIndex).get(quarterIndex));
                                }
                            }
                        })
                        .setLayoutRes(R.layout.lsy_sales_wheel_logistics_rebate_year_quarter_view, new CustomListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void customLayout(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22362, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    TextView finish = v.findViewById(R.id.tv_finish);
                                    TextView cancel = v.findViewById(R.id.tv_cancel);
                                    finish.setOnClickListener(new View.OnClickListener() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22363, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                // returnData comes first because resetAndReload and
                                                // updateDateText read the year, quarter and indices
                                                // that onOptionsSelect sets.
                                                pickerView.returnData();
                                                resetAndReload();
                                                updateDateText();
                                                pickerView.dismiss();
                                            }
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22364, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                // Cancel only closes the picker, so the previous
                                                // selection and list stay as they were.
                                                pickerView.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .isDialog(false)
                        .build();

                pickerView.setPicker(yearList, quarterList);
            }

            // Each time it opens, the wheels are set back to the stored indices, so a cancelled
            // change is not shown on the next open.
            pickerView.setSelectOptions(yearIndex, quarterIndex);
            pickerView.show();
        }
    }

    private void resetAndReload() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22354, new Class[0], Void.TYPE).isSupported) {
            // A new period always starts again from page 1; requestPage then loads with the
            // updated params.
            pageNum = 1;
            params.setPageNum(pageNum + "");
            requestPage();
        }
    }

    private void updateDateText() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22355, new Class[0], Void.TYPE).isSupported) {
            // Joins the year label and the quarter's Chinese label. yearIndex must point at the
            // same year as year, or the text and the request disagree.
            quarterText.setText(yearList.get(yearIndex) + quarterToText(quarter));
        }
    }

    private String quarterToText(String quarter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{quarter}, this, patchRedirect, false, 22356, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // Empty or unknown codes give an empty label, so the date text then shows only the year.
        if (TextUtils.isEmpty(quarter)) return "";

        if ("Q1".equals(quarter)) return "一季度";
        else if ("Q2".equals(quarter)) return "二季度";
        else if ("Q3".equals(quarter)) return "三季度";
        else if ("Q4".equals(quarter)) return "四季度";
        else return "";
    }

    /**
     * Inverse of quarterToText. A label from a picker wheel maps to "Q1" to "Q4", and anything
     * else gives "".
     */
    private String textToQuarter(String text) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 22357, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        if (TextUtils.isEmpty(text)) return "";

        if ("一季度".equals(text)) return "Q1";
        else if ("二季度".equals(text)) return "Q2";
        else if ("三季度".equals(text)) return "Q3";
        else if ("四季度".equals(text)) return "Q4";
        else return "";
    }

    private void showRuleDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22358, new Class[0], Void.TYPE).isSupported) {
            // Fixed rule text covering how the rebate is calculated, which orders qualify, when it
            // is paid, what happens on returns and how it can be spent.
            String content = "绩效考核返利规则说明（2020年一季度开始生效）：\n\n" +
                    "（一）计算方法\n" +
                    "1.季度绩效综合完成率小于100%，不享受返利；\n" +
                    "2.季度绩效综合完成率达到100%，\n" +
                    "  返还金额=经销自提商品采购付款金额×1%\n\n" +
                    "（二）参与品类与计算规则\n" +
                    "自营商品的冰洗、空调、厨卫、黑电、小家电等5个品类的自提订单可以参与返利计算；计算时以订单的实付金额为准；\n\n" +
                    "（三）发放时间\n" +
                    "每季度第一个月的15号发放上季度的返利金额\n\n" +
                    "（四）发放过返利的订单退货\n" +
                    "已经发放过返利的订单如果发生退货情况，将优先从您的返利账户中扣除该订单发放的返利金额，如果您返利账户中余额不足，将从您的退货商品货款中扣除。\n\n" +
                    "（五）返利使用\n" +
                    "下单时返利可直接抵扣货款，抵扣额度最多为订单金额的30%，支持多次抵扣。返利不可提现，只支持华景自营商品采购使用；";

            RebateDialogs.showFreightRuleDialog(getHostContext(), "绩效考核返利规则", content);
        }
    }

    @Override
    public void onDataLoaded(@NotNull PrefRebateBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 22359, new Class[]{PrefRebateBean.class}, Void.TYPE).isSupported) {
            // The refresh indicator is stopped before any branch, so it ends whether the page is
            // shown, empty or rejected.
            finishRefresh();
            boolean isEmpty;
            // Counts as empty when the header is missing, the list is null or the list has no
            // items.
            isEmpty = data.getPerformRebateHead() == null
                    || data.getDataList() == null
                    || (data.getDataList() != null && data.getDataList().size() == 0);

            boolean isAccomplished = false;
            String rebateType = "";
            if (data.getPerformRebateHead() != null) {
                PrefRebateBean.PerformRebateHead head = data.getPerformRebateHead();
                // Only an isAccomplish value of exactly "1" shows rebate rows. A missing header
                // leaves isAccomplished false and rebateType "", which showEmptyState turns into
                // the error view.
                isAccomplished = "1".equals(head.getIsAccomplish());
                rebateType = head.getRebateType();
            }

            if (!isAccomplished) {
                showEmptyState(rebateType);
            } else {
                // totalPages is only updated on an accomplished response, so onLoadMore keeps the
                // old limit after other responses.
                totalPages = StringUtil.parseIntByString(data.getTotalPageCount());
                if (pageNum == 1) {
                    if (isEmpty) {
                        showEmptyView();
                    } else {
                        // Page 1 hands the whole bean to the adapter, while later pages pass the
                        // header and list separately through updateData.
                        adapter.setData(data);
                    }
                } else {
                    adapter.updateData(data.getPerformRebateHead(), data.getDataList());
                }
            }
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorMsg}, this, patchRedirect, false, 22360, new Class[]{String.class}, Void.TYPE).isSupported) {
            // A failed first page shows the error view. A failed later page keeps the rows already
            // shown.
            if (pageNum == 1) {
                showErrorView();
            } else {
                finishRefresh();
                // Roll back so the failed page is requested again next time.
                pageNum--;
            }
        }
    }

    private void showEmptyState(String rebateType) {
        if (!PatchProxy.proxy(new Object[]{rebateType}, this, patchRedirect, false, 22361, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The not-reached message needs both page 1 and a non-empty rebateType; any other case
            // shows the error view.
            if (pageNum == 1 && !TextUtils.isEmpty(rebateType)) {
                // The list is hidden so the empty view with its message and image takes its place.
                refreshListView.setVisibility(View.GONE);
                if (emptyView != null) {
                    String message;
                    // Rebate type "1" gets a message that no rebate is paid; any other type gets a
                    // message urging the user to finish the target first.
                    if ("1".equals(rebateType)) {
                        message = "绩效综合完成率未达到100%\n不发放返利~";
                    } else {
                        message = "当前绩效综合完成率未达到100%，先加\n油完成绩效任务再查看吧~";
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyMessage(message);
                    emptyView.setImage(R.drawable.icon_rebate_up_to_standard);
                }
            } else {
                showErrorView();
            }
        }
    }
}
