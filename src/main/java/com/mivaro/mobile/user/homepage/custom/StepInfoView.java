/*
 * Builds a vertical timeline of status entries. setSteps clears the layout and inflates one row
 * per StatusInfo, in list order. Each row gets the entry's date and text, and shows two action
 * links according to flags on the entry. Clicks on those links go to the single ActionListener set
 * through setActionListener; it is read at click time, so it may be set before or after setSteps.
 * The first row hides its upper connector line so the timeline starts at its first dot.
 */
package com.mivaro.mobile.user.homepage.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.homepage.bean.StatusInfo;

import java.util.List;

/**
 * Generic over T so callers can pass lists of any StatusInfo subtype; only StatusInfo getters are
 * used on each entry.
 */
public class StepInfoView<T extends StatusInfo> extends LinearLayout {
    /**
     * Redirect hook passed to the PatchProxy.proxy calls in this class; while those calls report
     * no supported result, the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 行为监听
     */
    public interface ActionListener {
        /**
         * 去补充个人信息
         */
        void onGotoSupplement();

        /**
         * 去支付
         */
        void onGotoPayment();
    }

    /**
     * 行为监听
     */
    private ActionListener listener;

    public StepInfoView(Context context) {
        this(context, null);
    }

    public StepInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rows stack top to bottom. The 15dp top padding is converted to pixels by screen density,
        // so a density of 3 gives 45px.
        setOrientation(LinearLayout.VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        int topPadding = (int) (15 * dp);
        setPadding(0, topPadding, 0, 0);
        setBackgroundColor(getResources().getColor(R.color.pub_color_FFFFFF));
    }

    public void setSteps(@NonNull List<T> steps) {
        // When the PatchProxy call reports it is supported, the redirect has taken the call and
        // the method returns before touching any child view.
        if (PatchProxy.proxy(new Object[]{steps}, this, changeQuickRedirect, false, 37061, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing all children first makes setSteps a full replace: calling it twice with three
        // steps leaves three rows, not six.
        removeAllViews();
        int length = steps.size();
        for (int i = 0; i < length; ++i) {
            T step = steps.get(i);
            // The index is passed so that createItemView can treat position 0 as the head of the
            // timeline.
            View item = createItemView(step, i);
            addView(item);
        }
    }

    private View createItemView(T info, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 37060, new Class[]{StatusInfo.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflating with this as parent but attach set to false gives the row LinearLayout layout
        // params from the XML, while setSteps stays in charge of adding it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.user_item_myinfo_status, this, false);
        View v = itemView.findViewById(R.id.tvDot);
        v.setBackgroundResource(position == 0 ? R.drawable.user_timelline_dot_normal : R.drawable.user_timelline_dot_normal);
        View top = itemView.findViewById(R.id.tvTopLine);
        // INVISIBLE rather than GONE keeps the space of the missing line, so the first dot lines
        // up vertically with the dots of later rows.
        top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        TextView Time = (TextView) itemView.findViewById(R.id.tvAcceptTime);
        Time.setTextColor(getResources().getColor(R.color.pub_color_444444));
        Time.setText(info.getDate());

        TextView tvStation = (TextView) itemView.findViewById(R.id.tvAcceptStation);
        tvStation.setTextColor(getResources().getColor(R.color.pub_color_444444));
        List<CharSequence> infos = info.getInfo();
        // Each CharSequence is appended in order to the same TextView, so the pieces run together
        // as one text and keep any spans they carry.
        for (int index = 0; index < infos.size(); index++) {
            tvStation.append(infos.get(index));
        }

        TextView tvGotoSupplement = (TextView) itemView.findViewById(R.id.tv_goto_supplement);
        // GONE takes the link out of the layout when the step does not ask for it; the click
        // listener set below is still attached but cannot be reached.
        tvGotoSupplement.setVisibility(info.isShowToSupplement() ? VISIBLE : GONE);
        tvGotoSupplement.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37062, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is read when the link is clicked, not when the row is built,
                // so a later setActionListener also applies to rows already shown; with no
                // listener the click does nothing.
                if (listener != null) {
                    listener.onGotoSupplement();
                }
            }
        });

        TextView tvGotoPayment = (TextView) itemView.findViewById(R.id.tv_goto_payment);
        tvGotoPayment.setVisibility(info.isShowToPay() ? VISIBLE : GONE);
        tvGotoPayment.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37063, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onGotoPayment();
                }
            }
        });


        // LinkMovementMethod lets clickable spans in the appended texts react to taps, and the
        // highlight color tints a link while it is pressed.
        tvStation.setMovementMethod(LinkMovementMethod.getInstance());
        tvStation.setHighlightColor(Color.BLUE);

        return itemView;
    }


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

}
