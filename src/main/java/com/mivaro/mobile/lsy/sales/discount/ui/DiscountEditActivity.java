/*
 * Implements the form screen for creating or editing a full-reduction discount activity, keeping
 * every choice in one ActivityData model that is sent to DiscountActivityPresenter on save. An
 * ActivityData passed in the intent switches the screen to edit mode; otherwise defaults are used.
 * Pickers, the goods-list screen and presenter callbacks each write into activityData and then
 * call the matching refresh method. Each refresh method re-derives the visible text, which rows
 * are shown and the rule rows from the model's flag strings. On save, validateInput checks the
 * views, submit copies the rule rows back into the model with a joined description, and
 * onSaveSuccess broadcasts a refresh event and closes.
 */
package com.mivaro.mobile.lsy.sales.discount.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.view.generalview.SimpleDialog;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.OptionsPickerListView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;
import com.mivaro.mobile.lsy.sales.discount.bean.Category;
import com.mivaro.mobile.lsy.sales.discount.bean.DiscountOption;
import com.mivaro.mobile.lsy.sales.discount.bean.FullReductionRuleVO;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.event.DiscountRefreshEvent;
import com.mivaro.mobile.lsy.sales.discount.presenter.DiscountActivityPresenter;
import com.mivaro.mobile.lsy.sales.discount.util.DiscountDateUtil;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountActivityView;
import com.mivaro.mobile.lsy.sales.discount.widget.DiscountItemView;
import com.mivaro.service.ebuy.view.DelImgView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新增或编辑活动
 */
public class DiscountEditActivity extends SuningLsyBaseActivity
        implements View.OnClickListener, DiscountActivityView {

    /**
     * Redirect hook consulted by every PatchProxy.proxy call below; when a call reports
     * isSupported, the method returns at once (or returns the patched result) instead of running
     * its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View rootView;
    private EditText activeNameEdit;
    private DelImgView clearNameView;
    private View startTimeLayout;
    private TextView startTimeText;
    private View endTimeLayout;
    private TextView endTimeText;
    private View discountTypeLayout;
    private TextView discountTypeText;
    private View fitTypeLayout;
    private TextView fitTypeText;
    private View categoryTypeLayout;
    private TextView categoryText;
    private View goodsTypeLayout;
    private TextView goodsText;
    private View favourTypeLayout;
    private View favourStepLayout;
    private ImageView stepImage;
    private View favourCycleLayout;
    private ImageView cycleImage;
    private LinearLayout ruleContainer;
    private View addRuleView;
    private TextView saveButton;
    private String editMode = "1";  // 活动状态：1创建新活动（默认），2编辑活动
    /**
     * Single model shared by all handlers; pickers, callbacks and the goods screen mutate it, and
     * submit sends it to the presenter as is.
     */
    private ActivityData activityData;
    private TimePickerView timePicker;
    private int pickTimeType;   // 当前操作的是开始时间还是结束时间：0开始时间（默认），1结束时间
    /**
     * These three pickers are built lazily on first use and then reused, so any option list or
     * preselection inside them is fixed at build time.
     */
    private OptionsPickerListView couponTypePicker;
    private OptionsPickerListView scopePicker;
    private OptionsPickerListView categoryPicker;
    private List<Category> categoryList;  // 品类数据

    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter, so the base presenter field holds a
        // DiscountActivityPresenter, which the casts in this class rely on.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 20923, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_discount_edit, true);
        // Order matters: initListeners uses the views that initViews finds, and loadData last
        // fills views and calls presenter methods that expect both to be ready.
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Default title for create mode; loadData replaces it when an existing activity arrives in
        // the intent.
        setHeaderTitle("新增活动");
        setHeaderBackVisible(true);
        setHeaderActionVisible(false);
        rootView = findViewById(R.id.root_view);
        activeNameEdit = findViewById(R.id.et_active_name);
        clearNameView = findViewById(R.id.img_delete);
        startTimeLayout = findViewById(R.id.rl_coupon_time_get_start);
        startTimeText = findViewById(R.id.tv_coupon_time_get_start);
        endTimeLayout = findViewById(R.id.rl_coupon_time_get_end);
        endTimeText = findViewById(R.id.tv_coupon_time_give_end);
        discountTypeLayout = findViewById(R.id.ll_discount_type);
        discountTypeText = findViewById(R.id.gs_coupon_type);
        fitTypeLayout = findViewById(R.id.ll_fit_type);
        fitTypeText = findViewById(R.id.gs_select_type);
        categoryTypeLayout = findViewById(R.id.ll_category_type);
        categoryText = findViewById(R.id.gs_category_type);
        goodsTypeLayout = findViewById(R.id.ll_goods_type);
        goodsText = findViewById(R.id.gs_goods_type);
        favourTypeLayout = findViewById(R.id.ll_favour_type);
        favourStepLayout = findViewById(R.id.ll_favour_step_type);
        favourCycleLayout = findViewById(R.id.ll_favour_cycle_type);
        stepImage = findViewById(R.id.img_step);
        cycleImage = findViewById(R.id.img_cycle);
        ruleContainer = findViewById(R.id.ll_content_container);
        addRuleView = findViewById(R.id.ll_add);
        saveButton = findViewById(R.id.tv_save_btn);

        // One date picker serves both start and end time; pickTimeType, set just before show(),
        // tells the select listener which field the date belongs to.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setSubmitColor(getResources().getColor(R.color.pub_color_529EEE));
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 20960, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.DISCOUNT_EDIT_BACK);
                confirmExit();
            }
        });
        // Ties the clear button to the name field so tapping it empties that EditText.
        clearNameView.setOperEditText(activeNameEdit);
        // Filters run in array order: input is cut to 15 characters, then nameFilter rejects any
        // chunk containing a disallowed character.
        activeNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), nameFilter});
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        discountTypeLayout.setOnClickListener(this);
        fitTypeLayout.setOnClickListener(this);
        categoryTypeLayout.setOnClickListener(this);
        goodsTypeLayout.setOnClickListener(this);
        favourStepLayout.setOnClickListener(this);
        favourCycleLayout.setOnClickListener(this);
        addRuleView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, patchRedirect, false, 20961, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Today and the picked date both go through DiscountDateUtil format then parse, so
                // they compare at the same precision as the dates stored in the text views.
                Date today = DiscountDateUtil.parse(DiscountDateUtil.format(Calendar.getInstance().getTime()));
                Date dayToPick = DiscountDateUtil.parse(DiscountDateUtil.format(date));
                // Upper bound is one year from the current moment; a date after it is rejected
                // before the start/end rules are checked.
                if (dayToPick.after(defaultEndDate())) {
                    ToastUtil.showMessage(DiscountEditActivity.this, "时间跨度不能超过1年");
                } else {
                    if (pickTimeType == 0) {
                        // compareTo >= 0 rejects today and any past day, so the earliest start is
                        // tomorrow.
                        if (today.compareTo(dayToPick) >= 0) {
                            ToastUtil.showMessage(DiscountEditActivity.this, "开始时间需晚于今天");
                        } else if (!TextUtils.isEmpty(endTimeText.getText()) && dayToPick.after(DiscountDateUtil.parse(endTimeText.getText().toString()))) {
                            ToastUtil.showMessage(DiscountEditActivity.this, "开始时间不能晚于结束时间");
                        } else {
                            // The view and the model are both updated; validateInput and the
                            // opposite-field checks read the text view, while submit sends the
                            // model.
                            startTimeText.setText(DiscountDateUtil.format(date));
                            activityData.setStartTime(DiscountDateUtil.format(date));
                        }
                    } else {
                        if (today.compareTo(dayToPick) >= 0) {
                            ToastUtil.showMessage(DiscountEditActivity.this, "结束时间需晚于今天");
                        } else if (!TextUtils.isEmpty(startTimeText.getText()) && DiscountDateUtil.parse(startTimeText.getText().toString()).after(dayToPick)) {
                            ToastUtil.showMessage(DiscountEditActivity.this, "结束时间不能早于开始时间");
                        } else {
                            endTimeText.setText(DiscountDateUtil.format(date));
                            activityData.setEndTime(DiscountDateUtil.format(date));
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // The edit payload arrives as a serializable ActivityData under "ARG_BUNDLE"; no
            // payload means create mode.
            activityData = (ActivityData) getIntent().getSerializableExtra("ARG_BUNDLE");
        }
        if (activityData == null) {
            // Create-mode defaults: full type "1" (shown as 满额), discount type "1", limit flag "2"
            // and rule type "2".
            activityData = new ActivityData();
            activityData.setFullType("1");
            activityData.setDiscountType("1");
            activityData.setLimitItemFlag("2"); // 默认全部商品
            activityData.setRuleType("2");  // 默认阶梯满减
        } else {
            setHeaderTitle("编辑活动");
            // Edit mode "2" is forwarded to submitActivity so the presenter knows to update rather
            // than create.
            editMode = "2";
        }
        // 编辑时，若是指定商品，则还需要请求商品列表
        if ("2".equals(editMode) && "1".equals(activityData.getLimitItemFlag())
                && "2".equals(activityData.getLimitLevel())) {
            ((DiscountActivityPresenter) presenter).queryDiscount(activityData.getActId());
        }
        // Runs right after any goods query is issued, so the goods row first shows the list the
        // payload carried; if the query answers, onGoodsPageLoaded replaces it.
        fillForm();
    }

    private void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fit type runs before the category and goods refreshes, which clear whichever list does
        // not match the current scope; rules run last because addRuleItem reads fullType and
        // ruleType.
        refreshDiscountTypeText();
        refreshFitTypeText();
        refreshCategoryText();
        refreshGoodsText();
        refreshFavourType();
        refreshRules();
    }

    private void fillForm() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guard for a missing model; loadData always creates one, so this only matters if fillForm
        // is called from elsewhere.
        if (activityData == null) {
            return;
        }
        activeNameEdit.setText(activityData.getActName());
        startTimeText.setText(activityData.getStartTime());
        endTimeText.setText(activityData.getEndTime());
        refreshAll();
    }

    private void refreshDiscountTypeText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any full type other than "1", including null, is shown as 满件.
        if ("1".equals(activityData.getFullType())) {
            discountTypeText.setText("满额");
        } else {
            discountTypeText.setText("满件");
        }
    }

    private void refreshFitTypeText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Limit flag "1" means a restricted scope: level "1" shows the category row, any other
        // level shows the goods row, and limit type "1" versus anything else picks the available
        // or unavailable wording.
        if ("1".equals(activityData.getLimitItemFlag())) {
            if ("1".equals(activityData.getLimitLevel())) {
                fitTypeText.setText("指定品类");
                categoryTypeLayout.setVisibility(View.VISIBLE);
                goodsTypeLayout.setVisibility(View.GONE);
            } else {
                if ("1".equals(activityData.getLimitType())) {
                    fitTypeText.setText("指定可用商品");
                } else {
                    fitTypeText.setText("指定不可用商品");
                }
                categoryTypeLayout.setVisibility(View.GONE);
                goodsTypeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fitTypeText.setText("全部商品");
            categoryTypeLayout.setVisibility(View.GONE);
            goodsTypeLayout.setVisibility(View.GONE);
        }
    }

    private void refreshCategoryText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only flag "1" with level "1" keeps the category row; any other combination hides it and
        // drops the selected categories from the model.
        if ("1".equals(activityData.getLimitItemFlag()) && "1".equals(activityData.getLimitLevel())) {
            categoryTypeLayout.setVisibility(View.VISIBLE);
            if (GeneralUtils.isNotNullOrZeroSize(activityData.getCategoryList())) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < activityData.getCategoryList().size(); i++) {
                    sb.append(activityData.getCategoryList().get(i).getCategoryName());
                    if (i != activityData.getCategoryList().size() - 1) {
                        sb.append("、");
                    }
                }
                String categoryNames = sb.toString();
                // Joined names longer than 8 characters are cut, e.g. "饮料、零食、日用品" (9 characters)
                // becomes "饮料、零食、日用...".
                if (categoryNames.length() > 8) {
                    categoryNames = categoryNames.substring(0, 8) + "...";
                }
                categoryText.setText(categoryNames);
            } else {
                // An empty text here is what makes validateInput report that no category was
                // chosen.
                categoryText.setText("");
            }
        } else {
            categoryTypeLayout.setVisibility(View.GONE);
            // This side effect means any scope change away from category mode discards earlier
            // category picks.
            activityData.setCategoryList(null);
        }
    }

    private void refreshGoodsText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("1".equals(activityData.getLimitItemFlag()) && "2".equals(activityData.getLimitLevel())) {
            goodsTypeLayout.setVisibility(View.VISIBLE);
            if (GeneralUtils.isNotNullOrZeroSize(activityData.getGoodsList())) {
                // Shows only a count, e.g. three selected goods give "已选3种商品"; an empty text makes
                // validateInput refuse the save.
                goodsText.setText("已选" + activityData.getGoodsList().size() + "种商品");
            } else {
                goodsText.setText("");
            }
        } else {
            goodsTypeLayout.setVisibility(View.GONE);
            // Leaving goods mode discards the selected goods from the model.
            activityData.setGoodsList(null);
        }
    }

    private void refreshFavourType() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Step/cycle choice applies only to amount-based (full type "1") activities; rule type "2"
        // marks step and any other value marks cycle.
        if ("1".equals(activityData.getFullType())) {
            favourTypeLayout.setVisibility(View.VISIBLE);
            if ("2".equals(activityData.getRuleType())) {
                stepImage.setImageResource(R.mipmap.lsy_sales_selected_icon);
                cycleImage.setImageResource(R.mipmap.lsy_sales_unselected_icon);
            } else {
                stepImage.setImageResource(R.mipmap.lsy_sales_unselected_icon);
                cycleImage.setImageResource(R.mipmap.lsy_sales_selected_icon);
            }
        } else {
            favourTypeLayout.setVisibility(View.GONE);
        }
    }

    private void refreshRules() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The container is cleared first so a rebuild replaces the rows instead of appending to
        // them.
        ruleContainer.removeAllViews();
        if (GeneralUtils.isNotNullOrZeroSize(activityData.getFullReductionRuleVOList())) {
            for (FullReductionRuleVO ruleVO : activityData.getFullReductionRuleVOList()) {
                addRuleItem(ruleVO.getFullValue(), ruleVO.getDiscountValue());
            }
        } else {
            // 添加一项规则
            addRuleItem("", "");
        }
    }

    /**
     * Adds one editable rule row with the given threshold and discount strings; fullType chooses
     * the row's input type, ruleType its prefix, and afterwards the remove buttons and the add
     * button are updated for the new row count.
     */
    private void addRuleItem(String first, String second) {
        if (PatchProxy.proxy(new Object[]{first, second}, this, patchRedirect, false, 20935, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DiscountItemView itemView = new DiscountItemView(this);
        if ("1".equals(activityData.getFullType())) {
            itemView.setType(DiscountItemView.Type.COST);
        } else {
            itemView.setType(DiscountItemView.Type.COUNT);
        }
        if ("1".equals(activityData.getRuleType())) {
            itemView.setPrefixText("每满");
        } else {
            itemView.setPrefixText("满");
        }
        itemView.setFullValue(first);
        itemView.setDiscountValue(second);
        itemView.setOnRemoveListener(itemListener);
        ruleContainer.addView(itemView);
        // 如果有多段，要显示移除按钮
        if (ruleContainer.getChildCount() > 1) {
            // Once there are two or more rows every row, including earlier ones, gets a remove
            // button; the listener hides it again when only one remains.
            for (int i = 0; i < ruleContainer.getChildCount(); i++) {
                DiscountItemView item = (DiscountItemView) ruleContainer.getChildAt(i);
                item.setRemoveVisible(true);
            }
        }
        // The add button is shown by default, hidden at 5 rows, and always hidden in cycle mode
        // (rule type "1"), so the button adds at most 5 rows.
        addRuleView.setVisibility(View.VISIBLE);
        if (ruleContainer.getChildCount() >= 5) {
            addRuleView.setVisibility(View.GONE);
        }
        if ("1".equals(activityData.getRuleType())) {
            addRuleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the patched presenter if a redirect supplies one, otherwise a new
     * DiscountActivityPresenter bound to this view.
     */
    public DiscountActivityPresenter buildPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20936, new Class[0], DiscountActivityPresenter.class);
        return proxyResult.isSupported ? (DiscountActivityPresenter) proxyResult.result : new DiscountActivityPresenter(this);
    }

    /**
     * Tomorrow at the current time of day; used as the initial picker date when a time field is
     * empty.
     */
    private Date defaultStartDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20937, new Class[0], Date.class);
        if (proxyResult.isSupported) {
            return (Date) proxyResult.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Exactly one year from now; the select listener rejects picked days after this.
     */
    private Date defaultEndDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20938, new Class[0], Date.class);
        if (proxyResult.isSupported) {
            return (Date) proxyResult.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 20939, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches by view identity, so only the views registered in initListeners reach these
        // branches.
        if (v == startTimeLayout) {  // 开始时间
            hideKeyboard4();
            // The isShowing check keeps a second tap from switching pickTimeType while the dialog
            // is already open for the other field.
            if (!timePicker.isShowing()) {
                pickTimeType = 0;
                timePicker.setTime(TextUtils.isEmpty(startTimeText.getText()) ? defaultStartDate() : DiscountDateUtil.parse(startTimeText.getText().toString()));
                timePicker.show();
            }
        } else if (v == endTimeLayout) {  // 结束时间
            hideKeyboard4();
            if (!timePicker.isShowing()) {
                pickTimeType = 1;
                // An empty end field also opens the picker on tomorrow, the same default as the
                // start field.
                timePicker.setTime(TextUtils.isEmpty(endTimeText.getText()) ? defaultStartDate() : DiscountDateUtil.parse(endTimeText.getText().toString()));
                timePicker.show();
            }
        } else if (v == discountTypeLayout) {  // 选择满减方式
            hideKeyboard4();
            showDiscountTypePicker();
        } else if (v == fitTypeLayout) { // 选择适用商品
            hideKeyboard4();
            showScopePicker();
        } else if (v == categoryTypeLayout) { // 选择品类
            hideKeyboard4();
            showCategoryPicker();
        } else if (v == goodsTypeLayout) {  // 选择商品
            hideKeyboard4();
            Intent intent = new Intent(this, GoodsListActivity.class);
            Bundle bundle = new Bundle();
            // The current goods list goes to GoodsListActivity under "PARAM_ACTIVITY_DETAIL", and
            // the selection comes back under the same key.
            bundle.putSerializable("PARAM_ACTIVITY_DETAIL", (Serializable) activityData.getGoodsList());
            intent.putExtras(bundle);
            // Request code 10000101 is matched in onActivityResult to apply the returned goods.
            startActivityForResult(intent, 10000101);
        } else if (v == favourStepLayout) {
            // Acts only when switching to step mode; switching resets the rule rows because the
            // prefix and the add-button rules depend on the mode.
            if (!"2".equals(activityData.getRuleType())) {
                stepImage.setImageResource(R.mipmap.lsy_sales_selected_icon);
                cycleImage.setImageResource(R.mipmap.lsy_sales_unselected_icon);
                activityData.setRuleType("2");
                resetRules();
            }
        } else if (v == favourCycleLayout) {
            if (!"1".equals(activityData.getRuleType())) {
                stepImage.setImageResource(R.mipmap.lsy_sales_unselected_icon);
                cycleImage.setImageResource(R.mipmap.lsy_sales_selected_icon);
                activityData.setRuleType("1");
                resetRules();
            }
        } else if (v == addRuleView) {
            // Adds a blank row; the add button is only visible while the row count is below 5 and
            // step mode is active.
            addRuleItem("", "");
        } else if (v == saveButton) {
            StatisticsHelper.clickEventByName(PageTrackIds.DISCOUNT_EDIT_SAVE);
            // Nothing is sent unless every validateInput check passes; each failure shows its own
            // toast.
            if (validateInput()) {
                submit();
            }
        }
    }

    /**
     * 展示满减类型选择器
     */
    private void showDiscountTypePicker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once; the options' selected flags come from fullType at that moment only.
        if (couponTypePicker == null) {
            couponTypePicker = new OptionsPickerListView.Builder(this, new OptionsPickerListView.OnSingleOptionSelectListener() {
                @Override
                public void onOptionSelect(Object option) {
                    applySelection((DiscountOption) option);
                }

                public void applySelection(DiscountOption option) {
                    if (PatchProxy.proxy(new Object[]{option}, this, patchRedirect, false, 20962, new Class[]{DiscountOption.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Full type and discount type always receive the same value from this picker.
                    if (option != null) {
                        discountTypeText.setText(option.title);
                        activityData.setFullType(option.value);
                        activityData.setDiscountType(option.value);
                        // Choosing 满件 forces step mode, because the step/cycle switch is hidden
                        // for non-amount types and could not be changed back.
                        if ("2".equals(option.value)) {
                            activityData.setRuleType("2");
                        }
                    }
                    // Dismiss, rule reset and full refresh run even when no option arrives, so
                    // existing rule rows are always replaced by one blank row.
                    couponTypePicker.dismiss();
                    // 重置满多少减多少列表
                    activityData.setFullReductionRuleVOList(null);
                    refreshAll();
                }
            }).setTitleText("满减类型").build();

            // Two options, value "1" for 满额 and "2" for 满件, matching the fullType values the
            // refresh methods test.
            List<DiscountOption> options = new ArrayList<>();
            DiscountOption option = new DiscountOption();
            option.title = "满额";
            option.value = "1";
            if ("1".equals(activityData.getFullType())) {
                option.setSelect(true);
            }
            options.add(option);

            DiscountOption option2 = new DiscountOption();
            option2.title = "满件";
            option2.value = "2";
            if ("2".equals(activityData.getFullType())) {
                option2.setSelect(true);
            }
            options.add(option2);
            couponTypePicker.setOptions(options);
        }
        couponTypePicker.show();
    }

    /**
     * 展示适用商品选择项
     */
    private void showScopePicker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once, like the type picker; the preselected option reflects the scope at first
        // build.
        if (scopePicker == null) {
            scopePicker = new OptionsPickerListView.Builder(this, new OptionsPickerListView.OnSingleOptionSelectListener() {
                @Override
                public void onOptionSelect(Object option) {
                    applySelection((DiscountOption) option);
                }

                public void applySelection(DiscountOption option) {
                    if (PatchProxy.proxy(new Object[]{option}, this, patchRedirect, false, 20963, new Class[]{DiscountOption.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (option != null) {
                        fitTypeText.setText(option.title);
                        // 1 全部商品，2 指定品类，3 指定可用商品，4 指定不可用商品
                        if ("1".equals(option.value)) {
                            // Full-scope choice clears level and type so the refresh methods see
                            // flag "2" and hide both detail rows.
                            activityData.setLimitItemFlag("2");
                            activityData.setLimitLevel(null);
                            activityData.setLimitType(null);
                        } else {
                            activityData.setLimitItemFlag("1"); // 展开了指定商品选项
                            if ("2".equals(option.value)) { // 指定品类
                                activityData.setLimitLevel("1");
                                activityData.setLimitType("1");
                            } else {  // 指定商品
                                activityData.setLimitLevel("2");
                                if ("3".equals(option.value)) { // 指定可用商品
                                    activityData.setLimitType("1");
                                } else {
                                    activityData.setLimitType("2");
                                }
                            }
                        }
                        // 重置已选的商品品类和商品列表
                        activityData.setGoodsList(null);
                        activityData.setCategoryList(null);
                        // Trace for option "4": flag "1", level "2", type "2", so the label reads
                        // 指定不可用商品 and only the goods row is visible, with an empty list.
                        refreshFitTypeText();
                        refreshCategoryText();
                        refreshGoodsText();
                    }
                    scopePicker.dismiss();
                }
            }).setTitleText("适用商品").build();

            List<DiscountOption> options = new ArrayList<>();

            DiscountOption option1 = new DiscountOption();
            option1.title = "全部商品";
            option1.value = "1";
            options.add(option1);

            DiscountOption option2 = new DiscountOption();
            option2.title = "指定品类";
            option2.value = "2";
            options.add(option2);

            DiscountOption option3 = new DiscountOption();
            option3.title = "指定可用商品";
            option3.value = "3";
            options.add(option3);

            DiscountOption option4 = new DiscountOption();
            option4.title = "指定不可用商品";
            option4.value = "4";
            options.add(option4);

            // Reverse of the mapping in applySelection: the stored flag, level and type decide
            // which of the four options starts selected.
            if ("1".equals(activityData.getLimitItemFlag())) {
                if ("1".equals(activityData.getLimitLevel())) {
                    option2.setSelect(true);
                } else {
                    if ("1".equals(activityData.getLimitType())) {
                        option3.setSelect(true);
                    } else {
                        option4.setSelect(true);
                    }
                }
            } else {
                option1.setSelect(true);
            }
            scopePicker.setOptions(options);
        }
        scopePicker.show();
    }

    /**
     * 展示品类
     */
    private void showCategoryPicker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without loaded categories the presenter is asked to reload and the method returns;
        // onCategoriesLoaded stores the list and calls back into this method to show the picker.
        if (categoryList == null) {
            ((DiscountActivityPresenter) presenter).reload();
            return;
        }
        // Built once with the first loaded list; later calls reuse it, and a later category load
        // does not change its options.
        if (categoryPicker == null) {
            categoryPicker = new OptionsPickerListView.Builder(this, new OptionsPickerListView.OnOptionsSelectListener<Category>() {
                @Override
                public void onOptionsSelect(List<Category> categories) {
                    if (PatchProxy.proxy(new Object[]{categories}, this, patchRedirect, false, 20964, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The picked list replaces the stored categories as a whole, then the summary
                    // text is rebuilt.
                    activityData.setCategoryList(categories);
                    refreshCategoryText();
                    categoryPicker.dismiss();
                }
            }).setTitleText("选择品类").build();
            categoryPicker.setOptions(categoryList);
        }
        categoryPicker.show();
    }

    /**
     * Drops the saved rules so refreshRules rebuilds a single blank row for the new mode.
     */
    private void resetRules() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activityData.setFullReductionRuleVOList(null);
        refreshRules();
    }

    /**
     * Returns true as soon as any field holds text: name, start, end, category summary, goods
     * summary, or any value in a rule row; type and scope choices alone do not count.
     */
    private boolean hasUnsavedInput() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20944, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean unsaved = false;
        if (activeNameEdit.getText() != null && !StringUtil.isEmpty(activeNameEdit.getText().toString())) {
            unsaved = true;
        } else if (startTimeText.getText() != null && !StringUtil.isEmpty(startTimeText.getText().toString())) {
            unsaved = true;
        } else if (endTimeText.getText() != null && !StringUtil.isEmpty(endTimeText.getText().toString())) {
            unsaved = true;
        } else if (categoryText.getText() != null && !StringUtil.isEmpty(categoryText.getText().toString())) {
            unsaved = true;
        } else if (goodsText.getText() != null && !StringUtil.isEmpty(goodsText.getText().toString())) {
            unsaved = true;
        } else {
            // Rule rows are checked last; one row with either value filled is enough to warn
            // before leaving.
            for (int i = 0; i < ruleContainer.getChildCount(); i++) {
                DiscountItemView item = (DiscountItemView) ruleContainer.getChildAt(i);
                if (!TextUtils.isEmpty(item.getFullValue()) || !TextUtils.isEmpty(item.getDiscountValue())) {
                    unsaved = true;
                    break;
                }
            }
        }
        return unsaved;
    }

    /**
     * Checks run top to bottom and stop at the first failure, so the user sees one message per
     * save attempt, the topmost problem first.
     */
    private boolean validateInput() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20945, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (activeNameEdit.getText() == null || StringUtil.isEmpty(activeNameEdit.getText().toString())) {
            ToastUtil.showMessage(this, "活动名称不可为空");
            return false;
        }

        if (startTimeText.getText() == null || StringUtil.isEmpty(startTimeText.getText().toString())) {
            ToastUtil.showMessage(this, "开始时间不可为空");
            return false;
        }

        if (endTimeText.getText() == null || StringUtil.isEmpty(endTimeText.getText().toString())) {
            ToastUtil.showMessage(this, "结束时间不可为空");
            return false;
        }

        if (discountTypeText.getText() == null || StringUtil.isEmpty(discountTypeText.getText().toString())) {
            ToastUtil.showMessage(this, "满减类型不可为空");
            return false;
        }

        if (fitTypeText.getText() == null || StringUtil.isEmpty(fitTypeText.getText().toString())) {
            ToastUtil.showMessage(this, "适用商品不可为空");
            return false;
        }

        // Category or goods presence is checked only for the scope currently selected, using the
        // summary texts the refresh methods write.
        if ("1".equals(activityData.getLimitItemFlag())) {
            if ("1".equals(activityData.getLimitLevel())) {
                if (categoryText.getText() == null || StringUtil.isEmpty(categoryText.getText().toString())) {
                    ToastUtil.showMessage(this, "选择品类不可为空");
                    return false;
                }
            } else if ("2".equals(activityData.getLimitLevel())) {
                if (goodsText.getText() == null || StringUtil.isEmpty(goodsText.getText().toString())) {
                    ToastUtil.showMessage(this, "选择商品不可为空");
                    return false;
                }
            }
        }
        // 验证门槛、折扣金额是否合法
        for (int i = 0; i < ruleContainer.getChildCount(); i++) {
            // Every row must be filled with a valid discount before the cross-row comparisons
            // below run, so those comparisons never see blank values.
            DiscountItemView item = (DiscountItemView) ruleContainer.getChildAt(i);
            if (!item.isFilled()) {
                ToastUtil.showMessage(this, "优惠内容不可为空");
                return false;
            }
            if (item.isDiscountInvalid()) {
                ToastUtil.showMessage(this, "折扣需大于0");
                return false;
            }
        }
        // 满减门槛需大于减免金额
        for (int i = 0; i < ruleContainer.getChildCount(); i++) {
            DiscountItemView item = (DiscountItemView) ruleContainer.getChildAt(i);
            // Threshold-above-reduction applies only to amount mode; count-mode rows carry a
            // discount rate, not an amount.
            if ("1".equals(activityData.getFullType())) {
                int cost = StringUtil.stringToInt(item.getFullValue(), 0);
                int reduce = StringUtil.stringToInt(item.getDiscountValue(), 0);
                // Example: threshold 100 with reduction 20 passes, 20 with 20 fails because the
                // threshold must be strictly greater.
                if (cost <= reduce) {
                    ToastUtil.showMessage(this, "满减门槛需大于减免金额");
                    return false;
                }
            }
        }

        // 满减列表需前一段小后一段大
        if (ruleContainer.getChildCount() > 1) {
            // Adjacent pairs are compared, so strict ordering between neighbours gives strict
            // ordering over the whole list.
            for (int i = 1; i < ruleContainer.getChildCount(); i++) {
                DiscountItemView preItem = (DiscountItemView) ruleContainer.getChildAt(i - 1);
                DiscountItemView curItem = (DiscountItemView) ruleContainer.getChildAt(i);
                if ("1".equals(activityData.getFullType())) {
                    int cost1 = StringUtil.stringToInt(preItem.getFullValue(), 0);
                    int reduce1 = StringUtil.stringToInt(preItem.getDiscountValue(), 0);
                    int cost2 = StringUtil.stringToInt(curItem.getFullValue(), 0);
                    int reduce2 = StringUtil.stringToInt(curItem.getDiscountValue(), 0);
                    // Amount mode: both threshold and reduction must rise, e.g. 100/10 then 200/30
                    // passes, while 100/10 then 200/10 fails on the reduction.
                    if (cost1 >= cost2) {
                        ToastUtil.showMessage(this, "下一层级门槛额度需大于上一层级");
                        return false;
                    }
                    if (reduce1 >= reduce2) {
                        ToastUtil.showMessage(this, "下一层级减免额度需大于上一层级");
                        return false;
                    }
                } else {
                    int cost1 = StringUtil.stringToInt(preItem.getFullValue(), 0);
                    double discount1 = StringUtil.stringToDouble(preItem.getDiscountValue(), 0.0);
                    int cost2 = StringUtil.stringToInt(curItem.getFullValue(), 0);
                    double discount2 = StringUtil.stringToDouble(curItem.getDiscountValue(), 0.0);
                    if (cost1 >= cost2) {
                        ToastUtil.showMessage(this, "下一层级件数需大于上一层级");
                        return false;
                    }
                    // Count mode: counts must rise and the discount value must strictly fall, e.g.
                    // 2 items at 9 then 3 items at 8 passes, while 9 followed by 9 fails.
                    if (discount1 <= discount2) {
                        ToastUtil.showMessage(this, "下一层级的折扣需大于上一层级");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 提交创建（编辑）活动
     */
    private void submit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The name is copied here because it is not written to the model while typing.
        activityData.setActName(activeNameEdit.getText().toString());
        // 处理满多少减多少规则和描述
        List<FullReductionRuleVO> ruleList = new ArrayList<>();
        String desc = "";
        // Rows are read in screen order, which is the order validateInput checked for increasing
        // thresholds.
        for (int i = 0; i < ruleContainer.getChildCount(); i++) {
            DiscountItemView itemView = (DiscountItemView) ruleContainer.getChildAt(i);
            FullReductionRuleVO ruleVO = new FullReductionRuleVO();
            ruleVO.setFullValue(itemView.getFullValue());
            ruleVO.setDiscountValue(itemView.getDiscountValue());
            // Rule levels are 1-based in row order: the first row is "1", the second "2", and so
            // on.
            ruleVO.setRuleLevel(String.valueOf(i + 1));
            ruleList.add(ruleVO);
            // Descriptions are joined with "，", e.g. two amount rows in step mode give
            // "满100元减10元，满200元减30元".
            desc += buildRuleDesc(activityData.getFullType(), ruleVO);
            if (i < ruleContainer.getChildCount() - 1) {
                desc += "，";
            }
        }
        // The rule list from the rows replaces any list loaded earlier, so rows removed on screen
        // are not sent.
        activityData.setFullReductionRuleVOList(ruleList);
        activityData.setActDesc(desc);
        ((DiscountActivityPresenter) presenter).submitActivity(editMode, activityData);
    }

    /**
     * Builds one rule's text from the type, the rule values and the current ruleType, e.g. type
     * "1", step mode, 100/20 gives "满100元减20元", and count type in cycle mode with 2/9 gives
     * "每满2件打9折".
     */
    private String buildRuleDesc(String type, FullReductionRuleVO ruleVO) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, ruleVO}, this, patchRedirect, false, 20947, new Class[]{String.class, FullReductionRuleVO.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String desc = "";
        String unit = "";
        String unit2 = "";
        if ("1".equals(type)) {
            unit = "元减";
            unit2 = "元";
        } else {
            unit = "件打";
            unit2 = "折";
        }
        String timesDesc = "满";
        if ("1".equals(activityData.getRuleType())) {
            timesDesc = "每满";
        }
        desc = timesDesc + ruleVO.getFullValue() + unit + ruleVO.getDiscountValue() + unit2;
        return desc;
    }

    /**
     * Finishes at once when nothing was entered; otherwise shows a confirm dialog, and only its
     * positive button finishes.
     */
    private void confirmExit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasUnsavedInput()) {
            finish();
        } else {
            SimpleDialog simpleDialog = new SimpleDialog();
            simpleDialog.setMsg("返回后已填写内容不会保留，\n确定要退出此页面吗？");
            simpleDialog.setListener(new SimpleDialog.OnClickListener() {
                @Override
                public void onNegative(View v) {

                }

                // The positive button leaves without saving; the entered values are discarded with
                // the activity.
                @Override
                public void onPositive(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 20965, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            });
            simpleDialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Rejects an inserted chunk as a whole: when any character in it falls outside the allowed
     * set, it returns "" and nothing is inserted, otherwise null keeps the input unchanged.
     */
    InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, patchRedirect, false, 20958, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }
            // Any character outside the bracketed set counts as a match, e.g. typing "ab!" matches
            // on "!" and the whole "ab!" is dropped.
            Pattern pattern = Pattern.compile("[^(0-9a-zA-Z\\u4E00-\\u9FA5\\-)]");
            Matcher matcher = pattern.matcher(source);
            return matcher.find() ? "" : null;
        }
    };

    /**
     * Handles a row's remove button and re-syncs the add button and the remaining rows' remove
     * buttons.
     */
    DiscountItemView.OnRemoveListener itemListener = new DiscountItemView.OnRemoveListener() {
        @Override
        public void onRemove(DiscountItemView itemView) {
            if (PatchProxy.proxy(new Object[]{itemView}, this, patchRedirect, false, 20959, new Class[]{DiscountItemView.class}, Void.TYPE).isSupported) {
                return;
            }
            ruleContainer.removeView(itemView);
            // Below 5 rows the add button is shown again after a removal.
            if (ruleContainer.getChildCount() < 5) {
                addRuleView.setVisibility(View.VISIBLE);
            }
            // With one row left its remove button is hidden so the list cannot be emptied from the
            // screen.
            if (ruleContainer.getChildCount() == 1) {
                View view = ruleContainer.getChildAt(0);
                if (view instanceof DiscountItemView) {
                    ((DiscountItemView) view).setRemoveVisible(false);
                }
            }
        }
    };

    /**
     * Called by the presenter after a successful save.
     */
    @Override
    public void onSaveSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The posted event lets subscribed screens reload, and RESULT_OK tells the caller that
        // started this screen that the save succeeded.
        EventBus.getDefault().post(new DiscountRefreshEvent());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDataLoaded(String activityDetail) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 20950, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showMessage(this, message);
    }

    /**
     * Stores the loaded categories, then re-enters showCategoryPicker, which now finds a list and
     * builds the picker.
     */
    @Override
    public void onCategoriesLoaded(List<Category> categoryList) {
        if (PatchProxy.proxy(new Object[]{categoryList}, this, patchRedirect, false, 20951, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.categoryList = categoryList;
        showCategoryPicker();
    }

    @Override
    public void showErrorToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 20952, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showMessage(this, message);
    }

    /**
     * The goods list from the returned page replaces the model's list, and the goods summary count
     * is rebuilt.
     */
    @Override
    public void onGoodsPageLoaded(GoodsListResult.GoodsListPage goodsPage) {
        if (PatchProxy.proxy(new Object[]{goodsPage}, this, patchRedirect, false, 20953, new Class[]{GoodsListResult.GoodsListPage.class}, Void.TYPE).isSupported) {
            return;
        }
        activityData.setGoodsList(goodsPage.goodsList);
        refreshGoodsText();
    }

    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the error text that ErrorHandler returns for a null argument.
        ToastUtil.showMessage(this, ErrorHandler.getErrorMessage(null));
    }

    /**
     * Same path as the header back button: tracks the click, then asks confirmExit whether to
     * leave.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.DISCOUNT_EDIT_BACK);
        confirmExit();
    }

    /**
     * Only request 10000101 is handled; the result code is not checked, so any returned data with
     * the goods key replaces the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 20956, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000101) {  // 选择商品
            // Both checks are needed: a cancelled screen may return no intent, and the model must
            // exist before it can be updated.
            if (data != null && activityData != null) {
                List selectedGoods = (List) data.getSerializableExtra("PARAM_ACTIVITY_DETAIL");
                activityData.setGoodsList(selectedGoods);
                refreshGoodsText();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard4() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard using the root view's application window token, and only when the
        // input method service exists and reports itself active.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Fixed page descriptor string passed to the statistics layer for this screen.
     */
    @Override
    public String getStatisticsTitle() {
        return "pageid:ahp99TAAAA_pgtitle:活动新增页_体育_lsyshopid_roleid_companyid";
    }

}
