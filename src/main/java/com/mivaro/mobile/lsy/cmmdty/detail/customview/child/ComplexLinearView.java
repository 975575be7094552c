/*
 * Renders one row of the commodity detail page in one of three modes, chosen by the type passed to
 * bind: rule tags (1), promotion activities (2) or delivery info (4). Each mode clears the title
 * and fills contentView1 with the first entry. It then either restyles and shows contentView2 for
 * a second entry, or hides it with GONE. For tags and activities, each line is a
 * SpannableStringBuilder with a LabelSpan over the leading label, then a space and the text. A tap
 * on the row reports the last bound type to the OnItemClickListener, except after rule tags are
 * bound, when the row's listener is replaced by one that opens the rule-tag list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagList;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LabelSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合型linear layout
 */

public class ComplexLinearView extends LinearLayout implements CommodityChildView {
    /**
     * Header text view; every bind mode sets it to an empty string.
     */
    private TextView titleView;
    private TextView contentView1;
    /**
     * Optional second line; it is shown only when there is a second entry or a delivery time text,
     * and is otherwise GONE so it takes no space.
     */
    private TextView contentView2;
    private ImageView rightIcon;
    /**
     * Type from the latest bind call, stored even for types that have no mode; read at tap time
     * and handed to the click listener.
     */
    private int position;
    String partNumber;
    String distributorCode;
    private OnItemClickListener clickListener;
    /**
     * Passed to PatchProxy.proxy by each guarded method of this class; a method runs its own body
     * only when the returned result is not marked supported.
     */
    public static ChangeQuickRedirect instance;

    /**
     * Row-tap callback; position is the type given to the latest bind call.
     */
    public interface OnItemClickListener{
        /**
         * 点击回调
         * @param view
         * @param position 位置
         */
        void onClick(View view, int position);
    }

    public ComplexLinearView(Context context) {
        this(context, null);
    }

    public ComplexLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and the child views are looked up
     * before any bind call can use them.
     */
    public ComplexLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setClickListener(OnItemClickListener listener){
        clickListener = listener;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    /**
     * A null set or null product info changes nothing and leaves the previous content. Otherwise
     * part number, distributor code and type are recorded before dispatch; types other than 1, 2
     * and 4 store these values but change no views.
     */
    @Override
    public void bind(int type, CommodityInfoSet commodityInfoSet) {
        if (!PatchProxy.proxy(new Object[]{type, commodityInfoSet}, this, instance, false, 12017, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            if (commodityInfoSet != null && commodityInfoSet.mProductInfo != null) {
                this.partNumber = commodityInfoSet.mProductInfo.getPartNumber();
                this.distributorCode = commodityInfoSet.mProductInfo.getDistributorCode();
                this.position = type;
                switch (type) {
                    case 1:
                        this.bindRuleTags(commodityInfoSet);
                        break;
                    case 2:
                        this.bindActivities(commodityInfoSet);
                        break;
                    case 4:
                        this.bindDelivery(commodityInfoSet);
                }

            }
        }
    }

    /**
     * Hides the whole row when info, product info or its rule tags are missing or empty. With one
     * tag only contentView1 shows; with two or more the first two are shown, and the full list is
     * reachable only through the tap, which opens the copied list.
     */
    private void bindRuleTags(CommodityInfoSet info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, instance, false, 12018, new Class[]{CommodityInfoSet.class}, Void.TYPE).isSupported) {
            if (info == null) {
                this.setVisibility(View.GONE);
            } else {
                ItemInfoBean itemInfoBean = info.mProductInfo;
                if (itemInfoBean == null) {
                    this.setVisibility(View.GONE);
                } else {
                    TagList tagList = itemInfoBean.getTagList();
                    List tags = null;
                    if (tagList != null) {
                        tags = tagList.getRuleTags();
                    }

                    if (CollectionUtils.isNotEmpty(tags)) {
                        // Copied so the tap handler keeps the list as it was at bind time, even if
                        // the bean's list is changed later.
                        final List tagList1 = new ArrayList(tags);
                        this.titleView.setText("");
                        this.setTagSpan(tagList1, 0);
                        if (tagList1.size() > 1) {
                            this.expandSecondLine();
                            this.setTagSpan(tagList1, 1);
                        } else {
                            this.setVisible(this.contentView2, false);
                        }

                        // Replaces the row listener set in initView, because the inflated root is
                        // this view itself, so OnItemClickListener is no longer called for a
                        // rule-tag row.
                        this.setOnClickListener(new OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            public void onClick(View view) {
                                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12029, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    ActivityLauncher.showRuleTags(ComplexLinearView.this.getContext(), tagList1);
                                }
                            }
                        });
                    } else {
                        this.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Writes tag number index as "name content" into contentView1 for index 0 or contentView2 for
     * index 1; any other index builds the text but sets nothing. Callers pass 1 only when the list
     * holds at least two tags, since get would throw otherwise. Example: name "Genuine" and
     * content "Original goods" give "Genuine Original goods", with the LabelSpan over characters 0
     * to 7.
     */
    private void setTagSpan(List<GoodsTagResultVO> tags, int index) {
        if (!PatchProxy.proxy(new Object[]{tags, index}, this, instance, false, 12019, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            GoodsTagResultVO goodsTagResultVO = tags.get(index);
            // A null name or content becomes empty; an empty name yields a zero-length span, and
            // the line then starts with the space.
            String label = goodsTagResultVO.getTagName() != null ? goodsTagResultVO.getTagName() : "";
            String content1 = goodsTagResultVO.getTagContent() != null ? goodsTagResultVO.getTagContent() : "";
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(label);
            // The span is placed on the label range 0 to label.length() before the space and the
            // content are appended, so only the label is styled.
            ssb.setSpan(new LabelSpan(this.getResources().getColor(R.color.pub_color_FF8A00), this.getResources().getColor(R.color.pub_color_FF8A00), (int) this.getResources().getDimension(R.dimen.public_space_5px), 1), 0, label.length(), 17);
            ssb.append(" ").append(content1);
            if (index == 0) {
                this.contentView1.setText(ssb);
            } else if (index == 1) {
                this.contentView2.setText(ssb);
            }

        }
    }

    /**
     * Keeps, in their original order, only the activities whose type is in SHOWN_PROMOTION_LIST,
     * and hides the row when none remain. Example: types [A, B, C] with only A and C listed give
     * [A, C]; A goes to the first line and C to the second.
     */
    private void bindActivities(CommodityInfoSet commodityInfoSet) {
        if (!PatchProxy.proxy(new Object[]{commodityInfoSet}, this, instance, false, 12020, new Class[]{CommodityInfoSet.class}, Void.TYPE).isSupported) {
            if (commodityInfoSet == null) {
                this.setVisibility(View.GONE);
            } else {
                ItemInfoBean itemInfoBean = commodityInfoSet.mProductInfo;
                if (itemInfoBean == null) {
                    this.setVisibility(View.GONE);
                } else {
                    int i = 0;
                    List needShowActivities = new ArrayList();
                    List commodityActivityInfoList;
                    if (CollectionUtils.isNotEmpty(itemInfoBean.getActivityList())) {
                        commodityActivityInfoList = itemInfoBean.getActivityList();

                        for (i = 0; i < commodityActivityInfoList.size(); ++i) {
                            if (CommodityDetailConstants.SHOWN_PROMOTION_LIST.contains(((ActivityVO) commodityActivityInfoList.get(i)).getActivityType())) {
                                needShowActivities.add(commodityActivityInfoList.get(i));
                            }
                        }
                    }

                    if (CollectionUtils.isEmpty(needShowActivities)) {
                        this.setVisibility(View.GONE);
                    } else {
                        this.titleView.setText("");
                        this.bindActivityList(needShowActivities);
                    }
                }
            }
        }
    }

    /**
     * Edits the LinearLayout.LayoutParams in place, so the view must sit in a LinearLayout or the
     * cast throws. requestLayout is needed because changing fields of the params object alone does
     * not start a new layout pass.
     */
    private void setTopMargin(TextView view, int topMargin) {
        if (!PatchProxy.proxy(new Object[]{view, topMargin}, this, instance, false, 12021, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = topMargin;
            view.requestLayout();
        }
    }

    /**
     * Bottom-margin counterpart of setTopMargin, with the same cast precondition and the same need
     * for requestLayout.
     */
    private void setBottomMargin(TextView view, int bottomMargin) {
        if (!PatchProxy.proxy(new Object[]{view, bottomMargin}, this, instance, false, 12022, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = bottomMargin;
            view.requestLayout();
        }
    }

    /**
     * A null or empty list changes nothing. One activity fills only contentView1 and hides
     * contentView2; two or more fill both lines, and any activities past the second are not shown.
     */
    private void bindActivityList(List<ActivityVO> activities) {
        if (!PatchProxy.proxy(new Object[]{activities}, this, instance, false, 12023, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (!CollectionUtils.isEmpty(activities)) {
                this.setActivitySpan(activities, 0);
                if (activities.size() > 1) {
                    this.expandSecondLine();
                    this.setActivitySpan(activities, 1);
                } else {
                    this.setVisible(this.contentView2, false);
                }

            }
        }
    }

    /**
     * Shows contentView2 and resets its text size, color and top and bottom margins from
     * resources; both label modes call it before writing index 1, so the second line always gets
     * this styling.
     */
    private void expandSecondLine() {
        if (!PatchProxy.proxy(new Object[0], this, instance, false, 12024, new Class[0], Void.TYPE).isSupported) {
            this.setVisible(this.contentView2, true);
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is
            // not scaled a second time.
            this.contentView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.public_text_size_28px));
            this.contentView2.setTextColor(this.getResources().getColor(R.color.pub_color_333333));
            this.setTopMargin(this.contentView2, (int) this.getResources().getDimension(R.dimen.public_space_20px));
            this.setBottomMargin(this.contentView2, (int) this.getResources().getDimension(R.dimen.public_space_26px));
        }
    }

    /**
     * Same layout as setTagSpan, but takes the activity tag as the label and the activity message
     * as the content; index must be within the list, and only 0 or 1 changes a view.
     */
    private void setActivitySpan(List<ActivityVO> activityList, int index) {
        if (!PatchProxy.proxy(new Object[]{activityList, index}, this, instance, false, 12025, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ActivityVO activityVO = activityList.get(index);
            String label = activityVO.getActivityTag() != null ? activityVO.getActivityTag() : "";
            String content1 = activityVO.getActivityMsg() != null ? activityVO.getActivityMsg() : "";
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(label);
            ssb.setSpan(new LabelSpan(this.getResources().getColor(R.color.pub_color_FF8A00), this.getResources().getColor(R.color.pub_color_FF8A00), (int) this.getResources().getDimension(R.dimen.public_space_5px), 1), 0, label.length(), 17);
            ssb.append(" ").append(content1);
            if (index == 0) {
                this.contentView1.setText(ssb);
            } else if (index == 1) {
                this.contentView2.setText(ssb);
            }

        }
    }

    @Override
    public void release() {

    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden line also gives up its space in the
     * layout.
     */
    private void setVisible(View view, boolean value) {
        if (!PatchProxy.proxy(new Object[]{view, new Byte(value ? (byte) 1 : (byte) 0)}, this, instance, false, 12026, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (value) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Does nothing when info is null. Shows the address on the first line and hides the right
     * icon. The second line is shown only when all of these hold: server data exists, the item is
     * not a book, prescription info exists, its ship-offset text is non-empty, and its ship offset
     * is not "-1".
     */
    private void bindDelivery(CommodityInfoSet info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, instance, false, 12027, new Class[]{CommodityInfoSet.class}, Void.TYPE).isSupported && info != null) {
            this.titleView.setText("");
            this.rightIcon.setVisibility(View.GONE);
            this.contentView1.setText(info.getShownAddress());
            if (info.getmServerInfo() != null && info.getmServerInfo().getData() != null) {
                if (info.isBook()) {
                    this.setVisible(this.contentView2, false);
                } else {
                    PSCGoodServer.DataBean.PrescriptionInfoBean prescriptionInfo = info.getmServerInfo().getData().getPrescriptionInfo();
                    if (prescriptionInfo != null) {
                        String shipOffSet = prescriptionInfo.getShipOffSet();
                        String shipOffSetText = prescriptionInfo.getShipOffSetText();
                        // Example: offset "-1" hides the line even when text is present, while an
                        // empty offset or "2" with non-empty text shows it.
                        boolean isInvalidShipOffSet = !TextUtils.isEmpty(shipOffSet) && "-1".equals(shipOffSet);
                        if (!isInvalidShipOffSet && !TextUtils.isEmpty(shipOffSetText)) {
                            this.setVisible(this.contentView2, true);
                            if (shipOffSetText.startsWith("")) {
                                CmmdtyDetailUtils.setHighlightPrefix(this.contentView2, this.getResources().getColor(R.color.pub_color_ff3300), "", shipOffSetText);
                            } else {
                                this.contentView2.setText(shipOffSetText);
                            }
                        } else {
                            this.setVisible(this.contentView2, false);
                        }
                    } else {
                        this.setVisible(this.contentView2, false);
                    }
                }
            } else {
                this.setVisible(this.contentView2, false);
            }
        }
    }

    /**
     * Forces full width and wrapped height on this view, inflates the layout into it and caches
     * its child views. Because inflate is given a non-null root, it attaches the layout and
     * returns that root, so view here is this view itself.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, instance, false, 12028, new Class[]{Context.class}, Void.TYPE).isSupported) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(params);
            View view = LayoutInflater.from(context).inflate(R.layout.cydl_complex_linear_layout, this);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.contentView1 = (TextView) view.findViewById(R.id.tv_content_1);
            this.contentView2 = (TextView) view.findViewById(R.id.tv_content_2);
            this.rightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            view.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onClick(View view) {
                    // When no listener is set, taps are ignored. position is read at tap time, so
                    // it reflects the latest bind rather than the state at construction.
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12030, new Class[]{View.class}, Void.TYPE).isSupported && ComplexLinearView.this.clickListener != null) {
                        ComplexLinearView.this.clickListener.onClick(view, ComplexLinearView.this.position);
                    }

                }
            });
            CmmdtyDetailUtils.bindAntiDoubleClick(view);
        }
    }
}
