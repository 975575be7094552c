/*
 * Shows a list of credit-card installment options inside a sheet and lets the user pick one.
 * onCreate reads the options, the preselected index and an optional disclaimer from the arguments,
 * and builds the adapter. onCreateView inflates the layout and wires the title bar. setupList then
 * attaches the adapter, the disclaimer footer when there is text, and the item click handler.
 * Picking a row updates the adapter's selection, pops this fragment off the back stack and then
 * reports the position to the registered listener. The title bar's back action only pops the back
 * stack.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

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
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class InstallmentListFragment extends BaseFragment {

    /**
     * Read by the PatchProxy check in each method; a supported result makes the method return
     * before its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ArrayList<InstallmentItem> installments;
    private SdkInstallmentAdapter adapter;
    private SheetPayTitleBar titleBar;
    private ListView installmentList;
    /**
     * Position of the chosen option. It starts from the "index" argument and is overwritten on
     * each option click.
     */
    private int selectedIndex;
    /**
     * Optional text; when it is non-empty, it is shown as a footer under the options.
     */
    private String disclaimer;
    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnInstallmentSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29282, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the adapter stays null, and setupList then attaches neither adapter
        // nor click handler.
        if (bundle != null) {
            installments = bundle.getParcelableArrayList("installments");
            selectedIndex = bundle.getInt("index");
            disclaimer = bundle.getString("disclaimer");
            adapter = new SdkInstallmentAdapter(getActivity(), false, installments, selectedIndex, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29283, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29284, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // setupList runs even for a null view; it checks installmentList and adapter itself.
        if (view != null) {
            titleBar = (SheetPayTitleBar) view.findViewById(R.id.credit_card_install_titlebar);
            installmentList = (ListView) view.findViewById(R.id.credit_card_install_lv);
            titleBar.updateTitle(R.string.paysdk2_installment_title, R.drawable.paysdk2_back, 1001);
            titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
                @Override
                public void onAction(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, patchRedirect, false, 29287, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only action index 0 is handled, and it pops this fragment; any other index
                    // is ignored.
                    switch (index) {
                        case 0:
                            getFragmentManager().popBackStack();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        setupList();
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (installmentList != null && adapter != null) {
            // The footer is added before setAdapter because older platform versions require
            // footers to be added first. The footer's own top line replaces the list's footer
            // divider, which is turned off.
            if (!TextUtils.isEmpty(disclaimer)) {
                installmentList.setFooterDividersEnabled(false);
                addDisclaimerFooter();
            }
            installmentList.setAdapter(adapter);
            installmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, position, new Long(id)}, this, patchRedirect, false, 29288, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With no header view, positions 0 to n-1 are the options and position n is
                    // the disclaimer footer. For example, with 3 options a tap at position 3 lands
                    // on the footer and is ignored.
                    if (position == installments.size()) {
                        return;
                    }
                    // The selection is stored, the adapter is updated and the pop is requested
                    // before the listener is told, so the listener runs after this screen has been
                    // asked to close.
                    selectedIndex = position;
                    adapter.updateSelectedItem(position);
                    getFragmentManager().popBackStack();
                    if (null != listener) {
                        listener.onInstallmentSelected(position);
                    }
                }
            });
        }
    }

    private void addDisclaimerFooter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The footer is a vertical container: a 0.5 dp divider line on top, then the disclaimer
        // text.
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        View line = new View(getContext());
        line.setBackgroundColor(getActivity().getResources().getColor(R.color.paysdk_color_line));
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dip2px(getContext(), 0.5f)));
        container.addView(line);

        // Margins given in dp and converted to pixels: 14 left, 10 top, 20 right, 14 bottom.
        int marginLeft = ResourceUtils.dip2px(getContext(), 14);
        int marginTop = ResourceUtils.dip2px(getContext(), 10);
        int marginRight = ResourceUtils.dip2px(getContext(), 20);
        int marginBottom = ResourceUtils.dip2px(getContext(), 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        TextView disclaimerTxt = new TextView(getContext());
        disclaimerTxt.setText(disclaimer);
        disclaimerTxt.setTextColor(ResourceUtils.getColor(R.color.paysdk2_color_little_gray));
        // Sized in sp, so the disclaimer follows the user's font scale.
        disclaimerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        disclaimerTxt.setLayoutParams(params);
        container.addView(disclaimerTxt);

        installmentList.addFooterView(container);
    }

    /**
     * Must be set before a row is tapped to receive the choice; passing null stops the
     * notifications.
     */
    public void setOnInstallmentSelectListener(OnInstallmentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the zero-based position of the chosen option in the installments list.
     */
    public interface OnInstallmentSelectListener {
        void onInstallmentSelected(int index);
    }
}
