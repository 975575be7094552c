/*
 * Shows a full-screen quantity sheet where the user picks how many of each variant of one product
 * to add to the cart, then sends the choice and returns the edited list to the caller. initData
 * reads the product from intent extras, either from the detail page or from a search list, and
 * refreshView normalizes the codes and either builds a single-entry list or asks
 * GoodsDetailPresenter for the variant list. The variant whose part number equals productCode is
 * removed from stanlist into curStandard and bound to the header row, while the other variants go
 * to StandardAdapter. Quantity changes pass through requestCount, which blocks further requests
 * until showGoodsNum or updateGoodsNum answers. Those answers are routed to the header or to a
 * list row by comparing requestPartNumber with productCode.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.adapter.StandardAdapter;
import com.mivaro.mobile.psc.commodity.detail.customview.EditNumberDialog;
import com.mivaro.mobile.psc.commodity.detail.mvp.GoodsDetailPresenter;
import com.mivaro.mobile.psc.commodity.detail.event.GoodsDetailStandardEvent;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
import com.mivaro.mobile.psc.commodity.detail.view.GoodsDetailView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.psc.common.net.ErrorToaster;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailStandardActivity extends SuningActivity implements View.OnClickListener, GoodsDetailView {

    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvYouhanOffer;
    private ImageView tvGoodsPic;
    private TextView tvGoodsCode;
    private Button tvCopyCode;
    private ImageView imgStandardSub;
    private ImageView imgStandardAdd;
    private TextView tvStandardNum;
    /**
     * The same view shows the cart count or the limit prompt; bindStandard writes the cart count
     * first and the prompt second, so the prompt wins when both are present.
     */
    private TextView tvGoodsRemark;  // 购物车与限购提示的文字
    private View standardHeader;
    private ListView lvStandard;
    private TextView btnSure;
    private ImageLoader imageLoader;
    private TextView tvPriceTotal;
    private TextView tvCountTotal;
    private String findSourceFailCode;
    private String productCode;//传入的cmmdtyCode
    private String shopCode;//传入的vender id
    private String cmmnyType = "1";//传入的商品类型
    /**
     * Adapter position of the row whose quantity request is in flight; the reply handlers use it
     * to find both the row view and its bean.
     */
    private int mPosition = 0;
    private String requestPartNumber;//请求数量的partnumber,区分请求的数据的返回
    /**
     * Quantity sent with the pending request; it is written into the header or row only when the
     * server accepts it.
     */
    private String selectedNum = "0";//选择的件数

    private StandardAdapter standardAdapter;
    private String voucherAmount;
    private String showPrice;
    private String fxPrice;
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanlist;//上个页面传过来的list
    private ItemInfoBean mItemInfoBean;//上个页面传过来的商品详情
    private String cmmdtyName;//商品名称
    private Toast toast = null;
    /**
     * Variant matching productCode, shown in the header row (currentView) rather than in the list;
     * updateTotals, addToCart and getStanListWithCurrent add it back so it is counted once.
     */
    private PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean curStandard;
    /**
     * Cleared by requestCount and set again in showGoodsNum and updateGoodsNum, so only one
     * quantity request runs at a time.
     */
    private boolean canRequest = true;//防止重复请求
    private View currentView;//当前规格的view
    private View viewList;
    private String fromType;//0是从商品详情来的，其他是从商品列表来的
    private String searchText;
    /**
     * Echoed back in the result intent so the caller can find which list item this sheet belongs
     * to.
     */
    private int goodsPosition = -1; // 0是从商品详情来的默认值为-1， 从商品列表来的为商品的位置

    //结果码
    private static final int RESULT_ADD = 101;//添加购物车成功
    private static final int RESULT_CANCLE = 102;//弹窗消失

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_goods_standard);

        // Stretches the window to the full screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // finish() does not end this method, so the views and data below are still set up when the
        // network is unavailable.
        if (!isNetworkAvailable()) {
            displayToast(getString(R.string.eva_net_error));
            finish();
        }
        initViews();
        initData();
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.iv_cmmdty_close)).setOnClickListener(this);
        tvGoodsName = (TextView) findViewById(R.id.tv_cmmdty_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_cmmdty_price);
        tvYouhanOffer = (TextView) findViewById(R.id.tv_youhan_offer);
        tvGoodsPic = (ImageView) findViewById(R.id.tv_cmmdty_pic);
        tvGoodsCode = (TextView) findViewById(R.id.tv_header_cmmdty_code);
        tvCopyCode = (Button) findViewById(R.id.btn_copy_cmmdty_code);
        tvCopyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsToolsUtil.setClickEvent("点击复制主sku商编", "1060207");
                copyProductCode();
            }
        });
        imgStandardSub = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        imgStandardAdd = (ImageView) findViewById(R.id.tv_cur_standard_add);
        tvStandardNum = (TextView) findViewById(R.id.tv_cur_standard_edit);
        tvGoodsRemark = (TextView) findViewById(R.id.tv_cur_limit_buy_remark);
        currentView = findViewById(R.id.v_current_standard);
        tvCountTotal = (TextView) findViewById(R.id.tv_cmmdty_acount);
        tvPriceTotal = (TextView) findViewById(R.id.tv_price);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        imageLoader = new ImageLoader(this);
        lvStandard = (ListView) findViewById(R.id.cmmdty_standard_list);
        standardHeader = findViewById(R.id.goods_standard_list_header);
        standardAdapter = new StandardAdapter(this, new StandardListener());
        lvStandard.setAdapter(standardAdapter);

        viewList = findViewById(R.id.standard_error_view);
        // With no list yet, the count shows 0 and the total price is hidden until data arrives.
        updateTotals(null);
    }

    /**
     * Binds the header row to the current variant and installs its minus, plus and number-tap
     * handlers. The handlers capture standardBean, so they keep acting on the bean passed here
     * until bindStandard runs again.
     */
    private void bindStandard(final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean standardBean) {
        if (standardBean != null) {
            //购物车提示
            if (!TextUtils.isEmpty(standardBean.getCartOneCount()) && !"0".equals(standardBean.getCartOneCount())) {
                tvGoodsRemark.setVisibility(View.VISIBLE);
                tvGoodsRemark.setText("购物车已有" + standardBean.getCartOneCount() + "件");
            } else {
                tvGoodsRemark.setVisibility(View.GONE);
            }

            //限购提示
            if (!TextUtils.isEmpty(standardBean.getPromptMsg())) {
                tvGoodsRemark.setVisibility(View.VISIBLE);
                tvGoodsRemark.setText(standardBean.getPromptMsg());
                imgStandardAdd.setImageResource(R.drawable.psc_stan_add_no);
                tvStandardNum.setEnabled(false);
            } else {
                imgStandardAdd.setImageResource(R.drawable.psc_stan_add);
                tvStandardNum.setEnabled(true);
            }

            if ("0".equals(standardBean.getNum())) {
                imgStandardSub.setImageResource(R.drawable.psc_stan_sub_no);
            } else {
                imgStandardSub.setImageResource(R.drawable.psc_stan_sub);
            }
            tvStandardNum.setText(standardBean.getNum());
            imgStandardSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsToolsUtil.setClickEvent("规格列表框数量-（默认SKU", "1060204");
                    // Reads the quantity from the displayed text, so that text must always hold a
                    // plain integer.
                    int num = Integer.parseInt(tvStandardNum.getText().toString());
                    // Above 1 the new quantity goes to the server; at 1 the quantity drops to 0
                    // locally with no request, clearing price, prompt and remark and recomputing
                    // totals. At 0 nothing happens.
                    if (num > 1) {
                        num--;
                        requestCount("" + num, mPosition, standardBean.getPartNumber());
                    } else {
                        if (num == 1) {
                            tvStandardNum.setText("0");
                            standardBean.setNum("0");
                            standardBean.setPrice(0f);
                            standardBean.setPromptMsg("");
                            tvGoodsRemark.setVisibility(View.GONE);
                            tvStandardNum.setEnabled(true);
                            // The adapter list does not hold curStandard, so updateTotals adds it
                            // back before summing.
                            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardItems = standardAdapter.getStanList();
                            updateTotals(standardItems);
                            imgStandardAdd.setImageResource(R.drawable.psc_stan_add);
                            imgStandardSub.setImageResource(R.drawable.psc_stan_sub_no);
                        }
                    }

                }
            });
            imgStandardAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsToolsUtil.setClickEvent("规格列表框数量+（默认SKU", "1060203");
                    int num = Integer.parseInt(tvStandardNum.getText().toString());
                    // Plus only asks for 1 to 99; at 99 a toast is shown and no request is sent.
                    if (num < 99) {
                        num++;
                        requestCount("" + num, mPosition, standardBean.getPartNumber());
                    } else {
                        ToastUtil.showMessage(getString(R.string.buy_999_pieces_at_most));
                    }
                }
            });
            tvStandardNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap opens the number dialog for the header row, using mPosition as the
                    // row index the reply handlers will read.
                    showCountDialog(tvStandardNum, imgStandardSub, imgStandardAdd, tvGoodsRemark, standardBean, mPosition, standardBean.getPartNumber());

                }
            });
        }
    }

    //点击数量弹出dialog
    private void showCountDialog(final TextView tvStandardEdit, final ImageView tvStandardSub, final ImageView tvStandardAdd, final TextView tvLimitBuy,
                                 final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean standardBean, final int postion, final String partNumber) {
        // A confirmed value from 1 to 99 goes to the server through requestCount; 0 is applied
        // locally in the same way as the minus button at 1. Any other value is ignored and the
        // shown number stays unchanged.
        EditNumberDialog.OnConfirmListener onConfirmListener = new EditNumberDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String num) {
                int number = Integer.valueOf(num);
                if (number > 0 && number < 100) {
                    requestCount(num, postion, partNumber);
                } else if (number == 0) {
                    tvStandardEdit.setText(num);
                    standardBean.setNum("0");
                    standardBean.setPrice(0f);
                    standardBean.setPromptMsg("");
                    tvLimitBuy.setVisibility(View.GONE);
                    tvStandardEdit.setEnabled(true);
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardItems = standardAdapter.getStanList();
                    updateTotals(standardItems);
                    tvStandardAdd.setImageResource(R.drawable.psc_stan_add);
                    tvStandardSub.setImageResource(R.drawable.psc_stan_sub_no);
                }
            }
        };
        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(onConfirmListener);
        // The dialog opens filled with the quantity currently shown.
        builder.setNumber(tvStandardEdit.getText().toString());
        builder.show(getFragmentManager());
    }


    private void copyProductCode() {
        // Copies the code without leading zeros, the same form refreshView shows in the header.
        String productCode1 = CommodityUtils.stripLeadingZeros(productCode);
        CommodityUtils.copyToClipboard(this, productCode1);
        displayToast(R.string.act_shake_cloudbox_copy_toast);
    }


    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            searchText = intent.getStringExtra("searchText");
            fromType = intent.getStringExtra("fromType");
            if ("0".equals(fromType)) { // 商品详情来源
                loadGoodsFromIntent(intent);
            } else { // 商品列表来源
                loadSearchIntent(intent);
            }
        }
        refreshView();
    }

    /**
     * Reads the detail-page extras. cmmnyType is replaced by the bean's type whenever the bean
     * exists, even if that type is empty.
     */
    private void loadGoodsFromIntent(Intent intent) {
        productCode = intent.getStringExtra("productCode");
        shopCode = intent.getStringExtra("shopCode");
        findSourceFailCode = intent.getStringExtra("findSourceFailCode");
        stanlist = intent.getParcelableArrayListExtra("standardData");
        mItemInfoBean = intent.getParcelableExtra("goodsData");
        if (mItemInfoBean != null) {
            if (!TextUtils.isEmpty(mItemInfoBean.getItemDisplayName())) {
                tvGoodsName.setText(mItemInfoBean.getItemDisplayName());
            }
            if (mItemInfoBean.getImageUrlList() != null && mItemInfoBean.getImageUrlList().size() > 0) {
                String url = ImageURIBuilder.getImageUrl(mItemInfoBean.getImageUrlList().get(0), "200", "200");
                imageLoader.loadImage(url, tvGoodsPic);
            }
            cmmnyType = mItemInfoBean.getCommdytType();
        }

        // Empty prices keep their earlier values; a voucher of "0" counts as no voucher, so the
        // offer label stays hidden.
        if (mItemInfoBean != null) {
            if (!TextUtils.isEmpty(mItemInfoBean.getShowPrice())) {
                showPrice = mItemInfoBean.getShowPrice();
            }
            if (!TextUtils.isEmpty(mItemInfoBean.getFxPrice())) {
                fxPrice = mItemInfoBean.getFxPrice();
            }
            if (!TextUtils.isEmpty(mItemInfoBean.getShowVoucherAmount()) && !"0".equals(mItemInfoBean.getShowVoucherAmount())) {
                voucherAmount = mItemInfoBean.getShowVoucherAmount();
            }
        }
    }

    /**
     * Reads the search-list extras, where the product code comes from the item's part number and
     * the stock status acts as findSourceFailCode.
     */
    private void loadSearchIntent(Intent intent) {
        PSCGoodsModel.DataBean.DataListBean.ProductListBean goodsDetailFromSearch = intent.getParcelableExtra("goodsDataFormSearch");
        stanlist = intent.getParcelableArrayListExtra("standardData");
        goodsPosition = intent.getIntExtra("goodsPosition", -1);
        if (goodsDetailFromSearch != null) {
            if (!TextUtils.isEmpty(goodsDetailFromSearch.getPartNumber())) {
                productCode = goodsDetailFromSearch.getPartNumber();
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getSupplierCode())) {
                shopCode = goodsDetailFromSearch.getSupplierCode();
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getCmmdtyName())) {
                cmmdtyName = goodsDetailFromSearch.getCmmdtyName();
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getStockStatus())) {
                findSourceFailCode = goodsDetailFromSearch.getStockStatus();
            }

            if (goodsDetailFromSearch.getImageUrlList() != null && goodsDetailFromSearch.getImageUrlList().size() > 0) {
                String url = ImageURIBuilder.getImageUrl(goodsDetailFromSearch.getImageUrlList().get(0), "200", "200");
                imageLoader.loadImage(url, tvGoodsPic);
            } else {
                // An item with no image URL clears the picture instead of leaving an earlier
                // image.
                tvGoodsPic.setImageDrawable(null);
            }
            tvGoodsName.setText(cmmdtyName);

            // An empty type falls back to "1", the single-variant mode.
            if (!TextUtils.isEmpty(goodsDetailFromSearch.getCmmdtyType())) {
                cmmnyType = goodsDetailFromSearch.getCmmdtyType();
            } else {
                cmmnyType = "1";
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getShowPrice())) {
                showPrice = goodsDetailFromSearch.getShowPrice();
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getPrice())) {
                fxPrice = goodsDetailFromSearch.getPrice();
            }

            if (!TextUtils.isEmpty(goodsDetailFromSearch.getShowVoucherAmount()) && !"0".equals(goodsDetailFromSearch.getShowVoucherAmount())) {
                voucherAmount = goodsDetailFromSearch.getShowVoucherAmount();
            }
        }
    }


    private void refreshView() {
        // The displayed code is taken before productCode is normalized below, so the header shows
        // the short form.
        String productCode1 = CommodityUtils.stripLeadingZeros(productCode);
        tvGoodsCode.setText("商品编码：" + productCode1);
        tvGoodsPrice.setText(CommodityUtils.formatPriceOrDefault(showPrice));
        if (GeneralUtils.isNotNullOrZeroLenght(voucherAmount) && !"0".equals(voucherAmount)) {
            tvYouhanOffer.setVisibility(View.VISIBLE);
            tvYouhanOffer.setText(getString(R.string.item_list_youhan, voucherAmount));
        } else {
            tvYouhanOffer.setVisibility(View.GONE);
        }
        // From here productCode and shopCode hold the normalized forms; updatePriceByList,
        // extractCurrentStandard and the presenter calls compare and send these forms.
        productCode = CommodityUtils.padToEighteenDigits(productCode);
        shopCode = CommodityUtils.normalizeCode(shopCode);

        // Type "1" builds or reuses a local list with no request; other types may need a network
        // round trip.
        if ("1".equals(cmmnyType)) {
            // listview就一个数据
            setupSingleStandard();
        } else {
            loadStandards();
        }
        updateSureButton();

        // When loadStandards has to query the server, curStandard can still be null here;
        // showStandard binds it when the data arrives.
        if (curStandard != null) {
            bindStandard(curStandard);
        }
    }

    /**
     * Single-variant mode. With no list, one entry is created for productCode with quantity 1 at
     * showPrice, so the sheet opens with one unit chosen. That entry stays inside stanlist, and
     * updateTotals sees it as already contained. The list header is hidden in both branches.
     */
    private void setupSingleStandard() {
        if (GeneralUtils.isNullOrZeroSize(stanlist)) {
            stanlist = new ArrayList<>();
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean = new PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean();
            itemClusterDisplayBean.setVersionDisplayName("");
            itemClusterDisplayBean.setColorDispalyName(getString(R.string.quantity_purchased));
            itemClusterDisplayBean.setPartNumber(productCode);
            itemClusterDisplayBean.setShowPrice(showPrice);
            itemClusterDisplayBean.setFxPrice(fxPrice);
            itemClusterDisplayBean.setPrice(CommodityUtils.parseDoubleSafe(showPrice));
            itemClusterDisplayBean.setNum("1");
            stanlist.add(itemClusterDisplayBean);
            updateTotals(stanlist);
            curStandard = itemClusterDisplayBean;
        } else {
            curStandard = stanlist.get(0);
            updateTotals(stanlist);
            updatePriceByList(stanlist);
        }

        standardHeader.setVisibility(View.GONE);
    }

    /**
     * An empty list triggers a presenter query whose answer arrives in showStandard or
     * hideContent. Otherwise the price is read before extractCurrentStandard removes the matching
     * entry, and totals are summed after removal so curStandard is counted exactly once.
     */
    private void loadStandards() {

        if (GeneralUtils.isNullOrZeroSize(stanlist)) {
            ((GoodsDetailPresenter) presenter).queryProductDetailBrief(productCode, shopCode, "0");
        } else { // 不为空的话直接更新控件
            updatePriceByList(stanlist);
            // 找到当前选中的规格, 并在list中删除
            extractCurrentStandard();

            updateTotals(stanlist);

            showStandardList();
        }
    }

    /**
     * Shows the showPrice of the entry whose part number equals productCode. With no match the
     * price stays "", and formatPriceOrDefault supplies the shown text.
     */
    private void updatePriceByList(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanlist) {
        String price = "";
        for (int i = 0; i < stanlist.size(); i++) {
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean stanBean = stanlist.get(i);
            if (stanBean.getPartNumber().equals(productCode)) {
                price = stanBean.getShowPrice();
                break;
            }
        }
        tvGoodsPrice.setText(CommodityUtils.formatPriceOrDefault(price));
    }

    /**
     * Shows a limit message and sets the plus state for the row that sent the last request.
     * goodsNum -1 disables adding. When goodsNum is one less than the requested quantity and
     * already equals the shown number, adding is also disabled. Example: asking for 5 returns 4;
     * with 4 shown, plus grays out; with 3 shown, it stays enabled.
     */
    private void updateRemark(String remark, int goodsNum) {
        boolean isOnScreen = false; // 是否为当前规格

        // A matching requestPartNumber means the request came from the header row.
        if (productCode != null && productCode.equals(requestPartNumber)) {
            int num = Integer.parseInt(tvStandardNum.getText().toString()); // 展示的件数
            if (goodsNum == -1) {
                imgStandardAdd.setImageResource(R.drawable.psc_stan_add_no);
                tvStandardNum.setEnabled(false);
            } else {
                if (goodsNum == Integer.parseInt(selectedNum) - 1) {
                    if (num == goodsNum) {
                        imgStandardAdd.setImageResource(R.drawable.psc_stan_add_no);
                        tvStandardNum.setEnabled(false);
                    } else {
                        imgStandardAdd.setImageResource(R.drawable.psc_stan_add);
                        tvStandardNum.setEnabled(true);
                    }
                } else {
                    imgStandardAdd.setImageResource(R.drawable.psc_stan_add);
                    tvStandardNum.setEnabled(true);
                }
            }

            tvGoodsRemark.setVisibility(View.VISIBLE);
            tvGoodsRemark.setText(remark);
            isOnScreen = true;
        }

        // Otherwise the request came from list row mPosition. Its view is updated only while
        // visible, for example first visible 3 and mPosition 5 gives child index 2. The bean's
        // promptMsg is always set, so the adapter shows the message when the row is bound again.
        if (!isOnScreen) {
            int firstPostion = lvStandard.getFirstVisiblePosition();
            int lastPostion = lvStandard.getLastVisiblePosition();
            if (mPosition >= firstPostion && mPosition <= lastPostion) {
                View view = lvStandard.getChildAt(mPosition - firstPostion);
                TextView tvRemark = (TextView) view.findViewById(R.id.tv_goods_car_number);
                TextView tvNumber = (TextView) view.findViewById(R.id.tv_standard_edit);
                ImageView tvAdd = (ImageView) view.findViewById(R.id.tv_standard_add);
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (goodsNum == -1) {
                    tvAdd.setImageResource(R.drawable.psc_stan_add_no);
                    tvNumber.setEnabled(false);
                } else {
                    if (goodsNum == Integer.parseInt(selectedNum) - 1) {
                        if (number == goodsNum) {
                            tvAdd.setImageResource(R.drawable.psc_stan_add_no);
                            tvNumber.setEnabled(false);
                        } else {
                            tvAdd.setImageResource(R.drawable.psc_stan_add);
                            tvNumber.setEnabled(true);
                        }
                    } else {
                        tvAdd.setImageResource(R.drawable.psc_stan_add);
                        tvNumber.setEnabled(true);
                    }
                }
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);
            }
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemInfo = standardAdapter.getStanList().get(mPosition);
            itemInfo.setPromptMsg(remark);
        }
    }

    //选择数量之后的返回数据处理
    private void applyGoodsNum(PSCGoodsNum goodsNum) {
        if (goodsNum != null) {
            if (goodsNum.getData() != null) {
                boolean isOnScreen = false; // 是否为当前规格

                if (productCode != null && productCode.equals(requestPartNumber)) {
                    tvStandardNum.setEnabled(true);
                    imgStandardSub.setImageResource(R.drawable.psc_stan_sub);
                    imgStandardAdd.setImageResource(R.drawable.psc_stan_add);
                    tvStandardNum.setText(selectedNum);
                    tvGoodsRemark.setVisibility(View.GONE);
                    curStandard.setNum(selectedNum);
                    curStandard.setPrice(goodsNum.getData().getFxPrice());
                    curStandard.setPromptMsg("");

                    if (!TextUtils.isEmpty(goodsNum.getData().getFactorySend())) {
                        curStandard.setFactorySend(goodsNum.getData().getFactorySend());
                    } else {
                        curStandard.setFactorySend("");
                    }
                    isOnScreen = true;
                }

                // List rows are updated on screen only while visible; the bean below is always
                // updated so later binds and totals use the new quantity.
                if (!isOnScreen) {
                    int firstPostion = lvStandard.getFirstVisiblePosition();
                    int lastPostion = lvStandard.getLastVisiblePosition();

                    if (mPosition >= firstPostion && mPosition <= lastPostion) {
                        View view = lvStandard.getChildAt(mPosition - firstPostion);
                        TextView tvPrice = (TextView) view.findViewById(R.id.tv_standard_price);
                        ImageView tvSub = (ImageView) view.findViewById(R.id.tv_standard_sub);
                        TextView tvRemark = (TextView) view.findViewById(R.id.tv_goods_car_number);
                        TextView tvNumber = (TextView) view.findViewById(R.id.tv_standard_edit);
                        ImageView tvAdd = (ImageView) view.findViewById(R.id.tv_standard_add);
                        tvNumber.setEnabled(true);
                        tvSub.setImageResource(R.drawable.psc_stan_sub);
                        tvAdd.setImageResource(R.drawable.psc_stan_add);
                        tvNumber.setText(selectedNum);
                        tvRemark.setVisibility(View.GONE);
                    }

                    //更新data
                    PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemInfo = standardAdapter.getStanList().get(mPosition);
                    itemInfo.setNum(selectedNum);
                    itemInfo.setPrice(goodsNum.getData().getFxPrice());
                    itemInfo.setPromptMsg("");
                    if (!TextUtils.isEmpty(goodsNum.getData().getFactorySend())) {
                        itemInfo.setFactorySend(goodsNum.getData().getFactorySend());
                    } else {
                        itemInfo.setFactorySend("");
                    }
                }
                // Totals are recomputed from stanlist, with curStandard added back when it is not
                // inside it.
                updateTotals(stanlist);
            }
        }
    }

    /**
     * Sums quantity and price over the list plus curStandard when it is not already inside.
     * Entries with quantity "0" are skipped, and entries with no fxPrice add to the count but not
     * to the price. Each fxPrice is rounded half-up to two decimals before it is multiplied:
     * "12.345" times 2 gives 24.70. A null list yields 0 and hides the price.
     */
    private void updateTotals(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goodstanlist) {
        int num = 0;
        double priceTotal = 0f;
        if (goodstanlist != null) {
            List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemsList = new ArrayList<>();
            if (curStandard != null && !goodstanlist.contains(curStandard)) {
                itemsList.add(curStandard);
            }
            itemsList.addAll(goodstanlist);

            for (int i = 0; i < itemsList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemInfo = itemsList.get(i);
                if (!"0".equals(itemInfo.getNum())) {
                    int currentNum = Integer.parseInt(itemInfo.getNum());
                    num += currentNum;
                    String priuce = itemInfo.getFxPrice();
                    if (priuce != null) {
                        priceTotal = priceTotal + new BigDecimal(priuce).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * currentNum;
                    }
                }
            }
        }
        if (num == 0) {
            tvPriceTotal.setVisibility(View.GONE);
        } else {
            tvPriceTotal.setVisibility(View.VISIBLE);
        }
        tvPriceTotal.setText(getString(R.string.commdty_renmingmi, CommodityUtils.formatPrice(priceTotal)));
        // The count is wrapped in HTML so only the number takes the highlight color.
        Spanned spanned = Html.fromHtml("共<font color='#ffb300'>" + num + "</font>台");
        tvCountTotal.setText(spanned);
    }

    /**
     * Single-variant products also need a sellable stock status in findSourceFailCode; other types
     * only need CommodityUtils.canAddToCart.
     */
    private void updateSureButton() {
        if ("1".equals(cmmnyType)) {
            if (CommodityUtils.isSellableStatus(findSourceFailCode) && CommodityUtils.canAddToCart(this)) {
                CommodityUtils.setAddToCartButton(btnSure, this);
            } else {
                CommodityUtils.setGrayEmptyText(btnSure, this);
            }
        } else {
            if (CommodityUtils.canAddToCart(this)) {
                CommodityUtils.setAddToCartButton(btnSure, this);
            } else {
                CommodityUtils.setGrayEmptyText(btnSure, this);
            }
        }
    }

    /**
     * Replaces product, shop, detail bean and list from the event and rebuilds the view; cmmnyType
     * and the stored prices keep their earlier values.
     */
    public void onSuningEvent(GoodsDetailStandardEvent event) {
        productCode = event.getCmmdtyCode();
        shopCode = event.getShopCode();
        mItemInfoBean = event.getItemInfoBean();
        stanlist = event.getStanList();
        refreshView();
    }

    @Override
    public String getPagerStatistics() {
        return "商品规格";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cmmdty_close:
                // The result is set before finish() so the caller receives the current list and
                // goodsPosition.
                setResultCode(RESULT_CANCLE);
                finish();
                StatisticsToolsUtil.setClickEvent(TrackingCodes.closePopupTop);
                break;
            case R.id.btn_sure:
                // Only a user who may see prices can add to the cart; anyone else is sent to
                // login.
                if (CommodityUtils.canShowPrice(this)) {
                    addToCart();
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.clickAddToCartPopup);
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    /**
     * Puts curStandard at the front when its quantity is not "0" and sends the list when the total
     * quantity is above 0. The outcome arrives in showContent on success or showServer on failure.
     * Every quantity must parse as an integer.
     */
    private void addToCart() {
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goodsItemList = standardAdapter.getStanList();
        if (goodsItemList != null) {
            if (curStandard != null && !"0".equals(curStandard.getNum())) {
                goodsItemList.add(0, curStandard);
            }
            int goodsNumTotal = 0;
            for (int i = 0; i < goodsItemList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = goodsItemList.get(i);
                int num = Integer.parseInt(item.getNum());
                goodsNumTotal += num;
            }
            if (goodsNumTotal > 0) {
                ((GoodsDetailPresenter) presenter).queryItemStandard(goodsItemList, shopCode, "0", searchText);
            } else {
                displayToast(getString(R.string.add_cart_at_least_one));
            }
        } else {
            displayToast(getString(R.string.add_cart_at_least_one));
        }
    }
    @Override
    public void finish() {
        super.finish();
        // When hosted inside a parent activity, the slide-out animation has to be applied to the
        // parent.
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.activity_slide_up_out);
        }
    }

    public GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter(this);
    }

    /**
     * Add-to-cart success: toast, RESULT_ADD with the current list, then close.
     */
    @Override
    public void showContent() {
        showToast(this, getString(R.string.add_cart_success), 1000);
        setResultCode(RESULT_ADD);
        finish();
    }

    /**
     * Add-to-cart failure: the server's code and message are shown when present, with the generic
     * failure text otherwise, and the sheet closes with RESULT_CANCLE.
     */
    @Override
    public void showServer(PSCGoodServer goodServer) {
        if (goodServer != null) {
            ErrorToaster.showErrorToastWithFallback(goodServer.getCode(), goodServer.getMsg(), getString(R.string.add_cart_fail));
        } else {
            showToast(this, getString(R.string.add_cart_fail), 1000);
        }
        setResultCode(RESULT_CANCLE);
        finish();
    }

    /**
     * Answer to the variant query from loadStandards. The price is read from the full list before
     * extractCurrentStandard removes the current entry, whose price it holds. The cast requires
     * the response list to be an ArrayList.
     */
    @Override
    public void showStandard(PSCGoodStandard goodStandard) {
        setContentVisible(true);
        updatePriceByList(goodStandard.getData().getItemClusterVO().getItemClusterDisplay());
        stanlist = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) goodStandard.getData().getItemClusterVO().getItemClusterDisplay();
        if (GeneralUtils.isNotNullOrZeroSize(stanlist)) {
            // 找到当前选中的规格, 并在list中删除
            extractCurrentStandard();

            updateTotals(stanlist);
            if (curStandard != null) {
                bindStandard(curStandard);
            }
            showStandardList();
        }
    }

    /**
     * The header above the list is shown only when there are other variants to list.
     */
    private void showStandardList() {
        if (GeneralUtils.isNotNullOrZeroSize(stanlist)) {
            standardHeader.setVisibility(View.VISIBLE);
            standardAdapter.setData(stanlist);
        } else {
            standardHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the entry matching productCode, gives it at least quantity 1 and a price parsed from
     * fxPrice, and moves it out of stanlist into curStandard. Example: [A, B, C] with productCode
     * B and empty quantity gives B quantity "1" and leaves [A, C]. With no match, curStandard
     * keeps its earlier value.
     */
    private void extractCurrentStandard() {
        int index = -1;
        if (GeneralUtils.isNotNullOrZeroSize(stanlist)) {
            for (int i = 0; i < stanlist.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean standarBean = stanlist.get(i);
                if (standarBean != null && productCode.equals(standarBean.getPartNumber())) {
                    if (TextUtils.isEmpty(standarBean.getNum()) || "0".equals(standarBean.getNum())) {
                        standarBean.setNum("1");
                    }
                    standarBean.setPrice(CommodityUtils.parseDoubleSafe(standarBean.getFxPrice()));
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                curStandard = stanlist.remove(index);
            }
        }
    }

    /**
     * Failure path for the variant query: totals zeroed, error view shown, button grayed and the
     * unit price cleared.
     */
    @Override
    public void hideContent() {
        updateTotals(null);
        setContentVisible(false);
        CommodityUtils.setGrayEmptyText(btnSure, this);
        tvGoodsPrice.setText("");
    }

    // isVisible  true  商品规格展示出来  false 取代界面被展示了
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            viewList.setVisibility(View.GONE);
            lvStandard.setVisibility(View.VISIBLE);
            standardHeader.setVisibility(View.VISIBLE);
            currentView.setVisibility(View.VISIBLE);
        } else {
            lvStandard.setVisibility(View.GONE);
            standardHeader.setVisibility(View.GONE);
            currentView.setVisibility(View.GONE);
            viewList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGoodsNum(PSCGoodsNum num) {
        // Reopens requests before applying the reply, so the user can adjust again at once.
        canRequest = true;
        applyGoodsNum(num);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Handles a quantity request the server refused. The known limit codes map to types 0 to 4 and
     * produce a remark through updateRemark; any other code shows the server message as a toast
     * when one is present.
     */
    @Override
    public void updateGoodsNum(PSCGoodsNum goodsNum) {
        int type = -1;
        canRequest = true;
        if (goodsNum != null) {
            String totalCode = goodsNum.getCode();
            String msg = goodsNum.getMsg();

            switch (totalCode) {
                case "FINDSOURCE_1005":
                    type = 0;
                    break;
                case "FINDSOURCE_1006":
                    type = 1;
                    break;
                case "FINDSOURCE_1007":
                    type = 2;
                    break;
                case "FINDSOURCE_1008":
                    type = 3;
                    break;
                case "FINDSOURCE_1009":
                    type = 4;
                    break;
            }

            switch (type) {
                case 0:
                    // Type 0 with a non-zero remaining quota shows that number and passes it as
                    // the limit; otherwise the remark has no number and -1 disables adding.
                    if (goodsNum.getData() != null && goodsNum.getData().getArrivalQty() != null && goodsNum.getData().getArrivalQty().getFindSourceInvRspBO() != null
                            && goodsNum.getData().getArrivalQty().getFindSourceInvRspBO().getArrivalQty() != 0) {
                        updateRemark("剩余配额" + goodsNum.getData().getArrivalQty().getFindSourceInvRspBO().getArrivalQty() + "件",
                                goodsNum.getData().getArrivalQty().getFindSourceInvRspBO().getArrivalQty());
                    } else {
                        updateRemark("剩余配额", -1);
                    }
                    break;
                case 1:
                    updateRemark("限购预热中", -1);
                    break;
                case 2:
                    updateRemark("剩余配额不足", -1);
                    break;
                case 3:
                    updateRemark("限购冻结中", -1);
                    break;
                case 4:
                    updateRemark("限购锁定中", -1);
                    break;
                default:
                    if (!TextUtils.isEmpty(msg)) {
                        displayToast(msg);
                    }
                    break;
            }
        }
    }

    /**
     * Back works like the close icon, and returning true stops default back handling.
     */
    @Override
    public boolean onBackKeyPressed() {
        setResultCode(RESULT_CANCLE);
        finish();
        return true;
    }

    /**
     * Callbacks from StandardAdapter rows: a quantity change goes through the same single-request
     * gate as the header, and a local change only recomputes totals.
     */
    public class StandardListener {

        public void onStandardCount(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemInfo, String numberStr, int position, String partNumber) {
            requestCount(numberStr, position, partNumber);
        }

        public void onStandardChanged() {
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardItems = standardAdapter.getStanList();
            updateTotals(standardItems);
        }

    }

    /**
     * Sends a quantity request only when none is pending. It records selectedNum, mPosition and
     * requestPartNumber, which showGoodsNum and updateGoodsNum read to decide which row the reply
     * belongs to. A tap made while a request is pending is dropped.
     */
    private void requestCount(final String numberStr, final int position, String partNumber) {
        if (canRequest) { // 防止多次点击
            selectedNum = numberStr;
            mPosition = position;
            ((GoodsDetailPresenter) presenter).queryProductDetail(partNumber, numberStr, shopCode, "0");
            requestPartNumber = partNumber;
            canRequest = false;
        }
    }

    /**
     * Every closing path puts the full variant list, curStandard included, and goodsPosition into
     * the result intent.
     */
    private void setResultCode(int resultCode) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("standardData", getStanListWithCurrent());
        intent.putExtra("goodsPosition", goodsPosition);
        setResult(resultCode, intent);
    }

    /**
     * curStandard goes first so the returned list has the current variant at the front, added only
     * when the adapter list does not already hold it.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanListWithCurrent() {
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goodsItemList = standardAdapter.getStanList();
        if (curStandard != null && !goodsItemList.contains(curStandard)) {
            goodsItemList.add(0, curStandard);
        }
        return goodsItemList;
    }

    /**
     * Reuses one Toast instance, so a new message replaces the one showing instead of queuing
     * behind it.
     */
    public void showToast(Context mContext, String text, int time) {
        if (toast == null) {
            toast = Toast.makeText(mContext, text, time);
        } else {
            toast.setText(text);
            toast.setDuration(time);
        }
        toast.show();
    }
}
