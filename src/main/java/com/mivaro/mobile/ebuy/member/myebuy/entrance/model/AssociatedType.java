package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

import android.content.Context;

import com.mivaro.mobile.ebuy.member.R;

/**
 * The outside accounts a member can associate with the account, each with the name the pages show.
 */
public enum AssociatedType {
    WEIXIN(R.string.myebuy_ass_acc_type_weixin),
    QQ(R.string.myebuy_ass_acc_type_qq),
    PPTV(R.string.myebuy_ass_acc_type_pptv),
    ALIPAY(R.string.myebuy_ass_acc_type_alipay),
    EPA(R.string.myebuy_ass_acc_type_epa);

    private final int nameRes;

    AssociatedType(int nameRes) {
        this.nameRes = nameRes;
    }

    public static String getAssociatedTypeName(Context context, AssociatedType type) {
        return context.getString(type.nameRes);
    }
}
