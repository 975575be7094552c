/*
 * Lays out a floor of product cards, two per row, from the data's tag list, then fills in price,
 * image, sales count and name once a price request returns. bindData rebuilds the rows only when
 * the tag list differs in name or description from the one already shown. For any non-null list it
 * calls requestPrices, whose ProductPriceTask reports back to onResult. onResult stores each price
 * entry by commodity code in priceMap and calls bindPrices, which walks the same rows and looks up
 * each tag's formatted part number. tagList, tagCount, rowCount and secondTag are shared between
 * building rows and binding prices, so bindPrices depends on the layout from the last rebuild.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCPriceModel;
import com.mivaro.mobile.home.network.ProductPriceTask;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.base.home.view.RatioImageView;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品楼层
 *
 */

public class PscProductFloor extends BaseFloor implements SuningNetTask.OnResultListener {
    /**
     * Every PatchProxy.proxy guard in this class consults this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SuningLsyBaseActivity activity7;
    private final String pageType;

    public PscProductFloor(SuningLsyBaseActivity activity, String type) {
        activity7 = activity;
        pageType = type;
    }

    private LinearLayout productContainer;
    /**
     * Starts as an empty list, so isSameTags can compare sizes on the first bind; an empty first
     * tag list therefore counts as unchanged.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> tagList = new ArrayList<>();
    /**
     * Holds price entries keyed by commodity code and is never cleared here, so entries from
     * earlier responses stay and repeated codes are overwritten.
     */
    private final HashMap<String, PSCPriceModel.DataBean> priceMap = new HashMap<>();
    private int tagCount = 0;
    /**
     * buildTagRows sets both fields together: rowCount is tagCount halved and rounded up, giving
     * one row per pair of tags.
     */
    private int rowCount = 0;

    /**
     * Scratch slot for the right-hand tag of the row being processed; buildTagRows and bindPrices
     * both overwrite it for each row, and it is null when the row has one tag.
     */
    private PSCFloorModelNew.DataBean.TagBean secondTag;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 8917, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (task == null || result == null) {
            return;
        }
        // Only id 66077, the id requestPrices gives its task, is handled; other ids are ignored.
        switch (task.getId()) {
            case 66077:
                if (result.isSuccess() && result.getData() != null) {
                    // A successful result's data is assumed to be an ArrayList of price beans; an
                    // empty list leaves the rows untouched.
                    ArrayList<PSCPriceModel.DataBean> priceList = (ArrayList<PSCPriceModel.DataBean>) result.getData();
                    if (!priceList.isEmpty()) {
                        for (int i = 0; i < priceList.size(); i++) {
                            priceMap.put(priceList.get(i).getCommodityCode(), priceList.get(i));
                        }
                        // The whole accumulated map is rebound, not just this response's entries.
                        bindPrices(priceMap);
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindPrices(HashMap<String, PSCPriceModel.DataBean> priceList) {
        if (PatchProxy.proxy(new Object[]{priceList}, this, changeQuickRedirect, false, 8918, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tagList == null) {
            return;
        }

        // Rows are read from productContainer by index, so this walk lines up only with the rows
        // built by the most recent rebuild.
        for (int i = 0; i < rowCount; i++) {
            View view = productContainer.getChildAt(i);
            PSCFloorModelNew.DataBean.TagBean firstTag;
            // Row i shows tags 2i and 2i+1; with five tags, row 2 holds tag 4 alone and secondTag
            // becomes null.
            firstTag = tagList.get(i * 2);

            //这里判断最后一行是否为单个元素的情况，如果是单个元素，单独处理
            if (i * 2 + 1 < tagCount) {
                secondTag = tagList.get(i * 2 + 1);
            } else {
                secondTag = null;
            }
            if (view != null && firstTag != null) {
                // The part number is formatted before lookup, so a price is found only when the
                // formatted value equals a commodity code from the response.
                String firstPartNum = DeviceUtils2.formatPartNumber(firstTag.getPartnumber());
                TextView priceView = (TextView) view.findViewById(R.id.tv_sale_price);
                TextView saleView = (TextView) view.findViewById(R.id.tv_sale_out);
                RatioImageView imgView = (RatioImageView) view.findViewById(R.id.model_img);
                TextView textView = (TextView) view.findViewById(R.id.model_text);
                PSCPriceModel.DataBean priceBean = priceList.get(firstPartNum);

                // A tag with no price entry keeps whatever its card already shows.
                if (priceBean != null) {
                    // Real prices need both a login and the shop goods detail authority; otherwise
                    // the no-price string is shown in the pub_color_EB2102 colour.
                    if (activity7.isLogin() && canShowPrice()) {
                        // A zero price passes an empty string to showPrice; any other price is
                        // passed as its decimal text.
                        if (priceBean.getPrice() == 0) {
                            DeviceUtils2.showPrice(activity7, priceView, priceBean.getFindSourceCode(), "");
                        } else {
                            DeviceUtils2.showPrice(activity7, priceView, priceBean.getFindSourceCode(), priceBean.getPrice() + "");
                        }
                    } else {
                        priceView.setText(activity7.getString(R.string.lsy_home_no_price));
                        priceView.setTextColor(activity7.getResources().getColor(R.color.pub_color_EB2102));
                    }

                    // Only the first image URL is used, built at 200 by 200.
                    if (priceBean.getImgUrl4appList() != null && priceBean.getImgUrl4appList().size() > 0) {
                        loadImage(ImageUrlBuilder2.buildImageUrl(priceBean.getImgUrl4appList().get(0), "200", "200"), imgView);
                    }

                    if (!TextUtils.isEmpty(priceBean.getSaleCount())) {
                        String count = priceBean.getSaleCount();
                        // The count goes inside an HTML font tag with colour #ffb300, ahead of
                        // fixed suffix text, and Html.fromHtml renders it as styled text.
                        String str = "<font color='#ffb300'>" + count + "</font>件已采购";
                        saleView.setText(Html.fromHtml(str));
                    }

                    if (!TextUtils.isEmpty(priceBean.getCommodityName())) {
                        // When isEmptyCode reports no wholesaler code, the name is drawn with the
                        // self-support icon through setTextWithIcon; a blank name clears the text.
                        if (isEmptyCode(priceBean.getWholesalerCode())) {
                            setTextWithIcon(textView, priceBean.getCommodityName(), R.drawable.lsy_home_icon_self_support);
                        } else {
                            textView.setText(priceBean.getCommodityName());
                        }
                    } else {
                        textView.setText("");
                    }
                }
            }

            // The right-hand card repeats the same steps on the _2 and _1 view ids of the same row
            // view.
            if (view != null && secondTag != null) {
                String secondPartNum = DeviceUtils2.formatPartNumber(secondTag.getPartnumber());
                TextView priceView = (TextView) view.findViewById(R.id.tv_sale_price_2);
                TextView saleView = (TextView) view.findViewById(R.id.tv_sale_out_2);
                RatioImageView imgView = (RatioImageView) view.findViewById(R.id.model_img_1);
                TextView textView = (TextView) view.findViewById(R.id.model_text_1);
                PSCPriceModel.DataBean priceBean = priceList.get(secondPartNum);

                if (priceBean != null) {
                    if (activity7.isLogin() && canShowPrice()) {
                        if (priceBean.getPrice() == 0) {
                            DeviceUtils2.showPrice(activity7, priceView, priceBean.getFindSourceCode(), "");
                        } else {
                            DeviceUtils2.showPrice(activity7, priceView, priceBean.getFindSourceCode(), priceBean.getPrice() + "");
                        }
                    } else {
                        priceView.setText(activity7.getString(R.string.lsy_home_no_price));
                        priceView.setTextColor(activity7.getResources().getColor(R.color.pub_color_EB2102));
                    }

                    if (priceBean.getImgUrl4appList() != null && priceBean.getImgUrl4appList().size() > 0) {
                        loadImage(ImageUrlBuilder2.buildImageUrl(priceBean.getImgUrl4appList().get(0), "200", "200"), imgView);
                    }

                    if (!TextUtils.isEmpty(priceBean.getSaleCount())) {
                        String count = priceBean.getSaleCount();
                        String str = "<font color='#ffb300'>" + count + "</font>件已采购";
                        saleView.setText(Html.fromHtml(str));
                    }

                    if (!TextUtils.isEmpty(priceBean.getCommodityName())) {
                        if (isEmptyCode(priceBean.getWholesalerCode())) {
                            setTextWithIcon(textView, priceBean.getCommodityName(), R.drawable.lsy_home_icon_self_support);
                        } else {
                            textView.setText(priceBean.getCommodityName());
                        }
                    } else {
                        textView.setText("");
                    }
                }
            }
        }
    }

    public boolean canShowPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8919, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // AuthorityManager is asked again on every call, so bindPrices rechecks the authority for
        // each card.
        return AuthorityManager.checkAuthority(activity7, EmFunctionType.f_shop_goods_detail);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Row building and price binding both use this container, so it has to be found before
        // bindData runs.
        productContainer = (LinearLayout) findView(R.id.layout_product_container);

    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8921, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean changes nothing and starts no price request.
        if (data == null) {
            return;
        }
        buildTagRows(data);
    }

    //builds product rows
    private void buildTagRows(PSCFloorModelNew.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 8922, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Rows are rebuilt only when the new list differs from tagList in size, or in any
        // element's name or description compared position by position; otherwise the old rows and
        // old tag objects stay.
        if (bean.getTag() != null && !isSameTags(bean.getTag())) {
            productContainer.setVisibility(View.VISIBLE);
            // Old rows are removed so that addView(view, i) below places row i at index i, which
            // bindPrices relies on.
            productContainer.removeAllViews();
            tagList = bean.getTag();
            tagCount = 0;
            rowCount = 0;
            /*下面的操作逻辑，其实就是将tag对应的产品详情放到楼面容器里面，以便之后的商品信息显示，每一行都有两个商品，左侧是tagOne
            另外就是，要提供tag点击事件，跳转至对应的商品详情。*/
            if (tagList != null && !tagList.isEmpty()) {
                tagCount = tagList.size();
                if (tagCount % 2 == 1) {
                    // Odd counts get an extra row for the last single tag: five tags give three
                    // rows, and four give two.
                    rowCount = tagCount / 2 + 1;
                } else {
                    rowCount = tagCount / 2;
                }

                for (int i = 0; i < rowCount; i++) {
                    // Each row is a fresh inflation of lsy_home_act_psc_item_14, holding a left
                    // card rl_1 and a right card rl_2.
                    View view = LayoutInflater.from(activity7).inflate(R.layout.lsy_home_act_psc_item_14, null);
                    RelativeLayout layout_01 = (RelativeLayout) view.findViewById(R.id.rl_1);
                    RelativeLayout layout_02 = (RelativeLayout) view.findViewById(R.id.rl_2);
                    PSCFloorModelNew.DataBean.TagBean firstTag = tagList.get(i * 2);

                    //这里判断最后一行是否为单个元素的情况，如果是单个元素，单独处理
                    if (i * 2 + 1 < tagCount) {
                        secondTag = tagList.get(i * 2 + 1);
                    } else {
                        secondTag = null;
                    }
                    // Both named cases fall into default, so this block runs for every pageType.
                    switch (pageType) {
                        case "首页":
                        case "商城":
                        default: {
                            if (firstTag != null)
                                bindTagClick(layout_01, 1, firstTag, bean.getModelFullCode());
                            if (secondTag != null) {
                                layout_02.setVisibility(View.VISIBLE);
                                bindTagClick(layout_02, 1, secondTag, bean.getModelFullCode());
                            } else {
                                // Hiding rl_2 leaves a single left card in the last row of an odd
                                // list.
                                layout_02.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    productContainer.addView(view, i);
                }
            }
            // Runs after every rebuild; when the new list is empty, requestPrices returns without
            // starting a task.
            requestPrices(tagList);
        } else if (bean.getTag() != null) {
            // With the same tags, the existing rows stay and prices are requested again for the
            // stored tagList, refreshing the cards.
            productContainer.setVisibility(View.VISIBLE);
            requestPrices(tagList);
        } else {
            // A null tag list hides the floor but keeps the old rows and tagList.
            productContainer.setVisibility(View.GONE);
        }
    }

    private void requestPrices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 8923, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null list starts no network task.
        if (tags == null || tags.size() <= 0) {
            return;
        }
        ProductPriceTask task = new ProductPriceTask();
        task.setOnResultListener(this);
        task.setTagList(tags);
        // This id must match the case in onResult, or the response is dropped.
        task.setId(66077);
        task.execute();
    }

    @Override
    public int getTypeId() {
        return 33214;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.PRODUCT_FLOOR_ID;
    }

    //判断两组tags是否相同
    private boolean isSameTags(List<PSCFloorModelNew.DataBean.TagBean> newTags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newTags}, this, changeQuickRedirect, false, 8924, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Different sizes always count as a change.
        if (newTags.size() != tagList.size()) {
            return false;
        }
        boolean isSame = true;
        // The loop does not stop at the first mismatch; the result is false if any position
        // differs in name or description, so order matters.
        for (int i = 0; i < newTags.size(); i++) {
            if (!(TextUtils.equals(newTags.get(i).getElementDesc(), tagList.get(i).getElementDesc())
                    && TextUtils.equals(newTags.get(i).getElementName(), tagList.get(i).getElementName()))) {
                isSame = false;
            }
        }
        return isSame;
    }
}
