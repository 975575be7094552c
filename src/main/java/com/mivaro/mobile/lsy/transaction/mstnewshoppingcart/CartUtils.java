/*
 * Static helpers for the shopping-cart and checkout screens: they keep the cart code, IMEI and
 * merchant number in SuningSP preferences, read the current store through StoreUtil, format
 * prices, check phone numbers, limit an EditText to two decimals, and build the coupon-detail and
 * pay-way dialogs. Each method and each listener callback first passes its arguments to
 * PatchProxy. When the returned result reports isSupported, that result is returned and the
 * method's own body does not run. The three cart-code methods share the preference key "cartCode".
 * The pay-way dialog sizes itself through getScreenWidth, so its context must be an Activity.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CouponsItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.adapter.MSTPayWayAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.adapter.MobilePayWayAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class CartUtils {
    /**
     * Checked by every PatchProxy.proxy call in this class; the anonymous listeners below each
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are the pay type ids "1" to "6" that getPayTypeName also switches on; the map is
     * public, static and a plain HashMap, so any caller can change its entries.
     */
    public static final HashMap<String, String> payTypeNames = new HashMap();

    static {
        payTypeNames.put("1", "");
        payTypeNames.put("2", "");
        payTypeNames.put("3", "");
        payTypeNames.put("4", "");
        payTypeNames.put("5", "");
        payTypeNames.put("6", "");

    }

    /**
     * 保存购物车Code
     */
    public static void saveCartCode(String cartCode) {
        if (PatchProxy.proxy(new Object[]{cartCode}, null, changeQuickRedirect, true, 22871, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty code is ignored rather than stored, so it never overwrites a saved code;
        // clearCartCode is the way to remove one.
        if (CollectionUtils.isNotEmpty(cartCode)) {
            SuningSP.getInstance().putPreferencesVal("cartCode", cartCode);
        }
    }

    /**
     * 获取购物车Code
     */
    public static String getCartCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22872, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns "" when no code has been saved or after clearCartCode has removed it.
        return SuningSP.getInstance().getPreferencesVal("cartCode", "");
    }

    /**
     * 清除购物车Code
     */
    public static void clearCartCode() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22873, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SuningSP.getInstance().removeSP("cartCode");
    }

    /**
     * 获取门店信息
     */
    public static StoreInfo getStoreInfo() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22875, new Class[0], StoreInfo.class);
        if (proxyResult.isSupported) {
            return (StoreInfo) proxyResult.result;
        }

        // getStoreCode3 and showCouponDialog both read the store through this method rather than
        // calling StoreUtil directly.
        return StoreUtil.getStoreInfo();
    }

    /**
     * 获取门店编码
     */
    public static String getStoreCode3() {
        String storeCode3 = "";

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22876, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Keeps the initial "" when CollectionUtils.isNotEmpty rejects the store info;
        // getStoreInfo is called once to test and again to read.
        if (CollectionUtils.isNotEmpty(getStoreInfo())) {
            storeCode3 = getStoreInfo().getStoreCode();
        }
        return storeCode3;
    }

    /**
     * 限制小数位不超过两位
     */
    public static void limitDecimalInput(final EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 22877, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        // The watcher rewrites the text inside onTextChanged. Each setText call runs this watcher
        // again on the rewritten text. The three checks below run in order on temp, so a later
        // check sees the earlier rewrite.
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 22890, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                CharSequence temp = s;
                // Digits after the point are length - 1 - index of the point. For "12.345" that is
                // 6 - 1 - 2 = 3, which is more than 2. The text is cut to the first index + 3
                // chars, "12.34", and the cursor moves to the end.
                if (temp.toString().contains(".") && temp.length() - 1 - temp.toString().indexOf(".") > 2) {
                    temp = temp.toString().subSequence(0, temp.toString().indexOf(".") + 2 + 1);
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }
                //小数点在最前面
                if (temp.toString().trim().substring(0).equals(".")) {
                    temp = "0" + temp;
                    editText.setText(temp);
                    editText.setSelection(2);
                }
                //0开头输入只能是小数点
                if (temp.toString().startsWith("0")
                        && temp.toString().trim().length() > 1) {
                    if (!temp.toString().substring(1, 2).equals(".")) {
                        editText.setText(temp.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * 格式化价格(N.xx)
     */
    public static String formatPrice(String price) {
        String newPrice = "";

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 22878, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Null or empty input returns "". Otherwise the value from CollectionUtils.parseDouble is
        // printed with exactly two decimals, so "12.5" gives "12.50" and "7" gives "7.00".
        if (!TextUtils.isEmpty(price)) {
            DecimalFormat df = new DecimalFormat("0.00");
            newPrice = df.format(CollectionUtils.parseDouble(price));

        }
        return newPrice;
    }

    /**
     * Maps the pay type ids 1 to 6 to their names from string resources; any other id returns "".
     * Each name goes through nullToEmpty.
     */
    public static String getPayTypeName(Context baseContext, int payTypeId) {
        String typeName = "";

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseContext, new Integer(payTypeId)}, null, changeQuickRedirect, true, 22879, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        switch (payTypeId) {
            case 1:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_cash_));
                break;
            case 2:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_alipay_));
                break;
            case 3:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_epay_));
                break;
            case 4:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_card_));
                break;
            case 5:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_wx_));
                break;
            case 6:
                typeName = CartUtils.nullToEmpty(baseContext.getString(R.string.lsy_transaction_order_state_pay_jx_));
                break;
        }

        return typeName;
    }

    /**
     * Returns str when CollectionUtils.isNotEmpty accepts it and "" otherwise, so callers can set
     * the result on a view without a null check.
     */
    public static String nullToEmpty(String str) {
        String result = "";

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22880, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (CollectionUtils.isNotEmpty(str)) {
            result = str;
        }
        return result;
    }

    public static void saveImei(String imei) {
        if (PatchProxy.proxy(new Object[]{imei}, null, changeQuickRedirect, true, 22881, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike saveCartCode, the value is stored without an emptiness check.
        SuningSP.getInstance().putPreferencesVal("imei", imei);
    }

    public static String getImei() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22882, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" when nothing has been saved under "imei".
        return SuningSP.getInstance().getPreferencesVal("imei", "");
    }

    public static String getMerchantNo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22883, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the "merchantNo" preference and returns "" when it is absent; no method in this
        // class writes that key.
        return SuningSP.getInstance().getPreferencesVal("merchantNo", "");
    }

    /**
     * Width in pixels of the default display of the Activity's window. The context is cast to
     * Activity, so any other kind of Context throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {

        int width;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22884, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        return width;
    }

    public static boolean checkPhoneNumber(String phone, Context mActivity, boolean showToast) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, mActivity, new Byte(showToast ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22887, new Class[]{String.class, Context.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // A valid number is exactly 11 chars, starts with 1 and does not start with 10.
        // "13812345678" passes. "10812345678", "23812345678" and the 10-char "1381234567" fail.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.startsWith("10") || phone.length() != 11) {
            // The toast needs a non-null context and showToast true, although the context itself
            // is not passed to ToastUtil2; the result is false either way.
            if (mActivity != null && showToast) {
                ToastUtil2.showToast("手机号码不规范哦，请重新输入");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * couponsDetailBean fills the type, value, name, conditions, expiry and scope views, and the
     * store name comes from getStoreInfo; listener may be null.
     */
    public static void showCouponDialog(Context baseContext, @NonNull CouponsItemBean couponsDetailBean, final CouponDialogListener listener) {

        if (PatchProxy.proxy(new Object[]{baseContext, couponsDetailBean, listener}, null, changeQuickRedirect, true, 22888, new Class[]{Context.class, CouponsItemBean.class, CouponDialogListener.class}, Void.TYPE).isSupported) {
            return;
        }

        final Dialog dialog = new Dialog(baseContext, R.style.lsy_transaction_coupons_detail_dialog_style);
        View rootView = LayoutInflater.from(baseContext).inflate(R.layout.lsy_transaction_dialog_coupons_detail_layout, null);
        ((TextView) rootView.findViewById(R.id.tv_coupons_type)).setText(couponsDetailBean.getCouponType());
        ((TextView) rootView.findViewById(R.id.tv_coupons_value)).setText(String.valueOf(couponsDetailBean.getCouponValue()));
        // Both buttons dismiss the dialog first and then notify the listener, if one was given.
        rootView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22891, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22892, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        //优惠券详情布局
        View couponDetailLayout = rootView.findViewById(R.id.coupons_detail_view);
        //优惠券名称
        ((TextView) couponDetailLayout.findViewById(R.id.coupons_name)).setText(couponsDetailBean.getCouponName());
        //使用条件
        ((TextView) couponDetailLayout.findViewById(R.id.tv_coupons_use_conditions)).setText(couponsDetailBean.getUseConditions());
        //有效期
        ((TextView) couponDetailLayout.findViewById(R.id.tv_coupons_expiry_date)).setText(couponsDetailBean.getExpiryDate());
        //可用门店
        TextView storeInfoTv = (TextView) couponDetailLayout.findViewById(R.id.tv_use_store);
        StoreInfo storeInfo = CartUtils.getStoreInfo();
        // With no store info, the TextView keeps whatever text the layout gives it.
        if (storeInfo != null) {
            storeInfoTv.setText(storeInfo.getStoreName());
        }

        //可用商品范围
        ((TextView) couponDetailLayout.findViewById(R.id.tv_use_scrope)).setText(couponsDetailBean.getUseScope());

        // Back press and outside touches cannot close this dialog, so the two buttons are the only
        // way to close it from the UI.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The dialog's theme style is reused here as the window animation style.
            window.setWindowAnimations(R.style.lsy_transaction_coupons_detail_dialog_style);
        }
        dialog.show();

    }


    /**
     * Called after the coupon dialog has been dismissed: onConfirm from btn_sure and onCancel from
     * btn_cancel.
     */
    public interface CouponDialogListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * useMobilePayType picks MobilePayWayAdapter or MSTPayWayAdapter over the same payTypes list,
     * and item positions index that list directly. listener must be non-null, because both
     * handlers call it without a check. The returned dialog is already showing, so the caller can
     * keep it to dismiss it.
     */
    public static Dialog showPayWayDialog(Context baseContext, final PayWayListener listener, final List<MobilePayType.PayType> payTypes, boolean useMobilePayType) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseContext, listener, payTypes, new Byte(useMobilePayType ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22889, new Class[]{Context.class, PayWayListener.class, List.class, Boolean.TYPE}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }

        final Dialog dialog = new Dialog(baseContext, R.style.MyDialogStyleBottom);
        View rootView = LayoutInflater.from(baseContext).inflate(R.layout.lsy_transaction_dialog_choose_pay_method, null);
        ListView payWayLv = (ListView) rootView.findViewById(R.id.lv_pay_way);
        payWayLv.setAdapter(useMobilePayType ? new MobilePayWayAdapter(baseContext, payTypes) : new MSTPayWayAdapter(baseContext, payTypes));
        ImageView cancelChoose = (ImageView) rootView.findViewById(R.id.iv_cancel_choose);
        cancelChoose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22893, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Records a click with empty ids through StatisticsHelper, then closes the dialog
                // and notifies the listener.
                StatisticsHelper.clickEvent("", "");
                dialog.dismiss();
                listener.onCancel();
            }
        });
        payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 22894, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The row position is used as the index into payTypes, which relies on the adapter
                // showing the list in order. A null entry skips tracking but still reaches
                // onSelect.
                MobilePayType.PayType payType = payTypes.get(position);
                if (payType != null) {
                    PayHelper.trackPayResult(payType.getTradeCode());
                }
                // onSelect runs before dismiss, so the dialog is still showing during the
                // callback.
                listener.onSelect(position);

                dialog.dismiss();
            }
        });
        // Back press and outside touch also close this dialog, but that path calls neither
        // onCancel nor onSelect, since no cancel listener is set.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the window to the full screen width in pixels, pins it to the bottom and animates
        // it with AnimBottom. The changed params take effect through setAttributes after
        // setContentView.
        params.width = CartUtils.getScreenWidth(baseContext);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(params);
        dialog.show();

        return dialog;
    }

    /**
     * onSelect receives the clicked row position, an index into the payTypes list given to
     * showPayWayDialog, not a pay type id.
     */
    public interface PayWayListener {
        void onSelect(int payTypeNo);

        void onCancel();
    }

}
