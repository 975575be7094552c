/*
 * Fills the product detail header: name, prices, promotion banner with countdown, tags, product
 * code, deposit panel and follow button. bind() takes a CommodityInfoSet and runs a fixed
 * sequence: name, then either the booking or the voucher promotion (which set promotionType and
 * hasVoucher), then prices (which read hasVoucher), tags, code, deposit and focus, and finally the
 * encryption line, which depends on the price views' visibility. Countdowns parse a millisecond
 * string into remainMillis and run one CountDownTimer at a time; each tick goes through
 * updateRemainingTime to CountdownTextUpdater, and on finish the current promotionType goes to
 * PromotionTypeListener. reset() and release() cancel the timer. Most methods first ask PatchProxy
 * whether a replacement handles the call and, if so, skip their own body.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.EncryptionLineView;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagList;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.FocusView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.FrontMoneyView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.GoodsDetailTagsView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.PriceView;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CountdownTextUpdater;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面的基本信息view
 * 包括商品名称
 * 商品价格和价格title
 * 倒计时
 * 标签
 */
public class CmmdtyBaseInfoView extends LinearLayout implements CommodityChildView {
    /**
     * Passed to every PatchProxy check in this class; each anonymous listener below declares its
     * own field of the same name for its own checks.
     */
    public static ChangeQuickRedirect changeRedirect;


    /**
     * Its only caller in this class is notifyCountdownFinished, so it fires when a promotion
     * countdown ends, not when a bind changes the type.
     */
    public interface PromotionTypeListener{
        /**
         * 促销状态发生变化回调
         * @param newPromotionType 0:无定金 1: 券 2: 组合 3: 预售
         */
        void onPromotionTypeChanged(int newPromotionType);
    }

    /**
     * Invoked from the focus view's click listener set in bindFocusView, receiving the focus flag
     * of the info set captured at that bind.
     */
    public interface FocusStateListener {
        /**
         * 关注按钮点击回调
         *
         * @param focus current focus state
         */
        void onFocusStateChanged(boolean focus);
    }

    private TextView commodityNameView;
    /**
     * priceView holds the main or reference price depending on the promotion branch;
     * suggestionPriceView holds only the reference price; bind reads both visibilities at its end.
     */
    private PriceView priceView,suggestionPriceView;
    /**
     * promotionTimeLayout (single voucher or booking, with countdown) and promotionBundleLayout
     * (combination voucher) are alternatives; the promotion methods show at most one of them.
     */
    private RelativeLayout promotionTimeLayout;
    private View timeRemainLayout;
    private View promotionTitleLayout;
    private TextView youhanOfferView;
    /**
     * Owns the day, hour, minute, second and millisecond text views bound in initViews; every
     * countdown value reaches the screen through it.
     */
    private CountdownTextUpdater countdownHelper;
    private TextView youhanPriceView;
    /**
     * 一号内部编码
     */
    private TextView headerCodeView;
    private GoodsDetailTagsView tagsView;
    /**
     * 商品编号布局（包含了编码和复制）
     */
    private LinearLayout codeLayout;
    private Button copyButton;
    private FrontMoneyView frontMoneyView;
    /**
     * The single running timer, or null; cancelCountdown clears it so startCountdown never leaves
     * two timers ticking.
     */
    private CountDownTimer countDownTimer;
    private TextView promotionRemarkView;
    /**
     * Shown whenever either price view ends up hidden after a bind.
     */
    private EncryptionLineView encryptionLineView;
    private View promotionBundleLayout;
    private TextView youhanOfferBundleView;
    private TextView youhanPriceBundleView;
    private PromotionTypeListener promotionTypeListener;
    private FocusStateListener focusStateListener;
    private FocusView focusView;

    /**
     * Set during bind to 3 for booking, 2 for combination voucher, 1 for single voucher, 0 for
     * none; read later when a countdown finishes.
     */
    private int promotionType;
    /**
     * Last non-empty trimmed display name; copyItemName copies this, so a bind with an empty name
     * keeps the previous one.
     */
    private String itemName = "";
    /**
     * Written only by showVoucherPromotion and read by showPrices to choose between the
     * reference-price layout and the trade-price layout.
     */
    private boolean hasVoucher = false;
    /**
     * Set from the combination flag in bind before showVoucherPromotion reads it to pick the
     * bundle layout.
     */
    private boolean isCombination = false;
    /**
     * Shared between setCountdownFromText, which seeds it, and updateRemainingTime, which
     * overwrites it on every tick.
     */
    private long remainMillis = 0;

    /**
     * Attached to the name view; a long press opens the floating copy button for the item name.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public boolean onLongClick(View v) {
            // If PatchProxy reports a replacement handled the call, its boolean result is returned
            // and the local body is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 11984, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            onLongPressHook();
            showCopyPopup();
            // Returning true consumes the long press, so the name view does not also treat it as a
            // click.
            return true;
        }
    };

    public CmmdtyBaseInfoView(Context context) {
        this(context, null);
    }

    public CmmdtyBaseInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views are inflated and found before any bind call
     * can touch them.
     */
    public CmmdtyBaseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, 11962, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, 11962, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Children of the inflated layout are stacked vertically inside this view.
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout directly, and the returned group is this
        // view, so the lookups below search its children.
        ViewGroup mainLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cydl_cmmdty_base_info_layout, this);
        commodityNameView = (TextView) mainLayout.findViewById(R.id.tv_center_commdty_name);
        // Registers a multi-click handler on the name view with the value 7 handed to
        // bindMultipleClick; the callback runs once that helper decides the sequence is complete.
        CmmdtyDetailUtils.bindMultipleClick(commodityNameView, 7, new CmmdtyDetailUtils.OnMultipleClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onMultipleClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11982, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11982, new Class[0], Void.TYPE);
                    return;
                }
                // Only when the session user's type is "0" does the handler raise LogUtils2 to
                // level 1 and confirm it with a toast; other users see nothing.
                if ("0".equals(AppContext.getInstance().getSession().getUser().getUserType())) {
                    LogUtils2.setLogLevel(1);
                    ToastUtils.showToast(getContext(), "四级页日志已开启");
                }
            }
        });
        commodityNameView.setOnLongClickListener(longClickListener);
        priceView = (PriceView) mainLayout.findViewById(R.id.goods_detail_price);
        suggestionPriceView = (PriceView) mainLayout.findViewById(R.id.goods_detail_suggestion_price);
        promotionTimeLayout = (RelativeLayout) mainLayout.findViewById(R.id.promotion_time_layout);
        promotionTitleLayout = mainLayout.findViewById(R.id.rl_promotion_title);
        timeRemainLayout = mainLayout.findViewById(R.id.rl_time_remain);
        youhanPriceView = (TextView) mainLayout.findViewById(R.id.tv_youhan_price);
        youhanOfferView = (TextView) mainLayout.findViewById(R.id.tv_youhan_offer);
        TextView timeRemainMillSence = (TextView) mainLayout.findViewById(R.id.tv_remain_millisecond);
        TextView timeRemainSecond = (TextView) mainLayout.findViewById(R.id.tv_remain_second);
        TextView timeRemainMin = (TextView) mainLayout.findViewById(R.id.tv_remain_min);
        TextView timeRemainHour = (TextView) mainLayout.findViewById(R.id.tv_remain_hour);
        TextView timeRemainDay = (TextView) mainLayout.findViewById(R.id.tv_remain_day);
        promotionRemarkView = (TextView) mainLayout.findViewById(R.id.tv_promotion_remark);
        encryptionLineView = (EncryptionLineView) mainLayout.findViewById(R.id.elv_1);
        promotionBundleLayout = mainLayout.findViewById(R.id.promotion_time_bundle_layout);
        youhanOfferBundleView = (TextView) mainLayout.findViewById(R.id.tv_youhan_offer_bundle);
        youhanPriceBundleView = (TextView) mainLayout.findViewById(R.id.tv_youhan_price_bundle);
        // The field is still null here on construction, so the helper is created once and then
        // given the countdown text views and this view.
        if (countdownHelper == null) {
            countdownHelper = new CountdownTextUpdater(getContext());
        }
        countdownHelper.bindViews(null, timeRemainDay, timeRemainHour, timeRemainMin, timeRemainSecond, timeRemainMillSence, null, this);
        tagsView = (GoodsDetailTagsView) mainLayout.findViewById(R.id.goods_detail_tags_rl);
        codeLayout = (LinearLayout) mainLayout.findViewById(R.id.ll_cmmdty_code);
        headerCodeView = (TextView) mainLayout.findViewById(R.id.tv_header_cmmdty_code);
        copyButton = (Button) mainLayout.findViewById(R.id.btn_copy_cmmdty_code);
        frontMoneyView = (FrontMoneyView) mainLayout.findViewById(R.id.fmv_book);
        frontMoneyView.setTipClickListener(new FrontMoneyView.OnTipClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onTipClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11983, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11983, new Class[0], Void.TYPE);
                    return;
                }
                // Tapping the deposit tip opens the bundled local rules page in a web page with
                // the title shown.
                ActivityLauncher.openWebPage(getContext(),"活动规则","file:///android_asset/book_rules.html");
            }
        });
        focusView = (FocusView) mainLayout.findViewById(R.id.fv_cmmdty_focus);
        // In the hnbc channel the follow button is hidden; showPrices also suppresses the
        // reference price for the same channel.
        if(AppConfig.channel.equals("hnbc")){
            focusView.setVisibility(GONE);
        }
    }

    /**
     * 长按事件钩子，目前为空实现
     */
    private void onLongPressHook() {
    }

    /**
     * 显示复制浮动按钮
     */
    private void showCopyPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11963, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11963, new Class[0], Void.TYPE);
            return;
        }
        // A new popup is built on every long press; it dismisses itself after copying or on an
        // outside touch.
        final PopupWindow popupWindow = new PopupWindow(this);
        int width = (int) getResources().getDimension(R.dimen.public_space_116px);
        int height = (int) getResources().getDimension(R.dimen.public_space_70px);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        TextView contentView = new TextView(getContext());
        int padding = (int) getResources().getDimension(R.dimen.public_space_20px);
        int popupPaddingTop = (int) getResources().getDimension(R.dimen.public_space_10px);
        contentView.setPadding(0, popupPaddingTop, 0, 0);
        contentView.setText("复制");
        contentView.setTextColor(0xFFFFFFFF);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_text_size_26px));
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, 11985, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, 11985, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                copyItemName();
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.lsy_cydl_bg_share_copy_btn));
        // With a background drawable set, an outside-touchable popup closes when the user taps
        // outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
        // Half of the leftover screen width, measured from the name view's left edge; for example
        // a 1080 px screen and a 116 px popup give (1080 - 116) / 2 = 482.
        int offset = (screenW - width) / 2;
        // A negative vertical offset lifts the popup above the anchor's bottom edge by the 130px
        // dimension, so it sits over the name rather than under it.
        int yOff = -(int) getResources().getDimension(R.dimen.public_space_130px);
        popupWindow.showAsDropDown(this.commodityNameView, offset, yOff);
    }

    /**
     * copy item name to clipboard
     */
    private void copyItemName() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11964, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11964, new Class[0], Void.TYPE);
            return;
        }
        // If the clipboard service is unavailable the copy is skipped silently and the popup still
        // closes.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setText(itemName.trim());
        }
    }

    /**
     * 一个View只对应于一个类型，暂时只是作为标记
     *
     * @return 始终放回ChannelSwitch.STATE_IDLE即可
     */
    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    /**
     * bind product info and promotion info
     *
     * @param circleType 此方法中未使用
     * @param info       the whole info set
     */
    @Override
    public void bind(int circleType, CommodityInfoSet info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(circleType), info}, this, changeRedirect, false, 11965, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(circleType), info}, this, changeRedirect, false, 11965, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE);
            return;
        }
        // A missing info set or product info leaves every child view exactly as the previous bind
        // left it.
        if (info == null || info.getmProductInfo() == null) {
            return;
        }
        ItemInfoBean itemInfoBean = info.getmProductInfo();
        String supplierCode = itemInfoBean.getSupplierCode();
        String nameContent = "";
        // Must precede showVoucherPromotion, which uses it to choose between the bundle and the
        // timed voucher layout.
        isCombination = "1".equals(itemInfoBean.getCombinationFlag());
        // A null or empty display name leaves both itemName and the name view's text untouched.
        if (!TextUtils.isEmpty(itemInfoBean.getItemDisplayName())) {
            itemName = itemInfoBean.getItemDisplayName().trim();
            nameContent = itemName;
        }

        if (!TextUtils.isEmpty(nameContent)) {
            // For a supplier code that isZeroCode accepts, the text is cleared and rebuilt with
            // the "自营" label followed by the name; otherwise the plain name is shown.
            if (CmmdtyDetailUtils.isZeroCode(supplierCode)) {
                commodityNameView.setText("");
                CmmdtyDetailUtils.appendLabelValue("自营", nameContent, commodityNameView, getContext());
            } else
                commodityNameView.setText(nameContent);
        }
        // Booking sets promotionType to 3 before showBookPromotion runs, even if no matching
        // activity is found there; the voucher path then does not run, so hasVoucher keeps its
        // earlier value.
        boolean bookFlag = "1".equals(itemInfoBean.getBookActivityFlag());
        if (bookFlag) {
            promotionType = 3;
            showBookPromotion(itemInfoBean);
        } else
            showVoucherPromotion(itemInfoBean);
        // Runs after the promotion step because showPrices reads hasVoucher, which
        // showVoucherPromotion has just set.
        showPrices(itemInfoBean, bookFlag);
        showTags(itemInfoBean);
        showProductCode(info.showCmmdtyCode(), itemInfoBean.getPartNumber());
        showFrontMoney(itemInfoBean);
        bindFocusView(info);
        // Must run after showPrices: for example, a voucher item with no reference price hides
        // both price views, so the line becomes visible.
        boolean shouldShowEncrypt = (priceView.getVisibility() != VISIBLE || suggestionPriceView.getVisibility() != VISIBLE);
        encryptionLineView.setVisibility(shouldShowEncrypt ? VISIBLE : GONE);
    }

    private void bindFocusView(final CommodityInfoSet info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeRedirect, false, 11966, new Class[]{CommodityInfoSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeRedirect, false, 11966, new Class[]{CommodityInfoSet.class}, Void.TYPE);
            return;
        }
        // The follow state is applied at once; the click listener then reports the same captured
        // flag rather than a state read back from the view.
        setFocusState(info.focus);
        focusView.setOnFocusClickListener(new FocusView.OnFocusClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11986, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11986, new Class[0], Void.TYPE);
                    return;
                }
                if (focusStateListener != null) {
                    focusStateListener.onFocusStateChanged(info.focus);
                }
            }
        });
    }

    private void setFocusState(boolean focus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 11967, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 11967, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        focusView.setFocusState(focus);
    }

    private void showBookPromotion(ItemInfoBean itemInfoBean) {
        if (PatchProxy.isSupport(new Object[]{itemInfoBean}, this, changeRedirect, false, 11968, new Class[]{ItemInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemInfoBean}, this, changeRedirect, false, 11968, new Class[]{ItemInfoBean.class}, Void.TYPE);
            return;
        }
        List<ActivityVO> activityList = itemInfoBean.getActivityList();
        if (CollectionUtils.isEmpty(activityList)) {
            return;
        }
        ActivityVO book = null;
        // Only the first activity with type "6" is used; without one this method changes nothing.
        for (int i = 0; i < activityList.size(); i++) {
            ActivityVO activityVO = activityList.get(i);
            String activityType = activityVO.getActivityType();
            if ("6".equals(activityType)) {
                book = activityVO;
                break;
            }
        }
        if (book != null) {
            promotionBundleLayout.setVisibility(View.GONE);
            promotionTimeLayout.setVisibility(View.VISIBLE);
            String currentStage = book.getCurrentStage();
            String timeLeft = "";
            // Stage "1" counts down to the near start time and stage "2" to the near end time; any
            // other stage leaves timeLeft empty, so the countdown restarts from the stored
            // remainMillis.
            if ("1".equals(currentStage)) {
                timeLeft = itemInfoBean.getNearStartTime();
                promotionRemarkView.setText("距付定金开始还剩");
            } else if ("2".equals(currentStage)) {
                timeLeft = itemInfoBean.getNearEndTime();
                promotionRemarkView.setText("距付定金结束还剩");
            }
            setCountdownFromText(timeLeft);
            timeRemainLayout.setVisibility(View.VISIBLE);
            youhanOfferView.setVisibility(GONE);
            youhanPriceView.setText(CollectionUtils.formatPrice(book.getBookPrice()));
            WatermarkUtils.addPriceCoverLayer(youhanPriceView);
            // Measuring with 0 (unspecified) specs yields the countdown block's natural width
            // before layout has run.
            timeRemainLayout.measure(0, 0);
            int timeRemainWidth = timeRemainLayout.getMeasuredWidth();
            int screenW = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams promotionLp = promotionTitleLayout.getLayoutParams();
            RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) promotionLp;
            // The title area takes the rest of the screen width, for example 1080 - 360 = 720 px
            // when the countdown block measures 360 px.
            pl.width = screenW - timeRemainWidth;
            promotionTitleLayout.setLayoutParams(pl);

            // 预订商品的价格需要纵向居中
            ViewGroup.LayoutParams youhanLp = youhanPriceView.getLayoutParams();
            RelativeLayout.LayoutParams youhanPriceLayoutParams = (RelativeLayout.LayoutParams) youhanLp;
            youhanPriceLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            youhanPriceView.setLayoutParams(youhanPriceLayoutParams);
        }
    }

    /**
     * 定金布局显隐
     *
     * @param itemInfoBean
     */
    private void showFrontMoney(ItemInfoBean itemInfoBean) {
        if (PatchProxy.isSupport(new Object[]{itemInfoBean}, this, changeRedirect, false, 11969, new Class[]{ItemInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemInfoBean}, this, changeRedirect, false, 11969, new Class[]{ItemInfoBean.class}, Void.TYPE);
            return;
        }
        // The panel shows only for a booking item that has an activity of type "6"; in every other
        // case it is hidden.
        if (itemInfoBean == null) return;
        if ("1".equals(itemInfoBean.getBookActivityFlag())) {
            frontMoneyView.setVisibility(View.VISIBLE);
            List<ActivityVO> activityList = itemInfoBean.getActivityList();
            FrontMoneyView.FrontMoneyInfo frontMoneyInfo = null;
            // A null activity list simply ends the loop, leaving frontMoneyInfo null and the panel
            // hidden.
            for (int i = 0; activityList != null && i < activityList.size(); i++) {
                ActivityVO book = activityList.get(i);
                String activityType = book.getActivityType();
                if ("6".equals(activityType)) {
                    frontMoneyInfo = new FrontMoneyView.FrontMoneyInfo();
                    // The delivery note is "预计" plus the delivery time, and the balance window
                    // joins begin and end with "~", so begin X and end Y give "X~Y".
                    frontMoneyInfo.setDeposit(book.getDepositAmount())
                            .setFinalPayment(book.getBalanceAmount())
                            .setDeliveryNote("预计" + book.getDeliveryTime())
                            .setFinalPaymentTime(book.getBalanceBeginTime() + "~" + book.getBalanceEndTime());
                    break;
                }

            }
            if (frontMoneyInfo != null) {
                frontMoneyView.setData(frontMoneyInfo);
            } else {
                frontMoneyView.setVisibility(View.GONE);
            }
        } else {
            frontMoneyView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品编号布局显隐及内容
     */
    private void showProductCode(boolean shouldShow, String productCode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shouldShow ? (byte) 1 : (byte) 0), productCode}, this, changeRedirect, false, 11970, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shouldShow ? (byte) 1 : (byte) 0), productCode}, this, changeRedirect, false, 11970, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        // When hidden, the previous copy listener stays attached but cannot be reached because the
        // layout is gone.
        if (shouldShow) {
            codeLayout.setVisibility(VISIBLE);
            final String stripProductCode = CmmdtyDetailUtils.stripLeadingZeros(productCode);
            String preStringCode = "商品编码：" + stripProductCode;
            headerCodeView.setText(preStringCode);
            // The listener captures the stripped code, so the copy button copies exactly the code
            // shown without the "商品编码：" prefix; each bind replaces the previous listener.
            copyButton.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, 11987, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, 11987, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    copyCodeAndToast(stripProductCode);
                }
            });
        } else {
            codeLayout.setVisibility(GONE);
        }
    }

    /**
     * copy itemCode to clipboard manager then show toast
     *
     * @param itemCode 1 item code
     */
    private void copyCodeAndToast(String itemCode) {
        if (PatchProxy.isSupport(new Object[]{itemCode}, this, changeRedirect, false, 11971, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemCode}, this, changeRedirect, false, 11971, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Copies first and then confirms with the shared copy toast text.
        CmmdtyDetailUtils.copyToClipboard(getContext(), itemCode);
        ToastUtils.showToast(getContext(), getResources().getString(R.string.cydl_copy_toast));
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11972, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11972, new Class[0], Void.TYPE);
            return;
        }
        // Stops any running countdown so that no tick or finish callback reaches this view after a
        // reset.
        cancelCountdown();
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11973, new Class[0], Void.TYPE);
        } else {
            // Same cancellation as reset, written as an else branch instead of an early return.
            cancelCountdown();
        }
    }

    private void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11974, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11974, new Class[0], Void.TYPE);
        } else if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field lets the next cancel call do nothing and lets startCountdown
            // create a fresh timer.
            countDownTimer = null;
        }
    }

    private void showTags(ItemInfoBean itemInfoBean) {
        if (PatchProxy.isSupport(new Object[]{itemInfoBean}, this, changeRedirect, false, 11975, new Class[]{ItemInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemInfoBean}, this, changeRedirect, false, 11975, new Class[]{ItemInfoBean.class}, Void.TYPE);
            return;
        }
        // An online sale flag of "0" adds a "精选" tag built locally rather than taken from the
        // server list.
        boolean isPremiumGoods = "0".equals(itemInfoBean.getOnlineSaleFlag());
        GoodsTagResultVO preciousGoods = null;
        if (isPremiumGoods) {
            preciousGoods = new GoodsTagResultVO();
            preciousGoods.setTagContent("精选");
        }
        List<GoodsTagResultVO> labelList = new ArrayList<>();
        TagList tagList = itemInfoBean
                .getTagList();
        List<GoodsTagResultVO> cmmdtyTags = null;
        if (tagList != null) {
            cmmdtyTags = tagList.getCmmdtyTags();
        }

        // Server tags come first and "精选" is appended last; for example tags [A, B] with the flag
        // give [A, B, 精选], and no tags give [精选].
        if (CollectionUtils.isNotEmpty(cmmdtyTags)) {
            labelList.addAll(cmmdtyTags);
            if (isPremiumGoods) {
                labelList.add(preciousGoods);
            }
        } else if (isPremiumGoods) {
            labelList.add(preciousGoods);
        }

        // An empty final list hides the tags view instead of binding it.
        if (CollectionUtils.isNotEmpty(labelList)) {
            tagsView.setTags(labelList);
            tagsView.setVisibility(VISIBLE);
        } else
            tagsView.setVisibility(GONE);
    }

    private void showPrices(ItemInfoBean itemInfoBean, boolean isBooking) {
        if (PatchProxy.isSupport(new Object[]{itemInfoBean, new Byte(isBooking ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 11976, new Class[]{ItemInfoBean.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemInfoBean, new Byte(isBooking ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 11976, new Class[]{ItemInfoBean.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Both views are made visible first because the branches below only hide them; without
        // this a view hidden by an earlier bind would stay hidden.
        priceView.setVisibility(View.VISIBLE);
        suggestionPriceView.setVisibility(View.VISIBLE);
        String findSourceFailCode = itemInfoBean.getFindSourceFailCode();
        String findSourceFailMessage = itemInfoBean.getFindSourceFailMessage();

        String tradePrice = "";
        final String showPrice = itemInfoBean.getShowPrice();
        if (!TextUtils.isEmpty(showPrice)) {
            tradePrice = CollectionUtils.formatPrice(showPrice);
        }
        // A value of 0 or less means no reference price is shown in either branch.
        double referencePrice = itemInfoBean.getReferencePrice();

        if ("hnbc".equals(AppConfig.channel)) {
            referencePrice = 0;// 此渠道不展示指导价
        }

        String tradePriceTitle = getContext().getResources().getString(R.string.cydl_trade_price_info);
        String suggestionPriceUnitTitle = getContext().getResources().getString(R.string.cydl_guapai_price_title);

        // With a voucher or booking, the promotion banner carries the deal price, so priceView
        // switches to the reference-price title and type 2 while the second view is hidden.
        if (hasVoucher || isBooking) {
            priceView.setRemark(suggestionPriceUnitTitle).setType(2);
            suggestionPriceView.setVisibility(View.GONE);
            if (referencePrice > 0) {
                priceView.setPrice(CollectionUtils.formatAmount(referencePrice));
            } else {
                priceView.setVisibility(GONE);
            }
        } else {
            // When isContextAllowed rejects the context, "***" is shown instead of any price or
            // failure text.
            if (CmmdtyDetailUtils.isContextAllowed(getContext()))
                if (!TextUtils.isEmpty(tradePrice)) {
                    priceView.setPrice(tradePrice);
                } else if (TextUtils.isEmpty(findSourceFailCode)) {
                    priceView.setPriceNoSymbol("暂无价格");
                } else {
                    priceView.setPriceNoSymbol(findSourceFailMessage);
                }
            else {
                priceView.setPrice("***");
            }
            priceView.setType(1)
                    .setRemark(tradePriceTitle);
            // The watermark cover is applied to the main price text on this branch every time,
            // whether it shows a price, a message or "***".
            WatermarkUtils.addPriceCoverLayer(priceView.getPriceTextView());
            if (referencePrice > 0) {
                suggestionPriceView.setType(2)
                        .setPrice(CollectionUtils.formatAmount(referencePrice))
                        .setRemark(suggestionPriceUnitTitle);
            } else {
                suggestionPriceView.setVisibility(GONE);
            }
        }
    }

    private void showVoucherPromotion(ItemInfoBean itemInfoBean) {
        if (PatchProxy.isSupport(new Object[]{itemInfoBean}, this, changeRedirect, false, 11977, new Class[]{ItemInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemInfoBean}, this, changeRedirect, false, 11977, new Class[]{ItemInfoBean.class}, Void.TYPE);
            return;
        }
        // Reset on each call so a previous bind's voucher cannot leak into this one.
        hasVoucher = false;
        // A voucher needs a non-empty amount, a voucher label of "1" and a non-empty tag text; if
        // any is missing, the no-promotion block below runs.
        if (!TextUtils.isEmpty(itemInfoBean.getShowVoucherAmount()) && "1".equals(itemInfoBean.getVoucherLabel())) {
            String showVoucherTag = itemInfoBean.getShowVoucherTagContent();
            if (!TextUtils.isEmpty(showVoucherTag)) {
                hasVoucher = true;
                String youhanSpannableString = itemInfoBean.getShowPrice();
                String voucherTime = itemInfoBean.getVoucherTime();
                // Combination items show the bundle layout without a countdown, so no timer is
                // started on this path.
                if (isCombination) {
                    promotionType = 2;
                    promotionTimeLayout.setVisibility(View.GONE);
                    promotionBundleLayout.setVisibility(View.VISIBLE);
                    timeRemainLayout.setVisibility(View.GONE);
                    youhanOfferBundleView.setText(showVoucherTag);
                    youhanPriceBundleView.setText(CollectionUtils.formatPrice(youhanSpannableString));
                    WatermarkUtils.addPriceCoverLayer(youhanPriceBundleView);
                } else {
                    promotionType = 1;
                    promotionTimeLayout.setVisibility(View.VISIBLE);
                    promotionBundleLayout.setVisibility(View.GONE);
                    setCountdownFromText(voucherTime);
                    timeRemainLayout.setVisibility(View.VISIBLE);
                    youhanOfferView.setText(showVoucherTag);
                    youhanPriceView.setText(CollectionUtils.formatPrice(youhanSpannableString));
                    WatermarkUtils.addPriceCoverLayer(youhanPriceView);
                }

                // As in showBookPromotion, the title area gets the screen width minus the
                // countdown block's natural width; on the bundle path the block is already hidden
                // but is still measured.
                timeRemainLayout.measure(0, 0);
                int width = timeRemainLayout.getMeasuredWidth();
                int screenW = getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams lp = promotionTitleLayout.getLayoutParams();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                params.width = screenW - width;
                promotionTitleLayout.setLayoutParams(params);
            }
        }
        // Covers every case where the voucher conditions fail: type 0 and both banners hidden.
        if (!hasVoucher) {
            promotionType = 0;
            promotionTimeLayout.setVisibility(View.GONE);
            promotionBundleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置倒计时
     *
     * @param time 剩余时间text
     */
    private void setCountdownFromText(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeRedirect, false, 11978, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeRedirect, false, 11978, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A non-numeric text becomes 0 and shows a zero countdown; for example "90000" shows 1 min
        // 30 s before the timer's first tick.
        if (!TextUtils.isEmpty(time)) {
            try {
                remainMillis = Long.parseLong(time);
            } catch (NumberFormatException e) {
                remainMillis = 0;
            }
            countdownHelper.updateCountdown("", remainMillis);
        }
        // Always restarts the timer; with null or empty text it reuses whatever remainMillis
        // already holds.
        startCountdown(remainMillis);
    }

    /**
     * Cancels any running timer first, so only the newest countdown drives the text views.
     */
    void startCountdown(long timeLength) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeLength)}, this, changeRedirect, false, 11979, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeLength)}, this, changeRedirect, false, 11979, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        cancelCountdown();
        // Ticks every 100 ms so the millisecond field keeps moving; a length of 0 or less finishes
        // at once, so the listener is notified immediately.
        countDownTimer = new CountDownTimer(timeLength, 100) {

            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeRedirect, false, 11988, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeRedirect, false, 11988, new Class[]{Long.TYPE}, Void.TYPE);
                    return;
                }
                updateRemainingTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11989, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11989, new Class[0], Void.TYPE);
                    return;
                }
                // Sets the display to zero before notifying, so the listener sees a finished
                // countdown on screen.
                updateRemainingTime(0);
                notifyCountdownFinished();
            }
        };

        countDownTimer.start();
    }

    /**
     * 更新剩余时间
     *
     * @param remainingTime 剩余时间
     */
    public void updateRemainingTime(long remainingTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(remainingTime)}, this, changeRedirect, false, 11980, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(remainingTime)}, this, changeRedirect, false, 11980, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Stores the value so a later setCountdownFromText with empty text continues from this
        // point.
        this.remainMillis = remainingTime;
        countdownHelper.updateCountdown("", remainMillis);
    }

    /**
     * 倒计时结束回调
     */
    public void notifyCountdownFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 11981, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 11981, new Class[0], Void.TYPE);
        } else if (promotionTypeListener != null) {
            // Reports the promotionType left by the last bind: 1, 2 or 3 as set in this class, or
            // 0 if no promotion applies.
            promotionTypeListener.onPromotionTypeChanged(promotionType);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops finish notifications.
     */
    public void setPromotionTypeListener(PromotionTypeListener promotionTypeListener) {
        this.promotionTypeListener = promotionTypeListener;
    }

    public void setFocusStateListener(FocusStateListener focusStateListener) {
        this.focusStateListener = focusStateListener;
    }
}
