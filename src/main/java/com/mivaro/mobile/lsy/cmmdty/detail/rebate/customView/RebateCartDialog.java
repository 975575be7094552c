/*
 * Shows a shopping-cart list in a bottom sheet dialog that spans the screen width and two thirds
 * of its height, with a bottom bar for count, offer text and total price. The constructor inflates
 * the content, which sets the adapter and bottom bar fields, and then sizes the window. showCart
 * and updateCart push new lines and texts into both. User actions flow outward: quantity changes
 * from the adapter go through onCartItemChanged to the CartActionListener, deletes and submit go
 * straight to it, and collapse or cancel close the dialog. Every close path also hides the
 * adapter's delete view, so no delete button stays open after closing.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter.SmartShopCartAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.SmartShopCartLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车弹窗
 */

public class RebateCartDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives cart edits, deletions and submit. It may stay null; every call site checks it
     * first, so those actions are then dropped.
     */
    private CartActionListener listener;
    /**
     * Set once in createContentView during construction. hideDeleteView and the list touch
     * listener use it without a null check, relying on that order.
     */
    private SmartShopCartAdapter cartAdapter;
    /**
     * Bottom bar taken from the inflated layout, also set in createContentView, with its arrow
     * shown pointing up.
     */
    private RebateListBottomView bottomView;

    /**
     * The context must be an Activity, because the screen-size helpers cast it to read the display
     * metrics; any other context makes that cast throw ClassCastException.
     */
    public RebateCartDialog(Context context) {
        super(context, R.style.cydl_MyDialogStyleBottom);

        // Builds the views first, so cartAdapter and bottomView exist before any show or update
        // call.
        View contentView = createContentView(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Back press or an outside touch cancels the dialog, and this listener then hides the
        // adapter's delete view.
        setOnCancelListener(new OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12686, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                RebateCartDialog.this.hideDeleteView();
            }
        });
        setContentView(contentView);


        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Window size comes from the display metrics. On a 1080 by 1920 pixel screen the sheet
            // is 1080 wide and 1920 * 2 / 3 = 1280 tall, anchored to the bottom.
            lp.width = getScreenWidth(context);
            lp.height = (int) (getScreenHeight(context) * 2.0f / 3.0f);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.cydl_AnimBottom);
            window.setAttributes(lp);
        }
    }

    /**
     * Shows the dialog first and then fills it, passing the list and the three bottom-bar strings
     * through unchanged. Unlike updateCart, it does not close on an empty list.
     */
    public void showCart(List<SmartShopCartLineData> lineList, String totalPriceStr, String offerStr, String cartCountStr) {
        if (PatchProxy.proxy(new Object[]{lineList, totalPriceStr, offerStr, cartCountStr}, this, changeQuickRedirect, false, 12678, new Class[]{List.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 显示
         */
        super.show();

        /**
         * 刷新列表
         */
        if (cartAdapter != null) {
            cartAdapter.refresh(lineList);
        }

        /**
         * 刷新底部条
         */
        if (bottomView != null) {
            bottomView.setSelectedCount(cartCountStr);
            bottomView.setOfferText(offerStr);
            bottomView.setTotalPrice(totalPriceStr);
        }
    }

    /**
     * Refreshes an already visible cart after a change, with the same list and bar updates as
     * showCart. It then dismisses when the new line list is empty.
     */
    public void updateCart(List<SmartShopCartLineData> lineList, String totalPriceStr, String offerStr, String cartCountStr) {
        if (PatchProxy.proxy(new Object[]{lineList, totalPriceStr, offerStr, cartCountStr}, this, changeQuickRedirect, false, 12679, new Class[]{List.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 刷新列表
         */
        if (cartAdapter != null) {
            cartAdapter.refresh(lineList);
        }

        /**
         * 刷新底部条
         */
        if (bottomView != null) {
            bottomView.setSelectedCount(cartCountStr);
            bottomView.setOfferText(offerStr);
            bottomView.setTotalPrice(totalPriceStr);
        }

        /**
         * 判断购物车是否为空，为空则关闭弹窗
         */
        if (CollectionUtils.isEmpty(lineList)) {
            // dismiss is overridden below, so this also resets the delete view.
            dismiss();
        }
    }

    /**
     * Inflates the cart layout, wires the adapter and the bottom bar, and stores both in fields.
     * It is called only from the constructor, before the window is sized.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createContentView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12680, new Class[]{Context.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with no parent; setContentView in the constructor attaches it afterwards.
        View root = LayoutInflater.from(context).inflate(R.layout.cydl_smart_shopcart_layout, null);

        RecyclerView rvShopCart = (RecyclerView) root.findViewById(R.id.rv_shopcart_list);

        // Starts with an empty list; rows arrive later through refresh in showCart or updateCart.
        cartAdapter = new SmartShopCartAdapter(context, R.layout.cydl_smart_shopcart_item_layout, new ArrayList<SmartShopCartLineData>());
        cartAdapter.bindToRecyclerView(rvShopCart);
        cartAdapter.setCallBack(new SmartShopCartAdapter.CallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdd(int lineSno, int count, String switchState) {
                if (PatchProxy.proxy(new Object[]{new Integer(lineSno), new Integer(count), switchState}, this, changeQuickRedirect, false, 12687, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Add, subtract and edit all report a line number, a count and a switch state, so
                // they share one forwarding path.
                onCartItemChanged(lineSno, count, switchState);
            }

            @Override
            public void onSub(int lineSno, int count, String switchState) {
                if (PatchProxy.proxy(new Object[]{new Integer(lineSno), new Integer(count), switchState}, this, changeQuickRedirect, false, 12688, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCartItemChanged(lineSno, count, switchState);
            }

            @Override
            public void onEdit(int lineSno, int count, String switchState) {
                if (PatchProxy.proxy(new Object[]{new Integer(lineSno), new Integer(count), switchState}, this, changeQuickRedirect, false, 12689, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCartItemChanged(lineSno, count, switchState);
            }

            @Override
            public void onDeleteLine(String cmmdty) {
                if (PatchProxy.proxy(new Object[]{cmmdty}, this, changeQuickRedirect, false, 12690, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // Deletion bypasses onCartItemChanged and goes straight to the listener with
                    // the adapter's string argument.
                    listener.onDeleteLine2(cmmdty);
                }
            }
        });
        rvShopCart.setAdapter(cartAdapter);
        rvShopCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvShopCart.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 12691, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (touchResult.isSupported) {
                    return ((Boolean) touchResult.result).booleanValue();
                }
                // Any touch on the list hides the delete view. Returning false leaves the event to
                // the RecyclerView, so scrolling and row touches still work.
                cartAdapter.hideDeleteView();
                return false;
            }
        });

        // The layout must hold a RebateListBottomView under this id, or the cast fails.
        bottomView = (RebateListBottomView) root.findViewById(R.id.bottom_shopcart_area);
        /**
         * 展开折起箭头
         */
        bottomView.setArrowUp(true);

        bottomView.setBottomActionListener(new RebateListBottomView.BottomActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The bar's expand action only closes the sheet here.
            @Override
            public void onExpand() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12692, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                /**
                 * 弹窗-点击关闭弹窗
                 */
                RebateCartDialog.this.dismiss();
            }

            @Override
            public void onToShopcart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12693, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                /**
                 * 弹窗-提交
                 */
                if (listener != null) {
                    // Submit is left to the listener; the dialog itself stays open.
                    listener.onSubmit();
                }
            }
        });

        return root;
    }


    /**
     * Single funnel for the three quantity callbacks. It does nothing while no listener is set.
     */
    private void onCartItemChanged(int lineSno, int count, String switchState) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineSno), new Integer(count), switchState}, this, changeQuickRedirect, false, 12681, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onCartChanged(lineSno, count, switchState);
        }
    }

    /**
     * Returns this, so the call can be chained after the constructor, e.g. new
     * RebateCartDialog(activity).setListener(l).
     */
    public RebateCartDialog setListener(CartActionListener listener2) {
        this.listener = listener2;
        return this;
    }

    /**
     * Every dismissal closes the window and then resets the delete view. This includes collapse
     * from the bottom bar and the empty-list case in updateCart.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        hideDeleteView();
    }

    /**
     * Relies on createContentView having already set cartAdapter, which the constructor does.
     */
    private void hideDeleteView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**
         * 隐藏删除按钮
         */
        cartAdapter.hideDeleteView();
    }

    /**
     * Callbacks out of the dialog. onCartChanged covers add, subtract and edit alike.
     */
    public interface CartActionListener {
        void onCartChanged(int lineSno, int count, String switchState);

        void onDeleteLine2(String cmmdty);

        void onSubmit();
    }


    /**
     * Width in pixels of the default display, read through the Activity's window manager and used
     * as the sheet width.
     */
    private int getScreenWidth(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12684, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 屏幕宽度（像素）
        return dm.widthPixels;
    }

    /**
     * Height in pixels of the default display. The constructor takes two thirds of it for the
     * sheet height.
     */
    private int getScreenHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12685, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 屏幕高度（像素）
        return dm.heightPixels;
    }
}
