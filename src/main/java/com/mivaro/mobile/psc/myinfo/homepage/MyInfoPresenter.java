/*
 * Builds the ordered list of rows for the personal info page and keeps it in step with badge
 * counts and cached lists. refreshItems rebuilds everything: buildItems fills the settings rows,
 * then a type 7 spacer, the order section and the header are each inserted at index 0, so the page
 * reads header, orders, spacer, settings. The count and list setters first compare the new value
 * with the copy saved through SuningSP. Only on a change do they patch the matching item, save the
 * value and notify the adapter at that item's index. Those indices are positions in the single
 * items list that is handed to the adapter.
 */
package com.mivaro.mobile.psc.myinfo.homepage;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.homepage.adapter.MyInfoAdapter;
import com.mivaro.mobile.psc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.psc.myinfo.homepage.bean.GridSettingItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.TitleInfoItem;

import java.util.ArrayList;
import java.util.List;

public class MyInfoPresenter {
    private static final String TAG = MyInfoPresenter.class.getSimpleName();

    /**
     * The adapter receives the whole list through setItems and single-row refreshes through
     * notifyItemChanged.
     */
    private MyInfoAdapter view;
    /**
     * This one list object is reused for the presenter's lifetime; rebuilds clear and refill it
     * rather than replace it, and every index sent to the adapter refers to it.
     */
    private ArrayList<MyInfoItem> items;
    private Context context;

    public MyInfoPresenter(MyInfoAdapter view, Context context) {
        if (items == null) {
            items = new ArrayList<MyInfoItem>();
        }
        this.view = view;
        this.context = context;
    }

    /**
     * showLoanRow controls whether the loan row is shown, and isFresh goes to the store row's
     * setContinue. Rows are appended in display order, each followed by a type 6 item, and a type
     * 7 item separates groups.
     */
    private void buildItems(boolean showLoanRow, boolean isFresh) {
        // Clearing first stops repeated refreshes from stacking duplicate rows.
        items.clear();
        // 我的店铺
        if ("0".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserType()) && BridgeHub.getInstance().getServiceBridge().getUserInfo().isStoreVisible()) {
            LinearSettingItem myStores = new LinearSettingItem();
            List<String> paymentInfos = new ArrayList<>();
            // The cached store list from preferences is shown when GeneralUtils reports it
            // non-empty; otherwise an empty list is used.
            myStores.setTitle("\u6211\u7684\u5e97\u94fa").setContinue(isFresh).setIcon(R.mipmap.myinfo_stores).setSupplyInfos
                    (GeneralUtils.isNotNullOrZeroSize(loadStoreList()) ? loadStoreList() : paymentInfos).setId
                    (1017);
            items.add(myStores);
            items.add(new MyInfoItem().setType(6));
        }

        // 配送地址管理
        if ("0".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserType())) {
            LinearSettingItem shippingAddress = new LinearSettingItem();
            shippingAddress.setTitle(context.getString(R.string.myinfo_manager_shipping_address)).setIcon(R.mipmap
                    .myinfo_manager_shipping_address).setId(1020);
            items.add(shippingAddress);
            items.add(new MyInfoItem().setType(6));
        }

        // 乐业贷
        if (showLoanRow) {
            LinearSettingItem leYeLoan = new LinearSettingItem();
            List<String> leYeLoanInfos = new ArrayList<>();
            leYeLoanInfos.add(context.getString(R.string.myinfo_click_me_apply));
            leYeLoan.setTitle("\u4e50\u4e1a\u8d37").setIcon(R.drawable.leye_info_icon).setSupplyInfos
                    (leYeLoanInfos).setId(1026);
            items.add(leYeLoan);
            items.add(new MyInfoItem().setType(6));
        }

        // 售后服务
        if ("0".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserType())) {
            LinearSettingItem afterSale = new LinearSettingItem();
            afterSale.setTitle(context.getString(R.string.myinfo_serviceorder)).setIcon(R.mipmap.myinfo_serviceorder).setId
                    (1021);
            items.add(afterSale);
            items.add(new MyInfoItem().setType(6));
        }

        // 费用缴纳
        LinearSettingItem toPay = new LinearSettingItem();
        // This reads the same "toPayParagraph" key that saveCount writes for id 1013, so a count
        // set earlier survives a rebuild.
        String toPayNumber = loadPreference("toPayParagraph", "0");
        toPay.setTitle(context.getString(R.string.myinfo_fees)).setIcon(R.mipmap.icon_to_pay).setPayCount(toPayNumber)
                .setId(1013);
        items.add(toPay);
        items.add(new MyInfoItem().setType(6));

        // 缴费记录
        LinearSettingItem feeRecord = new LinearSettingItem();
        feeRecord.setTitle(context.getString(R.string.myinfo_payment_records)).setIcon(R.mipmap.icon_payment_record)
                .setId(1014);
        items.add(feeRecord);

        // Drops a trailing type 6 item if there is one, so the first group ends directly on the
        // type 7 spacer added next.
        if (items != null && items.size() > 0 && 6 == items.get(items.size() - 1).getType()) {
            items.remove(items.size() - 1);
        }
        if (items != null && items.size() > 0) {
            items.add(new MyInfoItem().setType(7));
        }

        // 帮助中心
        LinearSettingItem helpCenter = new LinearSettingItem();
        List<String> helpCenterInfos = new ArrayList<>();
        helpCenter.setTitle(context.getString(R.string.myinfo_help_center)).setIcon(R.mipmap.icon_help_center)
                .setSupplyInfos(helpCenterInfos).setId(1022);
        items.add(helpCenter);
        items.add(new MyInfoItem().setType(6));

        // 意见反馈
        LinearSettingItem feedback = new LinearSettingItem();
        List<String> feedbackInfos = new ArrayList<>();
        feedback.setTitle(context.getString(R.string.myinfo_feedback)).setIcon(R.mipmap.icon_feedback)
                .setSupplyInfos(feedbackInfos).setId(1023);
        items.add(feedback);
        items.add(new MyInfoItem().setType(6));

        // 在线客服
        LinearSettingItem onlineService = new LinearSettingItem();
        List<String> onlineServiceInfos = new ArrayList<>();
        onlineService.setTitle(context.getString(R.string.myinfo_online_service)).setIcon(R.mipmap.myinfo_online_service)
                .setSupplyInfos(onlineServiceInfos).setId(1018);
        items.add(onlineService);
        items.add(new MyInfoItem().setType(6));

        if (items.size() != 0) {

            // The last row of the second group is always followed by a type 6 item, so this
            // removes it.
            if (6 == items.get(items.size() - 1).getType()) {
                items.remove(items.size() - 1);
            }
            // The list passed here holds only the settings rows; the type 7 appended next and the
            // sections added by refreshItems change this same list object, and refreshItems then
            // calls setItems again.
            view.setItems(items);

            if (items != null && items.size() > 0) {
                items.add(new MyInfoItem().setType(7));
            }
        }

    }

    /**
     * Plain refresh always passes false for the store row's setContinue flag.
     */
    public void refresh(boolean showLoanRow) {
        refreshItems(showLoanRow, false);
    }

    public void refreshItems(boolean showLoanRow, boolean isFresh) {
        buildItems(showLoanRow, isFresh);
        // 订单区与设置列表之间的空白项
        items.add(0, new MyInfoItem().setType(7));
        addOrderSection();
        addTitleSection();
        view.setItems(items);
    }

    /**
     * Each cell is inserted at index 0, which pushes earlier ones down, so cells are created in
     * reverse of display order. The result reads: my orders row, type 8 item, then grid ids 1002,
     * 1003, 1004, 1027, 1105.
     */
    private void addOrderSection() {
        if (items != null) {
            // 常购清单
            GridSettingItem buyList = new GridSettingItem(4);
            buyList.setTitle(context.getString(R.string.myinfo_regular_purchase_list)).setIcon(R.mipmap
                            .myinfo_regular_purchase_list)
                    .setId(1105);
            items.add(0, buyList);

            // 退换/售后
            GridSettingItem afterSaleOrder = new GridSettingItem(4);
            // The returns cell title switches on whether the user supports returns. Its badge
            // starts from the saved count, "0" if none was saved.
            afterSaleOrder.setTitle(BridgeHub.getInstance().getServiceBridge().getUserInfo().isReturnsSupported() ? context.getString(R.string
                    .myinfo_returns) : context.getString(R.string.myinfo_returns_join))
                    .setIcon(R.mipmap.myinfo_returns).setCount
                            (loadCount(1027, "0"))
                    .setId(1027);
            items.add(0, afterSaleOrder);

            // 完成
            GridSettingItem completed = new GridSettingItem(4);
            completed.setTitle(context.getString(R.string.myinfo_complete)).setIcon(R.mipmap.myinfo_complete).setId
                    (1004);
            items.add(0, completed);

            //待收货
            GridSettingItem waitForGood = new GridSettingItem(4);
            waitForGood.setTitle(context.getString(R.string.myinfo_wait_for_receive)).setIcon(R.mipmap
                            .myinfo_wait_for_receive)
                    .setCount(loadCount(1003, "0"))
                    .setId(1003);
            SuningLog.i(TAG, "updateEnteringInfo:waitForGood: " + waitForGood.getCount());
            items.add(0, waitForGood);

            //待支付
            GridSettingItem waitForPay = new GridSettingItem(4);
            waitForPay.setTitle(context.getString(R.string.myinfo_wait_for_pay)).setIcon(R.mipmap.myinfo_wait_for_pay)
                    .setCount(loadCount(1002, "0"))
                    .setId(1002);
            SuningLog.i(TAG, "updateEnteringInfo:waitForPay\uff1a " + waitForPay.getCount());
            items.add(0, waitForPay);

            items.add(0, new MyInfoItem().setType(8));
            // 我的订单
            LinearSettingItem myOrder = new LinearSettingItem();
            List<String> myOrderInfo = new ArrayList<>();
            myOrderInfo.add(context.getString(R.string.myinfo_view_orders));
            myOrder.setTitle(context.getString(R.string.myinfo_orders)).setSupplyInfos
                    (myOrderInfo).setId(1001);
            items.add(0, myOrder);
        }

    }

    /**
     * Must run after addOrderSection, because the header is inserted at index 0 last and so
     * becomes the first item, which setAccountHeader later finds by type.
     */
    private void addTitleSection() {
        if (items != null) {
            List<MyInfoItem> grids = buildGridItems();
            TitleInfoItem titleInfoItem = new TitleInfoItem();
            titleInfoItem.setGridSettingInHead(grids);
            items.add(0, titleInfoItem);
        }
    }

    /**
     * Head grid cells are also inserted at index 0, so the returned order is ids 1028, 1015, 1016,
     * 1024, each with white text.
     */
    private List<MyInfoItem> buildGridItems() {
        List<MyInfoItem> grids = new ArrayList<>();
        // 优惠券
        GridSettingItem cardSetting = new GridSettingItem(5);
        cardSetting.setTitle(context.getString(R.string.myinfo_coupon_setting)).setIcon(R.mipmap.icon_center_coupon)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1024);
        grids.add(0, cardSetting);

        // 返利说明
        GridSettingItem rebateSetting = new GridSettingItem(5);
        rebateSetting.setTitle(context.getString(R.string.myinfo_rebate_setting)).setIcon(R.mipmap.icon_center_rebate)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF))
                .setId(1016);
        grids.add(0, rebateSetting);

        // 开发票
        GridSettingItem invoice = new GridSettingItem(5);
        invoice.setTitle(context.getString(R.string.invoice)).setIcon(R.mipmap.icon_center_billing)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF)).setId(1015);
        grids.add(0, invoice);

        // 我的关注
        GridSettingItem vip = new GridSettingItem(5);
        vip.setTitle(context.getString(R.string.myinfo_collection)).setIcon(R.mipmap.icon_center_collection)
                .setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF)).setId(1028);
        grids.add(0, vip);

        return grids;
    }

    public void setWaitPayCount(String num) {
        // A null or empty count is stored and shown as "0", so clearing a badge is done by passing
        // null or "".
        num = TextUtils.isEmpty(num) ? "0" : num;
        updateGridCount(num, 1002);
    }

    public void setWaitReceiveCount(String num) {
        num = TextUtils.isEmpty(num) ? "0" : num;
        updateGridCount(num, 1003);
    }

    public void setToPayParagraphCount(String num){
        num = TextUtils.isEmpty(num) ? "0" : num;
        updateLinearCount(num, 1013);
    }

    public void setReturnCount(String num) {
        num = TextUtils.isEmpty(num) ? "0" : num;
        updateGridCount(num, 1027);
    }

    /**
     * Does nothing when num equals the saved count; for example, with "3" saved, passing "3" is a
     * no-op and "5" updates the cell. The count is saved only when a matching grid cell is found.
     * If called before any rebuild, nothing is stored and a later call will try again.
     */
    private void updateGridCount(String num, int id) {
        if (isCountChanged(num, id)) {
            SuningLog.i(TAG, "updateCornerCount");
            int countMax = items.size();
            int position = -1;

            for (int i = 0; i < countMax; i++) {
                MyInfoItem myInfoItem = items.get(i);
                // Checking the type as well as the id limits the match to grid cells and keeps the
                // cast valid.
                if (myInfoItem.getId() == id && myInfoItem instanceof GridSettingItem) {
                    GridSettingItem customInfo = (GridSettingItem) myInfoItem;
                    customInfo.setCount(num);
                    saveCount(id, num);
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                view.notifyItemChanged(position);
            }
        }
    }

    /**
     * Same flow as updateGridCount, but for linear rows, whose badge is written through
     * setPayCount.
     */
    private void updateLinearCount(String num, int id) {
        if (isCountChanged(num, id)) {
            SuningLog.i(TAG, "updateCornerCount");
            int countMax = items.size();
            int position = -1;

            for (int i = 0; i < countMax; i++) {
                MyInfoItem myInfoItem = items.get(i);
                if (myInfoItem.getId() == id && myInfoItem instanceof LinearSettingItem) {
                    LinearSettingItem customInfo = (LinearSettingItem) myInfoItem;
                    customInfo.setPayCount(num);
                    saveCount(id, num);
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                view.notifyItemChanged(position);
            }
        }
    }

    private boolean isCountChanged(String num, int id) {
        // The comparison is against the persisted value, not the displayed item. An id without a
        // preference key always compares with "0", and num must not be null.
        return !num.equals(loadCount(id, "0"));
    }

    /**
     * Treats the lists as unchanged when they are the same reference, including both null. They
     * count as changed when exactly one is null or the sizes differ. Otherwise elements are
     * compared in order with null-safe equality, so a new ["a"] against a saved ["a"] counts as
     * unchanged.
     */
    private boolean isPaymentListChanged(List<String> paymentList) {
        boolean changed = false;
        List<String> mPaymentList = loadPaymentList();
        if (mPaymentList != paymentList) {
            if (paymentList == null || mPaymentList == null || mPaymentList.size() != paymentList.size()) {
                changed = true;
            } else {
                for (int i = 0; i < mPaymentList.size(); i++) {
                    String listInfo = mPaymentList.get(i);
                    String infoCopy = paymentList.get(i);
                    if (null == listInfo ? null != infoCopy : !listInfo.equals(infoCopy)) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Same comparison as isPaymentListChanged, made against the cached "storeList" preference.
     */
    private boolean isStoreListChanged(List<String> storeList) {
        boolean changed = false;
        List<String> mPaymentList = loadStoreList();
        if (mPaymentList != storeList) {
            if (storeList == null || mPaymentList == null || mPaymentList.size() != storeList.size()) {
                changed = true;
            } else {
                for (int i = 0; i < mPaymentList.size(); i++) {
                    String listInfo = mPaymentList.get(i);
                    String infoCopy = storeList.get(i);
                    if (null == listInfo ? null != infoCopy : !listInfo.equals(infoCopy)) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Updates only the first header item and refreshes its row; the bean is not persisted, and
     * before the first rebuild there is no header, so nothing happens.
     */
    public void setAccountHeader(AccountHeaderBean accountHeaderBean) {
        if (items != null) {
            int countMax = items.size();

            for (int i = 0; i < countMax; i++) {
                MyInfoItem myInfoItem = items.get(i);
                if (myInfoItem instanceof TitleInfoItem) {
                    TitleInfoItem customInfo = (TitleInfoItem) myInfoItem;
                    customInfo.setAccountHeaderBean(accountHeaderBean);
                    view.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Patches the row with id 1006 when one exists; if none is in the list, the new payment list
     * is neither shown nor saved.
     */
    public void setPaymentList(List<String> paymentList) {
        if (isPaymentListChanged(paymentList)) {
            SuningLog.i(TAG, "payment data changed");
            int countMax = items.size();
            int position = -1;
            for (int i = 0; i < countMax; i++) {
                MyInfoItem myInfoItem = items.get(i);
                if (myInfoItem.getId() == 1006 && myInfoItem instanceof LinearSettingItem) {
                    LinearSettingItem paymentList_prompt = (LinearSettingItem) myInfoItem;
                    paymentList_prompt.setSupplyInfos(paymentList);
                    savePaymentList(paymentList);
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                view.notifyItemChanged(position);
            }
        }
    }

    /**
     * Targets the store row, id 1017, which exists only for user type "0" with the store flag set.
     * When it is present, the saved list is what buildItems shows on the next rebuild.
     */
    public void setStoreList(List<String> paymentList) {
        if (isStoreListChanged(paymentList)) {
            SuningLog.i(TAG, "StoreList data changed");
            int countMax = items.size();
            int position = -1;
            for (int i = 0; i < countMax; i++) {
                MyInfoItem myInfoItem = items.get(i);
                if (myInfoItem.getId() == 1017 && myInfoItem instanceof LinearSettingItem) {
                    LinearSettingItem paymentList_prompt = (LinearSettingItem) myInfoItem;
                    paymentList_prompt.setSupplyInfos(paymentList);
                    saveStoreList(paymentList);
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                view.notifyItemChanged(position);
            }
        }
    }

    private void savePreference(String key, String value) {
        SuningSP.getInstance().putPreferencesVal(key, value);
    }

    private String loadPreference(String key, String defaultValue) {
        return SuningSP.getInstance().getPreferencesVal(key, defaultValue);
    }

    /**
     * Maps each badge id to its preference key; ids other than 1002, 1003, 1027 and 1013 are
     * silently not saved.
     */
    private void saveCount(int id, String num) {
        if (id == 1002) {
            savePreference("toPayNumber", num);
        } else if (id == 1003) {
            savePreference("forReceiveNumber", num);
        } else if (id == 1027) {
            savePreference("forReturnNumber", num);
        }else if (id == 1013) {
            savePreference("toPayParagraph", num);
        }
    }

    private void savePaymentList(List<String> paymentList) {
        SuningSP.getInstance().putPreferencesObj("paymentList", paymentList);
    }

    private void saveStoreList(List<String> paymentList) {
        SuningSP.getInstance().putPreferencesObj("storeList", paymentList);
    }

    private List<String> loadPaymentList() {
        Object paymentlist = SuningSP.getInstance().getPreferencesObj("paymentList");
        // A missing preference or a stored value of another type gives null; the cast is
        // unchecked, so element types are not verified.
        return (paymentlist instanceof List) ? (List<String>) paymentlist : null;
    }

    private List<String> loadStoreList() {
        Object paymentlist = SuningSP.getInstance().getPreferencesObj("storeList");
        return (paymentlist instanceof List) ? (List<String>) paymentlist : null;
    }

    /**
     * Mirrors saveCount's id-to-key mapping; any other id just returns defaultValue unchanged.
     */
    private String loadCount(int id, String defaultValue) {
        if (id == 1002) {
            defaultValue = loadPreference("toPayNumber", defaultValue);
        } else if (id == 1003) {
            defaultValue = loadPreference("forReceiveNumber", defaultValue);
        } else if (id == 1027) {
            defaultValue = loadPreference("forReturnNumber", defaultValue);
        }else if (id == 1013) {
            defaultValue = loadPreference("toPayParagraph", defaultValue);
        }
        return defaultValue;
    }

}
