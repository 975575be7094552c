package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.custom;

import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PayType;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a bank pay-type list: the chosen bank first (when there is one), then the other pay
 * types, then one action row: "another bank" on the pay page, "add a card" in the bank picker.
 */
public class PayTypeListHelper {
    /** The last row on the pay page: opens the bank picker. */
    public static final String ROW_OTHER_BANK = "other_bank";
    /** The last row in the bank picker: binds a new card. */
    public static final String ROW_ADD_CARD = "add_card";

    private PayTypeListHelper() {
    }

    public static List<Object> buildDisplayList(List<PayType> payTypes, boolean bankPicker, PayType selectedBank) {
        List<Object> rows = new ArrayList<>();
        if (selectedBank != null) {
            rows.add(selectedBank);
        }
        if (payTypes != null) {
            for (PayType payType : payTypes) {
                if (payType != null && payType != selectedBank) {
                    rows.add(payType);
                }
            }
        }
        rows.add(bankPicker ? ROW_ADD_CARD : ROW_OTHER_BANK);
        return rows;
    }
}
