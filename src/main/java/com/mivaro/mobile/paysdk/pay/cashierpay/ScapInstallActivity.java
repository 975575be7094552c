/*
 * Hosts ScapCertFragment for the certificate step of a payment and asks for confirmation before
 * the user leaves. Arguments come from the intent on first creation and from saved state after
 * recreation. onSaveInstanceState copies a set of keys that depends on the data: either the
 * cashier bean or the loan cashier bean, the shared order and signature fields, and a further
 * group only when rcsCode is present. Back and the header's left button both open the leave
 * dialog, whose confirm button reports ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

import java.util.ArrayList;

/**
 * 添加证书
 */
public class ScapInstallActivity extends BaseActivity{

    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state replaces the intent extras completely, so only keys copied in
        // onSaveInstanceState reach the recreated fragment.
        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        ScapCertFragment fragment = new ScapCertFragment();
        fragment.setArguments(args);
        initFragment(fragment);

        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveConfirm();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showLeaveConfirm();
    }

    private void showLeaveConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
        // The left button just closes the dialog, and the payment stays open.
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogFragment.release();
            }
        });
        // The right button closes the dialog and ends the payment with ABORT.
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (args != null) {
            // cashierBean wins when both beans are present. orderType is kept only with
            // cashierBean and payModeKey only with loanCashierBean; if neither bean exists,
            // neither group is saved.
            if(args.getParcelable("cashierBean") != null){
                outState.putParcelable("cashierBean", args.getParcelable("cashierBean"));
                outState.putString("orderType", args.getString("orderType"));
            }else if(args.getParcelable("loanCashierBean") != null){
                outState.putParcelable("loanCashierBean", args.getParcelable("loanCashierBean"));
                outState.putString("payModeKey", args.getString("payModeKey"));
            }

            // These strings are always written, as null when absent, so their keys exist after
            // recreation.
            outState.putString("payOrderId", args.getString("payOrderId"));
            outState.putString("installment", args.getString("installment"));
            outState.putString("payPwd", args.getString("payPwd"));
            outState.putString("simplePass", args.getString("simplePass"));
            outState.putString("uuidStr", args.getString("uuidStr"));
            outState.putString("signature", args.getString("signature"));
            outState.putString("signTime", args.getString("signTime"));
            // An absent checkedModel is saved as 0.
            outState.putInt("checkedModel", args.getInt("checkedModel"));
            // A null or empty array is not saved, so after recreation the key is missing rather
            // than holding an empty array.
            if(args.getStringArray("merchantOrderIds") != null&&args.getStringArray("merchantOrderIds").length>0){
            	outState.putStringArray("merchantOrderIds",  args.getStringArray("merchantOrderIds"));
            }
            
            // Everything below, including payMoney and the three lists, is saved only when rcsCode
            // is non-null. Without rcsCode, payMoney reads back as 0.
            if(args.getString("rcsCode")!=null){
            	outState.putString("rcsCode", args.getString("rcsCode"));
            	outState.putString("providerCode", args.getString("providerCode"));
            	outState.putString("payTypeCode", args.getString("payTypeCode"));
            	outState.putString("payChannelCode", args.getString("payChannelCode"));
            	outState.putLong("payMoney", args.getLong("payMoney"));
            	// bankName is tied to quickAuthId and is dropped when quickAuthId is null.
            	if(args.getString("quickAuthId")!=null){
            		outState.putString("quickAuthId", args.getString("quickAuthId"));
            		outState.putString("bankName", args.getString("bankName"));
            	}
            	
            	// Each list is copied only when present, so a missing list stays missing rather
            	// than becoming empty.
            	ArrayList<Parcelable> parcelableArrayList = args.getParcelableArrayList("salesModeStamp");
				if(parcelableArrayList!=null){
        		   outState.putParcelableArrayList("salesModeStamp", args.getParcelableArrayList("salesModeStamp"));
        	      }
				
				ArrayList<Parcelable> selectedCoupons = args.getParcelableArrayList("selectedCoupons");
				if(selectedCoupons != null){
	        		   outState.putParcelableArrayList("selectedCoupons", args.getParcelableArrayList("selectedCoupons"));
	        	      }
				
				ArrayList<Parcelable> coupondsSalses = args.getParcelableArrayList("coupondsSalses");
				if(coupondsSalses!=null){
        		   outState.putParcelableArrayList("coupondsSalses", args.getParcelableArrayList("coupondsSalses"));
        	      }
            }
            
            
        }
    }


}
