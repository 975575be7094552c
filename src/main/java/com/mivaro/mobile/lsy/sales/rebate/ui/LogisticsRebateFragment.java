/*
 * Shows a paged list of logistics freight rebate data for one store and one year-quarter, with a
 * picker to change the quarter and a dialog of rule text. The store code comes from the fragment
 * arguments in initView, initData sets the current year and quarter, and loadData copies year and
 * quarter into the shared requestBean before passing it to LogisticsRebatePresenter. Results come
 * back through showRebateData or showLoadFailed, which use pageNum to choose between the
 * first-page views and adding to the list. The picker writes year, quarter and their indices, and
 * its finish button restarts at page one. Most methods first call PatchProxy.proxy and, when it
 * reports isSupported, return its result or return early without running the body.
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
import com.mivaro.mobile.lsy.sales.rebate.adapter.LogisticsRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.LogisticsRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.view.LogisticsRebateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 物流运费返利
 */
public class LogisticsRebateFragment extends BaseListFragment implements BaseListAdapter.ItemClickListener, LogisticsRebateView {
    /**
     * Passed to the PatchProxy.proxy calls in this class's own methods; each anonymous listener
     * below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout dateLayout;
    private TextView quarterText, ruleText;
    private LogisticsRebateAdapter adapter;
    /**
     * One bean is reused for every request: initView sets storeCode and pageSize once, page
     * changes set pageNum, and loadData sets year and quarter.
     */
    private LogisticsRebateReqBean requestBean = new LogisticsRebateReqBean();
    /**
     * year and quarter hold the current selection as a four-digit year string and a code from Q1
     * to Q4. loadedYear and loadedQuarter are assigned only in initData, so they keep the quarter
     * that was current at start.
     */
    private String year = "", quarter = "", loadedYear = "", loadedQuarter = "";
    /**
     * Positions in yearOptions and in that year's quarterOptions entry; they seed the picker each
     * time it opens and pick the label in updateQuarterText.
     */
    private int yearIndex = 0, quarterIndex = 0;
    private List<String> yearOptions = new ArrayList<>();
    /**
     * quarterOptions.get(i) lists the quarter names offered for yearOptions.get(i), so both lists
     * must stay the same length and order.
     */
    private List<List<String>> quarterOptions = new ArrayList<>();
    /**
     * totalPages starts at 1, so onLoadMore sends nothing until a response has set a larger count.
     */
    private int pageNum = 1, pageSize = 10, totalPages = 1;
    private String storeId = "";

    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * The store id travels in the arguments Bundle under "storeId" and is read back in initView.
     */
    public static LsyBaseFragment newInstance(String storeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeId}, null, changeQuickRedirect, true, 22293,
                new Class[]{String.class}, LsyBaseFragment.class);
        if (result.isSupported) {
            return (LsyBaseFragment) result.result;
        }
        LsyBaseFragment fragment = new LogisticsRebateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lsy_sales_fragment_logistics_rebate;
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{mContentView, savedInstanceState},
                this, changeQuickRedirect, false, 22294,
                new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(mContentView, savedInstanceState);
        // The adapter is attached to the pull-to-refresh list here, and group-child clicks come
        // back to onListItemClick.
        adapter = new LogisticsRebateAdapter(getHostContext(), true);
        adapter.setOnBaseListItemClickListener(this);
        refreshListView.getRefreshableView().setAdapter(adapter);
        dateLayout = mContentView.findViewById(R.id.ll_date);
        ruleText = mContentView.findViewById(R.id.tv_rule);
        // Both views route to this fragment's onClick, which tells them apart by view id.
        dateLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        quarterText = mContentView.findViewById(R.id.tv_quarter);

        // Without arguments storeId keeps its initial empty string, and that value becomes the
        // request's store code.
        Bundle bundle = getArguments();
        if (null != bundle) {
            storeId = bundle.getString("storeId");
        }
        requestBean.setStoreCode(storeId);
        requestBean.setPageNum(pageNum + "");
        requestBean.setPageSize(pageSize + "");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 22295,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR) + "";
        loadedYear = year;
        // Calendar.MONTH counts from zero, so adding 1 gives a month from 1 to 12 for
        // getQuarterByMonth and initPickerOptions.
        int month = calendar.get(Calendar.MONTH) + 1;
        quarter = getQuarterByMonth(month);
        loadedQuarter = quarter;
        // year must already be set here because initPickerOptions looks it up to find yearIndex,
        // and updateQuarterText then needs that index.
        initPickerOptions(calendar.get(Calendar.YEAR), month);
        updateQuarterText();
        // The selection fields are all filled before the base class's initData runs.
        super.initData();
    }

    @Override
    public CommonListAdapter createAdapter(Context context) {
        return null;
    }

    public LogisticsRebatePresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 22296,
                new Class[0], LogisticsRebatePresenter.class);
        if (result.isSupported) {
            return (LogisticsRebatePresenter) result.result;
        }
        return new LogisticsRebatePresenter(this);
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 22297,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Copying the selection at each load means a quarter chosen in the picker goes out with
        // the next request.
        requestBean.setYear(year);
        requestBean.setQuarter(quarter);
        ((LogisticsRebatePresenter) presenter).loadRuleRebateList(requestBean);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView},
                this, changeQuickRedirect, false,
                22298, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-down always restarts from page 1, so showRebateData treats the response as a first
        // page.
        pageNum = 1;
        requestBean.setPageNum(pageNum + "");
        requestPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22299, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with pageNum 3 and totalPages 3 no request is sent; with totalPages 4, page 4
        // is requested.
        if (pageNum < totalPages) {
            pageNum++;
            requestBean.setPageNum(pageNum + "");
            requestPage();
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22300, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        requestBean.setPageNum(pageNum + "");
        requestPage();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},
                this, changeQuickRedirect, false,
                22301, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ll_date) {
            showDatePicker();
        } else if (v.getId() == R.id.tv_rule) {
            showRuleDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void showRebateData(LogisticsRebateRespBean.FreightExpectedRebateQuarterVO result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false,
                22302, new Class[]{LogisticsRebateRespBean.FreightExpectedRebateQuarterVO.class}, Void.TYPE).isSupported) {
            return;
        }
        finishRefresh();
        // A null result keeps the previous page count; otherwise the count string from the
        // response is parsed.
        totalPages = result == null ? totalPages : StringUtil.parseIntByString(result.getTotalPageCount());
        boolean isDiff = false;
        // isDiff is true only when a year and quarter are set and still equal the ones from
        // initData.
        if(!TextUtils.isEmpty(year) && !TextUtils.isEmpty(quarter)) {
            if(loadedYear.equals(year) && loadedQuarter.equals(quarter)) {
                isDiff = true;
            }
        }
        // A page counts as empty when the result, its quarterVO or its data list is null, or the
        // list has no entries.
        boolean isEmpty = result == null ? true :
                (result.getQuarterVO() == null || result.getDataList() == null ||
                        (result.getDataList() != null && result.getDataList().size() == 0));
        // On page 1 the empty view or a full replacement of the adapter data is shown.
        if (pageNum == 1) {
            if (isEmpty) {
                showEmptyView();
            } else {
                adapter.setData(result, isDiff);
            }
        } else if (result != null) {
            // Later pages are handed to updateData even when empty; the empty view is used only
            // for page 1, and a null result adds nothing.
            adapter.updateData(result.getQuarterVO(), result.getDataList(), isDiff);
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        if (PatchProxy.proxy(new Object[]{msg},
                this, changeQuickRedirect, false,
                22303, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A first-page failure shows the error view. A later-page failure steps pageNum back, so
        // for example a failed page 3 leaves pageNum at 2 and the next load-more asks for page 3
        // again.
        if (pageNum == 1) {
            showErrorView();
        } else {
            finishRefresh();
            pageNum--;
        }
    }

    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onListItemClick(int groupPosition, int childPosition, int viewType) {
        if (PatchProxy.proxy(new Object[]{groupPosition, childPosition, viewType},
                this, changeQuickRedirect, false,
                22304, new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a click with childPosition 0 opens the detail web page; other children do nothing.
        if (childPosition == 0) {
            String url = UrlConfig.H5_BASE_URL + "rebate/#/rebate/detail?";
            String storeCode = requestBean.getStoreCode();
            // These come from requestBean, so the page opens with the store, year and quarter of
            // the last request sent.
            String year = requestBean.getYear();
            String quarter = requestBean.getQuarter();
            new SuningIntent(getActivity()).toWebview(url + "storeCode=" + storeCode + "&year=" + year + "&quarter=" + quarter, "0");
        }
    }

    /**
     * Maps a month to its quarter code, e.g. month 8 gives "Q3"; any value above 9 or outside 1 to
     * 12 gives "Q4".
     */
    private String getQuarterByMonth(int month) {
        String quarter = "";
        if (month >= 1 && month <= 3) {
            quarter = "Q1";
        } else if (month >= 4 && month <= 6) {
            quarter = "Q2";
        } else if (month >= 7 && month <= 9) {
            quarter = "Q3";
        } else {
            quarter = "Q4";
        }
        return quarter;
    }

    private void initPickerOptions(int year, int month) {
        if (PatchProxy.proxy(new Object[]{year, month},
                this, changeQuickRedirect, false,
                22305, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Years from 2018 on; the first year offers only Q4, the current year only quarters already started
        for (int i = 2018; i <= year; i++) {
            yearOptions.add(i + "年");
        }
        for (int i = 0; i < yearOptions.size(); i++) {
            List<String> secondOptions = new ArrayList<>();
            // The first year always offers only the fourth quarter; when the current year is the
            // only year, this branch wins over the current-year branch.
            if (i == 0) {
                secondOptions.add("四季度");
            } else if (i + 1 == yearOptions.size()) {
                // For the current year, quarters are added as their first month arrives; e.g.
                // month 5 gives the Q1 and Q2 names.
                if (month >= 1) {
                    secondOptions.add("一季度");
                }
                if (month >= 4) {
                    secondOptions.add("二季度");
                }
                if (month >= 7) {
                    secondOptions.add("三季度");
                }
                if (month >= 10) {
                    secondOptions.add("四季度");
                }
            } else {
                secondOptions.add("一季度");
                secondOptions.add("二季度");
                secondOptions.add("三季度");
                secondOptions.add("四季度");
            }
            quarterOptions.add(secondOptions);
        }
        // this.year is the current year here, so yearIndex points at the last year and
        // quarterIndex at its last quarter, the current one.
        yearIndex = yearOptions.indexOf(this.year + "年");
        quarterIndex = quarterOptions.get(yearIndex).size() - 1;
    }

    private OptionsPickerView pickerView;

    private void showDatePicker() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22306, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The picker is built once and reused, and its option lists are set only at that time.
        if (null == pickerView) {
            pickerView = new OptionsPickerView.Builder(getHostContext(), new OptionsPickerView.OnOptionsSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (PatchProxy.proxy(new Object[]{options1, options2, options3, v},
                            this, changeQuickRedirect, false,
                            22315, new Class[]{int.class, int.class, int.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the fields change here; nothing is reloaded until the finish button
                    // runs its steps.
                    yearIndex = options1;
                    quarterIndex = options2;
                    // The year label is the four-digit year followed by a suffix character, so the
                    // first four characters give the year string.
                    year = yearOptions.get(yearIndex).substring(0, 4);
                    // The shown quarter name is turned back into its code for requests and
                    // updateQuarterText.
                    quarter = quarterNameToCode(quarterOptions.get(yearIndex).get(quarterIndex));
                }
            }).setLayoutRes(R.layout.lsy_sales_wheel_logistics_rebate_year_quarter_view, new CustomListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void customLayout(View v) {
                    if (PatchProxy.proxy(new Object[]{v},
                            this, changeQuickRedirect, false,
                            22312, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    TextView finishText = (TextView) v.findViewById(R.id.tv_finish);
                    TextView cancelText = (TextView) v.findViewById(R.id.tv_cancel);
                    finishText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v},
                                    this, changeQuickRedirect, false,
                                    22313, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // reloadFirstPage and updateQuarterText read year, quarter and
                            // yearIndex, which the select listener sets, so they run after
                            // returnData.
                            pickerView.returnData();
                            reloadFirstPage();
                            updateQuarterText();
                            pickerView.dismiss();
                        }
                    });
                    cancelText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v},
                                    this, changeQuickRedirect, false,
                                    22314, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Cancel only closes the picker, so year, quarter and the indices keep
                            // their earlier values.
                            pickerView.dismiss();
                        }
                    });
                }
            }).isDialog(false).build();
            pickerView.setPicker(yearOptions, quarterOptions);
        }
        // Reopening the picker selects the indices from the last confirmed choice, or the current
        // quarter at first.
        pickerView.setSelectOptions(yearIndex, quarterIndex);
        pickerView.show();
    }

    private void reloadFirstPage() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22307, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A new quarter restarts paging at page 1 so the response replaces the list.
        pageNum = 1;
        requestBean.setPageNum(pageNum + "");
        requestPage();
    }

    private void updateQuarterText() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22308, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The label joins the picked year option with the quarter name; an unknown quarter code
        // adds nothing after the year.
        quarterText.setText(yearOptions.get(yearIndex) + quarterCodeToName(quarter));
    }

    private String quarterCodeToName(String quarter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{quarter},
                this, changeQuickRedirect, false,
                22309, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty input or any code other than Q1 to Q4 yields an empty string; quarterNameToCode is
        // the reverse mapping.
        if (TextUtils.isEmpty(quarter)) {
            return "";
        }
        return "Q1".equals(quarter) ? "一季度" : "Q2".equals(quarter) ? "二季度" :
                "Q3".equals(quarter) ? "三季度" : "Q4".equals(quarter) ? "四季度" : "";
    }

    private String quarterNameToCode(String quarter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{quarter},
                this, changeQuickRedirect, false,
                22310, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Names outside the four picker entries map to an empty string, which would then be sent
        // as the quarter.
        if (TextUtils.isEmpty(quarter)) {
            return "";
        }
        return "一季度".equals(quarter) ? "Q1" : "二季度".equals(quarter) ? "Q2" :
                "三季度".equals(quarter) ? "Q3" : "四季度".equals(quarter) ? "Q4" : "";
    }

    /**
     * Rule text shown as it stands by showRuleDialog; changing it changes only what the dialog
     * displays.
     */
    private static String content = "运费返规则：（从2019年二季度开始生效）：\n" +
            "（一）计算方法 当计算中出现以下名称时，为了简化，用字母代替：\n" +
            "经销商品达成金额（A）\n" +
            "参与运费返还商品采购总额（B）\n" +
            "线上商品采购额（C）\n" +
            "线下商品采购额（D）\n" +
            "线上商品物流费（E）\n" +
            "线下商品物流费（F）\n" +
            "\n" +
            "线上商品返还物流费（G）：\n" +
            "   线上商品参与返还但是有上限：只返还不超过A金额30%的部分；\n" +
            "   当C＜A×30%时，G=E；\n" +
            "   当C＞A×30%时，G =  A×30% /C × E；\n" +
            "\n" +
            "线下商品返还物流费（H）：\n" +
            "    F全部返还，H=F；\n" +
            "\n" +
            "物流费应返还金额=G+H；然后再根据绩效评级决定返还的比例；\n" +
            "    综合完成率<85%，不返还；\n" +
            "    85%≤综合完成率＜100%，绩效评级S1，返还比例为50%；\n" +
            "    100%≤综合完成率＜120%，绩效评级S2，返还比例为100%；\n" +
            "    综合完成率≥120%，绩效评级为S3，返还比例为100%；\n" +
            "但是物流费返还有上限，返还上限（J）=B × 3%；\n" +
            "（G+H）× 返还比例 与 J 作比较，按小的金额作为预计返还金额。\n" +
            "计算预返金额时不计算每个订单行的返还金额；\n" +
            "\n" +
            "（二）参与品类与计算规则\n" +
            "    季度的绩效综合完成率达到85%之后，冰洗、空调、厨卫、黑电、小家电（不含配件等小件商品）等5个品类的非自提订单可以返还物流费；\n" +
            "（三）返还时间\n" +
            "    每季度第一个月的15号返还上季度的物流费；\n" +
            "（四）返还使用\n" +
            "    物流费以返利方式发放到加盟店账户，返利可直接抵扣货款，抵扣额度为订单金额的30%，支持多次抵扣。返利不可提现，只支持示例自营商品采购使用；\n" +
            "（五）不予返还物流费的场景\n" +
            "1、季度绩效的综合完成率未达标（未达到85%）\n" +
            "2、触发平台规则红线的门店，不参与返还。\n" +
            "3、前期物流费未清理的商户，不参与返还；长达两个季度未交，关账户。\n" +
            "（六）发放过返利的订单退货\n" +
            "已经发放过运费返利的商品如果发生退货情况，将优先从您的返利账户中扣除该商品发放的返利金额，如果您返利账户中余额不足，将从您的退货商品货款中扣除。";

    private void showRuleDialog() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false,
                22311, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The dialog gets the host context, a title and the rule text; nothing here depends on the
        // selected quarter.
        RebateDialogs.showFreightRuleDialog(getHostContext(), "物流运费返利规则", content);
    }
}
