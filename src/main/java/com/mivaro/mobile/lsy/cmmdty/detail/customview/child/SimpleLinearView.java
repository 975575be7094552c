/*
 * A reusable title-and-value row for the commodity detail page that fills itself differently for
 * positions 3, 5 and 12. bind clears compound drawables and makes the row visible before it hands
 * off to bindStandard, bindFreight or bindVolume, so a row reused from another position does not
 * keep the freight icon or stay hidden. The stored position and clickEnabled flag drive the row
 * click, which goes to OnItemClickListener.onClick. The freight row also adds a touch handler on
 * its value text that reports taps on the trailing icon through onSubClick. bindStandard
 * overwrites clickEnabled, so setEnableClick only holds until the next bind at position 3.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleLinearView extends RelativeLayout implements CommodityChildView {
    private TextView titleView;
    private TextView contentView1;
    private TextView contentView2;
    private ImageView rightIconView;
    private OnItemClickListener listener;
    private int position;
    private boolean clickEnabled = true;

    public SimpleLinearView(Context context) {
        this(context, null);
    }

    public SimpleLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Set here so that a parent adding the row without its own params still gets full width
        // and wrapped height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the click listener below covers the whole row.
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_simple_linear_layout, this);
        titleView = view.findViewById(R.id.tv_title);
        contentView1 = view.findViewById(R.id.tv_content_1);
        contentView2 = view.findViewById(R.id.tv_content_2);
        rightIconView = view.findViewById(R.id.iv_right_icon);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and clickEnabled are read at click time, so they reflect the latest
                // bind or setEnableClick call.
                if (listener != null && clickEnabled) {
                    listener.onClick(v, position);
                }
            }
        });
        CmmdtyDetailUtils.bindAntiDoubleClick(view);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView1() {
        return contentView1;
    }

    public TextView getContentView2() {
        return contentView2;
    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(int position, CommodityInfoSet item) {
        // bindFreight puts an icon on contentView2; clearing first keeps it off rows bound at
        // other positions.
        clearDrawables();
        // bindVolume may hide the row, and this undoes that when the view is reused. Positions
        // other than 3, 5 and 12 get only these steps and keep whatever text they had.
        setVisibility(VISIBLE);
        // Stored for the row click listener, which passes it to onClick.
        this.position = position;
        switch (position) {
            case 3:
                bindStandard(item);
                break;
            case 5:
                bindFreight(item);
                break;
            case 12:
                bindVolume(item);
                break;
        }
    }

    /**
     * Hides the whole view when the item, its product info or the volume is missing. bind sets it
     * back to VISIBLE first.
     */
    private void bindVolume(CommodityInfoSet item) {
        titleView.setText("体积");
        contentView1.setVisibility(GONE);
        rightIconView.setVisibility(GONE);
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        ItemInfoBean itemInfo = item.getmProductInfo();
        if (itemInfo == null || TextUtils.isEmpty(itemInfo.getVolume())) {
            setVisibility(GONE);
        } else {
            contentView2.setText(itemInfo.getVolume());
        }
    }

    /**
     * Empty: all per-item state is set again in bind.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void release() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindFreight(CommodityInfoSet item) {
        titleView.setText("运费");
        contentView1.setVisibility(View.GONE);
        rightIconView.setVisibility(View.GONE);

        // Without an item the row shows the fallback text and gets no icon or touch handler.
        if (item == null) {
            contentView2.setText("暂无运费");
            return;

        } else {
            CharSequence freightInfo = item.getFreightInfo();
            if (freightInfo != null) {
                contentView2.setText(freightInfo);
            } else {
                contentView2.setText("暂无运费");
            }
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.cydl_gantan_tip);
            // setCompoundDrawables draws with the bounds as given, so the icon is sized here to a
            // square of the public_space_23px dimension.
            int padding = (int) getContext().getResources().getDimension(R.dimen.public_space_23px);
            drawable.setBounds(0, 0, padding, padding);
            contentView2.setCompoundDrawables(null, null, drawable, null);
            contentView2.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.public_space_5px));

            // 重置布局宽度
            LayoutParams layoutParams = (LayoutParams) contentView2.getLayoutParams();
            // Wrapping the width makes the text view end right after the icon, so the touch test
            // below, which measures from the view's right edge, lands on the icon.
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            contentView2.setLayoutParams(layoutParams);
            // 检测右侧提示图标的点击
            final List<Long> clickTimes = new ArrayList<>();
            contentView2.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Index 2 is the right drawable. Example: with a view 300 px wide and an icon
                    // 23 px wide, only touches with x above 277 count.
                    if (contentView2.getCompoundDrawables()[2] != null && motionEvent.getX() > contentView2.getWidth() - contentView2.getCompoundDrawables()[2].getBounds().width()) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            clickTimes.clear();
                            clickTimes.add(System.currentTimeMillis());
                            // Returning true claims the gesture so the up event also reaches this
                            // listener.
                            return true;
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // A press shorter than 300 ms counts as a tap and is reported as a sub
                            // click with the fixed position 5.
                            if (System.currentTimeMillis() - clickTimes.get(0) < 300 && listener != null) {
                                listener.onSubClick(view, 5);
                            }
                        }
                    }
                    // Touches outside the icon are not consumed, so normal view handling still
                    // applies.
                    return false;
                }
            });
        }

    }

    private void clearDrawables() {
        if (contentView1 != null) {
            contentView1.setCompoundDrawables(null, null, null, null);
        }

        if (contentView2 != null) {
            contentView2.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setEnableClick(boolean enable) {
        this.clickEnabled = enable;
    }

    private void bindStandard(CommodityInfoSet item) {
        titleView.setText("规格");
        contentView1.setVisibility(GONE);
        // Overwrites any value from setEnableClick: the row is clickable only when the item allows
        // standard clicks, and the right icon follows that flag.
        clickEnabled = item != null && item.isEnableStandardClick();
        rightIconView.setVisibility(clickEnabled ? VISIBLE : GONE);
        // A missing item or an empty current standard shows the placeholder text instead.
        if (item == null || TextUtils.isEmpty(item.getCurrentStandard())) {
            contentView2.setText("请选择");
        } else {
            contentView2.setText(item.getCurrentStandard());
        }

    }

    public interface OnItemClickListener {
        void onSubClick(View view, int position);

        void onClick(View view, int position);
    }
}
