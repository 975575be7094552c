/*
 * Drives the screen where the user types a bank card number to add a new card during payment.
 * onCreateView reads the cashier and no-card beans from the arguments and picks the stamp that
 * feeds the promotion list and query thresholds. If order info is present it builds the views and
 * presenter; otherwise it reports failure. Each edit goes through cardNoWatcher into
 * onCardNoChanged, which enables the next button and, once the number is long enough, asks the
 * presenter for card-bin info; CardBinQueryCallback then swaps the promotion list for that card's
 * entry. The next button sends a check request, and CardBinCheckCallback routes to a delegate
 * guide activity or a sign-card fragment, or shows an error; cardNoLength, stayLabels and the
 * adapter are shared across these paths.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CardActivityInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CardShowCashierStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayGetCardByCardBinBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.ConfirmDialogUtil;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.qpayfirst.adapter.QPayAddCardPromotionAdapter;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

import java.util.ArrayList;

/**
 * 添加银行卡输卡页面
 */

public class QPayAddCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in initViews from getActivity() and used to start activities and add the sign
     * fragment, so it stays null if initViews never runs.
     */
    private BaseActivity baseActivity; // BaseActivity对象

    /**
     * Visible only when the no-card info says adding without a card is supported; tapping it opens
     * QPayQuickAddCardActivity with this fragment's arguments.
     */
    private LinearLayout quickAddLayout; // 首次快捷支付输卡引导
    private TextView quickAddTitle; //首次快捷支付输卡引导title
    private TextView quickAddTrips;  //首次快捷支付输卡引导tips

    private TextView warningText;  // 警告文字
    private EditText cardNumEdit; // 卡号输入框
    private TextView bankListView; // 银行列表入口
    private SafeKeyboard safeKeyboard; // 自定义虚拟键盘
    private ListView promotionList; // 活动列表
    private QPayAddCardPromotionAdapter promotionAdapter; // 活动列表适配器
    /**
     * Replaced by the stamp's full activity list whenever showActivityList finds one;
     * selectedActivities holds the subset actually put in the adapter.
     */
    private ArrayList<CardActivityInfo> activityList = new ArrayList<>(); // 活动列表
    private LinearLayout promotionSwitchLayout; // 展开按钮容器
    private TextView promotionSwitchText; // 展开/收起按钮文字
    private ImageView promotionSwitchIcon; // 展开/收起按钮图标
    private ArrayList<CardActivityInfo> selectedActivities = new ArrayList<>(); // 选择活动列表
    private Button nextButton; // 下一步按钮
    // 结果回调
    private CardBinCheckCallback cardBinCallback; // 请求CardBinCheck接口的回调
    /**
     * Both callbacks are created once in initPresenter and registered on the presenter before any
     * request can be sent.
     */
    private CardBinQueryCallback cardInfoCallback; // 请求CardBinQuery接口的回调
    /**
     * Sends the card-bin query and the card-bin check; its pending requests are cancelled in
     * onDestroy.
     */
    private PaySuccessPresenter presenter; // 卡号查询presenter

    /**
     * The same Bundle is forwarded to the bank list, quick-add and sign-card screens; the check
     * callback writes cardNum, cardBinCheck and merchantOrderIds into it, so those keys persist
     * here after a sign-card step.
     */
    private Bundle arguments; // Fragment传送参数
    /**
     * Read from the "cashierBean" key; onCreateView reads the order info from it unconditionally,
     * so the key must be present.
     */
    private CashierResponseInfoBean cashierBean; // 收银台报文
    private OrderInfoBean orderInfo; // 订单信息
    /**
     * Comes from the no-card bean when one was passed, falling back to an empty stamp, else from
     * cashierBean with no fallback, so it can still be null and the list code checks for that.
     */
    private CardShowCashierStamp cashierStamp; // 输卡页控件报文
    private NoCardResponseInfoBean noCardInfo; //无卡支付数据
    /**
     * Only chooses which page-statistics name onPause and onResume report.
     */
    private boolean isFrontCashier; // 是否为前台收银台

    /**
     * Because getCardNo strips spaces, an edit that only changes spacing yields the same value
     * here and onCardNoChanged does nothing.
     */
    private String lastCardNo; // 上一次输入的卡号

    /**
     * Sentinel meaning no card-bin result is held; while cardNoLength equals it, reaching
     * minQueryLength sends a query.
     */
    private final int defaultLimit = 999; // 卡号长度默认值（未查询）

    /**
     * Example with minQueryLength 12: the server answers 16, the user deletes down to 15 digits,
     * so this resets to 999 and the list is restored without a query; the next edit at 12 or more
     * digits queries again.
     */
    private int cardNoLength = defaultLimit; // 卡号长度(达到此长度后不再查询卡号，变短时重置)
    /**
     * Passed to showActivityList to list every activity and show the collapse label.
     */
    private final int noActivityLimit = -1; // 显示所有卡的活动
    /**
     * Replaced in initAddCardInfo by the stamp's activity count, but only when that parses to a
     * positive number.
     */
    private int activityShowCount = 3; // 显示卡的活动数量
    /**
     * Replaced in initAddCardInfo by the stamp's value whenever that is non-empty.
     */
    private int minQueryLength = 12; // 开始查询卡号的最小字符长度
    // 关闭对话框文案 0:标题 1:内容 2:活动文案
    private ArrayList<String> stayLabels = new ArrayList<>();

    /**
     * Requires non-null arguments. When orderInfo is missing, the inflated view is returned
     * without listeners or presenter, which is why hideKeyboard and onDestroy check for null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_qpaysecond_addcard_layout,
            container, false);

        // 获取intent传值
        arguments = this.getArguments();
        cashierBean = (CashierResponseInfoBean) arguments.getParcelable("cashierBean");
        // Both parcelables are read before branching; the presence of the no-card bean decides
        // where cashierStamp comes from.
        noCardInfo = (NoCardResponseInfoBean) arguments.getParcelable("noCardResponseInfoBean");
        // 获取信息
        if (noCardInfo != null) {
            if (noCardInfo.getAddCardShowCashierStamp() != null) {
                cashierStamp = noCardInfo.getAddCardShowCashierStamp();
            } else {
                //边界条件下，如果CardShowCashierStamp 为null则初始化
                cashierStamp = new CardShowCashierStamp();
            }
        } else {
            // Unlike the no-card branch, there is no fallback here, so cashierStamp may be null.
            cashierStamp = cashierBean.getAddCardShowCashierStamp();
        }
        // Defaults to false when the key is absent.
        isFrontCashier = arguments.getBoolean("isFrontCashier", false);

        // The order info always comes from cashierBean, even when a no-card bean supplied the
        // stamp.
        orderInfo = cashierBean.getOrderInfo();
        if (orderInfo == null) {
            // initViews and initPresenter are skipped in this case, so no watcher or click
            // listener can reach code that uses orderInfo.
            PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
        } else {
            initViews(view);
            initPresenter();
        }
        return view;
    }

    /**
     * Finds every view and attaches listeners, then finishes with initAddCardInfo, which writes to
     * those views and so must run last.
     */
    private void initViews(View view) {
        baseActivity = (BaseActivity) getActivity();
        setTitleBar();
        // 警告文字
        warningText = (TextView) view.findViewById(R.id.bankcard_warning);
        warningText.setOnClickListener(this);
        // 银行列表入口
        bankListView = (TextView) view.findViewById(R.id.bank_list);
        bankListView.setOnClickListener(this);
        // 活动列表
        promotionList = (ListView) view.findViewById(R.id.bankcard_promotion_list);
        // The adapter is only attached to promotionList later, by showActivityList or the query
        // callback.
        promotionAdapter = new QPayAddCardPromotionAdapter(this.getActivity(), getFragmentManager());
        // 活动列表展开按钮
        promotionSwitchLayout = (LinearLayout) view.findViewById(R.id.bankcard_promotion_switch_layout);
        promotionSwitchLayout.setOnClickListener(this);
        promotionSwitchText = (TextView) view.findViewById(R.id.bankcard_promotion_switch_tv);
        promotionSwitchIcon = (ImageView) view.findViewById(R.id.bankcard_promotion_switch_iv);
        // 下一步按钮
        nextButton = (Button) view.findViewById(R.id.bankcard_next);
        nextButton.setOnClickListener(this);
        // 初始化卡号输入框
        cardNumEdit = (EditText) view.findViewById(R.id.bankcard_num);
        // The value "00" selects one hint string; any other value, including null, selects the
        // other.
        if ("00".equals(orderInfo.getSupportPayChannel())) {
            cardNumEdit.setHint(ResourceUtils.getString(R.string.paysdk_bankcard_num_hint));
        } else {
            cardNumEdit.setHint(ResourceUtils.getString(R.string.paysdk_bankcard_num_hint_new));
        }
        View deleteButton = view.findViewById(R.id.bankcard_delete); // 删除按钮
        EditTextHelper.attachClearButtonWithLimit(cardNumEdit, deleteButton, 23);
        // The custom keyboard is bound to the card field and enabled at once; every navigation
        // click and onPause hide it through hideKeyboard.
        safeKeyboard = new SafeKeyboard(this.getActivity(), cardNumEdit, 6);
        safeKeyboard.setKeyboardEnabled(true);
        // From here on every edit, including the clear button's, reaches onCardNoChanged.
        cardNumEdit.addTextChangedListener(cardNoWatcher);
        //首次快捷支付 添加 【快捷输卡】引导
        quickAddLayout = (LinearLayout) view.findViewById(R.id.bankcard_quickadd_layout);
        quickAddLayout.setSelected(true);
        quickAddLayout.setOnClickListener(this);
        quickAddTitle = (TextView) view.findViewById(R.id.bankcard_quickadd_title);
        quickAddTrips = (TextView) view.findViewById(R.id.bankcard_quickadd_trips);
        // Fills the quick-add guide, warning text, query thresholds and the first promotion list.
        initAddCardInfo();

    }

    /****
     * 初始化 活动列表
     */
    private void initAddCardInfo() {
        // All three checks must pass to show the guide; otherwise it is hidden.
        if (noCardInfo != null && noCardInfo.getNoCardAddCardInfo() != null && noCardInfo.getNoCardAddCardInfo().isSupportNoCardAddCard()) {

            quickAddLayout.setVisibility(View.VISIBLE);

            quickAddTitle.setText(noCardInfo.getNoCardAddCardInfo().getNoCardAddCardTipsFirstLabel());

            // Without a second label the tips view is hidden and the title gets a 9dp top margin;
            // with one, the tips are shown and the margin is zero.
            if (TextUtils.isEmpty(noCardInfo.getNoCardAddCardInfo().getNoCardAddCardTipsSecLabel())) {
                quickAddTrips.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int height = ResourceUtils.dip2px(getActivity(), 9.0F);
                layoutParams.setMargins(0, height, 0, 0);
                quickAddTitle.setLayoutParams(layoutParams);
            } else {
                quickAddTrips.setVisibility(View.VISIBLE);
                quickAddTrips.setText(noCardInfo.getNoCardAddCardInfo().getNoCardAddCardTipsSecLabel());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                quickAddTitle.setLayoutParams(layoutParams);
            }
        } else {
            quickAddLayout.setVisibility(View.GONE);
        }

        // An empty label leaves the warning text as laid out.
        if (!TextUtils.isEmpty(cashierBean.getAddCardTipsLabel())) {
            warningText.setText(cashierBean.getAddCardTipsLabel());
        }
        // A non-empty stamp value replaces the default of 12.
        if (cashierStamp != null && !TextUtils.isEmpty(cashierStamp.getMinCardNoQuery())) {
            minQueryLength = Integer.parseInt(cashierStamp.getMinCardNoQuery());
        }
        // Unlike the minimum length, a parse failure here is logged and the default kept; zero or
        // negative counts are ignored too, so "0" keeps 3.
        if (cashierStamp != null && !TextUtils.isEmpty(cashierStamp.getActivityCount())) {
            try {
                int tempCount = Integer.parseInt(cashierStamp.getActivityCount());
                if (tempCount > 0)
                    activityShowCount = tempCount;
            } catch (Exception e) {
                LogUtil2.error("整型转换异常");
            }
        }
        // The first render uses the collapsed count.
        showActivityList(activityShowCount);
    }

    /**
     * 显示活动列表
     *
     * @param limit 显示活动的数量
     */
    private void showActivityList(int limit) {
        // Rebuilds the adapter contents, selection and stay labels from the stamp on every call,
        // so calling it also discards a card-bin entry shown by CardBinQueryCallback.
        promotionAdapter.clearList();
        selectedActivities.clear();
        stayLabels.clear();
        if (cashierStamp != null && cashierStamp.getAddCardActivityInfo() != null
            && cashierStamp.getAddCardActivityInfo().size() > 0) {
            activityList = cashierStamp.getAddCardActivityInfo();
            // These stamp labels are overridden below when the first activity carries its own
            // labels.
            stayLabels.addAll(cashierStamp.getStayLabel());
            // -1 is the noActivityLimit value used for the expanded state.
            if (limit == -1) {
                // mark显示“收起”，全部显示
                setPromotionSwitchState(0);
                selectedActivities.addAll(activityList);
            } else if (activityList.size() > limit) {
                // mark显示“展开”，只显示前limit条
                setPromotionSwitchState(1);
                // Takes limit-1 entries, then fills the last slot with the final entry if it is
                // flagged other-bank, else with entry limit-1, so exactly limit rows show; with 5
                // activities and limit 3 the rows are 0, 1 and then 4 or 2.
                selectedActivities.addAll(activityList.subList(0, limit - 1));
                CardActivityInfo endInfo = activityList.get(activityList.size() - 1
                );
                if (endInfo.isOtherBank())
                    selectedActivities.add(endInfo);
                else
                    selectedActivities.add(activityList.get(limit - 1));

            } else {
                // mark不显示，但显示全部
                setPromotionSwitchState(2);
                // Lists no longer than the limit are shown in full, with no toggle.
                selectedActivities.addAll(activityList);
            }
            promotionAdapter.addAll(selectedActivities);
            promotionList.setAdapter(promotionAdapter);
            // Runs after setAdapter because setListViewHeight reads the adapter back from the
            // ListView.
            setListViewHeight(promotionList);
            // "关闭"填充文案使用第一条文案
            if (activityList.get(0).getStayLabel() != null) {
                // The first activity's labels replace the stamp's labels for the abandon dialog.
                stayLabels.clear();
                stayLabels.addAll(activityList.get(0).getStayLabel());
            }
            promotionList.setVisibility(View.VISIBLE);
        } else {
            // With no activities the list is hidden and the toggle state is left as it was.
            promotionList.setVisibility(View.GONE);
        }
    }

    /**
     * 设置活动列表展开按钮
     *
     * @param state 0：显示收起，1：显示展开，2：不显示
     */
    private void setPromotionSwitchState(int state) {
        // The toggle's text is its only state: onClick compares it with the open label to decide
        // which way to go. Values other than 0, 1 and 2 change nothing.
        switch (state) {
            case 0:
                promotionSwitchLayout.setVisibility(View.VISIBLE);
                promotionSwitchText.setText(ResourceUtils.getString(R.string.paysdk_add_card_close));
                promotionSwitchIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_gray_up_arraw));
                break;
            case 1:
                promotionSwitchLayout.setVisibility(View.VISIBLE);
                promotionSwitchText.setText(ResourceUtils.getString(R.string.paysdk_add_card_open));
                promotionSwitchIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_gray_down_arraw));
                break;
            case 2:
                promotionSwitchLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // Called once, after initViews; the field is empty at that point, so no query can run
        // before the callbacks are set.
        presenter = new PaySuccessPresenter();
        // CardBinCheck返回值回调接口
        cardBinCallback = new CardBinCheckCallback();
        presenter.setCardCheckCallback(cardBinCallback);
        // CardBinQuery返回值回调接口
        cardInfoCallback = new CardBinQueryCallback();
        presenter.setCardByBinCallback(cardInfoCallback);
    }

    @Override
    public void onClick(View v) {
        // The system keyboard is hidden on every click; the custom keyboard is hidden only in the
        // branches that call hideKeyboard.
        PayCommonUtils.hideKeyboard(baseActivity);
        int id = v.getId();
        if (id == R.id.bank_list) {
            hideKeyboard();
            Intent intent = new Intent(this.getActivity(), BankListActivity.class);
            // The full arguments bundle goes to the bank list, as it does from the bank-limit
            // dialog.
            intent.putExtras(arguments);
            startActivity(intent);
        } else if (id == R.id.bankcard_next) {
            hideKeyboard();
            // The check request is sent before the click statistic is recorded.
            submitPayment();
            StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_addcard_code));
        } else if (id == R.id.bankcard_promotion_switch_layout) {
            hideKeyboard();
            // 展开
            if (promotionSwitchText.getText().equals(ResourceUtils.getString(R.string.paysdk_add_card_open))) {
                // Expanding lists every activity and switches the label to collapse.
                showActivityList(noActivityLimit);
            }
            // 收起
            else {
                // Collapsing also replaces any card-bin entry currently shown with the stamp's
                // activities.
                showActivityList(activityShowCount);
            }
        } else if (id == R.id.bankcard_warning) {
            Bundle vcodeBundle = new Bundle();
            DialogHelper.setLeftButtonTextRes(vcodeBundle, R.string.paysdk_dialog_tip_text);
            // The dialog appears only when a security tips link exists; otherwise the tap just
            // hides the system keyboard.
            if (cashierBean != null && !TextUtils.isEmpty(cashierBean.getSecurityTipsLink())) {
                DialogHelper.setContentLink(vcodeBundle, cashierBean.getSecurityTipsLink());
                DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismiss();
                    }
                });
                // Made non-cancelable, so only the left button closes it.
                DialogHelper.show(this.getFragmentManager(), vcodeBundle).setCancelable(false);
            }
        } else if (id == R.id.bankcard_quickadd_layout) {
            Intent quickIntent = new Intent(getActivity(),QPayQuickAddCardActivity.class);
            quickIntent.putExtras(arguments);
            startActivity(quickIntent);
        }
    }

    /**
     * 显示放弃支付/订单未完成对话框
     *
     * @param sta true：放弃时返回ABORT结果。false：放弃时关闭当前页面
     */
    public void showAbandonDialog(final boolean sta) {
        // Three or more labels fill a confirm dialog from indices 0, 1 and 2. Otherwise a plain
        // dialog uses label 0 when exactly two labels exist, and the default text when there are
        // fewer: [a, b] gives "a", [a] gives the default.
        if (stayLabels != null && stayLabels.size() > 2) { // 有留存文案
            Bundle styleBundle = new Bundle();
            styleBundle.putString("promotion", stayLabels.get(2)); // 可使用活动
            ConfirmDialogUtil.setTitle(styleBundle, stayLabels.get(0)); // 标题
            ConfirmDialogUtil.setContent(styleBundle, stayLabels.get(1)); // 内容
            ConfirmDialogUtil.setLeftBtnText(styleBundle, ResourceUtils.getString(R.string.paysdk_abandon)); // 放弃支付
            ConfirmDialogUtil.setLeftBtnTextColor(styleBundle, R.color.paysdk2_color_black); // 放弃支付颜色
            ConfirmDialogUtil.setRightBtnText(styleBundle, ResourceUtils.getString(R.string.paysdk_card_sign_dialog_continue)); // 继续支付

            ConfirmDialogUtil.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogUtil.dismiss();
                    // sta true notifies an ABORT result; false just finishes the host activity.
                    if (sta)
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    else
                        QPayAddCardFragment.this.getActivity().finish();
                }
            });
            // Continuing only closes the dialog and leaves the page as it is.
            ConfirmDialogUtil.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogUtil.dismiss();
                }
            });
            ConfirmDialogUtil.show(this.getFragmentManager(), styleBundle);

        } else { // 没有留存文案
            String content = ResourceUtils.getString(R.string.paysdk_pay_addcard_not_complete); // 订单未完成
            // Reached only with at most two labels, so this branch applies with exactly two.
            if (stayLabels != null && stayLabels.size() > 1) {
                content = stayLabels.get(0);
            }
            Bundle completeDialogbundle = new Bundle();
            completeDialogbundle.putString("content", content);
            DialogHelper.setLeftBtnText(completeDialogbundle, ResourceUtils.getString(R.string.paysdk_abandon)); // 放弃支付
            DialogHelper.setLeftButtonTextColor(completeDialogbundle, R.color.paysdk2_color_black); // 放弃支付颜色
            DialogHelper.setRightBtnText(completeDialogbundle, ResourceUtils.getString(R.string.paysdk_card_sign_dialog_continue)); // 继续支付
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    if (sta)
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    else
                        QPayAddCardFragment.this.getActivity().finish();
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(this.getFragmentManager(), completeDialogbundle);
        }
    }


    /**
     * 获取卡号（去除空格）
     */
    private String getCardNo() {
        // Trims, then removes every space: "6222 0212 " becomes "62220212". Each caller reads the
        // field at call time, so callbacks see the current text, not the text sent with the
        // request.
        return cardNumEdit.getText().toString().trim().replace(" ", "");
    }

    /**
     * 卡号编辑框响应
     */
    private TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged reacts, so the whole edit is applied before the number is
            // read.
            onCardNoChanged();
        }
    };

    /**
     * 卡号变化回调
     */
    private void onCardNoChanged() {
        // The next button depends on a fixed 14-character threshold, separate from minQueryLength.
        // A query is sent only while no card-bin length is held, and growing past a held length
        // never queries again.
        String cardNo = getCardNo();
        // 若和上一次相同则输入无变化，则直接返回
        if (!cardNo.equals(lastCardNo)) {
            // 设置下一步按钮状态
            lastCardNo = cardNo;
            if (cardNo.length() < 14) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
            // 进行卡号查询
            if (cardNo.length() >= minQueryLength) {
                // After a result, cardNoLength is no longer the sentinel, so further typing sends
                // no new query.
                if (cardNoLength == defaultLimit) {
                    // 进行卡号查询
                    queryCardBin();
                } else {
                    // Shrinking below the held length drops the card-bin result and restores the
                    // stamp's list.
                    if (cardNo.length() < cardNoLength) {
                        // 重置卡位数
                        cardNoLength = defaultLimit;
                        // 显示活动
                        showActivityList(activityShowCount);
                    }
                }
            } else {
                // Dropping below minQueryLength after a result also resets it; before any result
                // nothing changes.
                if (cardNoLength != defaultLimit) {
                    // 重置卡位数
                    cardNoLength = defaultLimit;
                    // 显示活动
                    showActivityList(activityShowCount);
                }
            }
        }
    }

    /**
     * 调用CardBinQuery进行卡信息查询
     */
    private void queryCardBin() {
        // The payment start time is recorded only when the cashier config is enabled, and again in
        // submitPayment.
        if (ConfigCashier.getInstance().isEnabled()) {
            // 记录支付开始时间
            SNPay.getInstance().setPaymentStartStime(System.currentTimeMillis());
        }
        Bundle bundle = new Bundle();
        // The number sent is the space-free text at this moment; the reply arrives in
        // CardBinQueryCallback.
        bundle.putString("payOrderId", orderInfo.getPayOrderId());
        bundle.putString("cardNo", getCardNo());
        bundle.putString("orderType", orderInfo.getOrderType());
        bundle.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        // No loading dialog is shown, so typing continues while the query runs.
        presenter.queryCardByCardBin(bundle);
    }

    /**
     * 调用CardBin获取支付渠道
     */
    private void submitPayment() {
        if (ConfigCashier.getInstance().isEnabled()) {
            // 记录支付开始时间
            SNPay.getInstance().setPaymentStartStime(System.currentTimeMillis());
        }
        // This dialog is dismissed at the start of CardBinCheckCallback.onResult, even when the
        // fragment is gone.
        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", orderInfo.getPayOrderId());
        bundle.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        bundle.putString("cardNo", getCardNo());
        bundle.putString("realPayAmount", orderInfo.getTotalFee());
        bundle.putString("orderType", orderInfo.getOrderType());
        // 使用了铜板
        if (!TextUtils.isEmpty(cashierBean.getUseCopper())) {
            // useCopper is sent only when the bean's value is non-empty.
            bundle.putString("useCopper", cashierBean.getUseCopper());
        }
        // The reply is handled by CardBinCheckCallback.
        presenter.checkNewCardBin(bundle);
    }

    /**
     * 将CardBin的结果输出到Intent
     *
     * @param intent 被输出的Intent
     * @param result CardBin返回的结果
     */
    private void putCardBinExtras(Intent intent, CardBinCheck result) {
        // Copies the check result into the delegate guide intent alongside the extras set by the
        // caller.
        intent.putExtra("rcsCode", result.getRcsCode());
        intent.putExtra("providerCode", result.getProviderCode());
        intent.putExtra("payTypeCode", result.getPayTypeCode());
        intent.putExtra("payChannelCode", result.getPayChannelCode());
        // The final amount must be a numeric string; "1250" becomes the long 1250.
        intent.putExtra("payMoney", Long.parseLong(result.getFinalPayAmount()));
        intent.putExtra("bankName", result.getBankName());
    }

    /**
     * 设置ListView高度为所有子view的高度，否则ListView会取所有item中高度最大的值
     *
     * @param listView ListView控件
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        // Each row is built afresh with no recycled view and measured with 0, which is
        // MeasureSpec.UNSPECIFIED, giving its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            // listAdapter.getView用来获取每个数据项的View
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // Adds one divider between each pair of rows: three 100px rows with a 2px divider give 300
        // + 2 × 2 = 304.
        params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 显示超过银行限额窗口
     */
    private void showBankLimitDialog() {
        // Reached for response code "0109". The right button hides the custom keyboard and opens
        // the bank list with this fragment's arguments; the left one only closes the dialog.
        Bundle bundle = new Bundle();
        bundle.putString("leftBtnTxt", ResourceUtils.getString(R.string.paysdk_confrim));
        bundle.putString("rightBtnTxt", "查看银行限额");
        bundle.putString("content", "支付金额超过银行卡单笔限额,请更换银行卡重试");
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                hideKeyboard();
                Intent intent = new Intent(QPayAddCardFragment.this.getActivity(), BankListActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);
            }
        });
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
            }
        });
        DialogHelper.show(this.getFragmentManager(), bundle);
    }


    /**
     * 设置标题
     */
    public void setTitleBar() {
        // Called from initViews.
        setTitle2(ResourceUtils.getString(R.string.paysdk_head_title_add_new_card));
    }

    @Override
    public void onDestroy() {
        // 取消对此presenter中做耗时操作线程的引用
        if (presenter != null) {
            // Callbacks also check isActivityOrFragmentGone, so a reply that arrives late does not
            // touch the views.
            presenter.cancelRequests();
        }
        super.onDestroy();
    }

    /**
     * CardBinCheck输卡查询回调
     */
    private class CardBinCheckCallback implements ResponseCallback<CashierBean> {

        /**
         * Handles the reply to submitPayment's check request.
         */
        @Override
        public void onResult(CashierBean data) {
            // Runs before the lifecycle check so the loading dialog from submitPayment never stays
            // open.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayAddCardFragment.this)) {
                return;
            }
            // A null reply does nothing beyond closing the loading dialog.
            if (data != null) {
                if ("0000".equals(data.getResponseCode())) {
                    CardBinCheck cardBinCheck = (CardBinCheck) data.getResponseData();
                    // Sign type "1" opens the delegate guide activity with order, deal, activity
                    // and promotion extras; any other value pushes QPaySignCardFragment.
                    if ("1".equals(cardBinCheck.getSignTypeFlag())) {
                        // 进入委托签约引导页
                        Intent intent = new Intent(baseActivity, QPayDelegateGuideActivity.class);
                        intent.putExtra("payOrderId", orderInfo.getPayOrderId());
                        intent.putExtra("merchantOrderIds", orderInfo.getMerchantOrderIds());
                        intent.putExtra("guideSignDoc", cardBinCheck.getGuideSignDoc());
                        intent.putExtra("increaseLimitDoc", cardBinCheck.getIncreaseLimitDoc());
                        intent.putExtra("orderType", cashierBean.getOrderInfo().getOrderType());
                        intent.putExtra("bankDealInfo", cardBinCheck.getDealInfo()); //传递deal使用交易报文
                        intent.putExtra("delegateDealInfo", cardBinCheck.getEntrustProtocolInfo());
                        intent.putExtra("activityNameTemp", cardBinCheck.getActivityNameTemp()); //活动模版
                        intent.putExtra("activityDetailTemp", cardBinCheck.getActivityDetailTemp());//活动链接
                        // 分期
                        intent.putExtra("installment", "1");
                        // Adds the provider, channel, amount and bank fields from the check
                        // result.
                        putCardBinExtras(intent, cardBinCheck);

                        // Each promotion part is copied only when present; combined-pay info is
                        // also skipped when its list is empty.
                        if (cardBinCheck.getPromotion() != null) {
                            // 支付方式优惠营销活动
                            if (cardBinCheck.getPromotion().getEppSalesInfoV2() != null) {
                                intent.putParcelableArrayListExtra("salesModeStamp", cardBinCheck.getPromotion()
                                    .getEppSalesInfoV2().getSalesInfo());
                            }
                            // 优惠券使用
                            if (cardBinCheck.getPromotion() != null
                                && cardBinCheck.getPromotion().getEppCouponsInfo() != null
                                && cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                                intent.putParcelableArrayListExtra("selectedCoupons", cardBinCheck.getPromotion()
                                    .getEppCouponsInfo().getCouponsInfo());
                            }
                            // 组合支付
                            if (cardBinCheck.getPromotion() != null
                                    && cardBinCheck.getPromotion().getEppCombPayInfo() != null
                                    && cardBinCheck.getPromotion().getEppCombPayInfo().size() > 0) {
                                // 组合支付
                                intent.putParcelableArrayListExtra("otherCombPayInfo", cardBinCheck.getPromotion()
                                        .getEppCombPayInfo());
                            }
                        }
                        // Started through the host activity, so this fragment stays in place
                        // underneath.
                        baseActivity.startActivity(intent);
                    } else {
                        // 进入签约页面
                        arguments.putString("cardNum", getCardNo());
                        // These keys are written into this fragment's own arguments bundle, which
                        // the new fragment then shares.
                        arguments.putParcelable("cardBinCheck", cardBinCheck);
                        arguments.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
                        QPaySignCardFragment signCardFragment = new QPaySignCardFragment();
                        signCardFragment.setArguments(arguments);
                        // The sign fragment is added under a fixed tag, with true passed to
                        // addFragment.
                        baseActivity.addFragment(signCardFragment, "QPaySignCardFragment", true);

                    }
                } else if ("0109".equals(data.getResponseCode())) {
                    // "0109" is the only non-success code with its own handling.
                    showBankLimitDialog();
                } else {
                    // Other codes show a dialog when a help link exists, otherwise a toast, and
                    // nothing at all when the message is also empty.
                    if (TextUtils.isEmpty(data.getErrorHelpLink())) {
                        if (!TextUtils.isEmpty(data.getResponseMsg())) {
                            ToastUtil.showMessage(data.getResponseMsg());
                        }
                    } else {
                        ErrorDialogUtil.showErrorDialog(getActivity(), data.getResponseMsg(), data
                            .getErrorHelpLink());
                    }
                }
            }
        }
    }

    /**
     * CardBinQuery卡信息查询回调
     */
    private class CardBinQueryCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean data) {
            // This reply comes from queryCardBin, which shows no loading dialog, so there is
            // nothing to dismiss.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayAddCardFragment.this)) {
                return;
            }
            // A failed or null reply is ignored and cardNoLength stays at the sentinel, so the
            // next edit queries again.
            if (data != null && "0000".equals(data.getResponseCode())) {
                PayGetCardByCardBinBean cardInfo = (PayGetCardByCardBinBean) data.getResponseData();
                if (!TextUtils.isEmpty(cardInfo.getCardNoLength())) {
                    // Without a server length the current typed length is used: a result at 12
                    // digits blocks further queries until the number drops below 12.
                    cardNoLength = Integer.parseInt(cardInfo.getCardNoLength());
                } else {
                    cardNoLength = getCardNo().length();
                }

                if (cardInfo.getCardInfo() != null) {
                    // The top-level error tips are copied onto the card entry so the adapter row
                    // can show them.
                    if (!TextUtils.isEmpty(cardInfo.getErrorTips())) {
                        cardInfo.getCardInfo().setErrorTips(cardInfo.getErrorTips());
                    }
                    if (cardInfo.getCardInfo().getStayLabel() != null) {
                        stayLabels.clear();
                        // The card's stay labels replace the current ones and are used by
                        // showAbandonDialog.
                        stayLabels.addAll(cardInfo.getCardInfo().getStayLabel());
                    }
                } else if (!TextUtils.isEmpty(cardInfo.getErrorTips())) {
                    // With only error tips, a blank activity entry is made to carry them.
                    CardActivityInfo errorInfo = new CardActivityInfo();
                    errorInfo.setErrorTips(cardInfo.getErrorTips());
                    cardInfo.setCardInfo(errorInfo);
                }

                // The list is replaced by the single card entry and the toggle hidden. With
                // neither card info nor tips the list stays as it was, though cardNoLength is
                // still set.
                if (cardInfo.getCardInfo() != null) {
                    promotionAdapter.clearList();
                    promotionAdapter.addItem(cardInfo.getCardInfo());
                    promotionList.setVisibility(View.VISIBLE);
                    promotionList.setAdapter(promotionAdapter);
                    setListViewHeight(promotionList);

                    // 隐藏展开按钮
                    setPromotionSwitchState(2);
                }
            }
        }

    }

    @Override
    public void onPause() {
        // Hides the custom keyboard first, then reports the common page name plus the front or
        // standard name picked by isFrontCashier.
        hideKeyboard();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_no),
            QPayAddCardFragment.class.getSimpleName());
        if (isFrontCashier) {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_addcard_pay),
                QPayAddCardFragment.class.getSimpleName());
        } else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_addcard_pay),
                QPayAddCardFragment.class.getSimpleName());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Mirrors onPause with the same two page names.
        super.onResume();
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_no));
        if (isFrontCashier) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_addcard_pay)
            );
        } else {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_addcard_pay));
        }
    }

    private void hideKeyboard() {
        // The null check covers the case where initViews was skipped because orderInfo was
        // missing.
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }
}
