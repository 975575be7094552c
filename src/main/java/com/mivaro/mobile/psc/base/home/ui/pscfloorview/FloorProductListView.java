/*
 * Shows the floor's products in rows of two, then fills in price, image, sales count and name from
 * a price request. bindData builds one inflated row per pair of tags in renderProducts. If the
 * incoming tags match the current ones by name and description, the rows are kept and only the
 * prices are fetched again. requestPrices starts a FloorPriceRequest with id 66077 and this view
 * as listener. onResult merges the returned entries into the prices map and calls bindPrices,
 * which walks the same rows and looks up each product by its formatted part number. The fields
 * tags, tagCount and rowCount are shared state that bindPrices uses to match rows to the views
 * built earlier.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCPriceModel;
import com.mivaro.mobile.psc.base.home.request.FloorPriceRequest;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.base.home.view.RatioImageView;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 2个商品列表 双列展示
 */
public class FloorProductListView extends BaseFloorView implements SuningNetTask.OnResultListener {


    /**
     * Right-hand tag of the row being built or filled; renderProducts and bindPrices both
     * overwrite it per row, and it is null in the last row when the tag count is odd.
     */
    private PSCFloorModelNew.DataBean.TagBean rightTag;

    /**
     * Tags the rows were last built from. It starts empty, so an empty incoming list counts as the
     * same and nothing is rendered or requested.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> tags = new ArrayList<>();

    /**
     * Price entries gathered over all responses, keyed by commodity code; entries are not removed,
     * so a later response replaces only the codes it contains.
     */
    private final HashMap<String, PSCPriceModel.DataBean> prices = new HashMap<>();

    /**
     * Set in renderProducts and reused by bindPrices, which needs the same values to address the
     * rows created there.
     */
    private int tagCount = 0,//tag个数
            rowCount = 0;//行数，每行2个

    private LinearLayout productContainer;

    private final SuningActivity activity;
    private final String floorName;

    public FloorProductListView(SuningActivity activity, String floorName) {
        this.activity = activity;
        this.floorName = floorName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_14;
    }

    @Override
    protected void initViews() {
        productContainer = (LinearLayout) findView(R.id.layout_product_container);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            renderProducts(data);
        }
    }

    private void renderProducts(PSCFloorModelNew.DataBean data) {

        // A null tag list hides the container; an empty list is handled by sameTags below.
        if (data.getTag() != null) {

            // Matching tags skip the rebuild, so existing rows keep their bound images and names
            // while prices are requested again.
            if (!sameTags(data.getTag())) {
                productContainer.setVisibility(View.VISIBLE);
                // Old rows are dropped because bindPrices later finds row i as child index i.
                productContainer.removeAllViews();

                tags = data.getTag();
                tagCount = 0;
                rowCount = 0;

                if (tags != null && !tags.isEmpty()) {
                    tagCount = tags.size();
                    // 每行显示2个商品
                    if (tagCount % 2 == 1) {
                        rowCount = tags.size() / 2 + 1;
                    } else {
                        rowCount = tags.size() / 2;
                    }

                    PSCFloorModelNew.DataBean.TagBean leftTag;

                    // Row i takes tags 2i and 2i+1; with 5 tags, row 2 holds tag 4 on the left and
                    // has no right tag.
                    for (int i = 0; i < rowCount; i++) {
                        View rootView = LayoutInflater.from(activity).inflate(
                                R.layout.act_psc_item_14, null);

                        RelativeLayout itemLeft = (RelativeLayout) rootView
                                .findViewById(R.id.rl_1);
                        RelativeLayout itemRight = (RelativeLayout) rootView
                                .findViewById(R.id.rl_2);
                        // 取左右两个商品
                        leftTag = tags.get(i * 2);
                        // The right index is checked against tagCount so an odd count does not
                        // read past the end of the list.
                        if ((i * 2 + 1) < tagCount) {
                            rightTag = tags.get(i * 2 + 1);
                        } else {
                            rightTag = null;
                        }

                        switch (floorName) {
                            case "首页":
                            case "商城":
                            default:
                                break;
                        }

                        if (leftTag != null) {

                            setTagClickListener(itemLeft, 1, leftTag, data.getModelFullCode());
                        }
                        if (rightTag != null) {
                            itemRight.setVisibility(View.VISIBLE);
                            setTagClickListener(itemRight, 1, rightTag, data.getModelFullCode());
                        } else {
                            // The right cell is hidden, not left blank, when the row has only one
                            // product.
                            itemRight.setVisibility(View.GONE);
                        }
                        // Adding at index i keeps child order equal to row order, which bindPrices
                        // depends on.
                        productContainer.addView(rootView, i);
                    }
                }

                // Called even when the row loop did not run; requestPrices returns at once for an
                // empty list.
                requestPrices(tags);
            } else {
                productContainer.setVisibility(View.VISIBLE);
                requestPrices(tags);
            }
        } else {
            productContainer.setVisibility(View.GONE);
        }
    }

    private void requestPrices(List<PSCFloorModelNew.DataBean.TagBean> pairs) {
        // No request is made for null or empty lists, so onResult and bindPrices only run for
        // floors with tags.
        if (pairs != null && pairs.size() > 0) {
            FloorPriceRequest request = new FloorPriceRequest();
            request.setOnResultListener(this);
            request.setTagList(pairs);
            // The id lets onResult recognise this request's results and must match the case there.
            request.setId(66077);
            request.execute();
        }
    }

    @Override
    protected int getFloorId() {
        return 33214;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult data) {
        // Results from tasks with any other id are ignored.
        if (task != null && data != null) {
            switch (task.getId()) {
                case 66077:
                    // A failed or empty response leaves the previously bound prices as they are.
                    if (data.isSuccess() && data.getData() != null) {

                        // The response data is cast to a list of price entries; each is stored
                        // under its commodity code, overwriting any earlier entry for the same
                        // code.
                        ArrayList<PSCPriceModel.DataBean> prices = (ArrayList<PSCPriceModel.DataBean>) data
                                .getData();

                        if (!prices.isEmpty()) {
                            for (int i = 0; i < prices.size(); i++) {
                                this.prices.put(prices.get(i).getCommodityCode(), prices.get(i));
                            }

                            // 绑定价格
                            bindPrices(this.prices);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定价格到控件，刷新来后需要重新绑定
     */
    @SuppressLint("SetTextI18n")
    private void bindPrices(HashMap<String, PSCPriceModel.DataBean> prices) {

        // Walks the rows using tags, tagCount and rowCount from the last render, treating
        // container child i as row i.
        if (tags != null) {
            for (int i = 0; i < rowCount; i++) {

                // Null when the container has fewer children than rowCount; that row is then
                // skipped.
                View currentParent = productContainer.getChildAt(i);

                PSCFloorModelNew.DataBean.TagBean leftTag = tags.get(i * 2);

                if ((i * 2 + 1) < tagCount) {
                    rightTag = tags.get(i * 2 + 1);
                } else {
                    rightTag = null;
                }

                if (currentParent != null && leftTag != null) {

                    // The part number goes through formatPartNumber before the lookup, because
                    // prices is keyed by the commodity code from the response.
                    String productId = DeviceUtils2.formatPartNumber(leftTag.getPartnumber());
                    TextView textViewPrice = (TextView) currentParent
                            .findViewById(R.id.tv_sale_price);// 左边商品价格
                    TextView textViewNum = (TextView) currentParent
                            .findViewById(R.id.tv_sale_out);// 左边商品出售数量
                    RatioImageView ivLeftProduct = (RatioImageView) currentParent
                            .findViewById(R.id.model_img);// 左边产品图片
                    TextView tvLeftProduct = (TextView) currentParent
                            .findViewById(R.id.model_text);// 左边商品标题

                    PSCPriceModel.DataBean pricetemp = prices
                            .get(productId);
                    // With no price entry for this product, the cell keeps its previous text and
                    // image.
                    if (pricetemp != null) {
                        // 是否显示商品的价格
                        if (activity.isLogin() && activity.isShowPrice()) {
                            // Reached only for a logged-in user with price display on; a price of
                            // 0 goes to showPrice as an empty string, and any other value as its
                            // string form.
                            if (pricetemp.getPrice() == 0) {
                                // 价格为0时传空字符串
                                DeviceUtils2.showPrice(activity, textViewPrice, pricetemp.getFindSourceCode(), "");
                            } else {
                                // 根据findSourceCode的值设置商品价格
                                DeviceUtils2.showPrice(activity,
                                        textViewPrice, pricetemp.getFindSourceCode(), pricetemp.getPrice() + "");
                            }
                        } else {
                            // Shown in place of a price when the user is not logged in or price
                            // display is off, using the fixed red color.
                            textViewPrice.setText(activity.getString(R.string.no_price));
                            textViewPrice.setTextColor(activity.getResources().getColor(
                                    R.color.pub_color_EB2102));
                        }

                        // Only the first image URL is used, requested at 200 by 200 through
                        // ImageURIBuilder.
                        if (pricetemp.getImgUrl4appList() != null && pricetemp.getImgUrl4appList().size() > 0) {
                            loadImage(ImageURIBuilder.getSpellImageUrl(pricetemp.getImgUrl4appList()
                                    .get(0), "200", "200"), ivLeftProduct);
                        }

                        // The sales count is wrapped in a colored font tag and parsed by
                        // Html.fromHtml. For example, a count of 35 shows a colored 35 followed by
                        // the purchase suffix.
                        if (!TextUtils.isEmpty(pricetemp.getSaleCount())) {
                            textViewNum.setText(Html
                                    .fromHtml("<font color='#ffb300'>" + pricetemp.getSaleCount()
                                            + "</font>件已采购"));
                        }

                        if (!TextUtils.isEmpty(pricetemp.getCommodityName())) {
                            // If isZeroCode accepts the wholesaler code, the name gets the
                            // self-support icon through setHtmlText; otherwise it is set as plain
                            // text.
                            if (isZeroCode(pricetemp.getWholesalerCode())) {
                                setHtmlText(tvLeftProduct, pricetemp.getCommodityName(),
                                        R.drawable.icon_self_support);
                            } else {
                                tvLeftProduct.setText(pricetemp.getCommodityName());
                            }
                        } else {
                            // An empty name clears the title instead of keeping the old one.
                            tvLeftProduct.setText("");
                        }

                    }
                }

                // Repeats the left cell's steps with the second set of view ids; rightTag is null
                // for the unpaired last row, so that cell is left untouched.
                if (currentParent != null && rightTag != null) {
                    String productId = DeviceUtils2.formatPartNumber(rightTag.getPartnumber());

                    TextView textViewrightPrice = (TextView) currentParent
                            .findViewById(R.id.tv_sale_price_2);// 右边商品价格
                    TextView textViewrightNum = (TextView) currentParent
                            .findViewById(R.id.tv_sale_out_2); // 右边商品出售数量
                    RatioImageView ivRightProduct = (RatioImageView) currentParent
                            .findViewById(R.id.model_img_1); // 右边产品图片
                    TextView tvRightTitle = (TextView) currentParent
                            .findViewById(R.id.model_text_1);// 右边商品标题

                    PSCPriceModel.DataBean pricetemp = prices.get(productId);

                    // 设置右边商品的价格和图片
                    if (pricetemp != null) {
                        // 是否显示商品的价格
                        if (activity.isLogin() && activity.isShowPrice()) {
                            if (pricetemp.getPrice() == 0) {
                                // 价格为0时传空字符串
                                DeviceUtils2.showPrice(activity, textViewrightPrice,
                                        pricetemp.getFindSourceCode(), "");
                            } else {
                                // 根据findSourceCode的值设置商品价格
                                DeviceUtils2.showPrice(activity, textViewrightPrice,
                                        pricetemp.getFindSourceCode(),
                                        pricetemp.getPrice() + "");
                            }
                        } else {
                            textViewrightPrice.setText(activity.getString(R.string.no_price));
                            textViewrightPrice.setTextColor(activity.getResources().getColor(
                                    R.color.pub_color_EB2102));
                        }

                        if (pricetemp.getImgUrl4appList() != null && pricetemp.getImgUrl4appList().size() > 0) {
                            loadImage(ImageURIBuilder.getSpellImageUrl(pricetemp.getImgUrl4appList()
                                    .get(0), "200", "200"), ivRightProduct);
                        }

                        if (!TextUtils.isEmpty(pricetemp.getSaleCount())) {
                            textViewrightNum.setText(Html
                                    .fromHtml("<font color='#ffb300'>" + pricetemp.getSaleCount()
                                            + "</font>件已采购"));
                        }

                        if (!TextUtils.isEmpty(pricetemp.getCommodityName())) {
                            if (isZeroCode(pricetemp.getWholesalerCode())) {
                                setHtmlText(tvRightTitle, pricetemp.getCommodityName(),
                                        R.drawable.icon_self_support);
                            } else {
                                tvRightTitle.setText(pricetemp.getCommodityName());
                            }
                        } else {
                            tvRightTitle.setText("");
                        }
                    }
                }
            }
        }

    }

    /**
     * 判断两个tag数组是否相等
     */
    private boolean sameTags(List<PSCFloorModelNew.DataBean.TagBean> datas) {
        boolean isSame = false;
        // Lists of different sizes never match. Equal sizes are compared item by item on
        // description and name only, so changes to other fields, such as part number or picture,
        // do not trigger a rebuild.
        if (datas.size() == tags.size()) {
            isSame = true;
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.equals(datas.get(i).getElementDesc(), tags.get(i).getElementDesc()) || !TextUtils.equals(datas.get(i).getElementName(), tags.get(i).getElementName())) {
                    isSame = false;
                }
            }
        }
        return isSame;
    }
}
