/*
 * Binds a ranking summary to a fixed three-row ListView adapter, one card per position: goods for
 * position 0, models for 1 and brands for 2. Callers push data through setData, setPrice and
 * setPic, and each setter calls notifyDataSetChanged so that getView rebinds. getView reads the
 * shared ranking bean and, for position 0, the price list, or for position 1, the picture list,
 * and fills up to three rows per card. Tapping a row opens another page through the app's page
 * router. Every method with a PatchProxy guard can have its body replaced at runtime through
 * changeQuickRedirect.
 */
package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.model.PSCPriceModel;
import com.mivaro.mobile.home.model.PSCRankingModel;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro_mobile.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RangkingAdapter extends BaseAdapter{
    /**
     * Redirect slot read by every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stays null until setData is called, and getCount treats null as having nothing to show.
     */
    private PSCRankingModel.DataBean dataBean;
    /**
     * Price entries pair with the goods card's rows by index (entry i goes to row i). Entries past
     * the third are never shown.
     */
    private ArrayList<PSCPriceModel.DataBean> priceList= new ArrayList<>();
    /**
     * Image URLs for the model card's rows, paired by index like priceList.
     */
    private List<String> picList = new ArrayList<>();
    public RangkingAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置排行数据
     */
    public void setData(PSCRankingModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8554,
                new Class[]{PSCRankingModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing the bean and notifying makes the list call getCount again, which goes from 0 to
        // 3 on the first non-null bean. Passing null hides every card.
        dataBean = data;
        notifyDataSetChanged();
    }
    public void setPrice(ArrayList<PSCPriceModel.DataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8555,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means a shorter list replaces the old one instead of being appended to
        // it. The caller's list object is not kept, and data must be non-null because
        // ArrayList.addAll throws NullPointerException on null.
        priceList.clear();
        priceList.addAll(data);
        notifyDataSetChanged();
    }
    public void setPic(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8556,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same replace-not-append step as setPrice, so the model card's pictures always match the
        // latest call.
        picList.clear();
        picList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The card count is fixed at three once any bean exists, even if some of its rank lists
        // are null or empty; those cards simply get no rank rows filled.
        int count = 0;
        if (null != dataBean) {
            count = 3;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same bean; getView uses the position, not the item, to choose
        // which rank list to show.
        return dataBean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The redirect check comes before any inflation, so a supplied replacement view is
        // returned untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                changeQuickRedirect, false, 8557, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        RankingViewHolder holder;
        // Inflate and look up the views only for a new row view. A recycled view carries its
        // holder in the tag, which saves the eighteen findViewById calls per bind.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.lsy_home_act_psc_item_22, null);

            holder = new RankingViewHolder();
            holder.rows[0] = convertView.findViewById(R.id.rel1);
            holder.rows[1] = convertView.findViewById(R.id.rel2);
            holder.rows[2] = convertView.findViewById(R.id.rel3);

            holder.goodsNames[0] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name1);
            holder.goodsNames[1] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name2);
            holder.goodsNames[2] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name3);

            holder.pics[0] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic1);
            holder.pics[1] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic2);
            holder.pics[2] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic3);

            holder.saleLots[0] = (TextView) convertView.findViewById(R.id.tv_sale_1);
            holder.saleLots[1] = (TextView) convertView.findViewById(R.id.tv_sale_2);
            holder.saleLots[2] = (TextView) convertView.findViewById(R.id.tv_sale_3);

            holder.profits[0] = (TextView) convertView.findViewById(R.id.tv_profit_1);
            holder.profits[1] = (TextView) convertView.findViewById(R.id.tv_profit_2);
            holder.profits[2] = (TextView) convertView.findViewById(R.id.tv_profit_3);

            holder.prices[0] = (TextView) convertView.findViewById(R.id.tv_price_1);
            holder.prices[1] = (TextView) convertView.findViewById(R.id.tv_price_2);
            holder.prices[2] = (TextView) convertView.findViewById(R.id.tv_price_3);

            holder.labels[0] = (TextView) convertView.findViewById(R.id.tv_name_1);
            holder.labels[1] = (TextView) convertView.findViewById(R.id.tv_name_2);
            holder.labels[2] = (TextView) convertView.findViewById(R.id.tv_name_3);

            // The holder must be stored before returning, or the else branch would get null from
            // getTag on reuse.
            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }
        // Non-null here, because getView is only called for positions below getCount, and that is
        // 0 while the bean is null.
        final PSCRankingModel.DataBean data = (PSCRankingModel.DataBean) getItem(position);
        switch (position){
            case 0:

                holder.labels[0].setText(mContext.getString(R.string.lsy_home_purchase_price));
                holder.labels[1].setText(mContext.getString(R.string.lsy_home_purchase_price));
                holder.labels[2].setText(mContext.getString(R.string.lsy_home_purchase_price));
                    // Rows are filled only when the list has one to three entries. A null, empty
                    // or longer list (for example, four entries) skips names, figures and click
                    // listeners alike, so a recycled view keeps what it showed before.
                    if (data.getGoods_rank() != null && data.getGoods_rank().size() > 0 && data.getGoods_rank().size() <= 3) {
                        final List<PSCRankingModel.DataBean.GoodsRankBean> rankList = data.getGoods_rank();
                        for (int i = 0; i < data.getGoods_rank().size(); i++) {
                            if (i < 3) {
                                holder.goodsNames[i].setText(rankList.get(i).getGoodsName());
                                // doubleToString drops grouping and trailing zeros, so a sale lot
                                // of 12.50 is shown as "12.5%".
                                holder.saleLots[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                                holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                                // The two flags are set separately, so the margin arrow and the
                                // sales arrow can point different ways.
                                setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                                setDrawable(holder.saleLots[i], rankList.get(i).getXseFlag());
                            }

                        }
                        // All three rows get a listener even when the list is shorter. Each
                        // listener checks its index against the captured list, so with two entries
                        // a tap on the third row does nothing.
                        holder.rows[0].setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8561,
                                        new Class[]{View.class}, Void.TYPE).isSupported
                                        ) {
                                    return;
                                }

                                if (0 < rankList.size()) {
                                    String keyWord = rankList.get(0).getGoodsId();
                                    Bundle bundle = new Bundle();
                                    // Opens route "1013" with a fixed distributor code and this
                                    // row's goods id as the commodity code.
                                    bundle.putString("distributorCode","0000000000");
                                    bundle.putString("cmmdtyCode", keyWord);
                                    AppContext.getInstance().getPageRouter().dispatch(mContext, "1013", bundle);
                                }
                            }
                        });
                        holder.rows[1].setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8562,
                                        new Class[]{View.class}, Void.TYPE).isSupported
                                        ) {
                                    return;
                                }

                                if (1 < rankList.size()) {
                                    String keyWord = rankList.get(1).getGoodsId();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("distributorCode","0000000000");
                                    bundle.putString("cmmdtyCode", keyWord);
                                    AppContext.getInstance().getPageRouter().dispatch(mContext, "1013", bundle);
                                }
                            }
                        });
                        holder.rows[2].setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8563,
                                        new Class[]{View.class}, Void.TYPE).isSupported
                                        ) {
                                    return;
                                }

                                if (2 < rankList.size()) {
                                    String keyWord = rankList.get(2).getGoodsId();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("distributorCode","0000000000");
                                    bundle.putString("cmmdtyCode", keyWord);
                                    AppContext.getInstance().getPageRouter().dispatch(mContext, "1013", bundle);

                                }
                            }
                        });
                    }
                    // Prices are filled independently of the rank check above, so they still show
                    // when the rank list was skipped.
                    if (priceList.size() > 0) {
                        for (int i = 0; i < priceList.size(); i++) {
                            if (i < 3) {
                                // A real price needs both a logged-in user and the goods-detail
                                // authority; otherwise the row shows the no-price string in a
                                // fixed grey color.
                                if (UserService2.isLogin() && isShowPrice()) {
                                    // A zero price is passed to showPrice as an empty string
                                    // instead of "0.0". Any other value is concatenated as a
                                    // double, so 25 becomes "25.0".
                                    if (priceList.get(i).getPrice() == 0.0) {
                                        DeviceUtils2.showPrice(mContext, holder.prices[i], priceList.get(i).getFindSourceCode(), "");
                                    } else {
                                        DeviceUtils2.showPrice(mContext, holder.prices[i], priceList.get(i).getFindSourceCode(), priceList.get(i).getPrice() + "");
                                    }
                                } else {
                                    holder.prices[i].setText(mContext.getString(R.string.lsy_home_no_price));
                                    holder.prices[i].setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                                }
                                // Only the first image URL is used, sized to 200 by 200 through
                                // ImageUrlBuilder2. Without URLs, the image view keeps its earlier
                                // picture.
                                if (priceList.get(i).getImgUrl4appList() != null && priceList.get(i).getImgUrl4appList().size() > 0) {
                                    String picUrl = ImageUrlBuilder2.buildImageUrl(priceList.get(i).getImgUrl4appList().get(0), "200", "200");
                                    ImageLoader2.getInstance().loadImage(mContext, picUrl, holder.pics[i]);
                                }
                            }
                        }
                    }
                break;
            case 1:

                // Cards 1 and 2 share the same label text, and their price column shows a rate
                // instead of a price.
                holder.labels[0].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                holder.labels[1].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                holder.labels[2].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                if (data.getModel_rank() != null && data.getModel_rank().size() > 0 && data.getModel_rank().size() <= 3) {
                    final List<PSCRankingModel.DataBean.ModelRankBean> rankList = data.getModel_rank();
                    for (int i = 0; i < data.getModel_rank().size(); i++) {
                        if (i < 3) {
                            // A null model name leaves the previous text in place instead of
                            // clearing it.
                            if(rankList.get(i).getModelName()!=null){
                                holder.goodsNames[i].setText(rankList.get(i).getModelName());
                            }
                            holder.saleLots[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                            holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                            // The rate is shown with a percent sign, so 3.25 becomes "3.25%".
                            holder.prices[i].setText(doubleToString(rankList.get(i).getRate()) + "%");
                            setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                            setDrawable(holder.saleLots[i], rankList.get(i).getXseFlag());
                        }
                    }
                    holder.rows[0].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8564,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (0 < rankList.size()) {
                                // Models and brands both open route "1078" with the row's display
                                // name as the search keyword, not an id.
                                String keyWord = rankList.get(0).getModelName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                    holder.rows[1].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8565,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (1 < rankList.size()) {
                                String keyWord = rankList.get(1).getModelName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                    holder.rows[2].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8566,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (2 < rankList.size()) {
                                String keyWord = rankList.get(2).getModelName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                }
                // Pictures come from picList by row index, whatever the model rank list holds;
                // empty URLs are skipped, so those image views keep their old content.
                if (picList.size() > 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        if (i < 3) {
                            String url =picList.get(i);
                            if (!TextUtils.isEmpty(url)) {
                                ImageLoader2.getInstance().loadImage(mContext, url, holder.pics[i]);
                            }
                        }
                    }
                }
                break;
            case 2:

                holder.labels[0].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                holder.labels[1].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                holder.labels[2].setText(mContext.getString(R.string.lsy_home_link_relative_ratio));
                if (data.getBrand_rank() != null && data.getBrand_rank().size() > 0 && data.getBrand_rank().size() <= 3) {
                    final List<PSCRankingModel.DataBean.BrandRankBean> rankList = data.getBrand_rank();
                    for (int i = 0; i < data.getBrand_rank().size(); i++) {
                        if (i < 3) {
                            holder.goodsNames[i].setText(rankList.get(i).getBrandName());
                            holder.saleLots[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                            holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                            holder.prices[i].setText(doubleToString(rankList.get(i).getRate()) + "%");
                            setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                            setDrawable(holder.saleLots[i], rankList.get(i).getXseFlag());
                            // Brand logos are loaded from a fixed image path built from the brand
                            // code, and brands without a code get no image load.
                            if (!TextUtils.isEmpty(rankList.get(i).getBrandCode())) {
                                String url = "http://image.retail.example/uimg/pcms/brandLogo/" + rankList.get(i).getBrandCode() + "_100x100.jpg";
                                ImageLoader2.getInstance().loadImage(mContext, url, holder.pics[i]);
                            }
                        }
                    }
                    holder.rows[0].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8567,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (0 < rankList.size()) {
                                String keyWord = rankList.get(0).getBrandName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                    holder.rows[1].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8568,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (1 < rankList.size()) {
                                String keyWord = rankList.get(1).getBrandName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                    holder.rows[2].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8569,
                                    new Class[]{View.class}, Void.TYPE).isSupported
                                    ) {
                                return;
                            }

                            if (2 < rankList.size()) {
                                String keyWord = rankList.get(2).getBrandName();
                                Bundle bundle = new Bundle();
                                bundle.putString("keyWord", keyWord);
                                AppContext.getInstance().getPageRouter().dispatch(mContext, "1078", bundle);
                            }
                        }
                    });
                }


                break;
        }
        // The same view instance is returned whether it was newly inflated or recycled.
        return convertView;
    }

    /**
     * Index i in each array is row i+1 of the layout (rel1 to rel3), so a rank entry, its price
     * and its picture all share one index.
     */
    public final class RankingViewHolder {
        public final TextView[] goodsNames = new TextView[3];
        public final TextView[] saleLots = new TextView[3];
        public final TextView[] profits = new TextView[3];
        public final TextView[] prices = new TextView[3];
        public final TextView[] labels = new TextView[3];
        public final ImageView[] pics = new ImageView[3];
        public final RelativeLayout[] rows = new RelativeLayout[3];
    }

    /**
     * Price display is on by default and turned off only when AuthorityManager reports that the
     * goods-detail function is not granted.
     */
    public boolean isShowPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8558,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isShow = true;
        if (!AuthorityManager.checkAuthority(mContext, EmFunctionType.f_shop_goods_detail)) {
            isShow = false;
        }
        return isShow;
    }

    /**
     * Value "1" puts an up arrow and "-1" a down arrow at the right of the text. Empty or other
     * values return without touching the view, so a recycled view keeps any arrow it had.
     */
    private void setDrawable(TextView tv, String value){
        if (PatchProxy.proxy(new Object[]{tv, value}, this, changeQuickRedirect, false, 8559,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported
                || TextUtils.isEmpty(value)) {
            return;
        }
        if("1".equals(value)){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.lsy_home_psc_home_up);
            // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the drawable's
            // current bounds, so they must be set to the intrinsic size first or the arrow would
            // not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }else if("-1".equals(value)){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.lsy_home_psc_home_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private String doubleToString(double num) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 8560,
                new Class[]{Double.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses the default-locale number format, which rounds half-even to at most three decimals.
        // With grouping off, 12345.6789 becomes "12345.679" instead of "12,345.679" in a
        // dot-decimal locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(num);
    }
}
