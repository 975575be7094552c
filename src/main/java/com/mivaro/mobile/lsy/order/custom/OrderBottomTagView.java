/*
 * Shows the action buttons at the bottom of an order row and reports taps on them. bindData stores
 * the order and the anchor view, then shows or hides the pay-lock notice. It passes the button
 * list to showTags, which puts up to four entries onto fixed TextViews. Past four entries, it puts
 * three on the buttons and keeps the rest for a popup opened from the more layout. bindTagButton
 * stores each entry as its view's tag, so onClick reads the entry back from the tapped view and
 * passes it, with the stored order, to the listener set through setTagListener; popup taps reach
 * the same listener.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表订单状态
 *
 */
public class OrderBottomTagView extends FrameLayout implements View.OnClickListener {
    /**
     * Robust redirect consulted by the PatchProxy.proxy guard at the top of the methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //View
    private Context context;
    /**
     * The whole bottom area; bindData hides it only when there are no buttons and no pay-lock
     * notice.
     */
    private View bottomLayout;
    private LinearLayout btnLayout;
    /**
     * Notice row holding payLockText; shown only in the case bindData checks for.
     */
    private LinearLayout payLockLayout;
    private TextView payLockText;
    private TextView tagOne, tagTwo, tagThree, tagFour;
    /**
     * Tappable more area, shown only when more than four entries are bound; moreIcon goes to the
     * popup along with anchorView.
     */
    private LinearLayout moreTagLayout;
    private ImageView moreIcon;
    //Data
    private MiningSalesOrderDeatils.OrderDetailBean orderDetailBean;
    /**
     * Order entry handed back with every tap; bindData also reads its status code.
     */
    private MiningSalesListBean.DataBean.OrderListBean orderListBean;
    /**
     * Entries from the fourth onward, set only when more than four are bound; the popup lists
     * these.
     */
    private List<OrderShowBtnTag> tagList;
    /**
     * View from the last bindData call, handed to the popup when it opens.
     */
    private View anchorView;
    /**
     * Receiver of all button taps, both in the row and in the popup; while null, taps are dropped.
     */
    private OnTagClickListener tagListener;

    /**
     * Each constructor runs initViews, so the child views exist before bindData is called.
     */
    public OrderBottomTagView(Context context) {
        super(context);
        initViews(context);
    }

    public OrderBottomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderBottomTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // If PatchProxy reports that a patch takes this call, the method returns here and none of
        // the lookups below run; the same guard opens the other methods of this class.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16151, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for the colour lookups in applyTagStyle and for building the popup.
        this.context = context;
        // Inflating with this as the root attaches the layout to this FrameLayout and returns
        // this, so the lookups on view and the one on this search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_order_layout_order_bottom_tag, this);
        bottomLayout = findViewById(R.id.fl_bottom_layout);
        btnLayout = (LinearLayout) view.findViewById(R.id.ll_btn_layout);
        tagOne = (TextView) view.findViewById(R.id.tv_tag_one);
        tagTwo = (TextView) view.findViewById(R.id.tv_tag_two);
        tagThree = (TextView) view.findViewById(R.id.tv_tag_three);
        tagFour = (TextView) view.findViewById(R.id.tv_tag_four);
        moreIcon = (ImageView) view.findViewById(R.id.iv_tag_more);
        moreTagLayout = (LinearLayout) view.findViewById(R.id.ll_tag_more);
        payLockLayout = (LinearLayout) view.findViewById(R.id.ll_pay_lock);
        payLockText = (TextView) view.findViewById(R.id.tv_pay_lock);
        // The more layout and all four buttons send their taps to onClick, which tells them apart
        // by id.
        moreTagLayout.setOnClickListener(this);
        tagOne.setOnClickListener(this);
        tagTwo.setOnClickListener(this);
        tagThree.setOnClickListener(this);
        tagFour.setOnClickListener(this);
    }

    /**
     * Binds one order; list may be null or empty, and then no button is shown. unlockFlag and
     * unlockText only drive the pay-lock notice. The stored fields replace those of any earlier
     * bind.
     */
    public void bindData(MiningSalesListBean.DataBean.OrderListBean orderListBean, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, List<OrderShowBtnTag> list, String unlockFlag, String unlockText, View anchorView) {
        if (PatchProxy.proxy(new Object[]{orderListBean, orderDetailBean, list, unlockFlag, unlockText, anchorView}, this, changeQuickRedirect, false, 16152, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class, MiningSalesOrderDeatils.OrderDetailBean.class, List.class, String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.anchorView = anchorView;
        this.orderListBean = orderListBean;
        this.orderDetailBean = orderDetailBean;
        // Records whether the notice was shown, so the bottom area stays visible for it even with
        // no buttons.
        boolean hasParams = false;
        if ("1".equals(unlockFlag)) {
            // The notice shows only when unlockFlag is "1", an order entry was given, its status
            // code is "1" and unlockText has text; for example, flag "1" with status "2" hides it,
            // and so does a null orderListBean.
            if (this.orderListBean != null && TextUtils.equals("1", this.orderListBean.getOrderStatusCode()) && !TextUtils.isEmpty(unlockText)) {
                payLockLayout.setVisibility(VISIBLE);
                payLockText.setText(unlockText);
                hasParams = true;
            } else {
                payLockLayout.setVisibility(GONE);
            }
        } else {
            payLockLayout.setVisibility(GONE);
        }
        // Example: an empty list with the notice shown leaves bottomLayout visible and hides only
        // btnLayout; an empty list without the notice hides the whole area.
        if (CollectionUtils.isNotEmpty(list)) {
            bottomLayout.setVisibility(VISIBLE);
            btnLayout.setVisibility(VISIBLE);
            showTags(list);
        } else {
            btnLayout.setVisibility(GONE);
            if (!hasParams) {
                bottomLayout.setVisibility(GONE);
            } else {
                bottomLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only reached with a non-empty list. Five or more entries take the more path: 6 entries put
     * entries 0 to 2 on buttons and 3 to 5 into tagList, while 4 entries fill all four buttons.
     */
    private void showTags(List<OrderShowBtnTag> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16153, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        int count = list.size();
        if (count > 4) {
            showMoreTags(list);
        } else {
            showTagsCount(list, count);
        }
    }

    /**
     * All four buttons are hidden first and only three are bound, so tagFour stays gone and the
     * more layout takes its place.
     */
    private void showMoreTags(List<OrderShowBtnTag> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16154, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        moreTagLayout.setVisibility(VISIBLE);
        tagOne.setVisibility(GONE);
        tagTwo.setVisibility(GONE);
        tagThree.setVisibility(GONE);
        tagFour.setVisibility(GONE);
        bindTagButton(list, 0);
        bindTagButton(list, 1);
        bindTagButton(list, 2);
        // tagList is a copy of the list passed in. Removing index 0 three times leaves entries 3
        // and up, while the list given to bindData keeps all its entries.
        tagList = new ArrayList<>(list);
        tagList.remove(0);
        tagList.remove(0);
        tagList.remove(0);
    }

    /**
     * Hides every button and the more layout before binding, so no button from an earlier, longer
     * bind stays shown. count is list.size() and is 1 to 4 here; any other count would bind
     * nothing.
     */
    private void showTagsCount(List<OrderShowBtnTag> list, int count) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(count)}, this, changeQuickRedirect, false, 16155, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        moreTagLayout.setVisibility(GONE);
        tagOne.setVisibility(GONE);
        tagTwo.setVisibility(GONE);
        tagThree.setVisibility(GONE);
        tagFour.setVisibility(GONE);
        if (1 == count) {
            bindTagButton(list, 0);
        } else if (2 == count) {
            bindTagButton(list, 0);
            bindTagButton(list, 1);
        } else if (3 == count) {
            bindTagButton(list, 0);
            bindTagButton(list, 1);
            bindTagButton(list, 2);
        } else if (4 == count) {
            bindTagButton(list, 0);
            bindTagButton(list, 1);
            bindTagButton(list, 2);
            bindTagButton(list, 3);
        }
    }

    /**
     * @param view tag
     * @param type 标签类型
     */
    private void applyTagStyle(TextView view, String type) {
        // type is matched exactly: "red" and "orange" each get their own background and text
        // colour, and any other value, null included, gets the gray style. context must already be
        // set, which initViews does.
        if (PatchProxy.proxy(new Object[]{view, type}, this, changeQuickRedirect, false, 16156, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals("red", type)) {
            view.setBackgroundResource(R.drawable.lsy_order_btn_topay_bg);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
        } else if (TextUtils.equals("orange", type)) {
            view.setBackgroundResource(R.drawable.lsy_order_btn_tofinish_bg);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
        } else {
            view.setBackgroundResource(R.drawable.lsy_order_btn_bg_gray2);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        }
    }

    /**
     * pos picks both the list entry and the button, 0 for tagOne through 3 for tagFour; a pos
     * above 3 reads the entry but changes no view. A null entry leaves its button as the caller
     * left it, hidden. pos must be below list.size(), or get throws.
     */
    private void bindTagButton(List<OrderShowBtnTag> list, int pos) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(pos)}, this, changeQuickRedirect, false, 16157, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OrderShowBtnTag bean = list.get(pos);
        if (bean != null) {
            String text = bean.getButtonName();
            switch (pos) {
                case 0:
                    tagOne.setVisibility(VISIBLE);
                    tagOne.setText(text);
                    // The entry kept as the view's tag is what onClick hands to the listener.
                    tagOne.setTag(bean);
                    applyTagStyle(tagOne, bean.getButtonColor());
                    break;
                case 1:
                    tagTwo.setVisibility(VISIBLE);
                    tagTwo.setText(text);
                    tagTwo.setTag(bean);
                    applyTagStyle(tagTwo, bean.getButtonColor());
                    break;
                case 2:
                    tagThree.setVisibility(VISIBLE);
                    tagThree.setText(text);
                    tagThree.setTag(bean);
                    applyTagStyle(tagThree, bean.getButtonColor());
                    break;
                case 3:
                    tagFour.setVisibility(VISIBLE);
                    tagFour.setText(text);
                    tagFour.setTag(bean);
                    applyTagStyle(tagFour, bean.getButtonColor());
                    break;
            }
        }
    }

    /**
     * Every branch is skipped when ClickGuard.isFastClick() returns true. A button tap passes that
     * button's tag entry and the stored order to tagListener; a tap on the more layout opens the
     * popup with tagList.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16158, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.ll_tag_more) {
            if (!ClickGuard.isFastClick()) {
                showMoreDialog(tagList);
            }
        } else if (view.getId() == R.id.tv_tag_one) {
            if (!ClickGuard.isFastClick()) {
                OrderShowBtnTag bean = (OrderShowBtnTag) view.getTag();
                if (tagListener != null) {
                    tagListener.onTagClick(bean, orderListBean);
                }
            }
        } else if (view.getId() == R.id.tv_tag_two) {
            if (!ClickGuard.isFastClick()) {
                OrderShowBtnTag bean = (OrderShowBtnTag) view.getTag();
                if (tagListener != null) {
                    tagListener.onTagClick(bean, orderListBean);
                }
            }
        } else if (view.getId() == R.id.tv_tag_three) {
            if (!ClickGuard.isFastClick()) {
                OrderShowBtnTag bean = (OrderShowBtnTag) view.getTag();
                if (tagListener != null) {
                    tagListener.onTagClick(bean, orderListBean);
                }
            }
        } else if (view.getId() == R.id.tv_tag_four) {
            if (!ClickGuard.isFastClick()) {
                OrderShowBtnTag bean = (OrderShowBtnTag) view.getTag();
                if (tagListener != null) {
                    tagListener.onTagClick(bean, orderListBean);
                }
            }
        }
    }

    /**
     * Builds a new popup on each tap, from the stored order and the entries after the third.
     */
    private void showMoreDialog(List<OrderShowBtnTag> btnList) {
        if (PatchProxy.proxy(new Object[]{btnList}, this, changeQuickRedirect, false, 16159, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        TagPopupWindow popupWindow = new TagPopupWindow(context, orderListBean, btnList);
        popupWindow.setOnTagClickListener(new TagPopupWindow.OnTagClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTagClick(OrderShowBtnTag bean, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
                // tagListener is read when the popup reports a tap, not when the popup is built,
                // so a listener set later still receives it; with none set, the tap is dropped.
                if (PatchProxy.proxy(new Object[]{bean, orderListBean}, this, changeQuickRedirect, false, 16160, new Class[]{OrderShowBtnTag.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported || tagListener == null) {
                    return;
                }
                tagListener.onTagClick(bean, orderListBean);
            }
        });
        // anchorView is the one given to the last bindData call.
        popupWindow.showAt(anchorView, moreIcon);
    }

    /**
     * Replaces any earlier listener; passing null stops all tap reports.
     */
    public void setTagListener(OnTagClickListener listener) {
        this.tagListener = listener;
    }

    /**
     * Receives the tapped entry and the order entry from the last bind.
     */
    public interface OnTagClickListener {
        void onTagClick(OrderShowBtnTag bean, MiningSalesListBean.DataBean.OrderListBean orderListBean);
    }
}
