package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfo;

/**
 * The notice of a single-click payment whose cycle of cards all failed: its title, the tips and
 * the statement that the server gave, with one button that closes it.
 */
public class CyclePayDialogUtils {

    public static void show(FragmentManager manager, SingleClickPayFailInfo failInfo) {
        if (failInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        CustomDialogFragment.putTitle(bundle, failInfo.getCyclePayFailTiTle());
        String content = failInfo.getCyclePayFailTips();
        if (!TextUtils.isEmpty(failInfo.getCyclePayFailStatement())) {
            content = TextUtils.isEmpty(content) ? failInfo.getCyclePayFailStatement()
                    : content + "\n" + failInfo.getCyclePayFailStatement();
        }
        CustomDialogFragment.putContent(bundle, content);
        CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_dialog_confirm);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.showDialog(manager, bundle);
    }
}
