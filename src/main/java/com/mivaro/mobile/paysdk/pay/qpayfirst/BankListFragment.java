/*
 * Shows the banks a card can come from, split into credit and debit lists with a letter index bar
 * beside them. onCreateView builds the views and wires the tabs, then onActivityCreated shows a
 * loading view and asks BankListNetHelper for the lists. BankDataCallback splits the reply into
 * parallel arrays per card type and chooses which tab layout and list to show. showBankList stores
 * the shown array in bankNames and binds a new ListAdapter; the letter bar scrolls by finding a
 * letter's header in bankNames. Tab clicks go through switchTab, which reads the static currentTab
 * to restore the tab being left, and a weakly held handler hides the letter tip 500 ms after a
 * touch ends.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LettersListView;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingView;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.BankListNetHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 功能点描述：银行卡列表fragment类
 */
public class BankListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each method of this class checks this redirect first: when PatchProxy reports the call as
     * supported, its result is returned and the method body does not run. The field is static, so
     * one value serves every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 当前选中的标签：1 信用卡，2 储蓄卡
    static int currentTab = 0;

    // 侧边字母索引
    private String[] letters = CashierApplication.getInstance().getResources().getStringArray(
            R.array.paysdk_uppercase_letters);
    // 当前列表中的条目（含字母分组标题）
    private String[] bankNames = CashierApplication.getInstance().getResources().getStringArray(
            R.array.paysdk_bank_array);

    // 总的银行名称列表
    private ListView bankListView;
    // 侧边银行拼音首字母列表
    private LettersListView lettersListView;
    // 从首字母列表触摸滑动时的字母提示
    private TextView letterTipView;

    // UI相关
    // 信用卡
    private TextView creditListTab;
    // 储蓄卡
    private TextView debitListTab;
    /**
     * Holds the credit and debit tabs; it becomes visible only when the reply leaves both
     * creditBanks and creditCardUrls set, and loadBankData hides it while the request runs.
     */
    private LinearLayout debitCreditLayout;
    /**
     * Single tab used when the reply lists debit banks but no credit banks; clicking it only
     * disables it.
     */
    private TextView onlyDebitTab;

    /**
     * Parallel arrays for each card type, filled by BankDataCallback from one pipe-separated
     * string each; the adapter reads index i of the bank, URL and limit arrays as the same row.
     * They stay null until a reply carries that card type.
     */
    private String[] creditBanks;
    private String[] creditCardUrls;
    private String[] depositBanks;
    private String[] depositCardUrls;
    private String[] creditDayLimits;
    private String[] creditSingleLimits;
    private String[] depositDayLimits;
    private String[] depositSingleLimits;

    /**
     * Created in onActivityCreated because it is built from the host activity; shown by
     * loadBankData and dismissed when the reply arrives.
     */
    private LoadingView loadingView;
    /**
     * Taken from the "cashierBean" argument in initViews; its pay order id, order type and
     * merchant order ids are the query parameters in loadBankData.
     */
    private OrderInfoBean orderInfo;
    /**
     * Sends the bank list query and receives bankCallback; onDestroy cancels its requests when the
     * fragment goes away.
     */
    private BankListNetHelper bankPresenter;
    private BankDataCallback bankCallback;
    /**
     * BankInfo lists read from the reply's data map; showBankList gives bankListHelper the one
     * that belongs to the card type on screen.
     */
    private ArrayList<BankInfo> creditLimitList;
    private ArrayList<BankInfo> depositLimitList;
    private BaseActivity activity;
    /**
     * Recommendation header built over bankListView in initViews; it is refreshed on every
     * showBankList call.
     */
    private BankRecommendHeader bankListHelper;
    /**
     * Format string for a row's limit tip, loaded in onCreate; getView fills it with the
     * single-payment limit first and the daily limit second.
     */
    private String limitFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29104, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // Loading the format here means it is ready before any row is drawn, since rows only
        // appear after the network reply.
        limitFormat = ResourceUtils.getString(R.string.paysdk2_str_limit_stamp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29105, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Order matters here: initViews must run before initListeners and initTabState, which
            // use the views it looks up. currentTab is set to 1 first so that the first switchTab
            // call re-enables the credit tab.
            View view = inflater.inflate(R.layout.paysdk_fragment_banklist_layout, container, false);
            disableClicks(view);
            currentTab = 1;
            initViews(view);
            initListeners();
            initTabState();

            return view;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29106, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onActivityCreated(savedInstanceState);
        // The loading view and the query wait for onActivityCreated because LoadingView needs
        // getActivity(); orderInfo, set in initViews during onCreateView, is already present by
        // then.
        loadingView = new LoadingView(getActivity(), R.id.layout_frament);
        loadBankData();
    }

    // 初始化界面
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29107, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Arguments must carry a CashierResponseInfoBean under "cashierBean"; only its order info
        // is kept.
        orderInfo = ((CashierResponseInfoBean) getArguments().getParcelable("cashierBean")).getOrderInfo();
        // The host must be a BaseActivity, because initListeners puts the close button on its head
        // bar and closeListener finishes it.
        activity = (BaseActivity) getActivity();
        onlyDebitTab = (TextView) view.findViewById(R.id.bank_only_debit_list);
        debitCreditLayout = (LinearLayout) view.findViewById(R.id.bank_debit_credit);
        creditListTab = (TextView) view.findViewById(R.id.bank_credit_list);
        debitListTab = (TextView) view.findViewById(R.id.bank_debit_list);
        letterTipView = (TextView) view.findViewById(R.id.uppercase_letter);
        bankListView = (ListView) view.findViewById(R.id.switchlistview);
        lettersListView = (LettersListView) view.findViewById(R.id.letterlistview);
        bankListHelper = new BankRecommendHeader(activity, bankListView);
        bankPresenter = new BankListNetHelper();
    }

    // 初始化监听切换动作
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29108, new Class[0], Void.TYPE).isSupported)
            return;
        // Sets the title and head bar, puts a close button on the right, and routes all three tab
        // views to this fragment's onClick.
        setTitle2(ResourceUtils.getString(R.string.paysdk_bank_title));
        initHeadBar();
        activity.setHeadRightBtn(R.string.paysdk_close, closeListener);
        creditListTab.setOnClickListener(this);
        debitListTab.setOnClickListener(this);
        onlyDebitTab.setOnClickListener(this);
        lettersListView.setOnLetterTouchListener(new LetterSelectListener());
    }


    private void loadBankData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29109, new Class[0], Void.TYPE).isSupported)
            return;
        // Both tab areas are hidden until BankDataCallback decides from the reply whether the
        // two-tab layout or the single debit tab is shown.
        loadingView.show();
        bankCallback = new BankDataCallback();
        bankPresenter.setCallback(bankCallback);
        bankPresenter.queryBankList(orderInfo.getPayOrderId(), orderInfo.getOrderType(),
                orderInfo.getMerchantOrderIds());
        onlyDebitTab.setVisibility(View.GONE);
        debitCreditLayout.setVisibility(View.GONE);
    }

    /**
     * 显示银行卡列表
     */
    private void showBankList(String[] banks, String[] urls, String[] dayLimitStr,
                              String[] singleLimitStr, ArrayList<BankInfo> hotBankList) {
        if (PatchProxy.proxy(new Object[]{banks, urls, dayLimitStr, singleLimitStr, hotBankList}, this, changeQuickRedirect, false, 29110, new Class[]{String[].class, String[].class, String[].class, String[].class, ArrayList.class}, Void.TYPE).isSupported)
            return;
        // A card type missing from the reply leaves its arrays null, so the call returns and the
        // previous list stays on screen.
        if (banks == null) return;
        // bankNames has to follow the shown array, because findBankIndex searches it when a letter
        // is touched.
        bankNames = banks;
        bankListHelper.setBanks(hotBankList);
        // A new adapter is built on every switch from the arrays as given, so their lengths may
        // differ; the adapter limits itself to the shortest limit array.
        ListAdapter adapter = new ListAdapter(banks, urls, dayLimitStr, singleLimitStr);
        if (bankListView != null) {
            bankListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private int findBankIndex(String letter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 29111, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // Linear scan for the first entry equal to the letter, which is that group's header
            // row. For bankNames {"K","x","M","y"}, touching "M" gives 2, and a letter with no
            // header gives -1.
            for (int i = 0; i < bankNames.length; i++) {
                if (letter.equals(bankNames[i]))
                    return i;
            }
            return -1;
        }
    }

    private boolean isLetterTitle(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29112, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // An entry counts as a group header only when it exactly equals an element of letters,
            // case included.
            for (int j = 0; j < letters.length; j++) {
                if (text.equals(letters[j]))
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29113, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        // Cancels outstanding queries and drops view references. BankListHandler checks
        // lettersListView and letterTipView for null, so a hide message still queued after this
        // does nothing.
        if (bankPresenter != null)
            bankPresenter.cancelRequests();
        lettersListView = null;
        letters = null;
        bankListView = null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29114, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int vId = v.getId();
        // The chosen tab disables itself and turns white before switchTab re-enables and recolors
        // the tab being left, so a click on the active tab never arrives. The list is then rebuilt
        // from that card type's arrays and BankInfo list.
        if (vId == R.id.bank_credit_list) {
            creditListTab.setEnabled(false);
            creditListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
            switchTab(1);
            showBankList(creditBanks, creditCardUrls, creditDayLimits, creditSingleLimits,
                    creditLimitList);
        } else if (vId == R.id.bank_debit_list) {
            debitListTab.setEnabled(false);
            debitListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
            switchTab(2);
            showBankList(depositBanks, depositCardUrls, depositDayLimits, depositSingleLimits,
                    depositLimitList);
        } else if (vId == R.id.bank_only_debit_list) {
            // Only one card type is offered in this layout, so there is no list to switch and the
            // tab simply stays disabled.
            onlyDebitTab.setEnabled(false);
        }
    }

    /**
     * Receives the bank list reply, parses both card types from it and then chooses which list and
     * tab layout to show.
     */
    private class BankDataCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29121, new Class[]{CashierBean.class}, Void.TYPE).isSupported)
                return;
            // The fragment or activity may already be destroyed when the reply arrives, and in
            // that case the whole reply is ignored.
            if (!ActivityUtils.isDestroyed(getActivity(), BankListFragment.this)) {
                loadingView.dismiss();
                if (cashierBean != null) {
                    // The response data maps keys to strings. For each card type it holds one
                    // pipe-separated string each for bank names, icon URLs, daily limits and
                    // single limits.
                    Map<String, String> resContent =
                            (Map<String, String>) cashierBean.getResponseData();
                    if (resContent.containsKey("creditBank")) {
                        String bank = resContent.get("creditBank");
                        String url = resContent.get("creditCardUrl");
                        String dayLimit = resContent.get("creditDayLimt");
                        String singleLimit = resContent.get("creditSingleLimit");
                        LogUtil2.debug("credit" + bank);
                        // split takes a regex, so the pipe is escaped. Trailing empty strings are
                        // dropped: "x|y|" yields two entries, while "x||y" yields three with an
                        // empty one in the middle.
                        creditBanks = bank.split("\\|");
                        creditCardUrls = url.split("\\|");
                        creditDayLimits = dayLimit.split("\\|");
                        creditSingleLimits = singleLimit.split("\\|");
                    }
                    if (resContent.containsKey("depositBank")) {
                        String bank = resContent.get("depositBank");
                        String url = resContent.get("depositCardUrl");
                        String dayLimit = resContent.get("depositDayLimt");
                        String singleLimit = resContent.get("depositSingleLimit");
                        LogUtil2.debug("deposit" + bank);
                        depositBanks = bank.split("\\|");
                        depositCardUrls = url.split("\\|");
                        depositDayLimits = dayLimit.split("\\|");
                        depositSingleLimits = singleLimit.split("\\|");
                        // When the reply has debit banks but no credit banks, the two-tab layout
                        // stays hidden and a single, disabled debit tab is shown instead.
                        if (creditBanks == null) {
                            debitCreditLayout.setVisibility(View.GONE);
                            onlyDebitTab.setVisibility(View.VISIBLE);
                            onlyDebitTab.setEnabled(false);
                            creditBanks = null;
                            creditCardUrls = null;
                        }
                    }
                    // The data map holds the BankInfo lists for the header; a missing key leaves
                    // the field as it was, which starts as null.
                    Map<String, Object> hotBanks = (Map<String, Object>) cashierBean.getData();
                    if (hotBanks.containsKey("creditLimit")) {
                        creditLimitList = (ArrayList<BankInfo>) hotBanks.get("creditLimit");
                    }
                    if (hotBanks.containsKey("depositLimit")) {
                        depositLimitList = (ArrayList<BankInfo>) hotBanks.get("depositLimit");
                    }
                    // Without credit banks or URLs, the debit list is shown. Otherwise the credit
                    // list opens first, with the credit tab disabled and pressed and the debit tab
                    // enabled, which matches the currentTab value of 1 set in onCreateView.
                    if (creditBanks == null || creditCardUrls == null) {
                        showBankList(depositBanks, depositCardUrls, depositDayLimits,
                                depositSingleLimits, depositLimitList);
                    } else {
                        showBankList(creditBanks, creditCardUrls, creditDayLimits,
                                creditSingleLimits, creditLimitList);
                        debitCreditLayout.setVisibility(View.VISIBLE);
                        debitListTab.setVisibility(View.VISIBLE);
                        onlyDebitTab.setVisibility(View.GONE);
                        debitListTab.setEnabled(true);
                        creditListTab.setEnabled(false);
                        creditListTab.setPressed(true);
                    }
                } else {
                    // A null reply only shows a toast; no adapter is ever set on the list.
                    ToastUtil.showMessage("bank error");
                }
            }
        }
    }

    private void initTabState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29115, new Class[0], Void.TYPE).isSupported)
            return;
        // Starting state: credit selected (disabled, white text) and debit selectable (enabled,
        // blue text). onClick and switchTab keep the same pairing.
        creditListTab.setEnabled(false);
        debitListTab.setEnabled(true);
        creditListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
        debitListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
    }

    private void switchTab(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 29116, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Uses the old currentTab to restore the tab being left to enabled with blue text; a value
        // of 0 or anything else restores nothing. The caller styles the newly chosen tab before
        // this runs.
        switch (currentTab) {
            case 1:
                creditListTab.setEnabled(true);
                creditListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
                break;
            case 2:
                debitListTab.setEnabled(true);
                debitListTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
                break;
            default:
                break;
        }
        currentTab = index;
    }

    /**
     * Adapter over one card type's parallel arrays; header letters mixed into the bank array
     * become group rows.
     */
    class ListAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String[] bankArray;
        private String[] bankIconUrl; // 图标地址
        private String[] dayLimit; // 每日限额
        private String[] singleLimit; // 单笔限额
        ImageLoader imageWorker; // 图片加载工具
        AbsListView.LayoutParams banksParams;
        /**
         * Lengths of the two limit arrays, left at 0 when an array is null or empty.
         */
        private int singLen = 0;
        private int dayLen = 0;
        /**
         * maxLen is the smaller of the two lengths, so a row can get a limit tip only when both
         * arrays reach it. This initializer yields 0, and the constructor recomputes the value.
         */
        private int maxLen = dayLen > singLen ? singLen : dayLen;

        public ListAdapter(String[] banks, String[] urls, String[] dayLimitStr,
                           String[] singleLimitStr) {
            bankArray = banks;
            bankIconUrl = urls;
            dayLimit = dayLimitStr;
            singleLimit = singleLimitStr;
            imageWorker = new PayImageLoader();
            banksParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);

            if (dayLimitStr != null && dayLimitStr.length > 0) {
                dayLen = dayLimitStr.length;
            }
            if (singleLimitStr != null && singleLimitStr.length > 0) {
                singLen = singleLimitStr.length;
            }
            // With 5 daily limits and 3 single limits, maxLen is 3, so rows from index 3 on show
            // no tip.
            maxLen = dayLen > singLen ? singLen : dayLen;
        }

        @Override
        public int getCount() {
            // The row count comes from the bank array alone, headers included; the URL and limit
            // arrays may be shorter.
            return bankArray.length;
        }

        @Override
        public Object getItem(int position) {
            return bankArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 29123, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            } else {
                ViewHolder holder;
                if (convertView == null) {
                    // Rows are recycled: a fresh row caches its child views in a ViewHolder tag
                    // and a reused row reads them back, so each branch below sets the visibility
                    // of the views it uses.
                    convertView =
                            LayoutInflater.from(BankListFragment.this.getActivity()).inflate(
                                    R.layout.paysdk_new_bank_list_item, null);
                    // 提公共类文件缓存，提升效率
                    holder = new ViewHolder();
                    holder.icon = (ImageView) convertView.findViewById(R.id.bankicon);
                    holder.category = (TextView) convertView.findViewById(R.id.category);
                    holder.bankName = (TextView) convertView.findViewById(R.id.bankname);
                    holder.bankTip = (TextView) convertView.findViewById(R.id.banktip);
                    holder.line = (ImageView) convertView.findViewById(R.id.line);
                    holder.layout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A header row shows only the category text. It is blue when it is row 0 and
                // equals letters[0]; every other header is black.
                if (isLetterTitle(bankArray[position])) { // 是字母显示组
                    holder.category.setText(bankArray[position]);
                    holder.category.setVisibility(View.VISIBLE);
                    holder.layout.setVisibility(View.GONE);
                    holder.bankTip.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                    if (position == 0
                            && bankArray[position].equals(BankListFragment.this.letters[0])) {
                        holder.category.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
                    } else {
                        holder.category.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
                    }
                } else { // 是列表显示区域
                    holder.category.setVisibility(View.GONE);
                    holder.layout.setVisibility(View.VISIBLE);

                    // 初始化界面
                    if (!TextUtils.isEmpty(bankArray[position])) {
                        holder.bankName.setText(bankArray[position]);
                    }
                    // An index past the URL array, or any exception from the loader, is caught and
                    // logged, and the rest of the row is still bound.
                    try {
                        ImageLoader.ImageListener listener = ImageLoaderHelper.imageListener(holder.icon, R.drawable.paysdk_bank_default);
                        imageWorker.get(bankIconUrl[position], listener);
                        LogUtil2.debug("bankIcon", bankIconUrl[position]);
                    } catch (Exception e) {
                        LogUtil2.error("bankIconUrl is wrong");
                    }

                    // position >= maxLen is tested first so the limit arrays are never read past
                    // their ends. The tip is hidden but keeps its space when either limit is blank
                    // or exactly "0": a daily "50000" with a single "0" shows no tip.
                    if (position >= maxLen || PayCommonUtils.isBlank(dayLimit[position]) || PayCommonUtils.isBlank(singleLimit[position])) {
                        holder.bankTip.setVisibility(View.INVISIBLE);

                    } else if ("0".equals(dayLimit[position]) || "0".equals(singleLimit[position])) {
                        holder.bankTip.setVisibility(View.INVISIBLE);

                    } else {
                        String finalDayLimit = dayLimit[position];
                        String finalSingleLimit = singleLimit[position];
                        holder.bankTip.setVisibility(View.VISIBLE);
                        holder.bankTip.setText(String.format(limitFormat, BundleUtil.formatAmount(finalSingleLimit), BundleUtil.formatAmount(finalDayLimit)));
                    }

                    // 当前不是最后一个并且下一个是组，则最后隐藏掉多余的线
                    if ((position + 1 < bankArray.length)
                            && BankListFragment.this.isLetterTitle(bankArray[position + 1])) {
                        holder.line.setVisibility(View.GONE);
                    } else {
                        holder.line.setVisibility(View.VISIBLE);
                    }
                }
                return convertView;
            }
        }

        class ViewHolder {
            TextView category;
            ImageView icon;
            TextView bankName;
            TextView bankTip;
            ImageView line;
            LinearLayout layout;
        }
    }

    /**
     * Handles touches on the letter bar; the bar supplies the touched letter together with the
     * motion event.
     */
    class LetterSelectListener implements LettersListView.OnLetterTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLetterTouch(String s, MotionEvent event) {
            if (PatchProxy.proxy(new Object[]{s, event}, this, changeQuickRedirect, false, 29122, new Class[]{String.class, MotionEvent.class}, Void.TYPE).isSupported)
                return;
            // 该字母首次出现的位置
            if (TextUtils.isEmpty(s)) {
                // An empty letter schedules the same 500 ms hide message (code 5) that a finger
                // lift sends.
                handler.sendEmptyMessageDelayed(5, 500);
            } else {
                letterTipView.setText(s);
                // 滑到最顶端:将第0个显示出来
                if (s.equals(letters[0])) {
                    bankListView.setSelection(0);
                }
                // A letter with no header in the current list leaves the scroll position as it is,
                // but the tip still shows that letter.
                int position = findBankIndex(s);
                letterTipView.setVisibility(View.VISIBLE);
                if (position != -1) {
                    bankListView.setSelection(position);
                }

                // 手指抬起时延迟隐藏字母提示
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendEmptyMessageDelayed(5, 500);
                }
            }
        }
    }

    /**
     * Installed as the head bar's right button in initListeners; it finishes the host activity
     * captured in initViews.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29119, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
            activity.finish();
        }
    };

    // 以下是handler 用于延迟隐藏letterTipView textview
    private static class BankListHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The weak reference lets a queued hide message run after the fragment is gone without
         * keeping it in memory; a cleared reference or any code other than 5 does nothing.
         */
        WeakReference<BankListFragment> fragmentRef;

        public BankListHandler(BankListFragment frag) {
            this.fragmentRef = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29120, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            BankListFragment fragment = this.fragmentRef.get();
            if (null != fragment && msg.what == 5) {
                if (null != fragment.lettersListView && null != fragment.letterTipView) {
                    // Returns the letter bar to a transparent background and hides the letter tip.
                    fragment.lettersListView.setBackgroundColor(ResourceUtils.getColor(
                            R.color.paysdk_transparent));
                    fragment.letterTipView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Created with the fragment, so the handler uses the looper of the thread that constructs the
     * fragment.
     */
    private BankListHandler handler = new BankListHandler(this);

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29117, new Class[0], Void.TYPE).isSupported)
            return;
        // Page statistics are reported under the card list page name before the base class's own
        // pause runs; onResume does the same before its super call.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_cardlist),
                "BankListFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29118, new Class[0], Void.TYPE).isSupported)
            return;
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_cardlist));
        super.onResume();
    }
}
