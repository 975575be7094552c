/*
 * Builds a vertical timeline from a list of status entries, one inflated row per entry in list
 * order. Each row shows the entry's date and its concatenated text pieces, and hides the top
 * connector on the first row. It shows the supplement and pay buttons only when the entry asks for
 * them. Button clicks read the single listener field at click time, so a listener set after
 * setSteps still receives them.
 */
package com.mivaro.mobile.psc.myinfo.homepage.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.homepage.bean.StatusInfo;

import java.util.List;

public class StepInfoView <T extends StatusInfo> extends LinearLayout {
    public StepInfoView(Context context) {
        this(context, null);
    }

    private OnStepActionListener listener;

    public StepInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 );
    }

    public StepInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL );
        // The top padding is 15 dp converted to pixels, e.g. density 2 gives 30 px.
        setPadding(0, (int) (getResources().getDisplayMetrics().density * 15), 0, 0);
        setBackgroundColor(getResources().getColor(R.color.pub_color_FFFFFF));
    }

    private View createStepView(T info, int index) {
        // The parent is passed so the row's XML layout params apply, and attachToRoot is false
        // because setSteps adds the row itself.
        View stepInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_myinfo_status, this, false);
        stepInfoView.findViewById(R.id.tvDot).setBackgroundResource(R.drawable.timelline_dot_normal);
        // INVISIBLE rather than GONE keeps the line's space, so the first row's dot stays aligned
        // with the dots on later rows.
        stepInfoView.findViewById(R.id.tvTopLine).setVisibility(index == 0 ? INVISIBLE : VISIBLE);
        TextView tvTime = (TextView) stepInfoView.findViewById(R.id.tvAcceptTime);
        tvTime.setTextColor(getResources().getColor(R.color.pub_color_444444));
        tvTime.setText(info.getDate());
        TextView tvContent = (TextView) stepInfoView.findViewById(R.id.tvAcceptStation);
        tvContent.setTextColor(getResources().getColor(R.color.pub_color_444444));
        // Pieces are appended as CharSequences in order, so any spans they carry survive into the
        // TextView.
        List<CharSequence> list = info.getInfo() ;
        for (int i = 0; i < list.size(); i++) {
            tvContent.append(list.get(i));
        }
        TextView tvSupplement =(TextView) stepInfoView.findViewById(R.id.tv_goto_supplement);
        tvSupplement.setVisibility(info.isShowToSupplement() ? VISIBLE : GONE);
        tvSupplement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are silently ignored.
                if(listener!=null){
                    listener.onSupplementClick();
                }
            }
        });
        TextView tvPay =(TextView) stepInfoView.findViewById(R.id.tv_goto_payment);
        tvPay.setVisibility(info.isShowToPay() ? VISIBLE : GONE);
        tvPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onPayClick();
                }
            }
        });
        // LinkMovementMethod lets clickable spans in the appended text receive taps, and the
        // highlight color marks a span while it is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.BLUE);
        return stepInfoView;
    }

    public void setSteps(List<T> list) {
        // Clearing first makes each call replace the rows instead of adding to them; an empty list
        // leaves only the padded white background.
        removeAllViews();
        for (int i = 0, N = list.size(); i < N; i++) {
            addView(createStepView(list.get(i), i));
        }
    }

    public void setListener(OnStepActionListener listener) {
        this.listener = listener;
    }

    /**
     * step与其中的元素进行交互事件类
     */
    public interface OnStepActionListener {
        void onPayClick();
        void onSupplementClick();
    }
}
