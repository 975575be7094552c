/*
 * Builds a horizontally scrolling floor of product tags, then fills in their prices, images and
 * names from a follow-up price request. bindData rebuilds one item view per tag, in tag order, and
 * sends a single price request for the whole list. onResult stores the returned entries by
 * commodity code, and fillPrices matches them back to the items by position. The tag list,
 * tagCount and the container's children must stay aligned index for index; bindTags keeps them
 * aligned by adding a hidden view for each null tag.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCPriceModel;
import com.mivaro.mobile.psc.base.home.request.FloorPriceRequest;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FloorTagView extends BaseFloorView implements View.OnClickListener ,
        SuningNetTask.OnResultListener {

    /**
     * The number of items built by the last bindTags. fillPrices walks exactly this many.
     */
    private int tagCount = 0;
    private LinearLayout tagContainer;
    private LinearLayout tagLayout;
    private List<PSCFloorModelNew.DataBean.TagBean> tags;
    private View clickedView;
    private FloorHorizontalSV scrollView;
    final private SuningActivity activity5;
    private String sectionTitle;
    private String pageTitle;
    /**
     * Entries are keyed by commodity code and accumulate across responses; nothing here removes
     * them.
     */
    private final HashMap<String, PSCPriceModel.DataBean> priceMap = new HashMap<>();

    public FloorTagView(SuningActivity activity, String pageTitle) {
        this.activity5 = activity;
        this.pageTitle = pageTitle;
        tags = new ArrayList<>();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            // 66064 is the id that requestPrices gives its request. Other ids are ignored.
            case 66064:
                if (result.isSuccess() && result.getData() != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PSCPriceModel.DataBean> priceModelDatas = (ArrayList<PSCPriceModel.DataBean>) result.getData();
                    // An empty list leaves the items as bound, with no price, image or name.
                    if (!priceModelDatas.isEmpty()) {
                        for (int i = 0; i < priceModelDatas.size(); i++) {
                            priceMap.put(priceModelDatas.get(i).getCommodityCode(),priceModelDatas.get(i));
                        }
                        fillPrices(priceMap);
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillPrices(final HashMap<String, PSCPriceModel.DataBean> pricesMap) {
        for (int i = 0; i < tagCount; i++) {
            View itemView = tagContainer.getChildAt(i);
            PSCFloorModelNew.DataBean.TagBean tagBean = tags.get(i);
            if (itemView != null && tagBean != null) {
                // The tag's part number is reformatted to match the commodity codes used as map
                // keys. A tag with no matching entry keeps its blank layout.
                String commodityCode = DeviceUtils2.formatPartNumber(tagBean.getPartnumber());
                TextView tvSalePrice = (TextView) itemView
                        .findViewById(R.id.tv_sale_price);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.model_img);
                TextView model_text = (TextView) itemView.findViewById(R.id.model_text);
                PSCPriceModel.DataBean model = pricesMap.get(commodityCode);
                if (null != model) {
                    //设置价格
                    if (activity5.isLogin()&& activity5.isShowPrice()) {
                        // A zero price is passed on as an empty string. Any other price is passed
                        // as its string form, so 12.5 becomes "12.5".
                        if (model.getPrice() == 0d) {
                            DeviceUtils2.showPrice(activity5, tvSalePrice,
                                    model.getFindSourceCode(), "");
                        } else {
                            DeviceUtils2.showPrice(activity5, tvSalePrice,
                                    model.getFindSourceCode(), model.getPrice() + "");
                        }
                    } else {
                        // Users who are signed out, or for whom isShowPrice is false, see the
                        // no_price text in red instead of a number.
                        tvSalePrice
                                .setText(activity5.getString(R.string.no_price));
                        tvSalePrice.setTextColor(activity5.getResources().getColor(R.color.pub_color_EB2102));
                    }


                    // Only the first image URL is loaded, requested at 200 by 200.
                    if(model.getImgUrl4appList()!= null && model.getImgUrl4appList().size() > 0){
                        loadImage(ImageURIBuilder.getSpellImageUrl(model.getImgUrl4appList().get(0), "200", "200"), imageView);
                    }
                    if (!TextUtils.isEmpty(model.getCommodityName())) {
                        // Items whose wholesaler code passes isZeroCode get the icon_self_support
                        // drawable added to their name.
                        if (isZeroCode(model.getWholesalerCode())) {
                            setHtmlText(model_text, model.getCommodityName(), R.drawable.icon_self_support);
                        } else {
                            model_text.setText(model.getCommodityName());
                        }
                    } else {
                        model_text.setText("");
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        tagLayout = (LinearLayout) findView(R.id.lin);
        tagContainer = (LinearLayout) findView(R.id.lin1);
        scrollView = (FloorHorizontalSV) findView(R.id.hscroll);
        scrollView.setOnMoveListener(new FloorHorizontalSV.OnMoveVisibleListener() {
            @Override
            public void onMoveVisible() {
                if (sectionTitle != null && sectionTitle.length() > 0) {
                }
            }
        });
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            bindTags(data);
        }
    }

    @SuppressLint("InflateParams")
    private void bindTags(PSCFloorModelNew.DataBean data) {
        // Old items are removed first, so each bind starts from an empty container.
        tagContainer.removeAllViews();
        tags = data.getTag();
        if (tags == null || tags.isEmpty()) {
            // With no tags, the whole block is hidden and no price request is sent.
            tagCount = 0;
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagCount = tags.size();
            for (int i = 0; i < tagCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tagBean = tags.get(i);
                View itemView = LayoutInflater.from(activity5).inflate(
                        R.layout.act_psc_item_1, null);
                LinearLayout relativeLayout = (LinearLayout) itemView.findViewById(R.id.model_lin);
                // A null tag still gets a hidden view, so child index i keeps matching tags.get(i)
                // in fillPrices.
                if (tagBean != null) {
                    setTagClickListener(relativeLayout, 1,
                            tagBean, "");
                } else {
                    itemView.setVisibility(View.GONE);
                }
                tagContainer.addView(itemView, i);
            }
            // One request covers every tag in the list, including any null entries.
            requestPrices(tags);
        }
    }

    private void requestPrices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        if(tags != null && tags.size() > 0){
            FloorPriceRequest priceRequest = new FloorPriceRequest();
            priceRequest.setTagList(tags);
            priceRequest.setId(66064);
            priceRequest.setOnResultListener(this);
            priceRequest.execute();
        }
    }

    @Override
    protected int getFloorId() {
        return 33201;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_1;
    }

    @Override
    public void onClick(View v) {
        if (v == clickedView) {
            return;
        }
    }
}
