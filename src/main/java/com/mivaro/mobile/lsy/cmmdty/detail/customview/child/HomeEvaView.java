/*
 * Shows the evaluation summary block of a commodity detail page: a review count, a good-review
 * rate and up to three review items. bind first fills the count and rate through bindEvaluate.
 * Only when that reports a nonzero total does it fill the list, so with no reviews the list and
 * dividers stay hidden. Taps on the entry row, the all-reviews text and list items are forwarded
 * without data to an optional OnEvaClickListener.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.EvaluateListAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.LinearListView;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeEvaView extends LinearLayout implements CommodityChildView {
    public LinearLayout cmmdtyContainer;

    public RelativeLayout evaEntryLayout;
    public TextView rateView;
    public TextView evaCountView;
    public TextView allEvaView;
    private View divider1;
    private View divider2;

    /**
     * Gets a new EvaluateListAdapter holding at most three items on each bind that has reviews.
     */
    public LinearListView evaListView;
    private OnEvaClickListener listener;
    public static ChangeQuickRedirect instance;

    /**
     * The callbacks carry no arguments; a list tap drops the tapped item and its index.
     */
    public interface OnEvaClickListener{
        void onAllEvaClick();
        void onEvaEntryClick();
        void onListItemClick();
    }

    public HomeEvaView(Context context) {
        this(context, null);
    }

    public HomeEvaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEvaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setClickListener(OnEvaClickListener listener){
        this.listener = listener;
    }

    /**
     * Inflates the layout into this vertical, full-width, wrap-height view and wires the three tap
     * sources once. Each handler reads listener at tap time, so setClickListener can be called any
     * time after construction, and taps are ignored while it is null.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, instance, false, 12031, new Class[]{Context.class}, Void.TYPE).isSupported) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(params);
            this.setOrientation(VERTICAL);
            View view = LayoutInflater.from(context).inflate(R.layout.cydl_home_eva_layout, this);
            cmmdtyContainer = (LinearLayout) view.findViewById(R.id.icd_cmmdty);
            evaEntryLayout = (RelativeLayout) view.findViewById(R.id.rl_goodsdetail_evaluate_relay);
            rateView = (TextView) view.findViewById(R.id.tv_goodsdetail_evaluate_rate);
            evaCountView = (TextView) view.findViewById(R.id.tv_goodsdetail_evaluat_nub);
            allEvaView = (TextView) view.findViewById(R.id.tv_eve_all_evel);
            divider1 = view.findViewById(R.id.v_goodsdetail_evaluat_line1);
            divider2 = view.findViewById(R.id.v_goodsdetail_evaluat_line2);
            evaListView = (LinearListView) view.findViewById(R.id.llv_home_eva_list);
            evaListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onItemClick(View view, Object item, int index) {
                    if (!PatchProxy.proxy(new Object[]{view, item, index}, this, patchRedirect, false, 12036, new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        if (listener!=null) {
                            listener.onListItemClick();
                        }
                    }
                }
            });

            evaEntryLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12037, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (listener!=null) {
                            listener.onEvaEntryClick();
                        }
                    }
                }
            });
            allEvaView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12038, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (listener!=null) {
                            listener.onAllEvaClick();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getViewType() {
        return ChannelSwitch.statusCode;
    }

    /**
     * A null set changes nothing. The list is bound after bindEvaluate because bindEvaluate makes
     * the list visible, and bindEvaList may then hide it again when the home list is empty.
     */
    @Override
    public void bind(int type, CommodityInfoSet commodityInfoSet) {
        if (!PatchProxy.proxy(new Object[]{type, commodityInfoSet}, this, instance, false, 12032, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported && commodityInfoSet != null) {
            boolean evaluateExisted = this.bindEvaluate(commodityInfoSet.getEveluateInfo());
            if (evaluateExisted) {
                List<EvaListItemInfo> evaList = commodityInfoSet.getHomeEvaList();
                this.bindEvaList(evaList);
            }

        }
    }

    /**
     * Copies the first min(size, 3) items into a new list for the adapter; for example, five
     * reviews give three rows and two give two. A null or empty list hides the list view; a
     * non-empty one leaves the visibility that bindEvaluate set.
     */
    private void bindEvaList(List<EvaListItemInfo> evaList) {
        if (!PatchProxy.proxy(new Object[]{evaList}, this, instance, false, 12033, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (evaList != null && evaList.size() != 0) {
                List<EvaListItemInfo> list = new ArrayList<>();
                int n = evaList.size() > 3 ? 3 : evaList.size();

                for (int i = 0; i < n; i++) {
                    list.add(evaList.get(i));
                }
                EvaluateListAdapter adapter = new EvaluateListAdapter(getContext(), list);
                evaListView.setAdapter(adapter);
            } else {
                this.evaListView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns true only when evaInfo is non-null and its total count is nonzero, after showing the
     * count, list, dividers and rate. Otherwise it hides them through hideEvaluate and returns
     * false, leaving a zero count on screen.
     */
    public boolean bindEvaluate(EveluateInfo evaInfo) {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{evaInfo}, this, instance, false, 12034, new Class[]{EveluateInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            result = (Boolean)proxyResult.result;
        } else {
            // The count is first reset to a formatted zero wrapped in the left and right strings,
            // so a hidden block never keeps the count from an earlier bind.
            String count = this.getContext().getString(R.string.cydl_left) + CmmdtyDetailUtils.formatCount(0) + this.getContext().getString(R.string.cydl_right);
            this.evaCountView.setText(count);
            if (evaInfo == null) {
                this.hideEvaluate();
                result = false;
            } else {
                int totalCount = evaInfo.getTotalCount();
                if (totalCount == 0) {
                    this.hideEvaluate();
                    result = false;
                } else {
                    String text = this.getContext().getString(R.string.cydl_left) + CmmdtyDetailUtils.formatCount(totalCount) + this.getContext().getString(R.string.cydl_right);
                    this.evaCountView.setText(text);
                    this.allEvaView.setVisibility(VISIBLE);
                    this.evaListView.setVisibility(VISIBLE);
                    this.divider1.setVisibility(VISIBLE);
                    this.divider2.setVisibility(VISIBLE);
                    // The rate uses int division and is therefore truncated: 47 good of 50 gives
                    // 94, and 2 of 3 gives 66. The number is filled into the cydl_eva_percent
                    // pattern and then prefixed with the cydl_good_rate string.
                    String rate = MessageFormat.format(this.getContext().getResources().getString(R.string.cydl_eva_percent), evaInfo.getTotalCount() == 0 ? 100 : evaInfo.getGoodCount() * 100 / evaInfo.getTotalCount());
                    rate = this.getContext().getString(R.string.cydl_good_rate) + rate;
                    this.rateView.setText(rate);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Hides the all-reviews link, the list and both dividers, and clears the rate; the entry row
     * and count view keep whatever visibility they already had.
     */
    private void hideEvaluate() {
        if (!PatchProxy.proxy(new Object[0], this, instance, false, 12035, new Class[0], Void.TYPE).isSupported) {
            this.allEvaView.setVisibility(GONE);
            this.evaListView.setVisibility(GONE);
            this.divider1.setVisibility(GONE);
            this.divider2.setVisibility(GONE);
            this.rateView.setText("");
        }
    }

    @Override
    public void release() {

    }
}
