/*
 * Builds and maintains the ordered list of rows for a personal-centre page and hands it to a
 * MyInfoAdapter. rebuild (or refresh) fills one shared ArrayList: buildItems lays out the setting
 * rows and divider rows, then rebuild puts the order-entry grid and a title header containing
 * asset grid entries in front of them. The public setters then find a single row by id and row
 * type, change its count or supply text in place, and call notifyItemChanged at that row's
 * position. Counts and the store and payment lists are saved through the getInstance() store under
 * fixed keys, and the next build reads them back. Call rebuild before the setters: until then the
 * list is empty and every lookup finds nothing.
 */
package com.mivaro.mobile.user.homepage;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.MyCenterSwitchBean;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.homepage.adapter.MyInfoAdapter;
import com.mivaro.mobile.user.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.user.homepage.bean.GridSettingItem;
import com.mivaro.mobile.user.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.user.homepage.bean.MyInfoItem;
import com.mivaro.mobile.user.homepage.bean.TitleInfoItem;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInfoListManager {
    /**
     * Passed to every PatchProxy.proxy call together with a per-method number; whenever the
     * returned result isSupported, the method returns at once (or returns that result) and the
     * body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = MyInfoListManager.class.getSimpleName();

    /**
     * The single row list shared by every method. buildItems clears it and refills it in place.
     * The setters index into it, so the positions they pass to notifyItemChanged are only right
     * while this list is the one the adapter shows.
     */
    private ArrayList<MyInfoItem> items;
    private MyInfoAdapter adapter;
    private Context context;

    public MyInfoListManager(MyInfoAdapter adapter, Context context) {
        // No initializer exists for the field, so it is still null at this point and a new empty
        // list is always created.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.adapter = adapter;
        this.context = context;
    }

    // 列表类型: 6 分割线, 7 大分割线, 8 订单区分割线
    private void buildItems(boolean refreshHM, boolean refreshLinear, MyCenterSwitchBean switchBeanEntity) {
        // Lays out the setting rows. Type 6 rows are thin dividers between rows, and type 7 rows
        // close a section. The first block is permission- and switch-gated business rows, ending
        // with payment management. The second block is always help, feedback, report and online
        // service. refreshLinear only sets the store row's continue flag, and refreshHM is not
        // read. The list is cleared first, so calling this twice does not duplicate rows.
        if (PatchProxy.proxy(new Object[]{new Byte(refreshHM?(byte)1:(byte)0), new Byte(refreshLinear?(byte)1:(byte)0), switchBeanEntity}, this, changeQuickRedirect, false, 36990, new Class[]{Boolean.TYPE, Boolean.TYPE, MyCenterSwitchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        items.clear();

        // The store row's supply infos are the saved store list when it is non-empty, and
        // otherwise a fresh empty list. loadStoreList is called twice, so the condition and the
        // value both read the store.
        if (FeatureSwitch.hasPermission("MY_SHOP")) {
            LinearSettingItem shopItem = new LinearSettingItem();
            List<String> supplyInfoList = new ArrayList<>();
            shopItem.setTitle("我的店铺")
                    .setContinue(refreshLinear)
                    .setIcon(R.mipmap. user_myinfo_stores)
                    .setSupplyInfos(GeneralUtils.isNotNullOrZeroSize(loadStoreList()) ? loadStoreList() : supplyInfoList)
                    .setId(1017);
            items.add(shopItem);
            items.add(new MyInfoItem().setType(6));
        }


        if (FeatureSwitch.hasPermission("SHIPPING_ADDRESS")) {
            LinearSettingItem shippingAddressItem = new LinearSettingItem();
            shippingAddressItem.setTitle(context.getString(R.string.user_myinfo_manager_shipping_address))
                    .setIcon(R.mipmap.user_myinfo_manager_shipping_address)
                    .setId(1020);
            items.add(shippingAddressItem);
            items.add(new MyInfoItem().setType(6));
        }
        // The regular-purchase row has no permission check. It is always added, so the list is
        // never empty when the trailing divider is trimmed further down.
        LinearSettingItem regularPurchaseListItem = new LinearSettingItem();
        regularPurchaseListItem.setTitle(context.getString(R.string.user_myinfo_regular_purchase_list))
                .setIcon(R.mipmap.user_myinfo_regular_purchase_list)
                .setId(1105);
        items.add(regularPurchaseListItem);
        items.add(new MyInfoItem().setType(6));

        if (FeatureSwitch.hasPermission("LEYE_CREDIT")) {
            LinearSettingItem leyeCreditItem = new LinearSettingItem();
            List<String> supplyInfoslist = new ArrayList<>();
            leyeCreditItem.setTitle("乐业贷").setIcon(R.drawable.user_leye_info_icon).setSupplyInfos(supplyInfoslist).setId(1026);
            items.add(leyeCreditItem);
            items.add(new MyInfoItem().setType(6));
        }

        // A null switchBeanEntity hides this row and the pre-deposit row. "1".equals keeps a null
        // switch value from throwing and treats it as off.
        if (FeatureSwitch.hasPermission("PLEDGED_LOAN") && switchBeanEntity!=null && "1".equals(switchBeanEntity.getPledgeSwitch())) {
            LinearSettingItem pledgeItem = new LinearSettingItem();
            List<String> supplyInfoList = new ArrayList<>();
            supplyInfoList.add(context.getString(R.string.user_myinfo_click_me_to_pledge));
            pledgeItem.setTitle(context.getString(R.string.user_pledge_enter)).setIcon(R.drawable.user_pledge).setSupplyInfos(supplyInfoList).setId(1036);
            items.add(pledgeItem);
            items.add(new MyInfoItem().setType(6));
        }

        // The withhold row depends only on the switch bean, with no FeatureSwitch permission.
        if (switchBeanEntity!=null && "1".equals(switchBeanEntity.getWithholdSwitch())) {
            LinearSettingItem withHoldItem = new LinearSettingItem();
            List<String> supplyInfoslist = new ArrayList<>();
            withHoldItem.setTitle(context.getString(R.string.user_withhold_pay)).setIcon(R.drawable.user_withhold_info_icon).setSupplyInfos(supplyInfoslist).setId(1035);
            items.add(withHoldItem);
            items.add(new MyInfoItem().setType(6));
        }

        if (FeatureSwitch.hasPermission("ADVANCE_DEPOSIT") && switchBeanEntity!=null && "1".equals(switchBeanEntity.getPreDepositSwitch())) {
            LinearSettingItem advanceItem = new LinearSettingItem();
            List<String> supplyInfoslist = new ArrayList<>();
            advanceItem.setTitle(context.getString(R.string.user_cart3_predeposit_pay)).setIcon(R.drawable.user_advance_info_icon).setSupplyInfos(supplyInfoslist).setId(1038);
            items.add(advanceItem);
            items.add(new MyInfoItem().setType(6));
        }

        if (FeatureSwitch.hasPermission("SERVICE_ORDER")) {
            //服务订单
            LinearSettingItem orderItem = new LinearSettingItem();
            orderItem.setTitle(context.getString(R.string.user_myinfo_serviceorder))
                    .setIcon(R.mipmap.user_myinfo_serviceorder)
                    .setId(1021);
            items.add(orderItem);
            items.add(new MyInfoItem().setType(6));
        }

        if (FeatureSwitch.hasPermission("MY_RECEIPT")) {
            LinearSettingItem receiptItem = new LinearSettingItem();
            receiptItem.setTitle(context.getString(R.string.user_myinfo_receipt))
                    .setIcon(R.mipmap.user_ic_my_receipt)
                    .setId(1013);
            items.add(receiptItem);
            items.add(new MyInfoItem().setType(6));
        }

        // The initial count is read from "toPayParagraph", the same key saveCountForId writes for
        // id 1014. A value set through setPaymentCount therefore shows again on the next build.
        if (FeatureSwitch.hasPermission("PAYMENT_MANAGEMENT")) {
            //支付管理
            String paymentCount = loadSetting("toPayParagraph", "0");
            LinearSettingItem paymentItem = new LinearSettingItem();
            paymentItem.setTitle(context.getString(R.string.user_myinfo_payment_manager))
                    .setPayCount(paymentCount)
                    .setIcon(R.mipmap.user_ic_payment_manager)
                    .setId(1014);
            items.add(paymentItem);
        }
        // Every gated row is followed by a type 6 divider. Example: if PAYMENT_MANAGEMENT is not
        // granted, the list ends with the divider after the receipt row; that divider is dropped
        // and the type 7 section break takes its place.
        if (items != null && items.size() > 0 && 6 == items.get(items.size() - 1).getType()) {//把最后一个分割线去掉
            items.remove(items.size() - 1);
        }
        if (items != null && items.size() > 0) {
            items.add(new MyInfoItem().setType(7));//加大分割线
        }

        //帮助中心
        LinearSettingItem helpItem = new LinearSettingItem();
        helpItem.setTitle(context.getString(R.string.user_myinfo_help_center))
                .setIcon(R.mipmap.user_icon_help_center)
                .setId(1022);
        items.add(helpItem);
        items.add(new MyInfoItem().setType(6));

        //意见反馈
        LinearSettingItem feedbackItem = new LinearSettingItem();
        // The feedback count comes from "feedBackNumber", which saveCountForId fills for id 1023
        // when setFeedbackCount runs.
        String feedbackCount = loadSetting("feedBackNumber", "0");
        feedbackItem.setTitle(context.getString(R.string.user_myinfo_feedback))
                .setIcon(R.mipmap.user_icon_feedback)
                .setPayCount(feedbackCount)
                .setId(1023);
        items.add(feedbackItem);
        items.add(new MyInfoItem().setType(6));

        //我要举报
        LinearSettingItem reportItem = new LinearSettingItem();
        List<String> supplyInfoslist = new ArrayList<>();
        reportItem.setTitle(context.getString(R.string.user_report))
                .setIcon(R.mipmap.user_icon_report)
                .setSupplyInfos(supplyInfoslist)
                .setId(1037);
        items.add(reportItem);
        items.add(new MyInfoItem().setType(6));

        //在线客服
        LinearSettingItem onLineItem = new LinearSettingItem();
        List<String> supplyInfoslist1 = new ArrayList<>();
        onLineItem.setTitle(context.getString(R.string.user_myinfo_online_service))
                .setIcon(R.mipmap.user_myinfo_online_service)
                .setSupplyInfos(supplyInfoslist1)
                .setId(1018);
        items.add(onLineItem);
        items.add(new MyInfoItem().setType(6));

        if (items.size() == 0) {
            return;
        }
        // Removes the divider after the online-service row, so the last section ends on a content
        // row.
        if (6 == items.get(items.size() - 1).getType()) {//把最后一个分割线去掉
            items.remove(items.size() - 1);
        }
        // Hands the list to the adapter before the trailing type 7 row is appended and before
        // rebuild adds its header rows. rebuild calls setItems again once the list is complete.
        adapter.setItems(items);
        if (items != null && items.size() > 0) {
            items.add(new MyInfoItem().setType(7));//加大分割线
        }

    }

    /**
     * Rebuilds the whole list with the store row's continue flag off. refreshAll is passed through
     * as buildItems' first flag.
     */
    public void refresh(boolean refreshAll, MyCenterSwitchBean switchBeanEntity) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshAll?(byte)1:(byte)0), switchBeanEntity}, this, changeQuickRedirect, false, 36991, new Class[]{Boolean.TYPE, MyCenterSwitchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        rebuild(refreshAll, false, switchBeanEntity);
    }

    /**
     * Assembles the full page. The order of the steps matters because each later step inserts at
     * index 0. The result is: title header, orders row, type 8 divider, five order grids, type 7
     * break, then the buildItems rows. Doing the inserts in another order would change the
     * on-screen layout.
     */
    public void rebuild(boolean refreshAll, boolean refreshLinear, MyCenterSwitchBean switchBeanEntity) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshAll?(byte)1:(byte)0), new Byte(refreshLinear?(byte)1:(byte)0), switchBeanEntity}, this, changeQuickRedirect, false, 36992, new Class[]{Boolean.TYPE, Boolean.TYPE, MyCenterSwitchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        buildItems(refreshAll, refreshLinear, switchBeanEntity);
        // Section break between the order-entry grid and the setting rows. It ends up below the
        // grids because they are inserted in front of it.
        items.add(0, new MyInfoItem().setType(7));
        addOrderEntryItems();
        // Runs last so the title header sits at index 0, which is where setAccountHeader finds it.
        addTitleItem();
        adapter.setItems(items);
    }

    /**
     * Inserts the order section at the top in reverse display order. Every add goes to index 0, so
     * the last insert shows first. The final order is: orders row (1001), type 8 divider, to-pay
     * (1002), to-send (1034), to-receive (1003), evaluation (1039), returns (1027).
     */
    private void addOrderEntryItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        GridSettingItem returnItem = new GridSettingItem(4);
        // The title depends on the current user's isStandardReturns flag. getUserInfo() is
        // dereferenced directly, so this step needs a user object to be present.
        returnItem.setTitle(AppContext.getInstance().getUserManager().getUserInfo().isStandardReturns()
                        ? context.getString(R.string.user_myinfo_returns)
                        : context.getString(R.string.user_myinfo_returns_join))
                .setIcon(R.mipmap.user_myinfo_returns)
                .setCount(loadCountForId(1027, "0"))
                .setId(1027);
        items.add(0, returnItem);
        GridSettingItem commentItem = new GridSettingItem(4);
        commentItem.setTitle(context.getString(R.string.user_eval_page_title))
                .setIcon(R.mipmap.user_myinfo_order_evaluation)
                .setId(1039);
        items.add(0, commentItem);
        GridSettingItem waitForGoodItem = new GridSettingItem(4);
        waitForGoodItem.setTitle(context.getString(R.string.user_myinfo_wait_for_receive))
                .setIcon(R.mipmap.user_myinfo_wait_for_receive)
                .setCount(loadCountForId(1003, "0"))
                .setId(1003);
        SuningLog.i(TAG, "updateEnteringInfo:waitForGood: " + waitForGoodItem.getCount());
        items.add(0, waitForGoodItem);
        GridSettingItem waitForSendItem = new GridSettingItem(4);
        waitForSendItem.setTitle(context.getString(R.string.user_myinfo_wait_for_send))
                .setIcon(R.mipmap.user_myinfo_wait_for_send)
                .setCount(loadCountForId(1034, "0"))
                .setId(1034);
        items.add(0, waitForSendItem);
        GridSettingItem waitForPayItem = new GridSettingItem(4);
        waitForPayItem.setTitle(context.getString(R.string.user_myinfo_wait_for_pay))
                .setIcon(R.mipmap.user_myinfo_wait_for_pay)
                .setCount(loadCountForId(1002, "0"))
                .setId(1002);
        SuningLog.i(TAG, "updateEnteringInfo:waitForPay： " + waitForPayItem.getCount());
        items.add(0, waitForPayItem);

        // A type 8 row divides the orders header from the grid entries below it.
        items.add(0, new MyInfoItem().setType(8));
        LinearSettingItem orderItem = new LinearSettingItem();
        List<String> supplyInfoslist = new ArrayList<>();
        // The orders row has no icon. Its one supply text is the view-orders string.
        supplyInfoslist.add(context.getString(R.string.user_myinfo_view_orders));
        orderItem.setTitle(context.getString(R.string.user_myinfo_orders))
                .setSupplyInfos(supplyInfoslist)
                .setId(1001);
        items.add(0, orderItem);
    }

    /**
     * Wraps the asset grid entries into one TitleInfoItem and puts it at the top of the list.
     * Nothing is added when any entry returned by buildAssetItems is already a TitleInfoItem.
     */
    private void addTitleItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        List<MyInfoItem> grids = buildAssetItems();
        for (int i = 0; i < grids.size(); i++) {
            if (grids.get(i) instanceof TitleInfoItem) {
                return;
            }
        }
        TitleInfoItem titleItem = new TitleInfoItem();
        titleItem.setGridSettingInHead(grids);
        items.add(0, titleItem);
    }

    /**
     * Builds the four header grid entries, each of type 5 with white text. Because each is
     * inserted at index 0, the returned order is attention (1028), invoice (1015), rebate (1016),
     * coupon (1024).
     */
    private List<MyInfoItem> buildAssetItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36996, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<MyInfoItem> infos = new ArrayList<>();

        GridSettingItem couponItem = new GridSettingItem(5);
        couponItem.setTitle(context.getString(R.string.user_myinfo_coupon_setting))
                .setIcon(R.mipmap.user_icon_center_coupon)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1024);
        infos.add(0, couponItem);

        GridSettingItem rebateItem = new GridSettingItem(5);
        rebateItem.setTitle(context.getString(R.string.user_myinfo_rebate_setting)).setIcon(R.mipmap.user_icon_center_rebate)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1016);
        infos.add(0, rebateItem);

        GridSettingItem invoiceItem = new GridSettingItem(5);
        invoiceItem.setTitle(context.getString(R.string.user_invoice))
                .setIcon(R.mipmap.user_icon_center_billing)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1015);
        infos.add(0, invoiceItem);

        GridSettingItem attentionItem = new GridSettingItem(5);
        attentionItem.setTitle(context.getString(R.string.user_myinfo_attention))
                .setIcon(R.mipmap.user_icon_center_collection)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1028);
        infos.add(0, attentionItem);

        return infos;
    }

    /**
     * Example: setToPayCount(null) becomes "0". If "toPayNumber" already holds "0", isCountChanged
     * returns false and neither the row nor the saved value is touched.
     */
    public void setToPayCount(String payParagraph) {
        if (PatchProxy.proxy(new Object[]{payParagraph}, this, changeQuickRedirect, false, 36998, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        payParagraph = TextUtils.isEmpty(payParagraph) ? "0" : payParagraph;
        updateGridCount(payParagraph, 1002);
    }

    public void setToReceiveCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 36999, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateGridCount(count, 1003);
    }

    /**
     * Unlike the other setters, this goes through the unchecked path. The feedback row is
     * rewritten, saved and redrawn even when the count equals the stored one.
     */
    public void setFeedbackCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 37000, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateLinearCountUnchecked(count, 1023);
    }

    /**
     * Replaces the supply texts of the first setting row with this id by a one-element list
     * holding info. Nothing happens when the list is empty or no setting row has the id. Nothing
     * is saved, so the next rebuild restores the row's built-in supply texts.
     */
    public void updateSupplyInfo(int id, String info) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), info}, this, changeQuickRedirect, false, 37001, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported || GeneralUtils.isNullOrZeroSize(items)) {
            return;
        }
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            // The id alone is not enough: grid and setting rows can share an id, so the type check
            // keeps a grid entry from being cast.
            if (item.getId() != id || !(item instanceof LinearSettingItem)) {
                continue;
            }
            List<String> infos = new ArrayList<>();
            infos.add(info);
            ((LinearSettingItem) item).setSupplyInfos(infos);
            index = i;
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Null or empty becomes "0". The payment row (1014) is updated only when the value differs
     * from the one saved under "toPayParagraph".
     */
    public void setPaymentCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 37002, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateLinearCount(count, 1014);
    }

    public void setReturnCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 37003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateGridCount(count, 1027);
    }

    public void setEvaluationCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 37004, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateGridCount(count, 1039);
    }

    public void setToSendCount(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 37005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        count = TextUtils.isEmpty(count) ? "0" : count;
        updateGridCount(count, 1034);
    }

    /**
     * Updates the first grid entry with this id. A count equal to the saved one does nothing;
     * otherwise the count is set, saved and redrawn. saveCountForId ignores ids it has no key for,
     * such as 1039, so those counts live only in the row.
     */
    private void updateGridCount(String count, int id) {
        if (PatchProxy.proxy(new Object[]{count, new Integer(id)}, this, changeQuickRedirect, false, 37006, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isCountChanged(count, id)) {
            return;
        }
        SuningLog.i(TAG, "updateCornerCount");
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != id || !(item instanceof GridSettingItem)) {
                continue;
            }
            ((GridSettingItem) item).setCount(count);
            index = i;
            // Saving only after a matching row is found means a count that arrives before rebuild
            // is neither shown nor stored.
            saveCountForId(id, count);
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Same flow as updateGridCount, but for setting rows, where the number is held through
     * setPayCount.
     */
    private void updateLinearCount(String count, int id) {
        if (PatchProxy.proxy(new Object[]{count, new Integer(id)}, this, changeQuickRedirect, false, 37007, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isCountChanged(count, id)) {
            return;
        }
        SuningLog.i(TAG, "updateCornerCount");
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != id || !(item instanceof LinearSettingItem)) {
                continue;
            }
            ((LinearSettingItem) item).setPayCount(count);
            index = i;
            saveCountForId(id, count);
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Skips isCountChanged, so every call rewrites the row, saves the value and triggers
     * notifyItemChanged, even with an identical count.
     */
    private void updateLinearCountUnchecked(String count, int id) {
        if (PatchProxy.proxy(new Object[]{count, new Integer(id)}, this, changeQuickRedirect, false, 37008, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != id || !(item instanceof LinearSettingItem)) {
                continue;
            }
            ((LinearSettingItem) item).setPayCount(count);
            index = i;
            saveCountForId(id, count);
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Sets the store row's (1017) continue flag and redraws that row. Nothing is saved, and the
     * next buildItems sets the flag again from refreshLinear.
     */
    public void setStoreContinue(boolean isContinue) {
        if (PatchProxy.proxy(new Object[]{new Byte(isContinue?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 37009, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "updateCornerCount");
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != 1017 || !(item instanceof LinearSettingItem)) {
                continue;
            }
            ((LinearSettingItem) item).setContinue(isContinue);
            index = i;
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Compares the incoming count with the saved string for the id as text only, so "05" and "5"
     * count as different.
     */
    private boolean isCountChanged(String count, int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{count, new Integer(id)}, this, changeQuickRedirect, false, 37010, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String savedCount = loadCountForId(id, "0");
        // 1039 has no stored count to compare against, so every value counts as a change.
        if (id != 1039 && count.equals(savedCount)) {
            return false;
        }
        return true;
    }

    /**
     * Compares the new list with the saved payment list. Lists that are the same reference, or
     * both null, are unchanged. A null on one side or a size difference counts as a change;
     * otherwise elements are compared in order with null-safe equals. Example: saved ["a","b"]
     * against new ["a","c"] returns true at index 1.
     */
    private boolean isPaymentListChanged(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37011, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        List<String> savedList = loadPaymentList();
        if (savedList == list) {
            return false;
        }
        if (list == null || savedList == null || savedList.size() != list.size()) {
            return true;
        }
        for (int i = 0; i < savedList.size(); i++) {
            String savedStr = savedList.get(i);
            String str = list.get(i);
            // The empty branch means the elements match and the loop goes on to the next index.
            // Any mismatch returns true at once.
            if (savedStr == null ? str == null : savedStr.equals(str)) {
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same comparison as isPaymentListChanged, but against the saved store list. Its result
     * decides whether updateStoreList touches the row at all.
     */
    private boolean isStoreListChanged(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37012, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        List<String> savedList = loadStoreList();
        if (savedList == list) {
            return false;
        }
        if (list == null || savedList == null || savedList.size() != list.size()) {
            return true;
        }
        for (int i = 0; i < savedList.size(); i++) {
            String savedStr = savedList.get(i);
            String str = list.get(i);
            if (savedStr == null ? str == null : savedStr.equals(str)) {
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Attaches the header data to the first TitleInfoItem, which rebuild leaves at index 0, and
     * redraws only that row. Before any rebuild, no title row exists and the call does nothing.
     */
    public void setAccountHeader(AccountHeaderBean accountHeaderBean) {
        if (PatchProxy.proxy(new Object[]{accountHeaderBean}, this, changeQuickRedirect, false, 37013, new Class[]{AccountHeaderBean.class}, Void.TYPE).isSupported || items == null) {
            return;
        }
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item instanceof TitleInfoItem) {
                index = i;
                ((TitleInfoItem)item).setAccountHeaderBean(accountHeaderBean);
                break;
            }
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Looks for a setting row with id 1006. The list is saved only when such a row is found, so a
     * changed list is otherwise dropped without being stored.
     */
    public void updatePaymentList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37014, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isPaymentListChanged(list)) {
            return;
        }
        SuningLog.i(TAG, "payment data changed");
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != 1006 || !(item instanceof LinearSettingItem)) {
                continue;
            }
            ((LinearSettingItem) item).setSupplyInfos(list);
            index = i;
            savePaymentList(list);
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * When the list differs from the saved one, it becomes the store row's supply infos and is
     * saved. buildItems reads the saved list back when it next builds the store row. An unchanged
     * list returns early, with no save and no redraw.
     */
    public void updateStoreList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37015, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isStoreListChanged(list)) {
            return;
        }
        SuningLog.i(TAG, "StoreList data changed");
        int index = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MyInfoItem item = items.get(i);
            if (item.getId() != 1017 || !(item instanceof LinearSettingItem)) {
                continue;
            }
            ((LinearSettingItem) item).setSupplyInfos(list);
            index = i;
            saveStoreList(list);
            break;
        }
        if (index > -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Writes a string value under key through putPreferencesVal on the shared getInstance() store
     * that every load and save here uses.
     */
    private void saveSetting(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 37016, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal(key, value);
    }

    /**
     * Reads a string setting. defaultValue is handed to getPreferencesVal as the fallback used
     * when the key has no value.
     */
    private String loadSetting(String key, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 37017, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SuningSP.getInstance().getPreferencesVal(key, defaultValue);
    }

    /**
     * Maps a row id to its storage key; loadCountForId uses the same table, so the two must stay
     * in step. Ids outside the six listed are not saved.
     */
    private void saveCountForId(int id, String count) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), count}, this, changeQuickRedirect, false, 37018, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 1002) {
            saveSetting("toPayNumber", count);
        } else if (id == 1003) {
            saveSetting("forReceiveNumber", count);
        } else if (id == 1027) {
            saveSetting("forReturnNumber", count);
        } else if (id == 1014) {
            saveSetting("toPayParagraph", count);
        } else if (id == 1034) {
            saveSetting("waitForSend", count);
        } else if (id == 1023) {
            saveSetting("feedBackNumber", count);
        }
    }

    /**
     * Stores the payment list as an object under "paymentList", the key loadPaymentList reads.
     */
    private void savePaymentList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37019, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesObj("paymentList", list);
    }

    /**
     * Stores the store list as an object under "storeList". This is the value buildItems shows on
     * the store row at the next rebuild.
     */
    private void saveStoreList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37020, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesObj("storeList", list);
    }

    /**
     * Returns the stored payment list, or null when nothing is stored or the stored object is not
     * a List. The cast is unchecked, so the element types are not verified.
     */
    private List<String> loadPaymentList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37021, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        Object object = SuningSP.getInstance().getPreferencesObj("paymentList");
        if (object instanceof List) {
            return (List<String>) object;
        }
        return null;
    }

    /**
     * Same as loadPaymentList but for "storeList". A null result makes buildItems fall back to an
     * empty supply list for the store row.
     */
    private List<String> loadStoreList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37022, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        Object object = SuningSP.getInstance().getPreferencesObj("storeList");
        if (object instanceof List) {
            return (List<String>) object;
        }
        return null;
    }

    /**
     * Reads a saved count using the same id-to-key table as saveCountForId. Example: id 1034 reads
     * "waitForSend", and returns defaultValue when that key is unset.
     */
    private String loadCountForId(int id, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id), defaultValue}, this, changeQuickRedirect, false, 37023, new Class[]{Integer.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (id == 1002) {
            return loadSetting("toPayNumber", defaultValue);
        } else if (id == 1003) {
            return loadSetting("forReceiveNumber", defaultValue);
        } else if (id == 1027) {
            return loadSetting("forReturnNumber", defaultValue);
        } else if (id == 1014) {
            return loadSetting("toPayParagraph", defaultValue);
        } else if (id == 1034) {
            return loadSetting("waitForSend", defaultValue);
        } else if (id == 1023) {
            return loadSetting("feedBackNumber", defaultValue);
        }

        // Ids without a key here, such as 1039, always give defaultValue and are never saved by
        // saveCountForId. isCountChanged treats 1039 as always changed.
        return defaultValue;
    }
}
