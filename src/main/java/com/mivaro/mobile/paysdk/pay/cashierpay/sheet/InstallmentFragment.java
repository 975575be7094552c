/*
 * Shows the installment options for one payment channel as a list and, when the user taps an
 * option, writes that option's terms into the channel and hands control to a new MainPayFragment.
 * onCreate reads the arguments, picks the channel by its "checkedModel" index and builds the
 * adapter before any view exists. onCreateView inflates the sheet, wires the title bar and the
 * list, and an item tap runs confirmInstallment. The chosen channel object is changed in place
 * inside cashierBean, and that same bean is passed on, so MainPayFragment sees the new rate,
 * amount and installment count.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class InstallmentFragment extends BaseFragment {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private ListView listView;
    private SdkInstallmentAdapter installmentAdapter;

    /**
     * Options from the "installment" argument. List positions map one-to-one to indices here, and
     * the position equal to its size is the disclaimer footer when one is added.
     */
    private ArrayList<InstallmentItem> installmentItems;
    /**
     * Position of the highlighted option. It starts from the "index" argument, which defaults to 0
     * when absent, and is updated on each tap.
     */
    private int selectedIndex;
    /**
     * Index into cashierBean.getPayModeStamp() of the channel being split; payChannel is the
     * element at that index.
     */
    private int checkedIndex;
    private CashierResponseInfoBean cashierBean;
    private PayChannelInfoBean payChannel;

    private boolean hasVerifyPwd;//是否校验过密码无卡
    /**
     * Optional footer text. When it is null or empty, no footer is added and every list row is an
     * option.
     */
    private String disclaimer;

    /**
     * Read by every PatchProxy.proxy call in this class's own methods. When the proxy reports a
     * call as supported, that method returns at once without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27912, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapter already exists by the time setupList attaches
        // it to the list.
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 27913, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        // "cashierBean" and "installment" must be present. A null cashierBean or an out-of-range
        // "checkedModel" makes the getPayModeStamp lookup below throw, and getInt turns a missing
        // "checkedModel" into 0.
        cashierBean = bundle.getParcelable("cashierBean");
        installmentItems = bundle.getParcelableArrayList("installment");
        selectedIndex = bundle.getInt("index");
        checkedIndex = bundle.getInt("checkedModel");
        payChannel = cashierBean.getPayModeStamp().get(checkedIndex);
        if (bundle.containsKey("hasVerifyPwd")) {
            hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);

        }
        if (bundle.containsKey("disclaimer")) {
            disclaimer = bundle.getString("disclaimer");
        }
        // Called last because the adapter needs payChannel and selectedIndex to be set already.
        createAdapter();
    }

    private void createAdapter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27914, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The boolean given to the adapter is true only for the "EPP_CREDITPAYMENT" pay type code;
        // all other arguments are the same in both branches.
        if ("EPP_CREDITPAYMENT".equals(payChannel.getPayTypeCode())) {
            installmentAdapter = new SdkInstallmentAdapter(payActivity,
                    true, installmentItems, selectedIndex, payChannel.getInstallmentsName());
        } else {
            installmentAdapter = new SdkInstallmentAdapter(payActivity,
                    false, installmentItems, selectedIndex, payChannel.getInstallmentsName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 27915, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.sheet_pay_install, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27916, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_install_titlebar);
        listView = (ListView) findView(rootView, R.id.sheet_pay_install_listView);


        listView = (ListView) findView(rootView, R.id.sheet_pay_install_listView);



        titleBar.updateTitle(R.string.paysdk2_installment_title, R.drawable.paysdk2_back, 1001);
        // In the title bar listener, viewId 0 pops this sheet off the back stack; every other id
        // is ignored.
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int viewId) {

                if (!PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 27922, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    switch (viewId) {
                        case 0:
                            getFragmentManager().popBackStack();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        setupList();
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27917, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The footer is added before setAdapter, which older ListView versions require. Footer
        // dividers are turned off so no divider is drawn above it.
        if (!TextUtils.isEmpty(disclaimer)) {
            listView.setFooterDividersEnabled(false);
            addDisclaimerFooter();
        }

        listView.setAdapter(installmentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 27923, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE},
                        Void.TYPE).isSupported && position != installmentItems.size()) {
                    selectedIndex = position;
                    installmentAdapter.updateSelectedItem(position);
                    // A tap confirms at once, with an empty auth code and the tapped option's
                    // rate; the list has no separate confirm step.
                    confirmInstallment(selectedIndex, "", installmentItems.get(selectedIndex).getRate());
                }
            }
        });
    }

    private void addDisclaimerFooter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27918, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Builds a vertical footer with a 0.5dp divider line over the disclaimer in 12sp gray
        // text. The text has left, top, right and bottom margins of 14, 10, 20 and 14 dp, which
        // dip2px converts to pixels.
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.VERTICAL);

        View lineView = new View(getContext());
        lineView.setBackgroundColor(getActivity().getResources().getColor(R.color.paysdk_color_line));
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dip2px(getContext(), 0.5f)));
        footer.addView(lineView);

        int leftMargin = ResourceUtils.dip2px(getContext(), 14.0f);
       int topMargin = ResourceUtils.dip2px(getContext(), 10.0f);
        int rightMargin = ResourceUtils.dip2px(getContext(), 20.0f);
        int bottomMargin = ResourceUtils.dip2px(getContext(), 14.0f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        TextView tipsView = new TextView(getContext());
        tipsView.setText(disclaimer);
        tipsView.setTextColor(ResourceUtils.getColor(R.color.paysdk2_color_little_gray));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        tipsView.setLayoutParams(params);

        footer.addView(tipsView);
        listView.addFooterView(footer);
    }

    /**
     * 确认分期
     */
    private void confirmInstallment(int install, String authCode, String rate) {
        if (PatchProxy.proxy(new Object[]{new Integer(install), authCode, rate}, this, patchRedirect, false, 27919, new Class[]{int.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null name with the inclusive flag clears the whole back stack synchronously, so this
        // sheet and any sheets beneath it are gone before the new MainPayFragment replaces them.
        if (payActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // 1: pop inclusive
            payActivity.getSupportFragmentManager().popBackStackImmediate(null, 1);
        }
        Bundle bundle = new Bundle();
        // Reads "checkedModel" from the arguments again, so channel is the same list element as
        // payChannel and every change goes into the list held by cashierBean.
        int checkedModel = getArguments().getInt("checkedModel");
        PayChannelInfoBean channel = cashierBean.getPayModeStamp().get(checkedModel);
        // Auth code, rate, payment amount and installment count are always overwritten. The codes
        // below replace the channel's values only when the option supplies a non-empty one, so an
        // option with blank codes keeps the channel's own.
        channel.setAuthCode(authCode);
        channel.setRate(rate);
        channel.setRxfTag("1");
        channel.setRxfPayMoney(installmentItems.get(install).getFinalPayAmount());
        channel.setInstallments(installmentItems.get(install).getInstalments());
        if (!TextUtils.isEmpty(installmentItems.get(install).getPayTypeCode())) {
            channel.setPayTypeCode(installmentItems.get(install).getPayTypeCode());
        }
        if (!TextUtils.isEmpty(installmentItems.get(install).getRcsCode())) {
            channel.setRcsCode(installmentItems.get(install).getRcsCode());
        }
        if (!TextUtils.isEmpty(installmentItems.get(install).getProviderCode())) {
            channel.setProviderCode(installmentItems.get(install).getProviderCode());
        }
        // The sign type flag also needs a quick-pay stamp on the channel; without one the flag is
        // not copied.
        if (!TextUtils.isEmpty(installmentItems.get(install).getSignTypeFlag()) && channel.getQpayStamp() != null) {
            channel.getQpayStamp().setSignTypeFlag(installmentItems.get(install).getSignTypeFlag());
        }

        // Protocol info is set unconditionally, so a null value from the option replaces whatever
        // the channel held.
        channel.setProtocolInfo(installmentItems.get(install).getProtocolInfo());
        channel.setSupportInstallments(true);
        // A present promotion is written to both the installment and the general promotion fields.
        // A null promotion leaves both fields as they were.
        if (installmentItems.get(install).getPromotion() != null) {
            channel.setRxfPromotion(installmentItems.get(install).getPromotion());
            channel.setPromotion(installmentItems.get(install).getPromotion());
        }

        // The next fragment gets the updated cashierBean together with the same channel index and
        // password flag.
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
        MainPayFragment payFragment = new MainPayFragment();
        payFragment.setArguments(bundle);
        payActivity.replaceFragment(payFragment, MainPayFragment.class.getSimpleName(), false);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27920, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pause and resume report the same page name string; pause also sends a fixed page label.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_rxf), "NewPayInstallFragment");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27921, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_rxf));
    }
}
