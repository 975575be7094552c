/*
 * Shows the graphic-detail and specification-parameter tabs inside this vertical layout and marks
 * the selected tab by its text color. A tab click runs onClick, which recolors the tabs through
 * selectTab and then reports position 0 or 1 to the TabClickListener. Outside callers can use
 * selectTab alone to move the highlight without sending a notification.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * 商品详情区的 Tab 切换布局（图文详情、规格参数）
 */
public class CmmdtyDetailHeaderView extends LinearLayout implements View.OnClickListener{
    private TextView graphicTab;
    private TextView guigouTab;
    private TabClickListener tabClickListener;



    public CmmdtyDetailHeaderView(Context context) {
        this(context, null);
    }

    public CmmdtyDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmmdtyDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // With this view as the root, the inflated children are attached here, and the returned
        // view is this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_cmmdty_detail_header_layout, this);
        graphicTab = (TextView) view.findViewById(R.id.tv_goodsdetail_moreinfo_graphic);
        guigouTab = (TextView) view.findViewById(R.id.tv_goodsdetail_moreinfo_guigou);

        graphicTab.setOnClickListener(this);
        guigouTab.setOnClickListener(this);

        // Touches that reach this listener are consumed by returning true. A touch reported for
        // either tab becomes that tab's click.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == graphicTab || v == guigouTab) {
                    return v.performClick();
                }
                return true;
            }
        });
    }





    /**
     * The highlight is applied before the listener runs. Ids other than the two tabs are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goodsdetail_moreinfo_graphic) {
            selectTab(0);
            if (tabClickListener != null) {
                tabClickListener.onTabClick(0);
            }
        } else if (id == R.id.tv_goodsdetail_moreinfo_guigou) {
            selectTab(1);
            if (tabClickListener != null) {
                tabClickListener.onTabClick(1);
            }
        }

    }

    /**
     * All tabs are reset to the normal color first, so any pos other than 0 or 1 leaves neither
     * tab highlighted.
     */
    public void selectTab(int pos) {
        resetTabColors();
        switch (pos) {
            case 0:
                graphicTab.setTextColor(getContext().getResources().getColor(R.color.pub_color_FF8A00));
                break;
            case 1:
                guigouTab.setTextColor(getContext().getResources().getColor(R.color.pub_color_FF8A00));
                break;
            default:
                break;
        }
    }

    private void resetTabColors() {
        graphicTab.setTextColor(getContext().getResources().getColor(R.color.pub_color_444444));
        guigouTab.setTextColor(getContext().getResources().getColor(R.color.pub_color_444444));
    }

    public interface TabClickListener {
        void onTabClick(int clickPos);
    }
    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setOnTabClickListener(TabClickListener listener){
        tabClickListener = listener;
    }
}
