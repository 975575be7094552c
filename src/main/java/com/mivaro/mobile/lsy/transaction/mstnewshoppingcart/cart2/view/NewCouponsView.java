/*
 * A horizontal white coupon bar that inflates its own layout and shows a tip text plus either a
 * scan button or a delete button, chosen by couponState (1 shows scan, 2 shows delete). Clicks are
 * passed to an optional CouponsListener. The delete button first resets the bar to state 1 with
 * empty text, and the tip passes clicks on only while in state 2. setCouponState and reset both go
 * through applyCouponState, which stores the state and calls refreshButtons to update visibility.
 * Each method body runs only when PatchProxy reports no replacement for it.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 优惠券栏控件
 *
 */
public class NewCouponsView extends LinearLayout {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the guarded body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tipView;
    private View scanView;
    private View deleteView;

    // 1：显示扫码按钮；2：显示删除按钮
    private int couponState = 1;

    /**
     * May stay null; scan and tip clicks are then ignored, while a delete click still resets the
     * bar.
     */
    private CouponsListener listener;

    /**
     * Callbacks for the bar's three touch targets; onTipClick fires only in state 2, and
     * onDeleteClick fires after the bar has already been reset.
     */
    public interface CouponsListener {
        void onScanClick();

        void onDeleteClick();

        void onTipClick();
    }

    public void setListener(CouponsListener listener) {
        this.listener = listener;
    }

    public NewCouponsView(Context context) {
        this(context, null);
    }

    public NewCouponsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout and click handlers are set up
     * whether the bar is built in code or from XML.
     */
    public NewCouponsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23752, new Class[]{Context.class}, Void.TYPE).isSupported) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(Color.parseColor("#ffffff"));
            // With attachToRoot true, inflate returns this view itself, so the lookups below
            // search its newly added children.
            View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_new_coupons_view, this, true);

            tipView = (TextView) view.findViewById(R.id.tv_coupons_tip);
            scanView = view.findViewById(R.id.iv_scan);
            deleteView = view.findViewById(R.id.iv_delete_coupons);

            scanView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23758, new Class[]{View.class}, Void.TYPE).isSupported && null != listener) {
                        listener.onScanClick();
                    }
                }
            });
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23759, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Reset runs before the callback, so onDeleteClick sees state 1 and an
                        // empty tip.
                        reset();
                        if (null != listener) {
                            listener.onDeleteClick();
                        }
                    }
                }
            });
            tipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23760, new Class[]{View.class}, Void.TYPE).isSupported) {
                        //仅在显示删除按钮的状态下可点击
                        if (null != listener && couponState == 2) {
                            listener.onTipClick();
                        }
                    }
                }
            });

            // Applies the initial state 1, so scan is visible and delete is gone.
            refreshButtons();
        }
    }

    private void refreshButtons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23753, new Class[0], Void.TYPE).isSupported) {
            // Any value other than 1 or 2 leaves both buttons' visibility unchanged, though the
            // value is still stored and tip clicks stop passing on.
            switch (couponState) {
                case 1:
                    if (null != scanView) {
                        scanView.setVisibility(VISIBLE);
                    }
                    if (null != deleteView) {
                        deleteView.setVisibility(GONE);
                    }
                    break;

                case 2:
                    if (null != scanView) {
                        scanView.setVisibility(GONE);
                    }
                    if (null != deleteView) {
                        deleteView.setVisibility(VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Public entry that routes to applyCouponState; for example, 2 hides the scan button, shows
     * delete and makes the tip clickable.
     */
    public void setCouponState(int couponState) {
        if (!PatchProxy.proxy(new Object[]{couponState}, this, changeQuickRedirect, false, 23754, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            applyCouponState(couponState);
        }
    }

    public void setTipText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 23755, new Class[]{String.class}, Void.TYPE).isSupported && null != tipView) {
            tipView.setText(text);
        }
    }

    private void applyCouponState(int couponState) {
        if (!PatchProxy.proxy(new Object[]{couponState}, this, changeQuickRedirect, false, 23756, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.couponState = couponState;
            refreshButtons();
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23757, new Class[0], Void.TYPE).isSupported) {
            // Empty text first, then state 1, so scan shows again and tip clicks no longer reach
            // the listener.
            tipView.setText("");
            applyCouponState(1);
        }
    }
}
