/*
 * Shows a product's specification list in a full-window page, lets the user set a quantity for
 * each specification, and adds the chosen ones to the cart. onCreate reads StandardParams from the
 * intent. It either asks the presenter for goods info first or goes straight to the passed or
 * requested list, and loadStandardList then bindStandardData fill the views. The specification
 * matching the product code is pulled out of the list into currentStandard and drives the header
 * row. Every quantity change goes through requestNumUpdate, which records the pending row and code
 * and locks requestIdle until onGoodsNumLoaded or onFindSourceResult arrives. Closing or
 * confirming sets a result intent carrying the selected specifications.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.StandardAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardTagList;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.TagsFlowLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.OnNumberChangeListener;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.GoodsDetailStandardPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.mvp.view.GoodsDetailStandardView;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 规格页面
 */
public class GoodsDetailStandardActivity extends SuningLsyBaseActivity implements View.OnClickListener, GoodsDetailStandardView {
    private TextView nameView;
    private TextView cmmdtyPriceView;
    private TextView offerView;
    private ImageView cmmdtyImageView;
    private TextView codeView;
    private ListView standardListView;
    private StandardAdapter standardAdapter;
    private StandardParams standardParams;
    private TextView numEditView;
    private ImageView subButton;
    private ImageView addButton;
    private TextView limitRemarkView;
    private TextView totalCountView;
    private TextView totalPriceView;
    private TextView confirmButton;
    private TagsFlowLayout activityTagsLayout;
    private View listHeaderView;
    private boolean fromShopHome;
    /**
     * Adapter index of the row whose quantity request is pending. showPromptMsg and applyGoodsNum
     * use it when the reply is not for the header specification.
     */
    private int selectedPosition = 0;
    /**
     * Quantity string sent in the last request. It is written to the model when the reply succeeds
     * and compared with limitQty + 1 when a limit reply comes back.
     */
    private String selectedNum = "0";
    private View errorView;
    /**
     * False from requestNumUpdate until the presenter reports back, and any quantity change made
     * in between is dropped.
     */
    private boolean requestIdle = true;
    /**
     * The specification whose part number equals the product code. pickDefaultStandard removes it
     * from the list, so totals and cart code add it back in explicitly.
     */
    private PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean currentStandard;
    private View currentStandardView;
    private View loadingView;
    /**
     * Part number of the last quantity request. When it equals the product code, replies update
     * the header row instead of a list row.
     */
    private String currentCmmdtyCode;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so that presenter is always a GoodsDetailStandardPresenter,
        // which every cast in this class relies on.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_standard);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initBar(false);

        if (!isNetworkAvailable()) {
            ToastUtils.showToast(this, getString(R.string.cydl_net_error));
            finish();
        }
        readIntentParams();
        // Without both a product code and a distributor code nothing can be requested, so an alert
        // is shown whose click closes the page.
        if (standardParams == null || TextUtils.isEmpty(standardParams.getCmmdtyCode()) || TextUtils.isEmpty(standardParams.getDistributorCode())) {
            displayAlertMessag("", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            initViews();
            // From a shop home entry the goods info is fetched first, and onGoodsInfoLoaded then
            // runs loadStandardList. Otherwise the passed list is used directly, or standards are
            // requested.
            if (fromShopHome) {
                showLoading();
                ((GoodsDetailStandardPresenter) presenter).loadGoodsInfo(standardParams.getCmmdtyCode(), standardParams.getDistributorCode());
            } else {
                // The list is null when loadStandardList had to send a request. bindStandardData
                // then returns early because currentStandard is still unset, and showGoodStandard
                // binds later.
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = loadStandardList();
                bindStandardData(list);
            }
        }
    }

    /**
     * Both "1" and "bShopHome" as fromWhere set fromShopHome. Any other value, or no params at
     * all, leaves it false.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            standardParams = intent.getParcelableExtra("STANDARD_KEY_PARAMS");
            if (standardParams == null) {
                return;
            }
            if ("1".equals(standardParams.getFromWhere())) {
                fromShopHome = true;
            } else if ("bShopHome".equals(standardParams.getFromWhere())) {
                fromShopHome = true;
            }
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Must run before any loading or binding, since those touch these fields. The adapter gets
     * StandardCallback, so quantity edits in rows reach requestNumUpdate and updateTotal here.
     */
    private void initViews() {
        loadingView = findViewById(R.id.rl_loading);
        ((ImageView) findViewById(R.id.iv_cmmdty_close)).setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_cmmdty_name);
        cmmdtyPriceView = (TextView) findViewById(R.id.tv_cmmdty_price);
        offerView = (TextView) findViewById(R.id.tv_youhan_offer);
        cmmdtyImageView = (ImageView) findViewById(R.id.tv_cmmdty_pic);
        codeView = (TextView) findViewById(R.id.tv_header_cmmdty_code);
        activityTagsLayout = (TagsFlowLayout) findViewById(R.id.tf_activity_list);
        findViewById(R.id.btn_copy_cmmdty_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_COPY_MAIN_GOOD_CODE, new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode()});
                copyToClipboard(CmmdtyDetailUtils.stripLeadingZeros(standardParams.getCmmdtyCode()));
            }
        });
        subButton = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        addButton = (ImageView) findViewById(R.id.tv_cur_standard_add);
        numEditView = (TextView) findViewById(R.id.tv_cur_standard_edit);
        limitRemarkView = (TextView) findViewById(R.id.tv_cur_limit_buy_remark);
        currentStandardView = findViewById(R.id.v_current_standard);
        totalCountView = (TextView) findViewById(R.id.tv_cmmdty_acount);
        totalPriceView = (TextView) findViewById(R.id.tv_price);
        confirmButton = (TextView) findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        standardListView = (ListView) findViewById(R.id.cmmdty_standard_list);
        listHeaderView = findViewById(R.id.goods_standard_list_header);
        standardAdapter = new StandardAdapter(standardParams.getCmmdtyCode(), this, new StandardCallback());
        standardAdapter.setListener(new StandardAdapter.OnArrivalNoticeListener() {
            @Override
            public void onArrivalNotice(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean) {
                sendArrivalNotice(displayBean);
            }
        });
        // Row dividers are a watermark drawable in #DDDDDD, one public_space_1px high.
        standardListView.setDivider(WatermarkUtils.createWatermarkDrawable(this, Color.parseColor("#DDDDDD")));
        standardListView.setDividerHeight((int) getResources().getDimension(R.dimen.public_space_1px));
        standardListView.setAdapter(standardAdapter);
        errorView = findViewById(R.id.standard_error_view);

        WatermarkUtils.setWatermarkBackground(findViewById(R.id.view2), Color.parseColor("#DDDDDD"));
        WatermarkUtils.setWatermarkBackground(findViewById(R.id.view3), Color.parseColor("#DDDDDD"));
        WatermarkUtils.setWatermarkBackground(findViewById(R.id.view4), Color.parseColor("#DDDDDD"));
    }

    /**
     * With no list in the params, shows loading and requests standards. The reply reaches
     * showGoodStandard, which stores the list and calls this again. With a list, the entry
     * matching the product code is removed from it and bound to the header row. Example: three
     * entries with the product at index 1 give currentStandard that entry and a returned list of
     * two. With no match, currentStandard keeps any earlier value.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> loadStandardList() {
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list;
        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean = null;
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> paramList = standardParams.getStanList();
        if (paramList == null || paramList.size() == 0) {
            showLoading();
            ((GoodsDetailStandardPresenter) presenter).loadStandards(standardParams.getCmmdtyCode(), standardParams.getDistributorCode(), "0");
            list = null;
        } else {
            list = standardParams.getStanList();
            itemClusterDisplayBean = pickDefaultStandard(list);
        }
        if (itemClusterDisplayBean != null) {
            currentStandard = itemClusterDisplayBean;
        }
        if (currentStandard != null) {
            bindCurrentStandard(currentStandard);
        }
        return list;
    }

    /**
     * Builds the arrival notice request from the stored shop and the tapped row, with an empty
     * phone number. Shop fields stay unset when no store info exists. The presenter reports back
     * through showArrivalNoticeTip or onArrivalNoticeFail.
     */
    private void sendArrivalNotice(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean) {
        SendArrivalNoticeParams params = new SendArrivalNoticeParams();
        params.setPhoneNumber("");
        StoreInfo store = StoreUtil.getStoreInfo();
        if (store != null) {
            params.setCityCode(store.getCityCode())
                    .setDistrictCode(store.getDistrictCode())
                    .setProvCode(store.getProvCode())
                    .setStoreCode(store.getStoreCode())
                    .setStoreName(store.getStoreName())
                    .setTown(store.getTownCode());
        }
        if (displayBean != null) {
            params.setCmmdtyName(displayBean.getCmmdtyName())
                    .setCmmdtyCode(displayBean.getPartNumber())
                    .setDistributorCode(displayBean.getDistributorCode());
        }
        ((GoodsDetailStandardPresenter) presenter).sendArrivalNotice(params);
    }

    /**
     * Binds quantity controls for the header specification. A non-empty prompt shows the disabled
     * add icon and disables number entry. Num "0" shows the disabled minus icon. The listeners
     * capture this bean, so they keep acting on it until the next bind.
     */
    private void bindCurrentStandard(final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean) {
        if (itemClusterDisplayBean == null) {
            return;
        }
        updateLimitInfo(itemClusterDisplayBean);
        if (!TextUtils.isEmpty(itemClusterDisplayBean.getPromptMsg())) {
            addButton.setImageResource(R.drawable.cydl_stan_add_no);
            numEditView.setEnabled(false);
        } else {
            addButton.setImageResource(R.drawable.cydl_stan_add);
            numEditView.setEnabled(true);
        }
        if ("0".equals(itemClusterDisplayBean.getNum())) {
            subButton.setImageResource(R.drawable.cydl_stan_sub_no);
        } else {
            subButton.setImageResource(R.drawable.cydl_stan_sub);
        }
        numEditView.setText(itemClusterDisplayBean.getNum());
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_DEFAULT_SKU_SUB, new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode()});
                // The count is read from the text view, not the bean. Above 1 the decrement goes
                // through a server request, so the display changes only when onGoodsNumLoaded
                // arrives. At exactly 1 the specification is zeroed locally without a request.
                // Example: 3 sends "2", while 1 sets "0", price 0, clears the prompt and
                // recomputes totals.
                int num = Integer.parseInt(numEditView.getText().toString());
                if (num > 1) {
                    num--;
                    requestNumUpdate(num + "", selectedPosition, itemClusterDisplayBean.getPartNumber(), itemClusterDisplayBean.getDistributorCode());
                } else if (num == 1) {
                    numEditView.setText("0");
                    itemClusterDisplayBean.setNum("0");
                    itemClusterDisplayBean.setPrice(0.0);
                    itemClusterDisplayBean.setPromptMsg("");
                    limitRemarkView.setVisibility(View.GONE);
                    numEditView.setEnabled(true);
                    // updateTotal is given the adapter list and adds currentStandard itself when
                    // it is absent, so the zeroed header is reflected.
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
                    updateTotal(list);
                    addButton.setImageResource(R.drawable.cydl_stan_add);
                    subButton.setImageResource(R.drawable.cydl_stan_sub_no);
                }

            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_DEFAULT_SKU_ADD, new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode()});
                int num = Integer.parseInt(numEditView.getText().toString());
                // Below 99 the increment is sent as a request, for example 98 sends "99". At 99 or
                // more a toast is shown instead.
                if (num < 99) {
                    num++;
                    requestNumUpdate(num + "", selectedPosition, itemClusterDisplayBean.getPartNumber(), itemClusterDisplayBean.getDistributorCode());
                } else {
                    ToastUtils.showToast(GoodsDetailStandardActivity.this, getString(R.string.cydl_buy_999_pieces_at_most));
                }
            }
        });
        numEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumInputDialog(numEditView, subButton, addButton, limitRemarkView, itemClusterDisplayBean, selectedPosition, itemClusterDisplayBean.getPartNumber());
            }
        });

    }

    /**
     * Opens the number dialog with the current text. A value from 1 to 99 is sent through
     * requestNumUpdate. Zero is cleared locally, as with the minus button at 1. Any other value
     * matches neither branch and is ignored. The views are passed in so the zero path resets the
     * same controls the caller bound.
     */
    private void showNumInputDialog(final TextView view, final ImageView subView, final ImageView addView, final TextView remarkView,
                                    final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean, final int position, final String cmmdtyCode) {
        OnNumberChangeListener listener = new OnNumberChangeListener() {
            @Override
            public void onNumberChanged(String val) {
                int num = Integer.valueOf(val);
                if (num > 0 && num < 100) {
                    requestNumUpdate(val, position, cmmdtyCode, displayBean.getDistributorCode());
                } else if (num == 0) {
                    view.setText(val);
                    displayBean.setNum("0");
                    displayBean.setPrice(0.0);
                    displayBean.setPromptMsg("");
                    remarkView.setVisibility(View.GONE);
                    view.setEnabled(true);
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
                    updateTotal(list);
                    addView.setImageResource(R.drawable.cydl_stan_add);
                    subView.setImageResource(R.drawable.cydl_stan_sub_no);
                }
            }
        };
        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setListener(listener);
        dialog.setNumber(view.getText().toString());
        dialog.show(getFragmentManager());
    }

    private void copyToClipboard(String cmmdtyCode) {
        CmmdtyDetailUtils.copyToClipboard(this, cmmdtyCode);
        ToastUtils.showToast(this, getString(R.string.cydl_act_shake_cloudbox_copy_toast));
    }

    /**
     * Applies a limit reply from the find-source check to the row that was just edited. limitQty
     * -1 always blocks adding. When limitQty equals the requested count minus one, adding is
     * blocked only if the shown count already equals the limit. Example: shown 5, requested "6",
     * limit 5 disables add. Any other limit re-enables adding.
     */
    private void showPromptMsg(String prompt, int limitQty) {
        boolean handled = false;
        // True only when the product code is non-null and equals the last requested part number,
        // meaning the header specification was edited.
        if (!(standardParams.getCmmdtyCode() == null || !standardParams.getCmmdtyCode().equals(currentCmmdtyCode))) {
            int goodsNum = Integer.parseInt(numEditView.getText().toString());
            if (limitQty == -1) {
                addButton.setImageResource(R.drawable.cydl_stan_add_no);
                numEditView.setEnabled(false);
            } else if (limitQty == (Integer.parseInt(selectedNum) - 1)) {
                if (goodsNum == limitQty) {
                    addButton.setImageResource(R.drawable.cydl_stan_add_no);
                    numEditView.setEnabled(false);
                } else {
                    addButton.setImageResource(R.drawable.cydl_stan_add);
                    numEditView.setEnabled(true);
                }
            } else {
                addButton.setImageResource(R.drawable.cydl_stan_add);
                numEditView.setEnabled(true);
            }

            limitRemarkView.setVisibility(View.VISIBLE);
            limitRemarkView.setTextColor(getResources().getColor(R.color.pub_color_FF3300));
            limitRemarkView.setText(prompt);
            handled = true;
        }
        if (!handled) {
            // Only on-screen rows have child views, and getChildAt is indexed from the first
            // visible row. Example: first visible 2 and selected 4 gives child 2. Off-screen rows
            // get only the model update below.
            int index1 = standardListView.getFirstVisiblePosition();
            int index2 = standardListView.getLastVisiblePosition();
            if (selectedPosition >= index1 && selectedPosition <= index2) {
                View view = standardListView.getChildAt(selectedPosition - index1);
                TextView remarkView = (TextView) view.findViewById(R.id.tv_goods_car_number);
                TextView tv = (TextView) view.findViewById(R.id.tv_standard_edit);
                ImageView addView = (ImageView) view.findViewById(R.id.tv_standard_add);
                int goodsNum = Integer.parseInt(tv.getText().toString());
                if (limitQty == -1) {
                    addView.setImageResource(R.drawable.cydl_stan_add_no);
                    tv.setEnabled(false);
                } else if (limitQty == (Integer.parseInt(selectedNum) - 1)) {
                    if (goodsNum == limitQty) {
                        addView.setImageResource(R.drawable.cydl_stan_add_no);
                        tv.setEnabled(false);
                    } else {
                        addView.setImageResource(R.drawable.cydl_stan_add);
                        tv.setEnabled(true);
                    }
                } else {
                    addView.setImageResource(R.drawable.cydl_stan_add);
                    tv.setEnabled(true);
                }
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(prompt);
            }
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
            // Stored on the model too, so the adapter shows the prompt whenever the row is
            // redrawn.
            list.get(selectedPosition).setPromptMsg(prompt);
        }
    }

    /**
     * A buyMinNum that fails to parse, including null, is logged and treated as 0. Priority: a
     * minimum above 1 is shown in grey, else a prompt in red, else the remark is hidden. Example:
     * "3" shows the grey remark with 3.
     */
    private void updateLimitInfo(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean) {
        int buyMinNum = 0;
        try {
            buyMinNum = Integer.parseInt(displayBean.getBuyMinNum());
        } catch (Exception e) {
            SuningLog.e(TAG, "updateLimitInfoView: " + e);
        }
        if (buyMinNum > 1) {
            limitRemarkView.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(displayBean.getBuyMinNum()).append("");
            limitRemarkView.setText(sb.toString());
            limitRemarkView.setTextColor(getResources().getColor(R.color.pub_color_999999));
        } else if (!TextUtils.isEmpty(displayBean.getPromptMsg())) {
            limitRemarkView.setVisibility(View.VISIBLE);
            limitRemarkView.setTextColor(getResources().getColor(R.color.pub_color_FF3300));
            limitRemarkView.setText(displayBean.getPromptMsg());
        } else {
            limitRemarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Success path of a quantity request. Writes selectedNum, the returned fxPrice and
     * factorySend, and clears the prompt. The header specification gets this when it was the one
     * edited, otherwise the adapter row at selectedPosition does, and then the adapter redraws.
     * Totals are then recomputed from the list held by standardParams.
     */
    private void applyGoodsNum(PSCGoodsNum numBean) {
        if (numBean == null || numBean.getData() == null) {
            return;
        }
        boolean handled = false;
        if (!(standardParams.getCmmdtyCode() == null || !standardParams.getCmmdtyCode().equals(currentCmmdtyCode))) {
            numEditView.setEnabled(true);
            subButton.setImageResource(R.drawable.cydl_stan_sub);
            addButton.setImageResource(R.drawable.cydl_stan_add);
            numEditView.setText(selectedNum);
            currentStandard.setNum(selectedNum);
            currentStandard.setPrice(numBean.getData().getFxPrice());
            currentStandard.setPromptMsg("");
            if (!TextUtils.isEmpty(numBean.getData().getFactorySend())) {
                currentStandard.setFactorySend(numBean.getData().getFactorySend());
            } else {
                currentStandard.setFactorySend("");
            }
            updateLimitInfo(currentStandard);
            handled = true;
        }
        if (!handled) {
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean = list.get(selectedPosition);
            displayBean.setNum(selectedNum);
            displayBean.setPrice(numBean.getData().getFxPrice());
            displayBean.setPromptMsg("");
            if (!TextUtils.isEmpty(numBean.getData().getFactorySend())) {
                displayBean.setFactorySend(numBean.getData().getFactorySend());
            } else {
                displayBean.setFactorySend("");
            }
            standardAdapter.notifyDataSetChanged();
        }
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardParams.getStanList();
        updateTotal(list);
    }

    /**
     * Sums count and net price over currentStandard, prepended when absent, plus the list. Entries
     * with num "0" are skipped. Each showPrice and voucher is rounded to two decimals half-up
     * before multiplying. Example: showPrice 10.005 rounds to 10.01, times num 2 gives 20.02, and
     * a voucher of 1.00 subtracts 2.00 to give 18.02, with voucher 2.00. A null list counts
     * nothing, not even currentStandard.
     */
    private void updateTotal(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        double price = 0;
        int count = 0;
        double tempPrice = 0;
        double voucher = 0;
        if (list != null) {
            List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> lastList = new ArrayList<>();
            if (currentStandard != null) {
                if (!list.contains(currentStandard)) {
                    lastList.add(currentStandard);
                }
            }
            lastList.addAll(list);
            for (int i = 0; i < lastList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean = lastList.get(i);
                if (!"0".equals(itemClusterDisplayBean.getNum())) {
                    int num = Integer.parseInt(itemClusterDisplayBean.getNum());
                    count += num;
                    String showPrice = itemClusterDisplayBean.getShowPrice();
                    String showVoucher = itemClusterDisplayBean.getShowVoucherAmount();
                    if (!TextUtils.isEmpty(showPrice)) {
                        price += (new BigDecimal(showPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * num);
                    }
                    if (showVoucher != null && !TextUtils.isEmpty(showVoucher)) {
                        double v = new BigDecimal(showVoucher).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tempPrice = v;
                        price -= (tempPrice * num);
                        voucher += (v * num);
                    }
                }
            }
        }
        // The total price is hidden while nothing is selected.
        if (count == 0) {
            totalPriceView.setVisibility(View.GONE);
        } else {
            totalPriceView.setVisibility(View.VISIBLE);
        }
        // A positive voucher total picks the string that shows both the net price and the voucher
        // amount.
        if (voucher > 0) {
            totalPriceView.setText(Html.fromHtml(getString(R.string.cydl_commdty_renminbi_with_yohan, CmmdtyDetailUtils.formatDouble(price), CmmdtyDetailUtils.formatDouble(voucher))));
        } else {
            totalPriceView.setText(Html.fromHtml(getString(R.string.cydl_commdty_renmingmi, CmmdtyDetailUtils.formatDouble(price))));
        }
        StringBuilder sb = new StringBuilder();
        // The count is shown in an amber font through Html markup.
        sb.append("共<font color='#ffb300'>").append(count).append("</font>台");
        Spanned spanned = Html.fromHtml(sb.toString());
        totalCountView.setText(spanned);
    }

    /**
     * Commodity type other than "1" only checks context support. Type "1" also grays the button
     * with the find-source failure message, or the default text, when a failure code exists, and
     * enables it only when a show price is present. Reads currentStandard, which bindStandardData
     * has already checked for null.
     */
    private void updateCartButton() {
        if (!"1".equals(standardParams.getCommdytType())) {
            if (CmmdtyDetailUtils.isContextSupported(this)) {
                CmmdtyDetailUtils.setAddCartInitState(confirmButton, this);
            } else {
                CmmdtyDetailUtils.setGrayText(confirmButton, getString(R.string.cydl_add_cart_init), this);
            }
        } else {
            if (CmmdtyDetailUtils.isContextSupported(this)) {
                if (!TextUtils.isEmpty(currentStandard.getFindSourceFailCode())) {
                    if (!TextUtils.isEmpty(currentStandard.getFindSourceFailMsg())) {
                        CmmdtyDetailUtils.setGrayText(confirmButton, currentStandard.getFindSourceFailMsg(), this);
                    } else {
                        CmmdtyDetailUtils.setGrayText(confirmButton, getString(R.string.cydl_add_cart_init), this);
                    }
                } else if (!TextUtils.isEmpty(currentStandard.getShowPrice())) {
                    CmmdtyDetailUtils.setAddCartInitState(confirmButton, this);
                } else {
                    CmmdtyDetailUtils.setGrayText(confirmButton, getString(R.string.cydl_add_cart_init), this);
                }
            } else {
                CmmdtyDetailUtils.setGrayText(confirmButton, getString(R.string.cydl_add_cart_init), this);
            }
        }
    }

    /**
     * Returns what DetailTrackUtils.trackEvent gives for the page template together with the
     * product and distributor codes.
     */
    @Override
    public String getStatisticsTitle() {
        return DetailTrackUtils.trackEvent("pageid:lsysh0066_pgcate:10009_pgtitle:规格页_prdid:#1_lsysupid:#2_lsyshopid_roleid",
                new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode()});
    }

    /**
     * Close sets a cancel result that still carries the current selections before finishing.
     * Confirm adds to the cart when CmmdtyDetailUtils.isContextAllowed passes, otherwise it goes
     * to login.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cmmdty_close) {
            setActivityResult(ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL);
            finish();
            DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_BLANK_AREA_TO_CLOSE, new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode()});
        } else if (id == R.id.btn_sure) {
            if (CmmdtyDetailUtils.isContextAllowed(this)) {
                addStandardsToCart();
            } else {
                gotoLogin();
            }
        }
    }

    /**
     * Loading is shown first. Each local exit hides it again, and the presenter branch leaves that
     * to onAddCartSuccess or onAddCartFail. A header specification with a non-zero count is
     * inserted at index 0 of the adapter list. The total of all counts decides whether anything is
     * sent, and the part numbers of rows with a positive count are joined for the tracking event.
     */
    private void addStandardsToCart() {
        showLoading();
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
        if (list != null) {
            if (currentStandard != null && !"0".equals(currentStandard.getNum())) {
                list.add(0, currentStandard);
            }
            StringBuilder sb = new StringBuilder();
            int total = 0;
            for (int i = 0; i < list.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean tempBean = list.get(i);
                int tempNum = Integer.parseInt(tempBean.getNum());
                total += tempNum;
                if (tempNum > 0) {
                    sb.append(tempBean.getPartNumber());
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
            }
            // A total of 0 means nothing was chosen, so the at-least-one toast is shown instead of
            // a request.
            if (total > 0) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_ADD_TO_CART, new String[]{standardParams.getCmmdtyCode(), standardParams.getDistributorCode(), sb.toString()});
                if (CmmdtyDetailUtils.checkShoppingCartPermission(this)) {
                    ((GoodsDetailStandardPresenter) presenter).addToCart(list, standardParams.getDistributorCode(), "0", standardParams.getSearchText(), null);
                } else {
                    hideLoading();
                }
            } else {
                hideLoading();
                ToastUtils.showToast(this, getString(R.string.cydl_add_cart_at_least_one));
            }
        } else {
            hideLoading();
            ToastUtils.showToast(this, getString(R.string.cydl_add_cart_at_least_one));
        }
    }

    /**
     * The slide-up exit animation is applied on the parent activity when there is one, otherwise
     * on this one, with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        }

    }

    public GoodsDetailStandardPresenter newPresenter() {
        return new GoodsDetailStandardPresenter(this);
    }

    /**
     * Left empty because the loading view is driven by explicit showLoading and hideLoading calls.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }

    /**
     * The OK result carries the selected specifications through setActivityResult before closing.
     */
    @Override
    public void onAddCartSuccess() {
        hideLoading();
        ToastUtils.showToast(this, getString(R.string.cydl_add_cart_success));
        setActivityResult(ActivityJumpCode.RESULT_ADD_TO_CART_OK);
        finish();
    }

    /**
     * Errors go to ErrorHandler with a fallback message, or a toast when no bean came back. Either
     * way the page closes with a cancel result.
     */
    @Override
    public void onAddCartFail(BaseRespBean bean) {
        hideLoading();
        if (bean != null) {
            ErrorHandler.handleError(bean.getCode(), bean.getMsg(), getString(R.string.cydl_add_cart_fail));
        } else {
            ToastUtils.showToast(GoodsDetailStandardActivity.this, getString(R.string.cydl_add_cart_fail));
        }
        setActivityResult(ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL);
        finish();
    }

    /**
     * Any failure while walking the nested response, whether a null or a cast, is treated as no
     * list. The list is stored in params before loadStandardList runs, otherwise that call would
     * find it empty and request again. loadStandardList then picks the header specification and
     * bindStandardData binds the rest.
     */
    @Override
    public void showGoodStandard(PSCGoodStandard goodStandard) {
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;
        LogUtils2.info(TAG, "showGoodStandard:" + goodStandard);
        hideLoading();
        showStandardList(true);
        try {
            stanList = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) goodStandard.getData().getItemClusterVO().getItemClusterDisplay();
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
            stanList = null;
        }
        if (stanList != null && stanList.size() > 0) {
            standardParams.setStanList(stanList);
            loadStandardList();
            bindStandardData(stanList);
        } else {
            onStandardEmpty();
        }
    }

    /**
     * Binds nothing until a header specification exists, so when the product code is absent from
     * the list the header, list, totals and button keep their state.
     */
    private void bindStandardData(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        if (currentStandard == null) {
            return;
        }
        bindCurrentInfo();
        bindStandardList(list);
        updateTotal(list);
        updateCartButton();

    }

    /**
     * Fills the header from currentStandard. The first image is loaded at 200 by 200, and the part
     * number is shown with leading zeros stripped. For app type "mall", a page guide is requested
     * now and again from a runnable posted to codeView.
     */
    private void bindCurrentInfo() {
        if (!TextUtils.isEmpty(currentStandard.getCmmdtyName())) {
            nameView.setText(currentStandard.getCmmdtyName());
        }
        List<String> imgList = currentStandard.getImgUrl();
        if (imgList != null && imgList.size() > 0) {
            String url = ImageUrlBuilder2.buildImageUrl(imgList.get(0), "200", "200");
            ImageLoader2.getInstance().loadImage(this, url, cmmdtyImageView);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(CmmdtyDetailUtils.stripLeadingZeros(currentStandard.getPartNumber()));
        String mainProCode = sb.toString();
        codeView.setText(mainProCode);
        if (AppConfig.appType.equals("mall")) {
            PageGuideHighlight pageGuideHighlight = new PageGuideHighlight(this);
            PageGuideManager.show(this, 64, pageGuideHighlight, (View) codeView.getParent());
        }
        cmmdtyPriceView.setText(CmmdtyDetailUtils.encodeAndFormat(currentStandard.getShowPrice()));
        CmmdtyDetailUtils.applyPriceWatermark(cmmdtyPriceView);
        StandardTagList standardTagList = currentStandard.getTagList();
        if (standardTagList != null && CollectionUtils.isNotEmpty(standardTagList.getActivityTags())) {
            activityTagsLayout.setVisibility(View.VISIBLE);
            CmmdtyDetailUtils.addTagViews(this, activityTagsLayout, standardTagList.getActivityTags());
        } else {
            activityTagsLayout.setVisibility(View.GONE);
        }
        if ("mall".equals(AppConfig.appType)) {
            codeView.post(new Runnable() {
                @Override
                public void run() {
                    PageGuideManager.show(GoodsDetailStandardActivity.this, 64,
                            new PageGuideHighlight(GoodsDetailStandardActivity.this),
                            (View) codeView.getParent());
                }
            });
        }
    }

    /**
     * An empty list only hides the list header, and the adapter keeps whatever data it had.
     */
    private void bindStandardList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            listHeaderView.setVisibility(View.VISIBLE);
            standardAdapter.setData(list);
        } else {
            listHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first entry whose part number equals the product code, removes it and returns it,
     * or returns null when there is none. An empty or "0" count is raised to "1" so the main
     * specification is selected by default. Example: [A, P with num "", B] for code P returns P
     * with num "1" and leaves [A, B].
     */
    private PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean pickDefaultStandard(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            int selectStandardIndex = -1;
            //寻找当前规格
            for (int i = 0; i < list.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean = list.get(i);
                if (displayBean != null && standardParams.getCmmdtyCode().equals(displayBean.getPartNumber())) {
                    if (TextUtils.isEmpty(displayBean.getNum()) || "0".equals(displayBean.getNum())) {
                        displayBean.setNum("1");
                    }
                    selectStandardIndex = i;
                    break;
                }
            }
            if (selectStandardIndex != -1) {
                return list.remove(selectStandardIndex);
            }
        }
        return null;
    }

    /**
     * A null list makes updateTotal count 0 and hide the price. The list gives way to the error
     * view, the confirm button turns gray, and the header price is cleared.
     */
    @Override
    public void onStandardEmpty() {
        hideLoading();
        LogUtils2.error(TAG, "获取不到商品规格");
        updateTotal((ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) null);
        showStandardList(false);
        CmmdtyDetailUtils.setDefaultGrayText(confirmButton, this);
        cmmdtyPriceView.setText("");
    }

    /**
     * The error view and the three list views are toggled in opposite directions, so exactly one
     * side is visible.
     */
    private void showStandardList(boolean display) {
        if (display) {
            errorView.setVisibility(View.GONE);
            standardListView.setVisibility(View.VISIBLE);
            listHeaderView.setVisibility(View.VISIBLE);
            currentStandardView.setVisibility(View.VISIBLE);
        } else {
            standardListView.setVisibility(View.GONE);
            listHeaderView.setVisibility(View.GONE);
            currentStandardView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlocks further quantity changes before applying the result.
     */
    @Override
    public void onGoodsNumLoaded(PSCGoodsNum goodsNum) {
        requestIdle = true;
        applyGoodsNum(goodsNum);
    }

    /**
     * Unlocks quantity changes, then maps the reply code. FINDSOURCE_1005 with a positive limit
     * shows that limit and passes it on. The other listed codes, and 1005 without a limit, pass
     * -1, which blocks adding. Unknown codes only toast the server message when there is one.
     */
    @Override
    public void onFindSourceResult(PSCGoodsNum data) {
        requestIdle = true;
        if (data != null) {
            String code = data.getCode();
            String msg = data.getMsg();
            switch (code) {
                case "FINDSOURCE_1005":
                    if (data.getData() != null && data.getData().getLimitQty() > 0) {
                        int limitQty = data.getData().getLimitQty();
                        showPromptMsg("" + limitQty + "", limitQty);
                    } else {
                        showPromptMsg("", -1);
                    }
                    break;
                case "FINDSOURCE_1006":
                    showPromptMsg("", -1);
                    break;
                case "FINDSOURCE_1007":
                    showPromptMsg("剩余配额不足", -1);
                    break;
                case "FINDSOURCE_1008":
                    showPromptMsg("", -1);
                    break;
                case "FINDSOURCE_1009":
                    showPromptMsg("", -1);
                    break;
                default:
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(this, msg);
                    }
            }
        }
    }


    @Override
    public void showArrivalNoticeTip() {
        // The alert's click handler is empty.
        displayAlertMessag("三个月内到货会立即通知您，请耐心等待", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * A failure bean is logged and passed to ErrorHandler, and a null bean is only logged.
     */
    @Override
    public void onArrivalNoticeFail(ErrorBean errorBean) {
        if (errorBean != null) {
            LogUtils2.error(TAG, "sendArrivalNoticeFail: errorBean = " + errorBean);
            ErrorHandler.handleError(errorBean.getErrorCode(), errorBean.getErrorMsg());
        } else {
            LogUtils2.error(TAG, "sendArrivalNoticeFail: errorBean is null, maybe your code has some error!");
        }
    }

    /**
     * Stores the item info, then runs loadStandardList. When the params carry no list, that call
     * requests standards and returns null, so binding and hiding the loading view wait for
     * showGoodStandard.
     */
    @Override
    public void onGoodsInfoLoaded(PSCGoodsInfo goodsInfo) {
        if (goodsInfo == null || goodsInfo.getData() == null || goodsInfo.getData().getItemInfo() == null) {
            return;
        }
        ItemInfoBean itemInfoBean = goodsInfo.getData().getItemInfo();
        standardParams.setItemInfoBean(itemInfoBean);
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = loadStandardList();
        if (list != null) {
            bindStandardData(list);
            hideLoading();
        }
    }

    /**
     * Custom error code 1 closes the page at once. Other errors show a dialog whose confirm button
     * closes it. A null bean only hides the loading view.
     */
    @Override
    public void onGoodsInfoError(ErrorBean errorBean) {
        LogUtils2.error(TAG, "showGoodsBasicInfoError: " + errorBean);
        hideLoading();
        if (errorBean != null) {
            if (errorBean.getCustomErrorCode() == 1) {
                finish();
            } else {//其他错误
                displayDialog("", errorBean.getErrorMsg(), "", null, getString(R.string.cydl_pub_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Dropped while another request is pending. Example: two quick taps on plus from 3 send only
     * "4". Position and count are stored before the call, and the part number and lock after it.
     * Every reply handler relies on these values to find the row to update.
     */
    private void requestNumUpdate(String newNum, int position, String partNumber, String distributorCode) {
        if (!requestIdle) {
            return;
        }
        selectedNum = newNum;
        selectedPosition = position;
        ((GoodsDetailStandardPresenter) presenter).updateGoodsNum(partNumber, newNum, distributorCode, "0");
        currentCmmdtyCode = partNumber;
        requestIdle = false;
    }

    /**
     * Consumes the back key and closes with a cancel result carrying the current selections.
     */
    @Override
    public boolean onBackKeyPressed() {
        setActivityResult(ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL);
        finish();
        return true;
    }

    /**
     * The result intent carries the selected specifications as "standardData" and the goods
     * position from the params as "goodsPosition".
     */
    private void setActivityResult(int resultCode) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("standardData", collectSelectedStandards());
        result.putExtra("goodsPosition", standardParams.getPositionForGoods());
        setResult(resultCode, result);
    }

    /**
     * Returns the adapter's own list, so the header specification is inserted into it in place at
     * index 0 when absent.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> collectSelectedStandards() {
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardsToCart = standardAdapter.getStanList();
        if (currentStandard != null) {
            if (!standardsToCart.contains(currentStandard)) {
                standardsToCart.add(0, currentStandard);
            }
        }
        return standardsToCart;
    }

    /**
     * Routes adapter row events back into the activity. Row quantity changes share
     * requestNumUpdate and its lock with the header controls, and onStandardsChanged recomputes
     * totals from the adapter list.
     */
    public class StandardCallback {

        public void onNumChanged(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean,
                                 String newNum, int position, String cmmdtyCode, String distributorCode) {
            requestNumUpdate(newNum, position, cmmdtyCode, distributorCode);
        }

        public void onStandardsChanged() {
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = standardAdapter.getStanList();
            updateTotal(list);
        }
    }
}
