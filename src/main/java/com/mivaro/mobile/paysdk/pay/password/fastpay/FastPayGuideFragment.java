/*
 * Shows the one-click payment guide and routes the user's choice. onCreateView inflates the layout
 * and wires four click targets. It then reads a SingleClickPayLeadInfo from the host activity's
 * intent extra "singleClickPayLeadInfo" before loading the campaign image, because the image link
 * and both link spans read the payLeadInfo field that loadGuideMessage fills. The guide text and
 * the agreement label carry blue, non-underlined clickable spans that open URLs from that info.
 * The button hands off to PasswordFlow.openLottery, while cancel and "don't ask again" both report
 * SDKResult.SUCCESS.
 */
package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.pay.password.request.PasswordFlow;

/**
 * 一键付引导页
 */
public class FastPayGuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreate and dropped in onDestroy; loadCampImage uses it, so it must run between
     * the two.
     */
    ImageLoader imageLoader;

    private ImageView campImage;
    private TextView payLabel;
    private TextView protocolLabel;
    private TextView cancelLabel;
    private Button payButton;
    private TextView noAskLabel;
    /**
     * Null until loadGuideMessage runs, and stays null when the intent lacks the extra; every
     * reader checks it before use.
     */
    SingleClickPayLeadInfo payLeadInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new PayImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.paysdk2_fragment_fastpay_guide, null);

        disableClicks(view);
        initViews(view);

        // Order matters: loadGuideMessage assigns payLeadInfo and loadCampImage reads it, so
        // swapping the two calls would never request the image.
        loadGuideMessage();
        loadCampImage();
        return view;
    }

    private void initViews(View view) {
        campImage = view.findViewById(R.id.paysdk_fastpay_camp_img);
        payLabel = view.findViewById(R.id.paysdk_fastpay_lab);
        protocolLabel = view.findViewById(R.id.paysdk_fastpay_protocal_lab);
        // The agreement span is attached before payLeadInfo is set; that works because its click
        // handler reads the field only when tapped.
        setClickableProtocol(protocolLabel, "同意 《示例支付一键付授权协议》");
        cancelLabel = view.findViewById(R.id.paysdk_cancle_lab);
        noAskLabel = view.findViewById(R.id.paysdk_noask_lab);
        payButton = view.findViewById(R.id.paysdk_fastpay_btn);
        protocolLabel.setOnClickListener(this);
        cancelLabel.setOnClickListener(this);
        payButton.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
    }

    /**
     * 加载图片
     */
    private void loadCampImage() {
        // With no info or no image link no request is made, and the view is still made visible
        // below.
        if (payLeadInfo != null && !TextUtils.isEmpty(payLeadInfo.getOpenSingleClickRtnCouponLink())) {
            ImageLoader.ImageListener listener = ImageLoaderHelper.imageListener(campImage, R.drawable.paysdk_fastpay_guide_bg);
            try {
                // Any exception from the request is logged and swallowed so a bad link does not
                // abort onCreateView; the listener is given paysdk_fastpay_guide_bg as its default
                // drawable.
                imageLoader.get(payLeadInfo.getOpenSingleClickRtnCouponLink(), listener);
            } catch (Exception e) {
                PayLogger.logMessage("campImg is illegal " + e.getMessage());
            }
        }
        campImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置支付协议的点击事件
     *
     * @param textView
     */
    public void setClickableProtocol(TextView textView, final String text) {
        SpannableString spanableInfo = new SpannableString(text);
        // The span skips the first two characters, so for the text passed in initViews it runs
        // from the space after "同意" to the closing bracket, leaving the leading word plain.
        int start = 2;
        int end = text.length();
        spanableInfo.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        //点击跳转协议页面
                        if (payLeadInfo != null && !TextUtils.isEmpty(payLeadInfo.getSingleClickPayUserAgreement())) {
                            ActivityStateUtil.openUrl(getActivity(), payLeadInfo.getSingleClickPayUserAgreement());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xff3399ff);
                        ds.setUnderlineText(false);
                    }

                }, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanableInfo);
        // LinkMovementMethod makes the ClickableSpan receive taps, and a transparent highlight
        // hides the selection colour a tap would otherwise paint.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * 加载一键付引导文案
     */
    private void loadGuideMessage() {
        payLeadInfo = getActivity().getIntent().getParcelableExtra("singleClickPayLeadInfo");
        // Stays empty when there is no info, and the length check below then skips the link.
        String msg = "";
        if (payLeadInfo != null) {
            if (TextUtils.isEmpty(payLeadInfo.getSingleClickGuideMsg())) {
                msg = " 了解更多";
            } else {
                msg = payLeadInfo.getSingleClickGuideMsg() + " 了解更多";
            }
        }

        SpannableString spanableInfo = new SpannableString(msg);

        // 无文案时不设置链接
        if (msg.length() >= 4) {
            spanableInfo.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            //点击跳转详情页面
                            if (payLeadInfo != null && !TextUtils.isEmpty(payLeadInfo.getSingleClickPayDetailLink())) {
                                ActivityStateUtil.openUrl(getActivity(), payLeadInfo.getSingleClickPayDetailLink());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(0xff3399ff);
                            ds.setUnderlineText(false);
                        }

                    }, msg.length() - 4, msg.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        payLabel.setText(spanableInfo);
        payLabel.setMovementMethod(LinkMovementMethod.getInstance());
        payLabel.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole protocol label is also a click target and opens the same agreement as its
        // span when the tap falls outside the span (a span tap leaves a selection on the span).
        if (id == R.id.paysdk_fastpay_protocal_lab) {
            //点击跳转协议页面
            if (protocolLabel.getSelectionStart() == -1 && payLeadInfo != null && !TextUtils.isEmpty(payLeadInfo.getSingleClickPayUserAgreement())) {
                ActivityStateUtil.openUrl(getActivity(), payLeadInfo.getSingleClickPayUserAgreement());
            }
        } else if (id == R.id.paysdk_cancle_lab) {
            //取消
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fastpay_btn) {
            //一键付
            new PasswordFlow().openLottery(this);
        } else if (id == R.id.paysdk_noask_lab) {
            //不再询问
            PrefUtils.putBoolean(CashierApplication.getInstance(), "fastPaySwitch", true);
            // Stores true under "fastPaySwitch" through PrefUtils before reporting success; the
            // cancel branch above reports the same result without storing anything.
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    /**
     * 资源回收
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader reference created in onCreate; nothing else is torn down here.
        if (imageLoader != null) {
            imageLoader = null;
        }
    }
}
