/*
 * Plays the payment-success animation and then reports success. The animations are loaded in
 * onCreate, and onCreateView builds the views. initViews starts a chain in which the end of each
 * animation starts the next: the success image scales, the completion image fades in, then the
 * text fades in. When the text animation ends, PayResultNotifier is called with SUCCESS, so the
 * result is reported only after the whole chain has run.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;

/**
 *
 * Name:PayResultFragment
 * Class->Implements: class PayResultFragment extends CashierBaseFragment
 */
public class PayResultFragment extends CashierBaseFragment {

    private SheetTransferTitleBar titleBar;
    private ImageView successImage;
    private ImageView compImage;
    private TextView successText;
    private View rootView;

    private Animation scaleAnim;

    /**
     * Loaded separately from the same resource as textAlphaAnim; each loadAnimation call returns
     * its own instance, so the two listeners do not replace each other.
     */
    private Animation compAlphaAnim;

    private Animation textAlphaAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scaleAnim = AnimationUtils.loadAnimation(activity,
                R.anim.sheet_transfer_sdk_scale);
        compAlphaAnim = AnimationUtils.loadAnimation(activity,
                R.anim.sheet_transfer_sdk_alpha);
        textAlphaAnim = AnimationUtils.loadAnimation(activity,
                R.anim.sheet_transfer_sdk_alpha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sheet_transfer_pay_success, null);
        initRootView(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {

        titleBar = findView(rootView, R.id.sheet_success_transfer_title);
        successImage = findView(rootView, R.id.sheet_success_transfer_img);
        compImage = findView(rootView, R.id.sheet_success_transfer_comp);
        successText = findView(rootView, R.id.sheet_success_transfer_txt);
        // The animations start as soon as the views are found, during onCreateView.
        startAnimations();
    }

    private void startAnimations() {
        titleBar.setup(R.string.paysdk2_pay_title_phone, 1001, 1);
        successImage.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the scale starts the completion-image fade.
                showCompAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showCompAnim() {
        compImage.startAnimation(compAlphaAnim);
        compAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The completion image's visibility is switched on when its fade starts.
                compImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the completion fade starts the text fade.
                showTextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showTextAnim() {
        successText.startAnimation(textAlphaAnim);
        textAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The text's visibility is switched on when its fade starts.
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Success reaches the caller only here, at the end of the last animation; if the
                // chain stops earlier, this fragment sends no result.
                PayResultNotifier.notifyResult(SNTransferPay.SDKResult.SUCCESS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean interceptBackPressed() {
        // Every back press is reported as intercepted, whatever state the animations are in.
        return true;
    }
}
