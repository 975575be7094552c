/*
 * Fills the PDP promotion sheet from the PayModesPDPResponseBean in the activity's launching
 * intent. The base class calls bindContent first, which looks up the list, statement, title and
 * three fixed quick-pay slots and creates the adapter. It then calls initContent, which sets up
 * the title bar, creates the image loader and binds the promotion data. The bean's label code
 * decides both the title text and whether the up to three header slots are filled. Only the title
 * bar's close action, position 1, reports ABORT.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.text.Html;
import android.text.TextUtils;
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
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPOcpsBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPromotionDetail;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPPromotionListAdapter;

import java.util.ArrayList;

/**
 * 分层促销界面
 */

public class PayPDPPromotionFragment extends PayPDPBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in bindContent; bindPromotionData relies on it already existing, since it adds items
     * before attaching the adapter to promotionList.
     */
    private PayPDPPromotionListAdapter promotionAdapter;
    /**
     * Container for the three quick-pay header slots; it becomes visible only when the EPP_OCPAY
     * title list has entries.
     */
    private LinearLayout ocpsContainer;
    private ListView promotionList;
    private TextView bottomStatement;
    private TextView promotionTitle;
    private LinearLayout ocpsOneLayout;
    private ImageView ocpsOneIcon;
    private TextView ocpsOneName;
    private TextView ocpsOneTips;
    private LinearLayout ocpsTwoLayout;
    private ImageView ocpsTwoIcon;
    private TextView ocpsTwoName;
    private TextView ocpsTwoTips;
    private LinearLayout ocpsThreeLayout;
    private ImageView ocpsThreeIcon;
    private TextView ocpsThreeName;
    private TextView ocpsThreeTips;
    private PayModesPDPResponseBean pdpResponse;

    @Override
    public void initContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bean is read from the launching intent, not from the activity's restored bundle. It
        // must be set before initTitleBar and bindPromotionData, which both read its label code.
        pdpResponse = getActivity().getIntent().getParcelableExtra("recommendInfo");
        initTitleBar();
        // imageLoader has to exist before bindPromotionData, because bindOcpsTitles loads slot
        // icons through it.
        imageLoader = new PayImageLoader();
        bindPromotionData();
    }

    /**
     * Package-private field declared below initContent; it stays null until initContent assigns
     * it.
     */
    ImageLoader imageLoader;

    private void bindPromotionData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no promotion detail, nothing is added and the adapter is attached as it was
        // created.
        PayModesPromotionDetail detailBean = pdpResponse.getPayMoreDetail().getPromotionDetail();
        if (detailBean != null) {
            // A real-auth coupon is listed only when its coupon URL is non-empty. It becomes a
            // synthetic promotion whose name is the coupon description and whose type is a string
            // resource, and it is added before the server list.
            if (detailBean.getRealAuthActivityInfo() != null
                    && !TextUtils.isEmpty(detailBean.getRealAuthActivityInfo().getRealAuthCouponUrl())) {
                promotionAdapter.setCertInfo(detailBean.getRealAuthActivityInfo());
                PayModesPDPPromotion promotion = new PayModesPDPPromotion();
                promotion.setPromotionName(detailBean.getRealAuthActivityInfo().getRealAuthCouponDesc());
                promotion.setPromotionType(ResourceUtils.getString(R.string.sheet_pay_pdp_promotion_item_get_cash));
                promotionAdapter.addItem(promotion);
            }
            // A null or empty list is skipped, so the adapter may hold only the real-auth item or
            // nothing at all.
            if (detailBean.getPromotionList() != null && detailBean.getPromotionList().size() > 0) {
                promotionAdapter.addAll(detailBean.getPromotionList());
            }
            // Header slots are only filled for the EPP_OCPAY label, matching the title chosen in
            // initTitleBar.
            if ("EPP_OCPAY".equals(pdpResponse.getPayLabelCode())) {
                bindOcpsTitles(detailBean);
            }
            // An empty statement leaves the bottom text as the layout defines it.
            if (!TextUtils.isEmpty(detailBean.getStatement())) {
                bottomStatement.setText(detailBean.getStatement());
            }
        }
        promotionList.setAdapter(promotionAdapter);
    }

    private void bindOcpsTitles(PayModesPromotionDetail detailBean) {
        if (PatchProxy.proxy(new Object[]{detailBean}, this, changeQuickRedirect, false, 29074, new Class[]{PayModesPromotionDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries map to slots by index: 0, 1 and 2 fill the first, second and third slot, and
        // anything past index 2 is ignored. For a list of 2, slots one and two become visible
        // while slot three keeps its layout visibility.
        ArrayList<PayModesPDPOcpsBean> list = detailBean.getOcpsDetailTitleList();
        boolean isShow = false;
        if (list != null && list.size() > 0) {
            ocpsContainer.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                isShow = true;
                ocpsOneLayout.setVisibility(View.VISIBLE);
                ocpsOneName.setText(list.get(0).getOcpsDetailTitleTipsOne());
                ocpsOneTips.setText(list.get(0).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageLoaderHelper
                        .imageListener(ocpsOneIcon, R.drawable.paysdk_fastpay_default_logo);
                try {
                    // A failing icon request is caught and logged so the remaining slots still
                    // bind; the listener carries the default logo resource for the image view.
                    imageLoader.get(list.get(0).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtil2.debug("logoUrl is illegal " + e.getMessage());
                }
            }
            if (list.size() > 1) {
                isShow = true;
                ocpsTwoLayout.setVisibility(View.VISIBLE);
                ocpsTwoName.setText(list.get(1).getOcpsDetailTitleTipsOne());
                ocpsTwoTips.setText(list.get(1).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageLoaderHelper
                        .imageListener(ocpsTwoIcon, R.drawable.paysdk_fastpay_default_logo);
                try {
                    imageLoader.get(list.get(1).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtil2.debug("logoUrl is illegal " + e.getMessage());
                }

            }
            if (list.size() > 2) {
                isShow = true;
                ocpsThreeLayout.setVisibility(View.VISIBLE);
                ocpsThreeName.setText(list.get(2).getOcpsDetailTitleTipsOne());
                ocpsThreeTips.setText(list.get(2).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageLoaderHelper
                        .imageListener(ocpsThreeIcon, R.drawable.paysdk_fastpay_default_logo);
                try {
                    imageLoader.get(list.get(2).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtil2.debug("logoUrl is illegal " + e.getMessage());
                }
            }
        }
        // When any slot shows, promotionTitle gets fresh wrap-content LayoutParams with an 18 dp
        // top margin, replacing whatever params it had.
        if (isShow) {
            int top = ResourceUtils.dip2px(getContext(), 18f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, top, 0, 0);
            promotionTitle.setLayoutParams(params);
        }
    }

    @Override
    public void bindContent(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29076, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ocpsContainer = (LinearLayout) findView(view, R.id.sheet_pay_pdp_promotion_ocpay);
        promotionList = (ListView) findView(view, R.id.sheet_pay_pdp_promotion_list);
        bottomStatement = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_bottom);
        promotionTitle = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_title);

        ocpsOneLayout = (LinearLayout) findView(view, R.id.sheet_pay_pdp_promotion_one);
        ocpsOneIcon = (ImageView) findView(view, R.id.sheet_pay_pdp_promotion_icon_one);
        ocpsOneName = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_name_one);
        ocpsOneTips = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_tips_one);

        ocpsTwoLayout = (LinearLayout) findView(view, R.id.sheet_pay_pdp_promotion_two);
        ocpsTwoIcon = (ImageView) findView(view, R.id.sheet_pay_pdp_promotion_icon_two);
        ocpsTwoName = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_name_two);
        ocpsTwoTips = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_tips_two);

        ocpsThreeLayout = (LinearLayout) findView(view, R.id.sheet_pay_pdp_promotion_three);
        ocpsThreeIcon = (ImageView) findView(view, R.id.sheet_pay_pdp_promotion_icon_three);
        ocpsThreeName = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_name_three);
        ocpsThreeTips = (TextView) findView(view, R.id.sheet_pay_pdp_promotion_tips_three);

        // The adapter is built here rather than in initContent, so it exists before
        // bindPromotionData runs.
        promotionAdapter = new PayPDPPromotionListAdapter(getActivity());
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int postion) {
                if (PatchProxy.proxy(new Object[]{postion}, this, changeQuickRedirect, false, 29078, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only action position 1 reports ABORT; this listener ignores other positions.
                switch (postion) {
                    case 1:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                }
            }
        });
        // Putting the constant first treats a null label code as not EPP_OCPAY, which gives the
        // default title strings.
        if ("EPP_OCPAY".equals(pdpResponse.getPayLabelCode())) {
            titleBar.updateTitle(R.string.paysdk_app_title_fastpay_opay, 1, 1001);
            // Html.fromHtml renders the font tag, so part of the heading takes the given colour.
            promotionTitle.setText(Html.fromHtml("使用<font color=\"#333333\">一键付</font>可参加以下优惠活动"));
        } else {
            titleBar.updateTitle(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
            promotionTitle.setText(ResourceUtils.getString(R.string.sheet_pay_pdp_promotion_title));
        }
        // refresh is called only after every title-bar setting has been made.
        titleBar.setRightBackground(R.drawable.paysdk2_pdp_close);
        titleBar.refresh();
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout into the shell's frame.
        return R.layout.sheet_pay_pdp_promotion_list_fragment;
    }
}
