/*
 * Renders a mixed list of rows for a personal-info page in a RecyclerView. Each row's numeric type
 * picks a layout, a holder and a bind branch: getItemViewType reads the type from the item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and the
 * item to fill it. The header row (type 9) embeds a second instance of this adapter in a 20-span
 * grid, and that inner adapter's clicks are forwarded to the outer listener. Callers supply rows
 * through setItems and receive clicks as integer ids through OnItemClickListener, which is read at
 * click time, so it may be set before or after binding.
 */
package com.mivaro.mobile.psc.myinfo.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.home.view.MyInfoAutoSwitchTV;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.user.base.widget.PSCTextView;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.psc.myinfo.homepage.bean.GridSettingItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.StatusInfoItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.StepItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.TitleInfoItem;
import com.mivaro.mobile.psc.myinfo.homepage.bean.ValidateErrorItem;
import com.mivaro.mobile.psc.myinfo.homepage.custom.StepInfoView;
import com.mivaro.mobile.psc.myinfo.homepage.custom.StepsView;
import com.mivaro.mobile.psc.myinfo.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on plain ViewHolder. Each bind branch checks the holder and item classes with instanceof,
 * so a type whose item has a different class leaves the row unfilled instead of failing on a cast.
 */
public class MyInfoAdapter extends RecyclerView.Adapter {

    /**
     * Log tag for the status-row click messages.
     */
    private static final String TAG = MyInfoAdapter.class.getSimpleName();

    /**
     * Replaced as a whole by setItems. It starts empty, so getItemCount is 0 before the first
     * call.
     */
    private List<MyInfoItem> items = new ArrayList<>();
    private Context context;
    /**
     * Built once from the constructor's context and shared by every inflation in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    /**
     * May stay null. Every click path checks it before calling.
     */
    private OnItemClickListener listener;

    /**
     * The context is kept for inflation, string, color and drawable lookups, image loading and
     * starting the payment screen.
     */
    public MyInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A positive type on the item is used as the view type. A null item, or a type of zero or
        // less, falls back to the base adapter's value, which is 0.
        MyInfoItem item = items.get(position);
        if (null != item && item.getType() > 0) {
            return item.getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 6, 7 and 8 share the split-line holder and differ only in the divider layout. They
        // have no bind branch below.
        switch (viewType) {
            case 8:
                viewHolder = new SplitLineViewHolder(inflater.inflate(R.layout.splitline_1px_layout, parent, false));
                break;
            case 6:
                viewHolder = new SplitLineViewHolder(inflater.inflate(R.layout.splitline_1px_has_padding_layout, parent, false));
                break;
            case 7:
                viewHolder = new SplitLineViewHolder(inflater.inflate(R.layout.splitline_20px_layout, parent, false));
                break;
            case 1:
                viewHolder = new StepsViewHolder(inflater.inflate(R.layout.validate_progress_layout, parent, false));
                break;
            case 4:
                // The status row's view is a StepInfoView created in code, so the bind step
                // reaches it as itemView rather than through findViewById.
                viewHolder = new StatusViewHolder(new StepInfoView(context));
                break;
            case 2:
                viewHolder = new LinearViewHolder(inflater.inflate(R.layout.linear_setting_item_layout, parent, false));
                break;
            case 5:
                viewHolder = new GridViewHolder(inflater.inflate(R.layout.grid_setting_item_layout, parent, false));
                break;
            case 9:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.view_center_head, parent, false));
                break;
            case 3:
                viewHolder = new ErrorViewHolder(inflater.inflate(R.layout.validate_error_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyInfoItem item = items.get(position);
        // Both the bind branch and the click wiring at the end depend on this type.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                if (holder instanceof StepsViewHolder) {
                    StepsViewHolder stepsViewHolder = (StepsViewHolder) holder;
                    if (item instanceof StepItem) {
                        StepItem info = (StepItem) item;
                        // Position and labels are set through a chain, and drawView comes last so
                        // the drawing uses both values.
                        stepsViewHolder.stepsView.setCurrentPosition(info.getCurPosition()).setLabels(info.getLabels()).drawView();
                    }
                }

                break;
            case 2:
                if (holder instanceof LinearViewHolder) {
                    LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
                    if (item instanceof LinearSettingItem) {
                        LinearSettingItem info = (LinearSettingItem) item;
                        linearViewHolder.titleText.setText(info.getTitle());
                        setIconRes(linearViewHolder.iconView, info.getIcon());
                        bindSupplyInfos(linearViewHolder, info);
                        // The continue marker shows only on the row whose title equals the
                        // my-store string and whose item is flagged to continue. Every other bind
                        // hides it, so a reused holder does not keep the marker.
                        if (TextUtils.equals(context.getString(R.string.myinfo_my_store), info.getTitle()) && info.isContinue()) {
                            linearViewHolder.continueView.setVisibility(View.VISIBLE);
                        } else {
                            linearViewHolder.continueView.setVisibility(View.GONE);
                        }
                        // The fees row's pay count must be a decimal integer string, because it is
                        // parsed with Integer.parseInt. An empty string, or a count of 0 or less,
                        // hides the badge.
                        if (TextUtils.equals(context.getString(R.string.myinfo_fees), info.getTitle()) && !TextUtils.isEmpty(info.getPayCount()) && Integer.parseInt(info.getPayCount()) > 0) {
                            String count = info.getPayCount();
                            if (Integer.parseInt(count) > 99) {
                                linearViewHolder.badgeView.setText(StringUtil.getString(R.string.more_than_99));
                            } else {
                                linearViewHolder.badgeView.setText(count);
                            }
                            // The background follows the length of the raw count string, not the
                            // shown text. "7" gets the one-digit image and "42" the two-digit one.
                            // "150" gets the wider image even though its text is the more-than-99
                            // string.
                            int countInt = count.length();
                            int backgroundRes = countInt < 2 ? R.mipmap.bg_cart_nums_one : countInt < 3 ? R.mipmap.bg_cart_nums_two : R.mipmap.bg_cart_nums_more;
                            linearViewHolder.badgeView.setBackgroundResource(backgroundRes);
                            linearViewHolder.badgeView.setVisibility(View.VISIBLE);
                        } else {
                            linearViewHolder.badgeView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 4:
                if (holder instanceof StatusViewHolder) {
                    StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
                    if (item instanceof StatusInfoItem) {
                        StatusInfoItem info = (StatusInfoItem) item;
                        if (statusViewHolder.itemView instanceof StepInfoView) {
                            StepInfoView step = (StepInfoView) statusViewHolder.itemView;
                            // A new listener is set on every bind, so a recycled StepInfoView
                            // calls back with the behaviour wired for its latest item.
                            step.setSteps(info.getStatusInfos());
                            step.setListener(new StepInfoView.OnStepActionListener() {
                                @Override
                                public void onSupplementClick() {
                                    // This callback only logs. Nothing else happens for the
                                    // supplement action here.
                                    SuningLog.i(TAG, "点击了立即完善");
                                }

                                @Override
                                public void onPayClick() {
                                    SuningLog.i(TAG, "点击了立即缴费");
                                    // Opens the to-be-paid screen from the adapter's context, with
                                    // the extra isCompanyComfirm set to the string "1".
                                    Intent intent = new Intent(context, ToBePaidActivity.class);
                                    intent.putExtra("isCompanyComfirm", "1");
                                    context.startActivity(intent);
                                }

                            });
                        }
                    }
                }
                break;

            case 5:
                if (holder instanceof GridViewHolder) {
                    GridViewHolder gridViewHolder = (GridViewHolder) holder;
                    if (item instanceof GridSettingItem) {
                        GridSettingItem info = (GridSettingItem) item;
                        setIconRes(gridViewHolder.iconView, info.getIcon());
                        gridViewHolder.titleView.setText(info.getTitle());
                        // A color of 0 means none was given, so the layout's title color is not
                        // changed.
                        if (0 != info.getTextColor()) {
                            gridViewHolder.titleView.setTextColor(info.getTextColor());
                        }

                        // Grid counts go through setBadge, which uses a 999 limit instead of the
                        // 99 limit of the linear fees badge.
                        setBadge(gridViewHolder.countView, info.getCount());
                    }
                }
                break;

            case 9:
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    if (item instanceof TitleInfoItem) {
                        TitleInfoItem titleInfo = ((TitleInfoItem) item);
                        AccountHeaderBean headerModel = titleInfo.getAccountHeaderBean();
                        // With no header model, nothing account-related is bound. With a model but
                        // no data, the default header is shown.
                        if (headerModel != null) {
                            if (headerModel.getDataBean() != null) {
                                bindAccount(headerViewHolder, headerModel.getDataBean());
                            } else {
                                bindDefaultHeader(headerViewHolder);
                            }
                        }

                        // The inner grid is built once per holder. Later binds reuse it and pass in
                        // the newer getGridSettingInHead list.
                        if (null == headerViewHolder.belowList.getAdapter()) {
                            // The span lookup below captures this inner adapter, so span sizes
                            // always come from the items it currently holds.
                            MyInfoAdapter subAdapter = new MyInfoAdapter(context);
                            // The grid has 20 spans per row. Rows of other types take all 20,
                            // while grid cells take their own span count, so cells with a span
                            // count of 5 fit four to a row.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 20, GridLayoutManager.VERTICAL, false);
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    return subAdapter.getSpanSize2(position);
                                }
                            });
                            headerViewHolder.belowList.setLayoutManager(layoutManager);
                            headerViewHolder.belowList.setAdapter(subAdapter);
                            // Inner clicks are passed up by id. The outer listener field is read
                            // when the click happens, not when this wrapper is made.
                            subAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(int id) {
                                    if (null != listener) {
                                        listener.onClick(id);
                                    }
                                }
                            });
                        }
                        // The grid's adapter is always the MyInfoAdapter set above.
                        ((MyInfoAdapter) headerViewHolder.belowList.getAdapter()).setItems(titleInfo.getGridSettingInHead());

                        // Maps each header view id to a fixed number. A view with any other id
                        // sends 0.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != listener) {
                                    int id = 0;
                                    switch (v.getId()) {
                                        case R.id.ri_myinfo_icon:
                                            id = 1029;
                                            break;
                                        case R.id.tv_myinfo_account:
                                            id = 1030;
                                            break;
                                        case R.id.tv_myinfo_company:
                                            id = 1031;
                                            break;
                                        case R.id.iv_setting:
                                            id = 1032;
                                            break;
                                    }
                                    listener.onClick(id);
                                }
                            }
                        };
                        // Only the avatar, name and company views get this listener. The row
                        // itself gets none, because type 9 is skipped at the end of the bind.
                        headerViewHolder.avatarView.setOnClickListener(clickListener);
                        headerViewHolder.nameText.setOnClickListener(clickListener);
                        headerViewHolder.companyText.setOnClickListener(clickListener);
                    }
                }
                break;

            case 3:
                if (holder instanceof ErrorViewHolder) {
                    ErrorViewHolder errorHolder = (ErrorViewHolder) holder;
                    if (item instanceof ValidateErrorItem) {
                        ValidateErrorItem info = (ValidateErrorItem) item;
                        // The text is cleared first because it is built by appending, and a reused
                        // holder would otherwise keep the previous item's errors.
                        errorHolder.errorText.setText("");
                        // getErrorInfo must not return null, since its size is read directly. An
                        // empty list leaves the text blank.
                        List<CharSequence> list = info.getErrorInfo();
                        for (int i = 0; i < list.size(); i++) {
                            errorHolder.errorText.append(list.get(i));
                            // Link movement makes clickable spans inside the appended error text
                            // respond to taps.
                            errorHolder.errorText.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                break;
        }

        // validate-error and header rows handle their own clicks
        if (type != 3 && type != 9) {
            // Every row whose type is not 3 or 9 reports its item id on tap, split lines included.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningLog.i("onclick", "onClikc:" + item.getId());
                    if (null != listener) {
                        listener.onClick(item.getId());
                    }
                }
            });
        }
    }

    /**
     * Chooses how the extra info is shown from the list size. With none, both views are hidden.
     * With one, the static text view is shown. With more than one, the auto-switching view is
     * shown.
     */
    private void bindSupplyInfos(LinearViewHolder linearViewHolder, LinearSettingItem info) {
        final List<String> supplyInfos = info.getSupplyInfos();
        if (null != supplyInfos && 0 != supplyInfos.size()) {
            if (1 == supplyInfos.size()) {
                linearViewHolder.supplyText.setVisibility(View.VISIBLE);
                linearViewHolder.switchView.setVisibility(View.GONE);
                linearViewHolder.supplyText.setText(supplyInfos.get(0));
                // The apply-prompt text gets a left icon and the highlight color. Any other single
                // text gets the gray color and has its compound drawables cleared, so a reused
                // holder drops the icon.
                if (supplyInfos.get(0).equals(context.getString(R.string.myinfo_click_me_apply))) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.clickit);
                    linearViewHolder.supplyText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    linearViewHolder.supplyText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_ff3300));
                } else {
                    linearViewHolder.supplyText.setCompoundDrawables(null, null, null, null);
                    linearViewHolder.supplyText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                }
            } else if (supplyInfos.size() > 1) {
                linearViewHolder.switchView.setVisibility(View.VISIBLE);
                linearViewHolder.supplyText.setVisibility(View.GONE);
                linearViewHolder.supplyText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
                // The provider reads the captured list on each call, so its count and text follow
                // that list object. startAutoSwitch runs only after the provider is set.
                linearViewHolder.switchView.setNoticeProvider(new MyInfoAutoSwitchTV.NoticeProvider() {
                    @Override
                    public int getCount() {
                        return supplyInfos.size();
                    }

                    @Override
                    public String getText(int p) {
                        return supplyInfos.get(p);
                    }
                });
                linearViewHolder.switchView.startAutoSwitch();
            }
        } else {
            linearViewHolder.supplyText.setVisibility(View.GONE);
            linearViewHolder.switchView.setVisibility(View.GONE);
        }
    }

    /**
     * A resource id of 0 or less means no icon and hides the view. A positive id is loaded and
     * shown.
     */
    private void setIconRes(ImageView iconView, int icon) {
        if (icon > 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null view, and hides the badge for an empty string or "0". Otherwise the
     * count must parse as an integer. Values above 999 show the more-than-999 string, and the
     * background follows the raw string length, so "1200" gets the wider image.
     */
    private void setBadge(TextView view, String countStr) {
        if (null != view) {
            if (TextUtils.isEmpty(countStr) || "0".equals(countStr)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                if (Integer.parseInt(countStr) > 999){
                    view.setText(context.getString(R.string.psc_cart1_settle_num_more_999));
                }else{
                    view.setText(countStr);
                }
                int count = countStr.length();
                int backgroundRes = count < 2 ? R.mipmap.bg_cart_nums_one : count < 3 ? R.mipmap.bg_cart_nums_two : R.mipmap.bg_cart_nums_more;
                view.setBackgroundResource(backgroundRes);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Span size for the 20-span grid set up in the header branch. A type-5 row must hold a
     * GridSettingItem because it is cast without a check, and every other row spans the full 20.
     */
    public int getSpanSize2(int position) {
        int type = getItemViewType(position);
        if (type == 5) {
            GridSettingItem info = (GridSettingItem) items.get(position);
            return info.getSpanCount();
        }
        return 20;
    }

    /**
     * Stores the caller's list itself and redraws every row, so later changes to that list show up
     * on the next notification.
     */
    public void setItems(List<MyInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Receives the item id for ordinary rows, or one of the fixed header numbers for header
         * views.
         */
        void onClick(int type);
    }

    private class StepsViewHolder extends RecyclerView.ViewHolder {
        StepsView stepsView;

        private StepsViewHolder(View itemView) {
            super(itemView);
            stepsView = (StepsView) itemView.findViewById(R.id.stepsView);
        }
    }

    /**
     * Split lines bind no views, so the holder only wraps the inflated layout.
     */
    private class SplitLineViewHolder extends RecyclerView.ViewHolder {
        private SplitLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class StatusViewHolder extends RecyclerView.ViewHolder {
        private StatusViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * supplyText and switchView take turns being visible, as chosen in bindSupplyInfos.
     */
    private class LinearViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleText;
        TextView supplyText;
        TextView continueView;
        TextView badgeView;
        MyInfoAutoSwitchTV switchView;

        private LinearViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_normal_setting_icon);
            titleText = (TextView) itemView.findViewById(R.id.tv_normal_setting_title);
            supplyText = (TextView) itemView.findViewById(R.id.tv_normal_setting_supplyInfo);
            continueView = (TextView) itemView.findViewById(R.id.tv_normal_continue);
            badgeView = (TextView) itemView.findViewById(R.id.tv_message_count);
            switchView = (MyInfoAutoSwitchTV) itemView.findViewById(R.id.tv_normal_setting_supplyInfos);
        }
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView countView;

        private GridViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_grid_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_grid_title);
            countView = (TextView) itemView.findViewById(R.id.tv_grid_count);
        }
    }

    /**
     * belowList hosts the inner grid, whose adapter is created on the first bind of this holder.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView companyText;
        CircleImageView avatarView;
        RecyclerView belowList;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_myinfo_account);
            companyText = (TextView) itemView.findViewById(R.id.tv_myinfo_company);
            avatarView = (CircleImageView) itemView.findViewById(R.id.ri_myinfo_icon);
            belowList = (RecyclerView) itemView.findViewById(R.id.rv_below_head);
        }
    }

    private class ErrorViewHolder extends RecyclerView.ViewHolder {
        PSCTextView errorText;

        private ErrorViewHolder(View itemView) {
            super(itemView);
            errorText = (PSCTextView) itemView.findViewById(R.id.tv_enteringinfo_validation_fail);
        }
    }

    /**
     * The account text starts as the customer number passed through setEmailSecret, then maskPhone
     * may replace it. The order matters here: bindCompany can reset the avatar to the default
     * image, and the avatar step after it then overrides that whenever a head URL exists.
     */
    private void bindAccount(HeaderViewHolder holder, MemberInfoModel.DataBean headerModel) {
        holder.nameText.setText(StringUtil.setEmailSecret(AppContext.getInstance().getUserService().getUserInfo().getCustNum()));
        holder.nameText.setText(maskPhone(holder.nameText.getText().toString()));
        if (null != headerModel) {
            bindCompany(holder, headerModel.getCompany());

            MemberInfoModel.DataBean.UserBean userInfoVO = headerModel.getUserInfoVO();
            if (null != userInfoVO && !TextUtils.isEmpty(userInfoVO.getHeadUrl())) {
                // A new image loader is created on each bind to fetch the head image into the
                // avatar.
                new ImageLoader(context).loadImage(userInfoVO.getHeadUrl(), holder.avatarView);
            } else {
                holder.avatarView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_default_header));
            }
        }
    }

    private void bindCompany(HeaderViewHolder holder, MemberInfoModel.DataBean.CompanyBean company) {
        // A company name is shown only when it is present and does not contain the auto-header
        // string. Showing it also clears the name's CENTER_IN_PARENT rule, so the name is no
        // longer centered.
        if (company != null && !TextUtils.isEmpty(company.getCompanyName()) && !company.getCompanyName().contains((context.getResources().getString(R.string.myinfo_company_autoheader)))) {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.companyText.setText(company.getCompanyName());
            ((RelativeLayout.LayoutParams) holder.nameText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        } else {
            bindDefaultHeader(holder);
        }
    }

    /**
     * Hides the company line and resets the avatar to the default image. The name text is left as
     * it was.
     */
    private void bindDefaultHeader(HeaderViewHolder holder) {
        holder.companyText.setVisibility(View.GONE);
        holder.avatarView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_default_header));
    }

    // 手机号脱敏
    private String maskPhone(String data) {
        // Applies only when the shown text looks like a phone number and the customer number is
        // longer than 6 characters. The result is then the customer number with indices 3 to 6
        // replaced by asterisks, so "12345678901" becomes "123****8901". Otherwise the input is
        // returned unchanged.
        if (StringUtil.isPhone(data)) {
            if (AppContext.getInstance().getUserService().getUserInfo().getCustNum().length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < AppContext.getInstance().getUserService().getUserInfo().getCustNum().length(); i++) {
                    char ca = AppContext.getInstance().getUserService().getUserInfo().getCustNum().charAt(i);
                    if (i >= 3 && i <= 6) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(ca);
                    }
                }
                data = stringBuilder.toString();
            }
        }
        return data;
    }
}
