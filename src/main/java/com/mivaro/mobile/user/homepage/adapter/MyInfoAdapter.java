/*
 * Backs a RecyclerView that renders a list of MyInfoItem beans, choosing a row layout from each
 * item's type code and filling it from the matching bean subclass. Types 1 to 9 map to progress
 * steps, linear setting rows, validation errors, a step-info view, grid tiles, three split-line
 * styles and an account header. The header row holds a second MyInfoAdapter in a 20-span grid
 * whose span sizes come from getSpanSize2. Clicks on rows, header views and nested grid tiles all
 * end in the single OnItemClickListener as an integer id. Each method first asks the Robust
 * PatchProxy whether the shared changeRedirect handles the call; only when it does not does the
 * method's own body run.
 */
package com.mivaro.mobile.user.homepage.adapter;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.psc.base.home.view.MyInfoAutoSwitchTV;
import com.mivaro.mobile.user.base.widget.PSCTextView;
import com.mivaro.mobile.user.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.user.homepage.bean.GridSettingItem;
import com.mivaro.mobile.user.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.user.homepage.bean.MyInfoItem;
import com.mivaro.mobile.user.homepage.bean.StatusInfoItem;
import com.mivaro.mobile.user.homepage.bean.StepItem;
import com.mivaro.mobile.user.homepage.bean.TitleInfoItem;
import com.mivaro.mobile.user.homepage.bean.ValidateErrorItem;
import com.mivaro.mobile.user.homepage.custom.StepInfoView;
import com.mivaro.mobile.user.homepage.custom.StepsView;
import com.mivaro.mobile.user.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.user.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers build it with a Context, register a listener, then push content through setItems; until
 * then the list is empty and nothing is shown.
 */
public class MyInfoAdapter extends RecyclerView.Adapter {

    /**
     * Robust reads this static redirect in each PatchProxy.proxy call; while it is not set up to
     * handle a method, the adapter's own code runs.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Tag for the log lines written when the step-info payment and supplement actions are tapped.
     */
    private static final String logTag = MyInfoAdapter.class.getSimpleName();

    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is first called.
     */
    private List<MyInfoItem> items = new ArrayList<>();
    /**
     * May be null; every forwarding path checks it before calling, so clicks are ignored until
     * setListener runs.
     */
    private OnItemClickListener listener;

    private final LayoutInflater inflater;

    /**
     * The inflater is created once from the same context and reused for every inflated row layout.
     */
    public MyInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * One listener receives item ids from rows, fixed ids from header views and, via forwarding,
     * ids from the nested header grid.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // If the patch proxy reports this call as handled, its boxed Integer is returned and the
        // lookup below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeRedirect, false, 37027, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null item or a type of zero or less falls back to the base adapter's type, 0; any
        // positive type code is used as the view type as is.
        MyInfoItem item = this.items.get(position);
        return (item == null || item.getType() <= 0) ? super.getItemViewType(position) : item.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 37028, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Maps each type code to a layout and holder: 1 steps, 2 linear setting, 3 validation
        // error, 4 step info, 5 grid tile, 6, 7 and 8 split lines, 9 account header.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.user_validate_progress_layout, parent, false);
                holder = new StepsViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.user_linear_setting_item_layout, parent, false);
                holder = new LinearSettingViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.user_splitline_1px_layout, parent, false);
                holder = new SplitLineViewHolder(view);
                break;
            case 7:
                view = inflater.inflate(R.layout.user_splitline_20px_layout, parent, false);
                holder = new SplitLineViewHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.user_splitline_1px_has_padding_layout, parent, false);
                holder = new SplitLineViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.user_grid_setting_item_layout, parent, false);
                holder = new GridViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.user_validate_error_layout, parent, false);
                holder = new ValidateErrorViewHolder(view);
                break;
            case 9:
                view = inflater.inflate(R.layout.user_view_center_head, parent, false);
                holder = new TitleViewHolder(view);
                break;
            // Type 4 has no XML layout; its row is a StepInfoView built directly with the
            // adapter's context.
            case 4:
                view = new StepInfoView(context);
                holder = new StepInfoViewHolder(view);
                break;
            // Any other type, including the fallback 0, creates no holder.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeRedirect, false, 37029, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The view type is recomputed from the item, and each case checks both the holder class
        // and the item class, so a mismatched pair simply skips binding.
        final MyInfoItem item = this.items.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Steps take the completed index and labels through chained setters, and drawView must
            // come last so the view renders with both values set.
            case 1:
                if (holder instanceof StepsViewHolder) {
                    StepsViewHolder stepsHolder = (StepsViewHolder) holder;
                    if (item instanceof StepItem) {
                        StepItem stepItem = (StepItem) item;
                        stepsHolder.stepsView.setCompletedPosition(stepItem.getCurPosition()).setLabels(stepItem.getLabels()).drawView();
                    }
                }
                break;
            case 2:
                if (holder instanceof LinearSettingViewHolder) {
                    LinearSettingViewHolder linearHolder = (LinearSettingViewHolder) holder;

                    // Icon, supply text and continue label are all set on every bind because
                    // holders are recycled and may still show a previous row's state.
                    if (item instanceof LinearSettingItem) {
                        LinearSettingItem linearItem = (LinearSettingItem) item;
                        linearHolder.title.setText(linearItem.getTitle());
                        bindIcon(linearHolder.icon, linearItem.getIcon());
                        bindSupplyInfos(linearHolder, linearItem);
                        // The continue label appears only for the row whose title equals the
                        // my-store string and whose item says to continue.
                        if (TextUtils.equals(context.getString(R.string.user_myinfo_my_store), linearItem.getTitle()) && linearItem.isContinue()) {
                            linearHolder.continueLabel.setVisibility(View.VISIBLE);
                        } else {
                            linearHolder.continueLabel.setVisibility(View.GONE);
                        }
                        //处理item消息
                        if ((linearItem.getId() == 1014 && !TextUtils.isEmpty(linearItem.getPayCount()) && Integer.parseInt(linearItem.getPayCount()) > 0)
                                || (linearItem.getId() == 1023 && !TextUtils.isEmpty(linearItem.getPayCount()) && Integer.parseInt(linearItem.getPayCount()) > 0)) {
                            // Reached only for ids 1014 and 1023 with a positive count. The count
                            // text is parsed again here: any value above 99 shows the more-than-99
                            // string instead of the digits.
                            String messNums = linearItem.getPayCount();
                            if (Integer.parseInt(messNums) > 99) {
                                linearHolder.messageCount.setText(StringUtil.getString(context, R.string.user_more_than_99));
                            } else {
                                linearHolder.messageCount.setText(messNums);
                            }
                            // 根据数字位数修改背景
                            int flag = messNums.length();
                            int drawable;
                            // The badge background is picked by the length of the raw count
                            // string: "7" gets the one-digit shape, "42" the two-digit shape,
                            // "128" the wider shape, even though its text reads as more than 99.
                            drawable = flag < 2 ? R.mipmap.user_bg_cart_nums_one
                                    : flag < 3 ? R.mipmap.user_bg_cart_nums_two : R.mipmap.user_bg_cart_nums_more;
                            linearHolder.messageCount.setBackgroundResource(drawable);
                            linearHolder.messageCount.setVisibility(View.VISIBLE);
                        } else {
                            // A recycled holder may still carry a badge from an earlier row, so
                            // the badge is reset to a plain background and hidden.
                            linearHolder.messageCount.setBackgroundResource(R.color.pub_color_FFFFFF);
                            linearHolder.messageCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 5:
                if (holder instanceof GridViewHolder) {
                    GridViewHolder gridHolder = (GridViewHolder) holder;
                    if (item instanceof GridSettingItem) {
                        GridSettingItem gridItem = (GridSettingItem) item;
                        bindIcon(gridHolder.icon, gridItem.getIcon());
                        gridHolder.title.setText(gridItem.getTitle());
                        // A text colour of 0 means none was set, so the layout's colour is kept.
                        if (gridItem.getTextColor() != 0){
                            gridHolder.title.setTextColor(gridItem.getTextColor());
                        }
                        // Shows a count badge under the grid tile, or hides it when the count is
                        // empty or "0".
                        bindCount(gridHolder.count, gridItem.getCount());
                    }
                }
                break;
            case 3:
                if (holder instanceof ValidateErrorViewHolder) {
                    ValidateErrorViewHolder validateErrorHolder = (ValidateErrorViewHolder) holder;
                    if (item instanceof ValidateErrorItem) {
                        // The text is cleared first because append would otherwise add to text
                        // left from an earlier bind of this recycled holder.
                        validateErrorHolder.errorText.setText("");
                        List<CharSequence> infoList = ((ValidateErrorItem) item).getErrorInfo();
                        for (int i = 0; i < infoList.size(); i++) {
                            validateErrorHolder.errorText.append(infoList.get(i));
                            // LinkMovementMethod lets any clickable spans in the appended error
                            // parts respond to taps.
                            validateErrorHolder.errorText.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                break;
            case 4:
                if (holder instanceof StepInfoViewHolder) {
                    StepInfoViewHolder stepInfoHolder = (StepInfoViewHolder) holder;
                    if (item instanceof StatusInfoItem) {
                        StatusInfoItem statusItem = (StatusInfoItem) item;
                        // The holder's root is the StepInfoView created in onCreateViewHolder, so
                        // it is cast back to pass in the status steps.
                        if (stepInfoHolder.itemView instanceof StepInfoView) {
                            StepInfoView view = (StepInfoView) stepInfoHolder.itemView;
                            view.setSteps(statusItem.getStatusInfos());
                            // A new action listener is set on each bind, replacing the one from
                            // the previous item shown in this view.
                            view.setActionListener(new StepInfoView.ActionListener() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public void onGotoPayment() {
                                    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37043, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    SuningLog.i(logTag, "点击了立即缴费");
                                    // Opens the to-be-paid screen with an "isCompanyComfirm" extra
                                    // set to "1"; the adapter's context is used to start the
                                    // activity.
                                    Intent intent = new Intent(context, ToBePaidActivity.class);
                                    intent.putExtra("isCompanyComfirm", "1");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onGotoSupplement() {
                                    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37044, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The supplement action only writes a log line; nothing else
                                    // happens on this tap.
                                    SuningLog.i(logTag, "点击了立即完善");
                                }
                            });
                        }
                    }
                }
                break;
            case 9:
                if (holder instanceof TitleViewHolder) {
                    TitleViewHolder titleHolder = (TitleViewHolder) holder;
                    if (item instanceof TitleInfoItem) {
                        TitleInfoItem titleItem = (TitleInfoItem) item;
                        AccountHeaderBean accountHeaderBean = titleItem.getAccountHeaderBean();
                        // With no header bean the user details are left untouched; with a bean but
                        // no data bean only the default avatar is shown and the company line is
                        // hidden.
                        if (accountHeaderBean != null) {
                            if (accountHeaderBean.getDataBean() != null) {
                                bindUserInfo(titleHolder, accountHeaderBean.getDataBean());
                            } else {
                                bindDefaultHeader(titleHolder);
                            }
                        }

                        // The nested grid is set up only on the first bind of this holder. Later
                        // binds keep its adapter and pass it the current items.
                        if (titleHolder.accountList.getAdapter() == null) {
                            // The nested adapter has no listener of its own beyond the one set
                            // below, which forwards every tile click to this adapter's listener.
                            MyInfoAdapter adapter = new MyInfoAdapter(context);
                            // The grid has 20 spans per row, so each tile's span count decides how
                            // many fit: a span count of 5 puts four tiles on a row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 20,
                                    GridLayoutManager.VERTICAL, false);
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public int getSpanSize(int position) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 37045, new Class[]{Integer.TYPE}, Integer.TYPE);
                                    // Span sizes are read from the nested adapter, so a grid tile
                                    // uses its bean's span count and every other row takes the
                                    // full 20.
                                    return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : adapter.getSpanSize2(position);
                                }
                            });
                            titleHolder.accountList.setLayoutManager(gridLayoutManager);
                            titleHolder.accountList.setAdapter(adapter);
                            adapter.setListener(new OnItemClickListener() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public void onClick(int id) {
                                    // The outer listener is read at click time, so a listener set
                                    // after the header was built is still reached.
                                    if (!PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeRedirect, false, 37046, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && MyInfoAdapter.this.listener != null) {
                                        MyInfoAdapter.this.listener.onClick(id);
                                    }
                                }
                            });
                        }
                        ((MyInfoAdapter) titleHolder.accountList.getAdapter()).setItems(titleItem.getGridSettingInHead());
                        // Maps each header view to a fixed click id: account 1030, company 1031,
                        // avatar 1029, settings 1032.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            public static ChangeQuickRedirect changeRedirect;

                            @Override
                            public void onClick(View v) {
                                // A tapped view that matches none of the four ids still forwards
                                // id 0 to the listener.
                                int id = 0;
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 37047, new Class[]{View.class}, Void.TYPE).isSupported && MyInfoAdapter.this.listener != null) {
                                    if (v.getId() == R.id.tv_myinfo_account) {
                                        id = 1030;
                                    } else if (v.getId() == R.id.tv_myinfo_company) {
                                        id = 1031;
                                    } else if (v.getId() == R.id.ri_myinfo_icon) {
                                        id = 1029;
                                    } else if (v.getId() == R.id.iv_setting) {
                                        id = 1032;
                                    }
                                    MyInfoAdapter.this.listener.onClick(id);
                                }
                            }
                        };
                        // The same handler is attached to all four header views, and it tells them
                        // apart by view id.
                        titleHolder.avatar.setOnClickListener(onClickListener);
                        titleHolder.accountName.setOnClickListener(onClickListener);
                        titleHolder.companyName.setOnClickListener(onClickListener);
                        // The settings icon has no holder field, so it is looked up from the
                        // header root on every bind.
                        titleHolder.itemView.findViewById(R.id.iv_setting).setOnClickListener(onClickListener);
                        break;
                    }
                }
                break;
        }

        // Validation-error and header rows get no whole-row click; header clicks come only from
        // the views wired above.
        if (viewType == 3 || viewType == 9) {
            return;
        }
        // The listener captures this bind's item, so it is set again on each bind to report the id
        // of the row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 37048, new Class[]{View.class}, Void.TYPE).isSupported) {
                    SuningLog.i("onclick", "onClikc:" + item.getId());
                    if (MyInfoAdapter.this.listener != null) {
                        MyInfoAdapter.this.listener.onClick(item.getId());
                    }
                }
            }
        });
    }

    /**
     * Chooses between a single static line, a rotating switcher or nothing, based on how many
     * supply strings the item has.
     */
    private void bindSupplyInfos(LinearSettingViewHolder holder, LinearSettingItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeRedirect, false, 37030, new Class[]{LinearSettingViewHolder.class, LinearSettingItem.class}, Void.TYPE).isSupported) {
            return;
        }
        final List<String> supplyInfos = item.getSupplyInfos();
        if (supplyInfos != null && supplyInfos.size() != 0) {
            // With exactly one entry the plain text view shows it and the switcher is hidden.
            if (supplyInfos.size() == 1) {
                holder.supplyInfo.setVisibility(View.VISIBLE);
                holder.supplySwitcher.setVisibility(View.GONE);
                holder.supplyInfo.setText(supplyInfos.get(0));
                // The apply and pledge prompt strings get a left click icon and an accent colour,
                // so they read as actions.
                if (TextUtils.equals(supplyInfos.get(0), context.getString(R.string.user_myinfo_click_me_apply)) || TextUtils.equals(supplyInfos.get(0), context.getString(R.string.user_myinfo_click_me_to_pledge))) {
                    Drawable click = ContextCompat.getDrawable(context, R.mipmap.user_clickit);
                    holder.supplyInfo.setCompoundDrawablesWithIntrinsicBounds(click, null, null, null);
                    holder.supplyInfo.setTextColor(ContextCompat.getColor(context, R.color.pub_color_ff3300));
                } else {
                    // Other text has its compound drawables cleared, removing a click icon left
                    // from a recycled prompt row.
                    holder.supplyInfo.setCompoundDrawables(null, null, null, null);
                    holder.supplyInfo.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                }
            } else if (supplyInfos.size() > 1) {
                // With two or more entries the switcher shows them in turn and the single text
                // view is hidden.
                holder.supplySwitcher.setVisibility(View.VISIBLE);
                holder.supplyInfo.setVisibility(View.GONE);
                holder.supplyInfo.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
                // The provider reads from the item's list each time it is asked, so it reports
                // that list's current size and entries.
                holder.supplySwitcher.setNoticeProvider(new MyInfoAutoSwitchTV.NoticeProvider() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public int getCount() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37049, new Class[0], Integer.TYPE);
                        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : supplyInfos.size();
                    }

                    @Override
                    public String getText(int position) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 37050, new Class[]{Integer.TYPE}, String.class);
                        return proxyResult.isSupported ? (String) proxyResult.result : supplyInfos.get(position);
                    }
                });
                // Auto-switching is started after the provider is set so the switcher has text to
                // cycle through.
                holder.supplySwitcher.startAutoSwitch();
            }
        } else {
            // A null or empty list hides both the single line and the switcher.
            holder.supplyInfo.setVisibility(View.GONE);
            holder.supplySwitcher.setVisibility(View.GONE);
        }
    }

    private void bindIcon(ImageView iv, int icon) {
        if (PatchProxy.proxy(new Object[]{iv, new Integer(icon)}, this, changeRedirect, false, 37032, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A resource id of 0 or less means no icon, so the view is hidden rather than showing a
        // stale image.
        if (icon > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(icon);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    private void bindCount(TextView tv, String count) {
        // A missing count view skips all binding, which lets layouts without a badge reuse this
        // method.
        if (PatchProxy.proxy(new Object[]{tv, count}, this, changeRedirect, false, 37033, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported || tv == null) {
            return;
        }

        // Both an empty string and "0" hide the badge, so no zero count is shown.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            tv.setVisibility(View.GONE);
        } else {

            tv.setVisibility(View.VISIBLE);
            // Counts above 999 show the settle-more-than-999 string; smaller counts show the
            // digits as is.
            if (Integer.parseInt(count) > 999) {
                tv.setText(context.getString(R.string.user_psc_cart1_settle_num_more_999));
            } else {
                tv.setText(count);
            }
            // 根据数字位数修改背景
            int flag = count.length();
            // As with row badges, the background follows the string length: "1500" is four
            // characters and gets the wide shape.
            int drawable;
            drawable = flag < 2 ? R.mipmap.user_bg_cart_nums_one
                    : flag < 3 ? R.mipmap.user_bg_cart_nums_two : R.mipmap.user_bg_cart_nums_more;
            tv.setBackgroundResource(drawable);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37034, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The row count is the size of the list last passed to setItems.
        return this.items.size();
    }

    /**
     * Used by the header grid's span lookup: a grid tile takes its bean's span count out of 20,
     * any other row takes all 20.
     */
    public int getSpanSize2(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 37035, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return getItemViewType(position) == 5 ? ((GridSettingItem) this.items.get(position)).getSpanCount() : 20;
    }

    public void setItems(List<MyInfoItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeRedirect, false, 37036, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stores the given list itself and redraws every row, so later edits to that list show up
        // only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the StepsView from the progress layout for type 1 rows.
     */
    private class StepsViewHolder extends RecyclerView.ViewHolder {

        StepsView stepsView;

        private StepsViewHolder(View itemView) {
            super(itemView);
            this.stepsView = (StepsView) itemView.findViewById(R.id.stepsView);
        }
    }

    /**
     * Caches the linear row's views so binding avoids repeated lookups.
     */
    private class LinearSettingViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView supplyInfo;
        TextView continueLabel;
        TextView messageCount;
        View divider;
        MyInfoAutoSwitchTV supplySwitcher;

        private LinearSettingViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_normal_setting_icon);
            title = (TextView) itemView.findViewById(R.id.tv_normal_setting_title);
            supplyInfo = (TextView) itemView.findViewById(R.id.tv_normal_setting_supplyInfo);
            continueLabel = (TextView) itemView.findViewById(R.id.tv_normal_continue);
            messageCount = (TextView) itemView.findViewById(R.id.tv_message_count);
            supplySwitcher = (MyInfoAutoSwitchTV) itemView.findViewById(R.id.tv_normal_setting_supplyInfos);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Split lines have no bound data; their layout alone draws the divider.
     */
    private class SplitLineViewHolder extends RecyclerView.ViewHolder {
        private SplitLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the icon, title and count badge for type 5 grid tiles.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView count;

        private GridViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_grid_icon);
            this.title = (TextView) itemView.findViewById(R.id.tv_grid_title);
            this.count = (TextView) itemView.findViewById(R.id.tv_grid_count);
        }
    }

    /**
     * Caches the header views; accountList is the RecyclerView that receives the nested grid
     * adapter on first bind.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView accountName;
        TextView companyName;
        CircleImageView avatar;
        RecyclerView accountList;

        private TitleViewHolder(View itemView) {
            super(itemView);
            accountName = (TextView) itemView.findViewById(R.id.tv_myinfo_account);
            companyName = (TextView) itemView.findViewById(R.id.tv_myinfo_company);
            avatar = (CircleImageView) itemView.findViewById(R.id.ri_myinfo_icon);
            accountList = (RecyclerView) itemView.findViewById(R.id.rv_below_head);
        }
    }

    /**
     * Holds the text view that collects the validation error parts for type 3 rows.
     */
    private class ValidateErrorViewHolder extends RecyclerView.ViewHolder {
        PSCTextView errorText;

        private ValidateErrorViewHolder(View itemView) {
            super(itemView);
            errorText = (PSCTextView) itemView.findViewById(R.id.tv_enteringinfo_validation_fail);
        }
    }

    /**
     * Wraps the StepInfoView root; binding works on itemView directly, so no fields are cached.
     */
    private class StepInfoViewHolder extends RecyclerView.ViewHolder {

        private StepInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The account name comes from the app's stored user info rather than from the data bean, while
     * company and avatar come from the bean.
     */
    private void bindUserInfo(TitleViewHolder holder, MemberInfoModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeRedirect, false, 37038, new Class[]{TitleViewHolder.class, MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account is first passed through StringUtil's email masking, and the result is then
        // passed on for phone masking.
        holder.accountName.setText(StringUtil.setEmailSecret(AppContext.getInstance().getAppData().getUserInfo().getAccount()));

        // 手机号脱敏
        holder.accountName.setText(maskPhone(holder.accountName.getText().toString()));
        // bindCompany may set the default avatar, but the head URL check below runs after it, so a
        // present URL still loads the real image.
        if (data != null) {
            bindCompany(holder, data.getCompany());

            MemberInfoModel.DataBean.UserBean userInfo = data.getUserInfoVO();
            // Loads the avatar from the head URL when there is one; otherwise the default header
            // drawable is shown.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadUrl())) {
                new ImageLoader(this.context).loadImage(userInfo.getHeadUrl(), holder.avatar);
            } else {
                holder.avatar.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.user_icon_default_header));
            }
        }
    }

    /**
     * Hides the company line and resets the avatar when the company is missing, its name is empty,
     * or its name contains the auto-header marker string.
     */
    private void bindCompany(TitleViewHolder holder, MemberInfoModel.DataBean.CompanyBean company) {
        if (PatchProxy.proxy(new Object[]{holder, company}, this, changeRedirect, false, 37039, new Class[]{TitleViewHolder.class, MemberInfoModel.DataBean.CompanyBean.class}, Void.TYPE).isSupported) {
            return;
        }

        //没有公司信息时隐藏公司名称，显示默认头像
        if (company == null || TextUtils.isEmpty(company.getCompanyName()) || company.getCompanyName().contains(context.getResources().getString(R.string.user_myinfo_company_autoheader))) {
            bindDefaultHeader(holder);
            return;
        }

        holder.companyName.setVisibility(View.VISIBLE);
        // Removing the CENTER_IN_PARENT rule (adding it with 0) lets the account name stop being
        // centred so the company line can sit beside it.
        holder.companyName.setText(company.getCompanyName());
        ((RelativeLayout.LayoutParams) holder.accountName.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, 0);
    }

    /**
     * Restores the no-company state: company line hidden and avatar set to the default header
     * drawable.
     */
    private void bindDefaultHeader(TitleViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeRedirect, false, 37040, new Class[]{TitleViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.companyName.setVisibility(View.GONE);
        holder.avatar.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.user_icon_default_header));
    }

    /**
     * Receives either an item's id or one of the fixed header ids 1029 to 1032.
     */
    public interface OnItemClickListener {
        void onClick(int id);
    }

    /**
     * Returns the given text unchanged unless it passes StringUtil.isPhone and the stored account
     * is longer than six characters.
     */
    private String maskPhone(String phoneNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNumber}, this, changeRedirect, false, 37041, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The masked result is rebuilt from the stored account, not from the argument.
        if (StringUtil.isPhone(phoneNumber) && AppContext.getInstance().getAppData().getUserInfo().getAccount().length() > 6) {
            StringBuilder maskedPhone = new StringBuilder();
            for (int i = 0; i < AppContext.getInstance().getAppData().getUserInfo().getAccount().length(); i++) {
                char c = AppContext.getInstance().getAppData().getUserInfo().getAccount().charAt(i);
                // Characters 0 to 2 and from 7 on are kept and 3 to 6 become '*': an 11-character
                // "12345678901" becomes "123****8901".
                if (i < 3 || i > 6) {
                    maskedPhone.append(c);
                } else {
                    maskedPhone.append('*');
                }
            }
            return maskedPhone.toString();
        }
        return phoneNumber;
    }
}
