/*
 * Shows a sheet for picking quantities of a commodity and its sample variants, then submits the
 * chosen ones to the cart through the presenter. Intent extras, or a later standard event, supply
 * the code, shop, item info and variant list; refreshData moves one variant into currentStandard,
 * shown in its own row, and leaves the rest in protoData for the list adapter. Each quantity
 * change goes to the presenter through requestNumChange, and further changes are dropped until
 * showGoodsNum or updateGoodsNum sets requestEnabled again. The reply goes to the top row when the
 * last requested code equals productCode, and otherwise to the list row at the stored position.
 * The count adds currentStandard to the list, and on close, back or a cart reply the combined list
 * is returned as the activity result.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.adapter.ProtoAdapter;
import com.mivaro.mobile.psc.commodity.detail.customview.EditNumberDialog;
import com.mivaro.mobile.psc.commodity.detail.mvp.GoodsDetailPresenter;
import com.mivaro.mobile.psc.commodity.detail.event.GoodsDetailStandardEvent;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.psc.commodity.detail.view.GoodsDetailView;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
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

public class GoodsDetailProtoActivity extends SuningActivity implements
        View.OnClickListener, GoodsDetailView {
    private TextView codeText;
    private TextView nameText;
    private TextView priceText;
    private Button copyButton;
    private ImageView pictureView;
    private String productCode;
    private String shopCode;
    /**
     * Decides the flow in refreshData and updateButtonState; it stays "1" unless item info
     * supplies another value, and may become null from it.
     */
    private String commodityType = "1";
    private String fxPrice;
    private ItemInfoBean itemInfo;
    private ListView standardListView;
    private ProtoAdapter protoAdapter;
    /**
     * Variants other than currentStandard; the top-row variant is taken out of this list and added
     * back only for counting, submitting and the result.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData;
    private View currentStandardView;
    private View errorView;
    private View standardListHeader;
    private TextView totalCountText;
    private TextView sureButton;
    private ImageLoader imageLoader;
    /**
     * Variant shown in the top row with its own sub, add and edit controls; null until refreshData
     * or showStandard picks one.
     */
    private PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean currentStandard;
    /**
     * Only read for commodity type "1", where it must pass isSellableStatus before the cart button
     * is enabled.
     */
    private String findSourceFailCode;
    private TextView numEditText;
    /**
     * Adapter index of the last requested list change; handleNumSuccess uses it to find the row
     * and item to update.
     */
    private int position = 0;
    /**
     * Quantity sent with the last request, written into the matching row only once the server
     * accepts it.
     */
    private String num = "0";
    private ImageView subButton;
    private ImageView addButton;
    private TextView limitBuyRemark;
    /**
     * Part number of the last request; handleNumSuccess compares it with productCode to tell a
     * top-row reply from a list-row reply.
     */
    private String lastRequestCode;
    /**
     * One reused toast, so a new message replaces the one on screen instead of queueing behind it.
     */
    private Toast toast = null;
    /**
     * Cleared when a quantity request is sent and set again by either quantity reply, so only one
     * quantity request is pending at a time.
     */
    private boolean requestEnabled = true;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_psc_goods_proto);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a network the page shows an error toast and calls finish.
        if (!isNetworkAvailable()) {
            displayToast(getString(R.string.eva_net_error));
            finish();
        }
        initViews();
        parseIntent();
    }

    /**
     * Looks up the views and wires the clicks; must run before parseIntent, because refreshData
     * writes into these views.
     */
    private void initViews() {
        ((ImageView) findViewById(R.id.iv_cmmdty_close)).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_cmmdty_name);
        priceText = (TextView) findViewById(R.id.tv_cmmdty_price);
        codeText = (TextView) findViewById(R.id.tv_header_cmmdty_code);
        copyButton = (Button) findViewById(R.id.btn_copy_cmmdty_code);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyProductCode();
            }
        });
        pictureView = (ImageView) findViewById(R.id.tv_cmmdty_pic);
        priceText.setText("价格待定");
        priceText.setVisibility(View.VISIBLE);
        subButton = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        addButton = (ImageView) findViewById(R.id.tv_cur_standard_add);
        numEditText = (TextView) findViewById(R.id.tv_cur_standard_edit);
        limitBuyRemark = (TextView) findViewById(R.id.tv_cur_limit_buy_remark);
        currentStandardView = findViewById(R.id.v_current_standard);
        totalCountText = (TextView) findViewById(R.id.tv_cmmdty_acount);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        imageLoader = new ImageLoader(this);
        standardListView = (ListView) findViewById(R.id.cmmdty_standard_list);
        standardListHeader = findViewById(R.id.goods_standard_list_header);
        protoAdapter = new ProtoAdapter(this, new StandardCallback());
        standardListView.setAdapter(protoAdapter);
        errorView = findViewById(R.id.standard_error_view);
        // A null list skips the sum, so the count reads zero until data arrives.
        updateTotal(null);
    }

    /**
     * Copies the code as returned by stripLeadingZeros, the same form shown in the code label.
     */
    private void copyProductCode() {
        CommodityUtils.copyToClipboard(this,
                CommodityUtils.stripLeadingZeros(productCode));
        displayToast(R.string.act_shake_cloudbox_copy_toast);
    }

    /**
     * Reads the caller's extras; protoData here is the same key that setResultCode writes back, so
     * a reopened sheet gets the previous quantities.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            shopCode = intent.getStringExtra("shopCode");
            protoData = intent.getParcelableArrayListExtra("protoData");
            itemInfo = intent.getParcelableExtra("goodsData");
            findSourceFailCode = intent.getStringExtra("findSourceFailCode");
        }
        // refreshData may pick currentStandard; the top row is bound only when it did.
        refreshData();
        if (currentStandard != null)
            bindCurrentStandard(currentStandard);
    }

    /**
     * Fills the header from item info, normalizes the codes, then splits the variant list into the
     * top row and the rest.
     */
    private void refreshData() {
        // The label is built before padToEighteenDigits runs below, so it uses the code as
        // received.
        codeText.setText("商品编码：" + CommodityUtils.stripLeadingZeros(productCode));
        if (itemInfo != null) {
            if (!TextUtils.isEmpty(itemInfo.getItemDisplayName()))
                nameText.setText(itemInfo.getItemDisplayName());

            if (itemInfo.getImageUrlList() != null
                    && itemInfo.getImageUrlList().size() > 0) {
                String imageUrl = ImageURIBuilder.getImageUrl(
                        itemInfo.getImageUrlList().get(0), "200", "200");
                imageLoader.loadImage(imageUrl, pictureView);
            }
            // A missing type makes the "1" checks below fail, so such items take the multi-variant
            // branch.
            commodityType = itemInfo.getCommdytType();
            if (itemInfo.getStepPriceItemList() != null
                    && itemInfo.getStepPriceItemList().size() > 0) {
                fxPrice = CommodityUtils.formatPriceYuan(itemInfo
                        .getStepPriceItemList().get(0).getFxPrice());
            }
        }

        // Normalized here, before the default bean's part number and the search in
        // removeCurrentFromList use productCode.
        productCode = CommodityUtils.padToEighteenDigits(productCode);
        shopCode = CommodityUtils.normalizeCode(shopCode);
        // Type "1" never fills the adapter; the list header is hidden and only the top row is
        // used.
        if ("1".equals(commodityType)) {
            if (protoData != null && protoData.size() != 0) {
                // The first entry becomes the top row; for [A, B, C] the top row is A and the list
                // is [B, C], and the count adds all three.
                currentStandard = protoData.remove(0);
                updateTotal(protoData);
            } else {
                // With no variants, a default bean for this product at the step price, quantity 1,
                // becomes the top row, so the count starts at 1.
                protoData = new ArrayList<>();
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean currentDefaultBean = new PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean();
                currentDefaultBean.setVersionDisplayName("");
                currentDefaultBean.setColorDispalyName(getString(R.string.quantity_purchased));
                currentDefaultBean.setPartNumber(productCode);
                currentDefaultBean.setFxPrice(fxPrice);
                currentDefaultBean.setPrice(CommodityUtils
                        .parseDoubleSafe(fxPrice));
                currentDefaultBean.setNum("1");
                currentStandard = currentDefaultBean;
                updateTotal(protoData);
            }
            standardListHeader.setVisibility(View.GONE);
        } else {
            // Other types move the entry whose part number equals productCode to the top row; with
            // no list, the variants are fetched and arrive in showStandard.
            if (protoData != null && protoData.size() != 0) {
                removeCurrentFromList();
                updateTotal(protoData);
                updateStandardListVisibility();
            } else {
                ((GoodsDetailPresenter) this.presenter)
                        .queryProductDetailBrief(productCode, shopCode, "1");
            }
        }
        // Runs after commodityType is set from item info, since the button rule depends on it.
        updateButtonState();
    }

    /**
     * Passes the list to the adapter only when it has entries; the header follows the same test.
     */
    private void updateStandardListVisibility() {
        if (GeneralUtils.isNotNullOrZeroSize(protoData)) {
            standardListHeader.setVisibility(View.VISIBLE);
            protoAdapter.setData(protoData);
        } else {
            standardListHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search on part number; null entries are skipped, and only the first match is moved.
     */
    private void removeCurrentFromList() {
        if (GeneralUtils.isNotNullOrZeroSize(protoData)) {
            int removeIndex = -1;
            for (int i = 0; i < protoData.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = protoData
                        .get(i);
                if (item == null) {
                    continue;
                }
                if (productCode.equals(item.getPartNumber())) {
                    // The chosen variant starts at quantity 1 when it has no quantity or zero, and
                    // its price is reset from its fxPrice string.
                    if (TextUtils.isEmpty(item.getNum())
                            || "0".equals(item.getNum()))
                        item.setNum("1");
                    double fxp = CommodityUtils
                            .parseDoubleSafe(item.getFxPrice());
                    item.setPrice(fxp);

                    removeIndex = i;
                    break;
                }
            }
            // Removal happens after the loop so the list is not changed while it is read; with no
            // match currentStandard keeps its previous value.
            if (removeIndex != -1)
                currentStandard = protoData.remove(removeIndex);
        }
    }

    /**
     * Both types need canAddToCart; type "1" also needs findSourceFailCode to pass
     * isSellableStatus, and any failure shows the grey empty text.
     */
    private void updateButtonState() {
        if ("1".equals(commodityType)) {
            if (CommodityUtils.isSellableStatus(findSourceFailCode)
                    && CommodityUtils.canAddToCart(this)) {
                CommodityUtils.setAddToCartButton(sureButton, this);
            } else {
                CommodityUtils.setGrayEmptyText(sureButton, this);
            }
        } else {
            if (CommodityUtils.canAddToCart(this)) {
                CommodityUtils.setAddToCartButton(sureButton, this);
            } else {
                CommodityUtils.setGrayEmptyText(sureButton, this);
            }
        }
    }

    /**
     * Binds the top row; the listeners capture bean, but read the position field at click time,
     * not at bind time.
     */
    private void bindCurrentStandard(final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean) {

        if (bean != null) {
            // A zero quantity shows the disabled minus icon.
            if ("0".equals(bean.getNum()))
                subButton.setImageResource(R.drawable.psc_stan_sub_no);
            else
                subButton.setImageResource(R.drawable.psc_stan_sub);
            numEditText.setText(bean.getNum());

            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer curNum = Integer.parseInt(numEditText.getText()
                            .toString());
                    // Above 1 the decrease goes to the server; from 1 it drops to 0 only locally,
                    // with price 0 and a recount from the adapter list, and sends no request.
                    if (curNum > 1) {
                        int nextNum = curNum - 1;

                        requestNumChange(nextNum + "", position, bean.getPartNumber());
                    } else if (curNum == 1) {
                        numEditText.setText("0");
                        bean.setNum("0");
                        bean.setPrice(0);
                        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData = protoAdapter
                                .getProtoList();
                        updateTotal(protoData);
                        subButton.setImageResource(R.drawable.psc_stan_sub_no);
                    }


                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer curNum = Integer.parseInt(numEditText.getText()
                            .toString());
                    // Below 99 the increase goes to the server, so 98 becomes a request for 99; at
                    // 99 a limit message is shown instead.
                    if (curNum < 99) {
                        int nextNum = curNum + 1;
                        requestNumChange(nextNum + "", position, bean.getPartNumber());
                    } else {
                        ToastUtil.showMessage(GoodsDetailProtoActivity.this.getString(R.string.buy_999_pieces_at_most));
                    }

                }
            });

            numEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumInputDialog(numEditText, subButton, addButton, limitBuyRemark, bean, position, bean.getPartNumber());
                }
            });
        }
    }

    /**
     * Called by the top row, the dialog and list rows; while a request is pending a new one is
     * dropped.
     */
    private void requestNumChange(String number, int pos, String partNumber) {
        if (requestEnabled) {
            // num, position and lastRequestCode are what handleNumSuccess reads to place the
            // reply.
            num = number;
            this.position = pos;
            ((GoodsDetailPresenter) this.presenter).queryProductDetail(partNumber, number, shopCode, "1");
            lastRequestCode = partNumber;
            requestEnabled = false;
        }

    }

    /**
     * Opens a number dialog prefilled with the shown quantity and routes the confirmed value.
     */
    private void showNumInputDialog(final TextView textView,
                                    final ImageView subView, final ImageView addView,
                                    final TextView limitView,
                                    final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean,
                                    final int position, final String partNumber) {
        EditNumberDialog.OnConfirmListener listener = new EditNumberDialog.OnConfirmListener() {

            @Override
            public void onConfirm(String number) {
                int num = Integer.valueOf(number);
                // 1 to 99 goes to the server; 0 clears the row locally, also clearing the prompt
                // and hiding the limit remark; other values are ignored.
                if (num > 0 && num < 100) {
                    requestNumChange(number, position, partNumber);
                } else if (num == 0) {
                    textView.setText(number);
                    bean.setNum("0");
                    bean.setPrice(0);
                    bean.setPromptMsg("");
                    limitView.setVisibility(View.GONE);
                    textView.setEnabled(true);
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData = protoAdapter
                            .getProtoList();
                    updateTotal(protoData);
                    addView.setImageResource(R.drawable.psc_stan_add);
                    subView.setImageResource(R.drawable.psc_stan_sub_no);
                }

            }
        };

        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(listener);
        builder.setNumber(textView.getText().toString());
        builder.show(getFragmentManager());
    }


    /**
     * Counts units over currentStandard first and then the given list; for a top row of 2 and list
     * quantities "1", "0" and "3" the count is 6.
     */
    private void updateTotal(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        int total = 0;
        double money = 0;
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> comList = new ArrayList<>();
        // A null list gives a count of zero even when currentStandard is set.
        if (list != null) {
            if (currentStandard != null)
                comList.add(currentStandard);
            comList.addAll(list);
            for (int i = 0; i < comList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = comList.get(i);
                // Zero quantities are skipped; every other quantity must parse as an integer.
                if (!"0".equals(item.getNum())) {
                    int itemCount = Integer.parseInt(item.getNum());
                    total += itemCount;
                    money += itemCount * new BigDecimal(item.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
            }
        }

        // Only the number is coloured inside the count text.
        Spanned countTotalText = Html
                .fromHtml("共<font color='#ffb300'>"
                        + total + "</font>台");
        totalCountText.setText(countTotalText);
    }

    /**
     * Replaces every input and clears currentStandard, so refreshData picks the top row anew, the
     * same path as parseIntent.
     */
    public void onSuningEvent(GoodsDetailStandardEvent event) {
        productCode = event.getCmmdtyCode();
        shopCode = event.getShopCode();
        itemInfo = event.getItemInfoBean();
        protoData = event.getStanList();
        currentStandard = null;

        refreshData();
        if (currentStandard != null)
            bindCurrentStandard(currentStandard);
    }

    /**
     * Handed to ProtoAdapter, so list rows send quantity changes through the same single-request
     * gate and ask for a recount after local changes.
     */
    public class StandardCallback {
        public void onNumChanged(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean, String n, int pos, String commdityCode) {
            requestNumChange(n, pos, commdityCode);
        }

        public void refreshTotal() {
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData = protoAdapter
                    .getProtoList();
            updateTotal(protoData);

        }
    }

    @Override
    public String getPagerStatistics() {
        return "商品样机";
    }

    /**
     * Close sets result 105 with the current list; the confirm button submits only when
     * canShowPrice passes, and otherwise goes to login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cmmdty_close:
                setResultCode(105);
                finish();
                break;
            case R.id.btn_sure:
                if (CommodityUtils.canShowPrice(this)) {
                    submitCart();
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.clickAddToCartSample);
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    /**
     * Builds the list to submit from the adapter's list, with the top row at the front.
     */
    private void submitCart() {
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData = protoAdapter
                .getProtoList();
        if (protoData != null) {
            // A top row at quantity "0" is left out of the submission.
            if (currentStandard != null && !"0".equals(currentStandard.getNum())) {
                protoData.add(0, currentStandard);
            }
            // Every entry's quantity must parse as an integer; a sum of zero means nothing is
            // chosen.
            int count = 0;
            for (int i = 0; i < protoData.size(); i++) {
                count += Integer.parseInt(protoData.get(i).getNum());
            }

            // For example, list quantities "0" and "2" give 2 and are submitted, while all zeros
            // show the at-least-one toast.
            if (count > 0) {
                ((GoodsDetailPresenter) this.presenter)
                        .queryItemStandardSimple(protoData, shopCode, "1");
            } else {
                displayToast(getString(R.string.add_cart_at_least_one));
            }
        } else {
            displayToast(getString(R.string.add_cart_at_least_one));
        }

    }

    /**
     * The slide-up exit animation goes to the parent activity when this one is hosted in one.
     */
    @Override
    public void finish() {
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0,
                    R.anim.activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.activity_slide_up_out);
        }
    }

    public GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Called on a cart success: toast, result 104 with the list, then close.
     */
    @Override
    public void showContent() {
        showToast(this, getString(R.string.add_cart_success), 1000);
        setResultCode(104);
        finish();
    }

    /**
     * Cart failure shows the server's code and message, or the generic failure text, then closes
     * with result 104 like a success.
     */
    @Override
    public void showServer(PSCGoodServer serverError) {
        if (serverError != null) {
            ErrorToaster.showErrorToastWithFallback(serverError.getCode(),
                    serverError.getMsg(), getString(R.string.add_cart_fail));
        } else {
            showToast(this, getString(R.string.add_cart_fail), 1000);
        }
        setResultCode(104);
        finish();
    }

    /**
     * Shows the list area and takes the variants from the response, then runs the same split as
     * refreshData's multi-variant branch and binds the top row.
     */
    @Override
    public void showStandard(PSCGoodStandard standard) {
        showContent(true);
        protoData = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) standard.getData().getItemClusterVO().getItemClusterDisplay();

        // An empty response leaves the list area visible with the earlier data.
        if (GeneralUtils.isNotNullOrZeroSize(protoData)) {
            removeCurrentFromList();
            updateTotal(protoData);
            if (currentStandard != null)
                bindCurrentStandard(currentStandard);
            updateStandardListVisibility();
        }
    }

    /**
     * Shows the error view, zeroes the count and greys the button, so nothing can be added.
     */
    @Override
    public void hideContent() {
        updateTotal(null);
        showContent(false);
        CommodityUtils.setGrayEmptyText(sureButton, this);
    }

    /**
     * Toggles the error view against the list, header and top row; exactly one side is visible.
     */
    private void showContent(boolean b) {
        if (b) {
            errorView.setVisibility(View.GONE);
            standardListView.setVisibility(View.VISIBLE);
            standardListHeader.setVisibility(View.VISIBLE);
            currentStandardView.setVisibility(View.VISIBLE);
        } else {
            standardListView.setVisibility(View.GONE);
            standardListHeader.setVisibility(View.GONE);
            currentStandardView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGoodsNum(PSCGoodsNum goodsNum) {
        // Set first so that a later request can go out whatever the reply code.
        requestEnabled = true;
        String code = goodsNum.getCode();
        String error = goodsNum.getMsg();
        // Only "000000" is applied; any other code shows the server message if there is one and
        // leaves the quantities unchanged.
        switch (code) {
            case "000000":
                handleNumSuccess(goodsNum);
                break;
            default:
                if (!TextUtils.isEmpty(error)) {
                    displayToast(error);
                }
                break;
        }
    }

    /**
     * Writes the accepted quantity and the returned price into either the top row or one list row,
     * then recounts.
     */
    private void handleNumSuccess(PSCGoodsNum goodsNum) {
        boolean isCurrent = false;
        if (goodsNum != null && goodsNum.getData() != null) {
            // A matching code means the request came from the top row, whatever the stored
            // position holds.
            if (productCode != null && productCode.equals(lastRequestCode)) {
                numEditText.setEnabled(true);
                subButton.setImageResource(R.drawable.psc_stan_sub);
                addButton.setImageResource(R.drawable.psc_stan_add);
                numEditText.setText(num);
                priceText.setText(getString(
                        R.string.commdty_renmingmi,
                        CommodityUtils.formatPriceYuan(goodsNum.getData()
                                .getFxPrice())));
                limitBuyRemark.setVisibility(View.GONE);
                isCurrent = true;
                currentStandard.setNum(num);
                currentStandard.setPrice(goodsNum.getData().getFxPrice());
                if (!TextUtils.isEmpty(goodsNum.getData().getFactorySend())) {
                    currentStandard.setFactorySend(goodsNum.getData()
                            .getFactorySend());
                } else {
                    currentStandard.setFactorySend("");
                }
            }
            // Otherwise the reply belongs to the adapter item at position; its row view is updated
            // only if on screen, and the item always.
            if (!isCurrent) {
                int index = position;
                int firstVisible = standardListView.getFirstVisiblePosition();
                int lastVisible = standardListView.getLastVisiblePosition();
                // Child views are indexed from the first visible row, so position 7 with row 5
                // first visible is child 2.
                if (index >= firstVisible && index <= lastVisible) {
                    View view = standardListView.getChildAt(index - firstVisible);
                    TextView textView = (TextView) view
                            .findViewById(R.id.tv_standard_edit);
                    ImageView subView = (ImageView) view
                            .findViewById(R.id.tv_standard_sub);
                    subView.setImageResource(R.drawable.psc_stan_sub);
                    textView.setText(num);
                }
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = protoAdapter.getProtoList().get(
                        position);
                item.setNum(num);
                item.setPrice(goodsNum.getData()
                        .getFxPrice());
                if (TextUtils.isEmpty(goodsNum.getData().getFactorySend())) {
                    item.setFactorySend("");
                } else {
                    item.setFactorySend(goodsNum.getData().getFactorySend());
                }
            }
            // Recounts from the protoData field with currentStandard added.
            updateTotal(protoData);

        }


    }

    /**
     * Re-opens the request gate and shows any server message; no quantity is changed.
     */
    @Override
    public void updateGoodsNum(PSCGoodsNum goodsNum) {
        requestEnabled = true;
        if (goodsNum != null) {
            String code = goodsNum.getCode();
            String error = goodsNum.getMsg();
            if (!TextUtils.isEmpty(error)) {
                displayToast(error);
            }
        }
    }

    /**
     * Back closes with result 105 like the close icon and consumes the key.
     */
    @Override
    public boolean onBackKeyPressed() {
        setResultCode(105);
        finish();
        return true;
    }

    /**
     * The list goes back under the "protoData" key that parseIntent reads, so the caller can
     * reopen the sheet with the same choices.
     */
    private void setResultCode(int code) {
        Intent resultIntent = new Intent();
        resultIntent.putParcelableArrayListExtra("protoData", buildResultList());
        setResult(code, resultIntent);
    }

    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> buildResultList() {
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> _protoData = protoAdapter
                .getProtoList();
        // The contains check keeps the top row from appearing twice when it is already in the
        // list.
        if (currentStandard != null && !_protoData.contains(currentStandard)) {
            _protoData.add(0, currentStandard);
        }
        return _protoData;
    }

    public void showToast(Context context, String text, int duration) {
        // The first call creates the toast with the given context; later calls only change its
        // text and duration.
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
