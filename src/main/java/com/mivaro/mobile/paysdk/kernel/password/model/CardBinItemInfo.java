package com.mivaro.mobile.paysdk.kernel.password.model;

/**
 * A card the user may verify with to find the payment password: its bank and number.
 */
public class CardBinItemInfo {
    private final String bankName;
    private final String cardNo;

    public CardBinItemInfo(String bankName, String cardNo) {
        this.bankName = bankName;
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }
}
