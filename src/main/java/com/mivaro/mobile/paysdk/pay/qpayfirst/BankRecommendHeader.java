/*
 * Builds the "recommended banks" block that sits as a header view above a ListView. The
 * constructor inflates the header layout once and keeps its inner LinearLayout. setBanks then
 * fills that container with one inflated row per BankInfo and attaches the header to the list.
 * Each row loads the bank icon through the image loader, shows the bank name, and shows a
 * single/daily limit line only when both limits are present and nonzero. A later setBanks call
 * detaches the header and clears the rows before rebuilding, so rows do not pile up.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;

//专门显示"推荐银行"部分
public class BankRecommendHeader {

    /**
     * Read by the PatchProxy check at the top of each method; when that check reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader imageLoader;
    private ListView listView;
    private View headerView;
    private LinearLayout recommendContainer;
    /**
     * Format string that receives the single-payment limit first and the daily limit second, as
     * filled in addBankItem.
     */
    private String limitFormat;

    public BankRecommendHeader(BaseActivity activity, ListView listView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listView = listView;
        imageLoader = new com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader();
        limitFormat = ResourceUtils.getString(R.string.paysdk2_str_limit_stamp);
        // The header and its container must exist before setBanks runs, because setBanks and
        // addBankItem use headerView and recommendContainer directly.
        inflateHeader();
    }

    public void inflateHeader() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent so the view can be handed to ListView.addHeaderView as a
        // standalone header.
        headerView = inflater.inflate(R.layout.paysdk_fragment_bankrecommond_layout, null);
        recommendContainer = (LinearLayout) headerView.findViewById(R.id.sdk_recommond_layout);
    }

    public void setBanks(ArrayList<BankInfo> banks) {
        // A null or empty list returns early and leaves any current header and rows as they are.
        if (PatchProxy.proxy(new Object[]{banks}, this, patchRedirect, false, 29279, new Class[]{ArrayList.class}, Void.TYPE).isSupported || banks == null || banks.size() <= 0) {
            return;
        }
        // Detaching the header and clearing its rows first lets a repeated call rebuild from
        // scratch instead of appending to the earlier rows.
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(headerView);
            recommendContainer.removeAllViews();
        }
        if (listView.getHeaderViewsCount() == 0) {
            addBankItems(banks);
            listView.addHeaderView(headerView);
        }
    }

    private void addBankItems(ArrayList<BankInfo> banks) {
        if (PatchProxy.proxy(new Object[]{banks}, this, patchRedirect, false, 29280, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        imageLoader = new com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader();
        if (banks == null || banks.size() <= 0) {
            return;
        }
        for (int j = 0; j < banks.size(); j++) {
            // The total count is passed so each row can tell whether it is the last one.
            addBankItem(j, banks.get(j), banks.size());
        }
    }

    private void addBankItem(int i, BankInfo bankInfo, int count) {
        if (PatchProxy.proxy(new Object[]{i, bankInfo, count}, this, patchRedirect, false, 29281, new Class[]{Integer.TYPE, BankInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = inflater.inflate(R.layout.paysdk_bank_list_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.bank_icon);
        TextView bankName = (TextView) view.findViewById(R.id.bank_name);
        TextView quota = (TextView) view.findViewById(R.id.sdk2_banklist_restrict);
        View dividerLine = view.findViewById(R.id.divider_line);
        // The last row has no divider below it: with three banks, only the row at index 2 hides
        // its line.
        if (i == count - 1) {
            dividerLine.setVisibility(View.GONE);
        }
        // An exception while requesting the icon is caught and logged, so one bad URL does not
        // stop this row or the remaining rows from being built. The listener is built with the
        // default bank drawable.
        try {
            ImageLoader.ImageListener listener = com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper.imageListener(
                    imageView, R.drawable.paysdk_bank_default);
            imageLoader.get(bankInfo.getBankIconUrl(), listener);
        } catch (Exception e) {
            LogUtil2.error("bankIconUrl is wrong");
        }
        bankName.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_little_gray));
        bankName.setText(bankInfo.getBankRescName());
        // The limit line starts INVISIBLE rather than GONE, so it keeps its space whether or not a
        // limit is shown.
        quota.setVisibility(View.INVISIBLE);
        // Both limits must be non-empty and not the string "0". For example, a single limit of
        // "5000" with a day limit of "0" keeps the line hidden. Both amounts pass through
        // formatAmount before going into limitFormat.
        if (!TextUtils.isEmpty(bankInfo.getDayLimit()) && !TextUtils.isEmpty(bankInfo.getSingleLimit()) &&
                !"0".equals(bankInfo.getDayLimit()) && !"0".equals(bankInfo.getSingleLimit())) {
            quota.setVisibility(View.VISIBLE);
            quota.setText(String.format(limitFormat, BundleUtil.formatAmount(bankInfo.getSingleLimit()),
                    BundleUtil.formatAmount(bankInfo.getDayLimit())));
        }
        recommendContainer.addView(view);
    }
}
