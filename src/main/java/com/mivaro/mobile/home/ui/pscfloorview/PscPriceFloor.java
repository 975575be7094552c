/*
 * Price-display floor: bindData inflates one item view per non-null tag into a horizontal
 * container and starts a ProductPriceTask for the tag list. When the task answers, onResult
 * indexes the returned items by commodity code in priceMap, and bindPrices walks the tags again,
 * pairing each non-null tag with the next item view to fill in price, image and name. Prices are
 * shown only to a logged-in user with the goods-detail authority; anyone else sees a no-price
 * text. Item clicks open the commodity page through bindTagClick with page type 1.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PscPriceFloor extends BaseFloor implements View.OnClickListener, SuningNetTask.OnResultListener { // 价格展示1

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tags from the latest renderTags call; bindPrices indexes it up to tagCount, so the two are
     * always set together.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> tagList = new ArrayList<>();
    /**
     * Collects price items across responses, keyed by commodity code. No method here clears it, so
     * older entries remain and a repeated code is overwritten by the latest item.
     */
    private final HashMap<String, PSCPriceModel.DataBean> priceMap = new HashMap<>();
    private View clickTarget;
    /**
     * Activity passed to the constructor; this class uses it instead of the base class's activity
     * for inflation, strings, login and authority checks.
     */
    private final SuningLsyBaseActivity activity2;
    private String pageUrl;
    private LinearLayout rootLayout;
    private LinearLayout tagContainer;
    private FloorHorizontalSV scrollView;
    private String floorId;
    /**
     * Number of entries in tagList, null ones included; bindPrices loops up to it.
     */
    private int tagCount = 0;

    public PscPriceFloor(SuningLsyBaseActivity activity, String floorID) {
        this.activity2 = activity;
        this.floorId = floorID;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if(PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 8861, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null task or result is ignored.
            if(task != null && result != null) {
                switch(task.getId()) {
                    // Only the result of the price task started in requestPrices, which sets this
                    // id, is handled.
                    case 66064:
                        if(result.isSuccess() && result.getData() != null) {
                            // The data is cast to a list of PSCPriceModel.DataBean items; an empty
                            // list leaves the views untouched.
                            ArrayList dataList = (ArrayList)result.getData();
                            if(!dataList.isEmpty()) {
                                int i = 0;

                                while(i < dataList.size()) {
                                    this.priceMap.put(((PSCPriceModel.DataBean)dataList.get(i)).getCommodityCode(), (PSCPriceModel.DataBean)dataList.get(i));
                                    ++i;
                                }

                                // The whole map is rebound, so views whose codes arrived in
                                // earlier responses are refilled too.
                                this.bindPrices(this.priceMap);
                            }
                        }
                }
                return;
            } else {
                return;
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void bindPrices(HashMap<String, PSCPriceModel.DataBean> dataMap) {
        if(PatchProxy.proxy(new Object[]{dataMap}, this, patchRedirect, false, 8862, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Pairs each non-null tag with the next child view by position, relying on renderTags
            // adding views in tag order. Missing views are skipped by the null check.
            int child = 0;
            for(int i = 0; i < this.tagCount; i++) {
                PSCFloorModelNew.DataBean.TagBean removeTag = this.tagList.get(i);
                View tag = removeTag != null ? this.tagContainer.getChildAt(child++) : null;
                if(tag != null && removeTag != null) {
                    // The lookup key is the part number formatted by DeviceUtils2, not the raw
                    // part number.
                    String sku = DeviceUtils2.formatPartNumber(removeTag.getPartnumber());
                    TextView tvPrice = (TextView)tag.findViewById(R.id.tv_sale_price);
                    ImageView imageView = (ImageView)tag.findViewById(R.id.model_img);
                    TextView modelText = (TextView)tag.findViewById(R.id.model_text);
                    PSCPriceModel.DataBean bean = dataMap.get(sku);
                    // A tag with no matching price item keeps its item view unchanged.
                    if(bean != null) {
                        if(this.activity2.isLogin() && this.hasGoodsDetailPermission()) {
                            // A zero price passes an empty string, so DeviceUtils2.showPrice
                            // decides what to display from the find-source code alone.
                            if(bean.getPrice() == 0.0D) {
                                DeviceUtils2.showPrice(this.activity2, tvPrice, bean.getFindSourceCode(), "");
                            } else {
                                DeviceUtils2.showPrice(this.activity2, tvPrice, bean.getFindSourceCode(), "" + bean.getPrice());
                            }
                        } else {
                            // Without login or the goods-detail authority, the no-price string is
                            // shown in the pub_color_EB2102 colour.
                            tvPrice.setText(this.activity2.getString(R.string.lsy_home_no_price));
                            tvPrice.setTextColor(this.activity2.getResources().getColor(R.color.pub_color_EB2102));
                        }

                        if(bean.getImgUrl4appList() != null && bean.getImgUrl4appList().size() > 0) {
                            // Only the first image URL is used, requested at 200 by 200.
                            this.loadImage(ImageUrlBuilder2.buildImageUrl(bean.getImgUrl4appList().get(0), "200", "200"), imageView);
                        }

                        if(!TextUtils.isEmpty(bean.getCommodityName())) {
                            // When isEmptyCode matches the wholesaler code, the name is shown with
                            // the self-support icon in front of it.
                            if(this.isEmptyCode(bean.getWholesalerCode())) {
                                this.setTextWithIcon(modelText, bean.getCommodityName(), R.drawable.lsy_home_icon_self_support);
                            } else {
                                modelText.setText(bean.getCommodityName());
                            }
                        } else {
                            modelText.setText("");
                        }
                    }
                }
            }
        }
    }

    public boolean hasGoodsDetailPermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8863, new Class[0], Boolean.TYPE);
        // Checks the shop goods-detail function authority for activity2 through AuthorityManager.
        return proxyResult.isSupported?((Boolean)proxyResult.result).booleanValue():AuthorityManager.checkAuthority(this.activity2, EmFunctionType.f_shop_goods_detail);
    }

    @Override
    public void initViews() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8864, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // These ids must exist in the layout named by getModuleId, since findView searches
            // only the inflated root; hscroll must also be a FloorHorizontalSV.
            this.rootLayout = (LinearLayout)this.findView(R.id.lin);
            this.tagContainer = (LinearLayout)this.findView(R.id.lin1);
            this.scrollView = (FloorHorizontalSV)this.findView(R.id.hscroll);
            this.scrollView.setListener(new FloorHorizontalSV.ScrollEndListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onScrollEnd() {
                    if(!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8868, new Class[0], Void.TYPE).isSupported && PscPriceFloor.this.pageUrl != null && PscPriceFloor.this.pageUrl.length() > 0) {
                        ;
                    } else {
                        ;
                    }
                }
            });
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean floorData) {
        if(PatchProxy.proxy(new Object[]{floorData}, this, patchRedirect, false, 8865, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Null data leaves the current item views in place.
            if(floorData != null) {
                this.renderTags(floorData);
            }

        }
    }

    @SuppressLint({"InflateParams"})
    private void renderTags(PSCFloorModelNew.DataBean floorData) {
        if(PatchProxy.proxy(new Object[]{floorData}, this, patchRedirect, false, 8866, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Old item views are removed first, so rebinding a recycled view does not append
            // duplicates.
            this.tagContainer.removeAllViews();
            this.tagList = floorData.getTag();
            if(this.tagList != null && !this.tagList.isEmpty()) {
                this.rootLayout.setVisibility(View.VISIBLE);
                // tagCount includes null tags, but only non-null tags get views; for example, tags
                // [A, null, B] give tagCount 3 and two views.
                this.tagCount = this.tagList.size();

                for(int i = 0; i < this.tagCount; ++i) {
                    PSCFloorModelNew.DataBean.TagBean removeTag = this.tagList.get(i);
                    // Inflated with a null parent, so the layout params declared on the item's
                    // root element are dropped and addView supplies default ones.
                    View view = LayoutInflater.from(this.activity2).inflate(R.layout.lsy_home_act_psc_item_1, null);
                    LinearLayout modelLayout = (LinearLayout)view.findViewById(R.id.model_lin);
                    if(removeTag != null) {
                        // Page type 1 routes to the commodity page using the tag's part number and
                        // vendor code. The empty station makes trackBannerClick report nothing.
                        this.bindTagClick(modelLayout, 1, removeTag, "");
                        this.tagContainer.addView(view);
                    }
                }

                // The request gets the whole list, null tags included.
                this.requestPrices(this.tagList);
            } else {
                // A null or empty tag list hides the floor and zeroes tagCount, so a late price
                // response binds nothing.
                this.tagCount = 0;
                this.rootLayout.setVisibility(View.GONE);
            }

        }
    }

    private void requestPrices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        if(PatchProxy.proxy(new Object[]{tags}, this, patchRedirect, false, 8867, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if(tags != null && tags.size() > 0) {
                ProductPriceTask dataTask = new ProductPriceTask();
                dataTask.setTagList(tags);
                // This is the id that onResult switches on.
                dataTask.setId(66064);
                // The floor itself receives the response through onResult.
                dataTask.setOnResultListener(this);
                dataTask.execute();
            }

        }
    }

    @Override
    public int getTypeId() {
        return 33201;
    }

    @Override
    public int getModuleId() {
        // Layout that createView inflates for this floor.
        return FloorTypeCodes.PRICE_FLOOR;
    }

    @Override
    public void onClick(View v) {
        if(v == this.clickTarget) {
        }
    }
}
