/*
 * Shows a full-screen sheet where the user sets purchase quantities for a product and its variant
 * entries, then adds them to the cart. Intent extras supply the product code, shop code, variant
 * list and goods info. The variant matching the product is held apart in currentBean and bound to
 * the top quantity controls, while the rest are listed through ProtoAdapter. Each quantity change
 * passes through requestNumChange to the presenter, one request at a time. The reply in
 * onNumLoaded writes the pending count back to currentBean or to the adapter row, and the total
 * label is recomputed. Confirm sends currentBean plus the adapter rows to addToCart, and closing,
 * back or a cart result returns the merged list to the caller as "protoData".
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.cmmdty.detail.DetailFlags;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ProtoAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.InputListener;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.GoodsDetailProtoPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the close and confirm views and as the view that
 * GoodsDetailProtoPresenter reports its standard, quantity and cart results to.
 */
public class GoodsDetailProtoActivity extends SuningLsyBaseActivity implements View.OnClickListener, com.mivaro.mobile.lsy.cmmdty.detail.view.IGoodsDetailView {
    /**
     * Static hook handed to PatchProxy at the top of each method; when the proxy reports
     * isSupported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Arrives raw from the Intent and is padded by padLeadingZeros in refreshGoodsInfo; matching
     * against part numbers uses the padded form, while display and clipboard use
     * stripLeadingZeros.
     */
    private String productCode;
    private String shopCode;
    /**
     * Read from the Intent and passed unchanged to addToCart.
     */
    private String combinationFlag;
    private String distributorCode;
    /**
     * Encoded first step price from goodsInfo; it prices only the single synthesized entry built
     * when the type is "1" and no list was passed.
     */
    private String fxPrice;
    /**
     * Variant entries; once extractCurrentBean finds the product's own entry, it is removed here
     * and kept in currentBean.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData;
    private ItemInfoBean goodsInfo;
    private String findSourceFailCode;
    private TextView nameText;
    private TextView priceText;
    private TextView codeText;
    private Button copyButton;
    private ImageView picImage;
    private TextView editText;
    private ImageView subImage;
    private ImageView addImage;
    private TextView limitRemarkText;
    private TextView accountText;
    private TextView sureButton;
    private ProtoAdapter protoAdapter;
    private ListView standardListView;
    private View standardHeaderView;
    private View errorView;
    /**
     * Container for the top quantity controls; hidden with the list when the standard query fails.
     */
    private View currentStandardView;
    /**
     * The entry for the product itself, counted ahead of the list in totals and placed first in
     * the cart and result lists.
     */
    private PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean currentBean;
    /**
     * Adapter row index of the last quantity request; applyNumResult uses it only when the reply
     * is not for the current product.
     */
    private int standardPosition = 0;
    /**
     * Count sent with the last changeNum request; it is written to the bean and view only after a
     * successful reply.
     */
    private String pendingNum = "0";
    /**
     * Part number of the last request; a reply applies to currentBean only when this equals
     * productCode.
     */
    private String pendingPartNumber;
    /**
     * Replaced by goodsInfo's type when goodsInfo is present. Only "1" builds the list locally;
     * any other value, null included, queries the presenter when no list was passed.
     */
    private String commdytType = "1";
    /**
     * Allows one quantity request in flight. It is cleared on send and restored only by
     * onNumLoaded or onNumFailed, and changes made in between are dropped.
     */
    private boolean canRequest = true;

    /**
     * Goes through providePresenter so the patch hook can also supply the presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the patch proxy handles the call, none of the setup below runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 12896, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_goods_proto);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils.setStatusBarMode(this, true);
        initBar(false);
        // Without a network the screen closes before any view is bound or request is made.
        if (!isNetworkAvailable()) {
            ToastUtils.show(this, getString(R.string.cydl_net_error));
            finish();
            return;
        }
        // Views must exist first, because readIntentData fills the text views and the adapter at
        // once.
        initViews();
        readIntentData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) findViewById(R.id.iv_cmmdty_close)).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_cmmdty_name);
        priceText = (TextView) findViewById(R.id.tv_cmmdty_price);
        codeText = (TextView) findViewById(R.id.tv_header_cmmdty_code);
        copyButton = (Button) findViewById(R.id.btn_copy_cmmdty_code);
        copyButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12925, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                copyCmmdtyCode();
            }
        });
        picImage = (ImageView) findViewById(R.id.tv_cmmdty_pic);
        // Placeholder price, replaced only when a quantity reply for the current product sets the
        // real price.
        priceText.setText("价格待定");
        priceText.setVisibility(View.VISIBLE);
        subImage = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        addImage = (ImageView) findViewById(R.id.tv_cur_standard_add);
        editText = (TextView) findViewById(R.id.tv_cur_standard_edit);
        limitRemarkText = (TextView) findViewById(R.id.tv_cur_limit_buy_remark);
        currentStandardView = findViewById(R.id.v_current_standard);
        accountText = (TextView) findViewById(R.id.tv_cmmdty_acount);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        standardListView = (ListView) findViewById(R.id.cmmdty_standard_list);
        standardHeaderView = findViewById(R.id.goods_standard_list_header);
        // The adapter gets StandardCallback so row edits go back through requestNumChange and
        // totals.
        protoAdapter = new ProtoAdapter(this, new StandardCallback());
        standardListView.setAdapter(protoAdapter);
        errorView = findViewById(R.id.standard_error_view);
        // Shows a zero total before any data is present.
        updateTotalCount(null);
    }

    private void copyCmmdtyCode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The copied code has its leading zeros stripped, so it reads the same before and after
        // productCode is padded.
        CmmdtyDetailUtils.copyToClipboard(this, CmmdtyDetailUtils.stripLeadingZeros(productCode));
        ToastUtils.show(this, getString(R.string.cydl_act_shake_cloudbox_copy_toast));
    }

    private void readIntentData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no Intent every field stays null and refreshGoodsInfo runs on those nulls.
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            shopCode = intent.getStringExtra("shopCode");
            distributorCode = intent.getStringExtra("distributorCode");
            protoData = intent.getParcelableArrayListExtra("protoData");
            goodsInfo = intent.getParcelableExtra("goodsData");
            findSourceFailCode = intent.getStringExtra("findSourceFailCode");
            combinationFlag = intent.getStringExtra("combinationFlag");
        }
        // The top controls are bound here only when refreshGoodsInfo already chose a current
        // entry; in the query path, onStandardLoaded binds them.
        refreshGoodsInfo();
        if (currentBean != null) {
            bindCurrentStandard(currentBean);
        }
    }

    private void refreshGoodsInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shown with leading zeros stripped; this runs before padding, and stripping gives the
        // same text either way.
        this.codeText.setText("商品编码：" + CmmdtyDetailUtils.stripLeadingZeros(productCode));
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.getItemDisplayName())) {
                nameText.setText(goodsInfo.getItemDisplayName());
            }
            if (goodsInfo.getImageUrlList() != null && goodsInfo.getImageUrlList().size() > 0) {
                // Only the first image is used, requested at 200 by 200.
                String url = ImageUrlBuilder2.buildImageUrl(goodsInfo.getImageUrlList().get(0), "200", "200");
                ImageLoader2.getInstance().loadImage(this, url, picImage);
            }
            // Overwrites the default "1" even when goodsInfo returns null.
            commdytType = goodsInfo.getCommdytType();
            if (goodsInfo.getStepPriceItemList() != null && goodsInfo.getStepPriceItemList().size() > 0) {
                fxPrice = CmmdtyDetailUtils.encodeText(String.valueOf(goodsInfo.getStepPriceItemList().get(0).getFxPrice()));
            }
        }
        // Padding must come before the part-number matching below and before productCode is used
        // as the synthesized entry's part number.
        productCode = CmmdtyDetailUtils.padLeadingZeros(productCode);
        shopCode = CmmdtyDetailUtils.normalizeCode(shopCode);
        // Type "1" never shows the list header. With no list it builds one entry with count "1",
        // priced from fxPrice; with a list it starts from the first entry and lets
        // extractCurrentBean swap in the matching one.
        if ("1".equals(commdytType)) {
            if (protoData == null || protoData.size() == 0) {
                protoData = new ArrayList<>();
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = new PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean();
                bean.setVersionDisplayName("");
                bean.setColorDispalyName(getString(R.string.cydl_quantity_purchased));
                bean.setPartNumber(productCode);
                bean.setDistributorCode(distributorCode);
                bean.setFxPrice(fxPrice);
                bean.setPrice(CmmdtyDetailUtils.parseDoubleSafe(fxPrice));
                bean.setNum("1");
                protoData.add(bean);
                // Runs while currentBean is still unset on a first load, so the new entry is
                // counted once from the list: count "1" shows a total of 1.
                updateTotalCount(protoData);
                currentBean = bean;
            } else {
                currentBean = protoData.get(0);
                extractCurrentBean();
                updateTotalCount(protoData);
            }
            standardHeaderView.setVisibility(View.GONE);
        } else {
            // Other types with no list ask the presenter for the standards; the reply arrives in
            // onStandardLoaded or onStandardFailed.
            if (protoData == null || protoData.size() == 0) {
                ((GoodsDetailProtoPresenter) presenter).queryStandard(productCode, shopCode, "1");
            } else {
                extractCurrentBean();
                updateTotalCount(protoData);
                refreshStandardList();
            }
        }
        refreshSureButton();
    }

    private void refreshStandardList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header is shown and the adapter filled only for a non-empty list.
        if (CollectionUtils.isNotEmpty(protoData)) {
            standardHeaderView.setVisibility(View.VISIBLE);
            protoAdapter.setData(protoData);
        } else {
            standardHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans for the first entry whose part number equals productCode and skips null entries. A
     * match with an empty or "0" count is raised to "1", its price is taken from its fxPrice, and
     * it is removed into currentBean. For [A, B, C] with B matching, currentBean becomes B and the
     * list becomes [A, C]. With no match, both stay unchanged. productCode must be non-null.
     */
    private void extractCurrentBean() {
        int matchedIndex;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12902, new Class[0], Void.TYPE).isSupported || !CollectionUtils.isNotEmpty(protoData)) {
            return;
        }
        matchedIndex = -1;
        for (int i = 0; i < protoData.size(); i++) {
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = protoData.get(i);
            if (bean == null) {
                continue;
            }
            if (productCode.equals(bean.getPartNumber())) {
                matchedIndex = i;
                if (TextUtils.isEmpty(bean.getNum()) || "0".equals(bean.getNum())) {
                    bean.setNum("1");
                }
                bean.setPrice(CmmdtyDetailUtils.parseDoubleSafe(bean.getFxPrice()));
                break;
            }
        }
        if (matchedIndex != -1) {
            currentBean = protoData.remove(matchedIndex);
        }
    }

    private void refreshSureButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmmdtyDetailUtils.setAddCartInitState(sureButton, this);
    }

    /**
     * Binds the top controls to bean. The listeners capture this bean and send changes through
     * requestNumChange, so the shown count changes only when the reply comes back.
     */
    private void bindCurrentStandard(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 12904, new Class[]{PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        // A count of 1 or less shows the inactive minus icon. A non-numeric count makes parseInt
        // throw NumberFormatException.
        if (Integer.parseInt(bean.getNum()) <= 1) {
            subImage.setImageResource(R.drawable.cydl_stan_sub_no);
        } else {
            subImage.setImageResource(R.drawable.cydl_stan_sub);
        }
        editText.setText(bean.getNum());
        subImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the displayed count, which applyNumResult keeps equal to the bean's count
                // after each success.
                String numStr = editText.getText().toString();
                int num = Integer.parseInt(numStr);
                // Above 1 it asks for one less, so a shown 3 sends "2". At exactly 1 no request is
                // made, and the count is reset locally and the total refreshed.
                if (num > 1) {
                    --num;
                    requestNumChange("" + num, standardPosition, bean.getPartNumber());
                } else if (num == 1) {
                    editText.setText("1");
                    bean.setNum("1");
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList = protoAdapter.getProtoList();
                    updateTotalCount(protoList);
                    subImage.setImageResource(R.drawable.cydl_stan_sub_no);
                }
            }
        });
        addImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String numStr = editText.getText().toString();
                int num = Integer.parseInt(numStr);
                // Counts below 99 send one more, so 98 sends "99"; at 99 a toast is shown and
                // nothing is sent.
                if (num < 99) {
                    ++num;
                    requestNumChange("" + num, standardPosition, bean.getPartNumber());
                } else {
                    ToastUtils.show(GoodsDetailProtoActivity.this, getString(R.string.cydl_buy_999_pieces_at_most));
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12928, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog path gets the same bean and the current standardPosition.
                showNumEditDialog(editText, subImage, addImage, limitRemarkText, bean, standardPosition, bean.getPartNumber());
            }
        });
    }

    /**
     * Dropped silently while another request is pending. Otherwise it records the count, position
     * and part number that the reply handlers apply, then closes the gate.
     */
    private void requestNumChange(String num, int position, String partNumber) {
        if (PatchProxy.proxy(new Object[]{num, new Integer(position), partNumber}, this, patchRedirect, false, 12905, new Class[]{String.class, int.class, String.class}, Void.TYPE).isSupported || !canRequest) {
            return;
        }
        pendingNum = num;
        standardPosition = position;
        ((GoodsDetailProtoPresenter) presenter).changeNum(partNumber, num, shopCode, "1");
        pendingPartNumber = partNumber;
        canRequest = false;
    }

    private void showNumEditDialog(final TextView editText, final ImageView subImage, final ImageView addImage, final TextView limitRemarkText, final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean, final int position, final String partNumber) {
        if (PatchProxy.proxy(new Object[]{editText, subImage, addImage, limitRemarkText, bean, new Integer(position), partNumber}, this, patchRedirect, false, 12906, new Class[]{TextView.class, ImageView.class, ImageView.class, TextView.class, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final InputListener inputListener = new InputListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onNumberInput(String num) {
                if (PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12929, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Integer.valueOf throws on non-numeric text. Values 2 to 99 are sent as a
                // request, and 1 is applied locally without a request, clearing the prompt and
                // limit remark. 0 or 100 and above are ignored, so entering 150 changes nothing.
                int numInt = Integer.valueOf(num);
                if (numInt > 1 && numInt < 100) {
                    requestNumChange(num, position, partNumber);
                } else if (numInt == 1) {
                    editText.setText("1");
                    bean.setNum("1");
                    bean.setPromptMsg("");
                    limitRemarkText.setVisibility(View.GONE);
                    editText.setEnabled(true);
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList = protoAdapter.getProtoList();
                    updateTotalCount(protoList);
                    addImage.setImageResource(R.drawable.cydl_stan_add);
                    subImage.setImageResource(R.drawable.cydl_stan_sub_no);
                }
            }
        };
        final NumberDialog dialog = new NumberDialog();
        dialog.setListener(inputListener);
        // The dialog opens prefilled with the displayed count.
        dialog.setNumber(editText.getText().toString());
        dialog.show(getFragmentManager());
    }

    /**
     * Sums counts over currentBean followed by the given list and skips entries whose count is
     * "0". With current "2" and list ["1", "0", "3"], the total is 6. A null list shows 0 even
     * when currentBean is set. Non-numeric counts make parseInt throw.
     */
    private void updateTotalCount(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData) {
        if (PatchProxy.proxy(new Object[]{protoData}, this, patchRedirect, false, 12907, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        int accountTotal = 0;
        if (protoData != null) {
            List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> allData = new ArrayList<>();
            if (currentBean != null) {
                allData.add(currentBean);
            }
            allData.addAll(protoData);
            double amount = 0.0;
            for (int i = 0; i < allData.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = allData.get(i);
                if (!"0".equals(bean.getNum())) {
                    int num = Integer.parseInt(bean.getNum());
                    accountTotal += num;
                    BigDecimal price = new BigDecimal(bean.getPrice());
                    BigDecimal effPrice = price.setScale(2, BigDecimal.ROUND_HALF_UP);
                    amount += num * effPrice.doubleValue();
                }
            }
        }
        // Built as HTML so the count shows in the highlight colour inside the label.
        Spanned accountText = Html.fromHtml("共<font color='#ffb300'>" + accountTotal + "</font>台");
        this.accountText.setText(accountText);
    }

    @Override
    public String getStatisticsTitle() {
        return "商品样机";
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 12909, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.iv_cmmdty_close) {
            // The result must be set before finish so the caller receives the merged list.
            finishWithResult(ActivityJumpCode.RESULT_FROM_PROTO_TO_DETAIL_BACK);
            finish();
        } else if (viewId == R.id.btn_sure) {
            submitToCart();
        }
    }

    private void submitToCart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copies the adapter's list so that putting currentBean first does not change the adapter.
        // currentBean is included only when its count is not "0". If the counts sum to 0, or the
        // adapter has no list, a toast asks for at least one item instead of calling the
        // presenter.
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList = protoAdapter.getProtoList();
        List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> allData = protoList != null ? new ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>(protoList) : null;
        if (allData != null) {
            if (currentBean != null && !"0".equals(currentBean.getNum())) {
                allData.add(0, currentBean);
            }
            int totalNum = 0;
            for (int i = 0; i < allData.size(); i++) {
                int num = Integer.parseInt(allData.get(i).getNum());
                totalNum += num;
            }
            if (totalNum > 0) {
                ((GoodsDetailProtoPresenter) presenter).addToCart(allData, shopCode, "1", combinationFlag);
            } else {
                ToastUtils.show(this, getString(R.string.cydl_add_cart_at_least_one));
            }
        } else {
            ToastUtils.show(this, getString(R.string.cydl_add_cart_at_least_one));
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    /**
     * On success the caller gets the ADD_TO_CART result with the merged list, and the sheet
     * closes.
     */
    @Override
    public void onAddCartSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show(this, getString(R.string.cydl_add_cart_success));
        finishWithResult(ActivityJumpCode.RESULT_FROM_PROTO_TO_DETAIL_ADD_TO_CART);
        finish();
    }

    /**
     * Failure also closes the sheet with the ADD_TO_CART result. ErrorHandler gets the response
     * code and message, with the generic failure text as fallback; a null response shows only that
     * text.
     */
    @Override
    public void onAddCartFailed(BaseRespBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12914, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != response) {
            ErrorHandler.handleError(response.getCode(), response.getMsg(), getString(R.string.cydl_add_cart_fail));
        } else {
            ToastUtils.show(this, getString(R.string.cydl_add_cart_fail));
        }
        finishWithResult(ActivityJumpCode.RESULT_FROM_PROTO_TO_DETAIL_ADD_TO_CART);
        finish();
    }

    /**
     * Closes with a slide-up exit animation, applied to the parent Activity when there is one.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        }
    }

    /**
     * A presenter returned by the patch hook replaces the default one built on this view.
     */
    public GoodsDetailProtoPresenter providePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12912, new Class[0], GoodsDetailProtoPresenter.class);
        if (result.isSupported) {
            return (GoodsDetailProtoPresenter) result.result;
        }
        return new GoodsDetailProtoPresenter(this);
    }

    /**
     * Receives row events from ProtoAdapter and sends them through the same single-request gate
     * and total update as the top controls.
     */
    public class StandardCallback {
        public static ChangeQuickRedirect patchRedirect;

        public void onStandardChanged(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean, String num, int position, String partNumber, String code) {
            if (!PatchProxy.proxy(new Object[]{bean, num, new Integer(position), partNumber, code}, this, patchRedirect, false, 12930, new Class[]{PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                requestNumChange(num, position, partNumber);
            }
        }

        /**
         * Recomputes the total from the adapter's current list after a row change.
         */
        public void onProtoChanged() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12931, new Class[0], Void.TYPE).isSupported) {
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardList = protoAdapter.getProtoList();
                updateTotalCount(standardList);
            }
        }
    }

    /**
     * Standards reply for the query path. It takes the display list from the response, removes the
     * product's own entry, refreshes totals, binds the top controls and fills the list.
     */
    @Override
    public void onStandardLoaded(PSCGoodStandard standard) {
        if (!PatchProxy.proxy(new Object[]{standard}, this, patchRedirect, false, 12915, new Class[]{PSCGoodStandard.class}, Void.TYPE).isSupported) {
            if (DetailFlags.enabled) {
                SuningLog.i(this.TAG, "showGoodStandard:" + standard);
            }

            // The list area is shown before the list is checked, so an empty reply leaves an empty
            // list rather than the error view.
            this.showStandardList(true);
            this.protoData = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) (ArrayList) standard.getData().getItemClusterVO().getItemClusterDisplay();
            if (CollectionUtils.isNotEmpty(this.protoData)) {
                this.extractCurrentBean();
                this.updateTotalCount(this.protoData);
                if (this.currentBean != null) {
                    this.bindCurrentStandard(this.currentBean);
                }

                this.refreshStandardList();
            }

        }
    }

    /**
     * Shows zero, swaps in the error view and grays out the confirm button.
     */
    @Override
    public void onStandardFailed() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12916, new Class[0], Void.TYPE).isSupported) {
            if (DetailFlags.enabled) {
                SuningLog.e(this.TAG, "获取不到商品样机");
            }

            this.updateTotalCount(null);
            this.showStandardList(false);
            CmmdtyDetailUtils.setDefaultGrayText(this.sureButton, this);
        }
    }

    /**
     * Reopens the request gate first, so any reply, success or not, allows the next change. Only
     * the code "000000" applies the result; any other code shows the reply's message as a toast if
     * it has one.
     */
    @Override
    public void onNumLoaded(PSCGoodsNum num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12918, new Class[]{PSCGoodsNum.class}, Void.TYPE).isSupported) {
            this.canRequest = true;
            String code = num.getCode();
            String msg = num.getMsg();
            byte resultType = -1;
            // The hash case only narrows the match; the equals check decides, and control then
            // falls into default, where the inner switch acts on resultType.
            switch (code.hashCode()) {
                case 1420005888:
                    if (code.equals("000000")) {
                        resultType = 0;
                    }
                default:
                    switch (resultType) {
                        case 0:
                            this.applyNumResult(num);
                            break;
                        default:
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(this, msg);
                            }
                    }

            }
        }
    }
    /**
     * Applies a successful reply to the target of the pending request. When pendingPartNumber is
     * productCode, it updates the top controls, the price text and currentBean's count, price and
     * factory-send flag. Otherwise it updates the adapter row at standardPosition.
     */
    private void applyNumResult(PSCGoodsNum num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12919, new Class[]{PSCGoodsNum.class}, Void.TYPE).isSupported) {
            if (num != null) {
                if (num.getData() != null) {
                    boolean isCurrent = false;
                    if (this.productCode != null && this.productCode.equals(this.pendingPartNumber)) {
                        this.editText.setEnabled(true);
                        this.subImage.setImageResource(R.drawable.cydl_stan_sub);
                        this.addImage.setImageResource(R.drawable.cydl_stan_add);
                        this.editText.setText(this.pendingNum);
                        this.priceText.setText(this.getString(R.string.cydl_commdty_renmingmi, CmmdtyDetailUtils.encodeText(String.valueOf(num.getData().getFxPrice()))));
                        this.limitRemarkText.setVisibility(View.GONE);
                        this.currentBean.setNum(this.pendingNum);
                        this.currentBean.setPrice(num.getData().getFxPrice());
                        if (!TextUtils.isEmpty(num.getData().getFactorySend())) {
                            this.currentBean.setFactorySend(num.getData().getFactorySend());
                        } else {
                            this.currentBean.setFactorySend("");
                        }

                        isCurrent = true;
                    }

                    // Only rows on screen have child views, so the child index is the offset from
                    // the first visible row. With standardPosition 7 and first visible 5, child 2
                    // is updated.
                    if (!isCurrent) {
                        int firstVisiblePosition = this.standardListView.getFirstVisiblePosition();
                        int lastVisiblePosition = this.standardListView.getLastVisiblePosition();
                        if (this.standardPosition >= firstVisiblePosition && this.standardPosition <= lastVisiblePosition) {
                            View childAt = this.standardListView.getChildAt(this.standardPosition - firstVisiblePosition);
                            TextView numText = (TextView)childAt.findViewById(R.id.tv_standard_edit);
                            ImageView subView = (ImageView)childAt.findViewById(R.id.tv_standard_sub);
                            subView.setImageResource(R.drawable.cydl_stan_sub);
                            numText.setText(this.pendingNum);
                        }

                        // The bean is updated whether or not the row is visible, so a row bound
                        // later shows the new count.
                        List protoList = this.protoAdapter.getProtoList();
                        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean)protoList.get(this.standardPosition);
                        bean.setNum(this.pendingNum);
                        bean.setPrice(num.getData().getFxPrice());
                        if (TextUtils.isEmpty(num.getData().getFactorySend())) {
                            bean.setFactorySend("");
                        } else {
                            bean.setFactorySend(num.getData().getFactorySend());
                        }
                    }

                    // The total always counts currentBean plus the adapter's list.
                    this.updateTotalCount(this.protoAdapter.getProtoList());
                }
            }
        }
    }

    /**
     * Reopens the request gate so the user can retry, and shows the reply message if present.
     */
    @Override
    public void onNumFailed(PSCGoodsNum num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12920, new Class[]{PSCGoodsNum.class}, Void.TYPE).isSupported) {
            this.canRequest = true;
            if (num != null) {
                num.getCode();
                String msg = num.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(this, msg);
                }
            }

        }
    }

    @Override
    public void onGoodsInfoFailed() {
    }

    @Override
    public void onGoodsInfoLoaded(PSCGoodsInfo info) {
    }

    @Override
    public void onErrorLoaded(ErrorBean error) {
    }

    @Override
    public void onErrorFailed(ErrorBean error) {
    }

    /**
     * Shows either the list, header and top controls, or the error view alone.
     */
    private void showStandardList(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(show?1:0))}, this, patchRedirect, false, 12917, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (show) {
                this.errorView.setVisibility(View.GONE);
                this.standardListView.setVisibility(View.VISIBLE);
                this.standardHeaderView.setVisibility(View.VISIBLE);
                this.currentStandardView.setVisibility(View.VISIBLE);
            } else {
                this.standardListView.setVisibility(View.GONE);
                this.standardHeaderView.setVisibility(View.GONE);
                this.currentStandardView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Back acts like close and returns true, consuming the key.
     */
    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12921, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            this.finishWithResult(ActivityJumpCode.RESULT_FROM_PROTO_TO_DETAIL_BACK);
            this.finish();
            return true;
        }
    }

    /**
     * The merged list goes back under "protoData", the same key readIntentData reads.
     */
    private void finishWithResult(int resultCode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, patchRedirect, false, 12922, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("protoData", this.buildResultProtoData());
            this.setResult(resultCode, data);
        }

    }

    /**
     * Builds the list handed back to the caller: what getProtoList returns, with currentBean put
     * first.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> buildResultProtoData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12923, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> resultList = this.protoAdapter.getProtoList();
            // The contains check stops the current product from being added twice when
            // it is already in the adapter's list.
            if (this.currentBean != null && !resultList.contains(this.currentBean)) {
                resultList.add(0, this.currentBean);
            }

            return resultList;
        }
    }
}
