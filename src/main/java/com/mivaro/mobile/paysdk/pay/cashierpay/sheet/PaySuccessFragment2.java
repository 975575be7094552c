/*
 * Shows the payment success screen as a chain of three view animations and reports a successful
 * result when the last one ends. onCreate loads the animations. onCreateView inflates the layout
 * and calls initViews, which binds the views and starts the chain. Each step's end callback starts
 * the next one: first the image scale, then the fade of the complete mark, then the fade of the
 * text, whose end calls PayResultUtils.notifyResult with SUCCESS. Back navigation is always
 * allowed.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class PaySuccessFragment2 extends BaseFragment {

    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field. When the result
     * reports isSupported, the method returns at once, or returns the proxied view, and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Animation scaleAnim;
    private Animation alphaAnim;
    private Animation textAnim;
    private SheetPayTitleBar titleBar;
    private View rootView;
    private ImageView successImage;
    private ImageView completeImage;
    private TextView successText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27965, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        scaleAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_scale);
        alphaAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
        // textAnim is a separate instance loaded from the same resource as alphaAnim, because an
        // Animation holds one listener and its own run state. Sharing one object would let
        // playTextAnim's listener replace the listener that triggers it.
        textAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27966, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout is inflated without a parent and kept in rootView, which must be assigned
        // before initViews, since every child lookup goes through it.
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_success_titlebar);
        successImage = (ImageView) findView(rootView, R.id.sheet_success_pay_img);
        completeImage = (ImageView) findView(rootView, R.id.sheet_success_pay_comp);
        successText = (TextView) findView(rootView, R.id.sheet_success_pay_txt);
        titleBar.updateTitle(R.string.paysdk_app_title_sdk, 1, 1001);
        playImageAnim();
    }

    private void playImageAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is attached right after startAnimation, in the same UI-thread call, and the
        // animation only runs on a later frame, so its end callback is still delivered.
        successImage.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            // Each anonymous listener declares its own changeQuickRedirect, so the guard inside it
            // consults that class's field, not the fragment's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27971, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The second step starts only once the scale animation has finished.
                playCompleteAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void playCompleteAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        completeImage.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27972, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Visibility is switched on as the fade begins, tying the mark's appearance to
                // this step rather than to inflation.
                completeImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27973, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                playTextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void playTextAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        successText.startAnimation(textAnim);
        textAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27974, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27975, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The success result is sent only after the whole chain has played; if an earlier
                // animation never ends, this fragment reports nothing.
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public boolean canGoBack() {
        // Returns true unconditionally, unlike SimplePayFragment, which refuses back while a
        // password is being submitted.
        return true;
    }
}
