/*
 * Renders the action area at the bottom of one order: an optional pay-lock notice and the order's
 * buttons. It shows up to four buttons directly, or three plus a "more" entry whose popup lists
 * the rest. bindOrder must run first: it stores the order and the popup anchor, picks the layout
 * mode, and puts each button's OrderShowBtnTag into its TextView's tag. Taps on the buttons or on
 * popup entries are debounced by TimesUtils and passed, with the stored order, to the registered
 * OnTagClickListener.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;

import java.util.ArrayList;
import java.util.List;

public class OrderBottomTagView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the tapped button's tag and the order that was passed to the latest bindOrder call.
     */
    public interface OnTagClickListener {
        void onTagClick(OrderShowBtnTag btnTag, MiningSalesListBean.DataBean.OrderListBean orderBean);
    }

    private View bottomLayout;//底部外层布局
    private LinearLayout btnLayout;
    private TextView tagOne;
    private TextView tagTwo;
    private TextView tagThree;
    private TextView tagFour;
    private ImageView tagMoreIcon;
    private LinearLayout tagMoreLayout;
    private LinearLayout payLockLayout;
    private TextView payLockText;

    /**
     * Kept from construction for color lookups and for building the more popup.
     */
    private Context context;
    /**
     * Anchor for the more popup, replaced on each bindOrder call.
     */
    private View anchorView;

    private MiningSalesListBean.DataBean.OrderListBean orderBean;
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    /**
     * Filled by showMoreOperationButton with the entries after the third, and passed to the popup
     * when the more entry is tapped.
     */
    private List<OrderShowBtnTag> tags;//主要用于更多操作
    private OnTagClickListener listener;

    /**
     * Every constructor runs initView, so views built in code and views built from XML get the
     * same child tree and listeners.
     */
    public OrderBottomTagView(Context context) {
        super(context);
        initView(context);
    }

    public OrderBottomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderBottomTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout as its children and returns this
        // view, so view.findViewById and findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_bottom_tag, this);
        bottomLayout = findViewById(R.id.fl_bottom_layout);
        btnLayout = (LinearLayout) view.findViewById(R.id.ll_btn_layout);
        tagOne = (TextView) view.findViewById(R.id.tv_tag_one);
        tagTwo = (TextView) view.findViewById(R.id.tv_tag_two);
        tagThree = (TextView) view.findViewById(R.id.tv_tag_three);
        tagFour = (TextView) view.findViewById(R.id.tv_tag_four);
        tagMoreIcon = (ImageView) view.findViewById(R.id.iv_tag_more);
        tagMoreLayout = (LinearLayout) view.findViewById(R.id.ll_tag_more);
        payLockLayout = (LinearLayout) view.findViewById(R.id.ll_pay_lock);
        payLockText = (TextView) view.findViewById(R.id.tv_pay_lock);

        // The four slots and the more entry all route to onClick, which tells them apart by id.
        tagMoreLayout.setOnClickListener(this);
        tagOne.setOnClickListener(this);
        tagTwo.setOnClickListener(this);
        tagThree.setOnClickListener(this);
        tagFour.setOnClickListener(this);
    }

    /**
     * Stores the order and anchor for later taps, then sets the pay-lock notice and the button
     * row. The notice shows only when isPayLock equals "1"; a null isPayLock hides it.
     */
    public void bindOrder(MiningSalesListBean.DataBean.OrderListBean orderBean, MiningSalesOrderDeatils.OrderDetailBean orderDetail, List<OrderShowBtnTag> tags, String isPayLock, String payLockDesc, View anchorView) {
        // Records whether the notice is shown, so the bottom area can stay visible even without
        // buttons.
        boolean isHasOp = false;
        this.anchorView = anchorView;
        this.orderBean = orderBean;
        this.orderDetail = orderDetail;
        if ("1".equals(isPayLock)) {
            payLockLayout.setVisibility(VISIBLE);
            isHasOp = true;
            payLockText.setText(payLockDesc);
        } else {
            payLockLayout.setVisibility(GONE);
        }
        // With tags, the bottom area and the button row are shown. Otherwise the row is hidden and
        // the bottom area is visible only if the notice is: isPayLock "1" with no tags still shows
        // the area holding just the notice.
        if (GeneralUtils.isNotNullOrZeroSize(tags)) {
            bottomLayout.setVisibility(VISIBLE);
            btnLayout.setVisibility(VISIBLE);
            bindButtonLayout(tags);
        } else {
            btnLayout.setVisibility(GONE);
            bottomLayout.setVisibility(isHasOp ? VISIBLE : GONE);
        }
    }

    /**
     * Up to four tags fit the four slots, and five or more switch to more mode. For example, 4
     * tags fill every slot, while 6 tags show tags 0 to 2 and move tags 3 to 5 into the popup.
     */
    private void bindButtonLayout(List<OrderShowBtnTag> tags) {
        int size = tags.size();
        if (size > 4) {
            showMoreOperationButton(tags);
        } else {
            showButtons(tags, size);
        }
    }

    /**
     * A copy of the list passed in is kept and shortened, so the caller's list keeps its entries.
     * The binds must run before the removals because they read indexes 0 to 2.
     */
    private void showMoreOperationButton(List<OrderShowBtnTag> tags) {
        // In more mode the fourth slot stays hidden and the more entry takes its place, so only
        // three buttons show directly.
        tagMoreLayout.setVisibility(VISIBLE);
        tagOne.setVisibility(GONE);
        tagTwo.setVisibility(GONE);
        tagThree.setVisibility(GONE);
        tagFour.setVisibility(GONE);
        bindButton(tags, 0);
        bindButton(tags, 1);
        bindButton(tags, 2);
        this.tags = new ArrayList<>(tags);
        this.tags.remove(0);
        this.tags.remove(0);
        this.tags.remove(0);
    }

    /**
     * Every slot is hidden first so that slots from an earlier bind do not remain. Then the first
     * size slots are bound; a size outside 1 to 4 binds none.
     */
    private void showButtons(List<OrderShowBtnTag> tags, int size) {
        tagMoreLayout.setVisibility(GONE);
        tagOne.setVisibility(GONE);
        tagTwo.setVisibility(GONE);
        tagThree.setVisibility(GONE);
        tagFour.setVisibility(GONE);
        if (1 == size) {
            bindButton(tags, 0);
        } else if (2 == size) {
            bindButton(tags, 0);
            bindButton(tags, 1);
        } else if (3 == size) {
            bindButton(tags, 0);
            bindButton(tags, 1);
            bindButton(tags, 2);
        } else if (4 == size) {
            bindButton(tags, 0);
            bindButton(tags, 1);
            bindButton(tags, 2);
            bindButton(tags, 3);
        }
    }

    /**
     * position must be 0 to 3 and below tags.size(), or get throws. A null entry leaves its slot
     * hidden, because both callers hide every slot first. The tag stored on the TextView is what
     * onClick hands to the listener. Only slot 0 is styled by name; slots 1 to 3 are not restyled
     * here.
     */
    private void bindButton(List<OrderShowBtnTag> tags, int position) {
        OrderShowBtnTag btnTag = tags.get(position);
        if (btnTag != null) {
            String name = btnTag.getButtonName();
            switch (position) {
                case 0:
                    tagOne.setVisibility(VISIBLE);
                    tagOne.setText(name);
                    tagOne.setTag(btnTag);
                    styleButton(tagOne, name);
                    break;

                case 1:
                    tagTwo.setVisibility(VISIBLE);
                    tagTwo.setText(name);
                    tagTwo.setTag(btnTag);
                    break;

                case 2:
                    tagThree.setVisibility(VISIBLE);
                    tagThree.setText(name);
                    tagThree.setTag(btnTag);
                    break;

                case 3:
                    tagFour.setVisibility(VISIBLE);
                    tagFour.setText(name);
                    tagFour.setTag(btnTag);
                    break;
            }
        }
    }

    /**
     * Matches exact button names. Three names get the pay background with FF3300 text, two others
     * get the finish background with FF8A00 text, and any other name, including null, gets the
     * gray background with 444444 text.
     */
    private void styleButton(TextView view, String name) {
        if ("去支付".equals(name) || "支付定金".equals(name) || "支付尾款".equals(name)) {
            view.setBackgroundResource(R.drawable.order_btn_topay_bg);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
        } else if ("确认收货".equals(name) || "再次购买".equals(name)) {
            view.setBackgroundResource(R.drawable.order_btn_tofinish_bg);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
        } else {
            view.setBackgroundResource(R.drawable.btn_bg_gray2);
            view.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        }
    }

    @Override
    public void onClick(View v) {
        // Each button case reads the OrderShowBtnTag set by bindButton. The listener check means a
        // tap before any listener is set does nothing instead of failing.
        switch (v.getId()) {
            case R.id.tv_tag_four:
                if (!TimesUtils.isFastDoubleClick()) {
                    OrderShowBtnTag btnTag = (OrderShowBtnTag) v.getTag();
                    if (listener != null) {
                        listener.onTagClick(btnTag, orderBean);
                    }
                }
                break;

            case R.id.tv_tag_three:
                if (!TimesUtils.isFastDoubleClick()) {
                    OrderShowBtnTag btnTag = (OrderShowBtnTag) v.getTag();
                    if (listener != null) {
                        listener.onTagClick(btnTag, orderBean);
                    }
                }
                break;

            case R.id.tv_tag_two:
                if (!TimesUtils.isFastDoubleClick()) {
                    OrderShowBtnTag btnTag = (OrderShowBtnTag) v.getTag();
                    if (listener != null) {
                        listener.onTagClick(btnTag, orderBean);
                    }
                }
                break;

            case R.id.tv_tag_one:
                if (!TimesUtils.isFastDoubleClick()) {
                    OrderShowBtnTag btnTag = (OrderShowBtnTag) v.getTag();
                    if (listener != null) {
                        listener.onTagClick(btnTag, orderBean);
                    }
                }
                break;

            // Opens the popup with the overflow entries kept by showMoreOperationButton.
            case R.id.ll_tag_more:
                if (!TimesUtils.isFastDoubleClick()) {
                    showMorePopup(tags);
                }
                break;
        }
    }

    /**
     * A new popup is built on each open. Its entry taps are forwarded through the outer listener
     * field, read at tap time, so a listener set after opening still receives them. The popup is
     * shown with the anchor from bindOrder and the more icon.
     */
    private void showMorePopup(List<OrderShowBtnTag> tags) {
        MoreTagPopupWindow popupWindow = new MoreTagPopupWindow(context, orderBean, tags);
        popupWindow.setOnMoreTagClickListener(new MoreTagPopupWindow.OnMoreTagClickListener() {
            @Override
            public void onMoreTagClick(OrderShowBtnTag btnTag, MiningSalesListBean.DataBean.OrderListBean orderBean) {
                if (OrderBottomTagView.this.listener != null) {
                    OrderBottomTagView.this.listener.onTagClick(btnTag, orderBean);
                }
            }
        });
        popupWindow.show(anchorView, tagMoreIcon);
    }

    /**
     * A null listener turns taps into no-ops, since every forward checks it first.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
