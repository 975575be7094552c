/*
 * Backs a list of exactly three ranking panels, shown only once ranking data is set: position 0
 * ranks goods, 1 models and 2 brands. Each panel holds up to three rows with a name, a sales
 * share, an average profit, a third figure and an image. setData, setPrice and setPic each replace
 * one input and refresh the list, and price entries and picture URLs are matched to rows by index.
 * Tapping a row opens a goods detail page, or a keyword search by model or brand name. The context
 * must be a MainActivity, because the goods panel reads its login and price-display state.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.home.model.PSCPriceModel;
import com.mivaro.mobile.psc.base.home.model.PSCRankingModel;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RangkingAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;

    /**
     * Holds all three ranking lists; while it is null getCount returns 0 and nothing is drawn.
     */
    private PSCRankingModel.DataBean dataBean;
    /**
     * Price and image data for the goods panel's rows, matched to rows by index; only the first
     * three entries are used.
     */
    private ArrayList<PSCPriceModel.DataBean> priceList = new ArrayList<>();
    /**
     * Image URLs for the model panel's rows, matched by index; empty entries are skipped.
     */
    private List<String> picList = new ArrayList<>();

    public RangkingAdapter(Context context, ImageLoader imageLoader) {
        this.mContext = context;
        mImageLoader = imageLoader;
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Replaces the whole ranking bean; passing null empties the list, since getCount then returns
     * 0.
     */
    public void setData(PSCRankingModel.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    /**
     * Copies the given entries into priceList in place of the old ones; l must be non-null.
     */
    public void setPrice(ArrayList<PSCPriceModel.DataBean> l) {
        priceList.clear();
        priceList.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Same replace-and-refresh as setPrice, for the model panel's image URLs; l must be non-null.
     */
    public void setPic(List<String> l) {
        picList.clear();
        picList.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at three panels, one per ranking kind, however long the lists inside
        // dataBean are.
        return dataBean != null ? 3 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same bean; getView picks the list to show from the position
        // itself.
        return dataBean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh layout is inflated and its 21 views are looked up once, then kept in a
        // ViewHolder in the view's tag so that a recycled convertView skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_psc_item_22, null);
            holder = new ViewHolder();
            holder.rows[0] = (RelativeLayout) convertView.findViewById(R.id.rel1);
            holder.rows[1] = (RelativeLayout) convertView.findViewById(R.id.rel2);
            holder.rows[2] = (RelativeLayout) convertView.findViewById(R.id.rel3);

            holder.titles[0] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name1);
            holder.titles[1] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name2);
            holder.titles[2] = (TextView) convertView.findViewById(R.id.tv_cmmdty_name3);

            holder.images[0] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic1);
            holder.images[1] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic2);
            holder.images[2] = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic3);

            holder.sales[0] = (TextView) convertView.findViewById(R.id.tv_sale_1);
            holder.sales[1] = (TextView) convertView.findViewById(R.id.tv_sale_2);
            holder.sales[2] = (TextView) convertView.findViewById(R.id.tv_sale_3);

            holder.profits[0] = (TextView) convertView.findViewById(R.id.tv_profit_1);
            holder.profits[1] = (TextView) convertView.findViewById(R.id.tv_profit_2);
            holder.profits[2] = (TextView) convertView.findViewById(R.id.tv_profit_3);

            holder.prices[0] = (TextView) convertView.findViewById(R.id.tv_price_1);
            holder.prices[1] = (TextView) convertView.findViewById(R.id.tv_price_2);
            holder.prices[2] = (TextView) convertView.findViewById(R.id.tv_price_3);

            holder.labels[0] = (TextView) convertView.findViewById(R.id.tv_name_1);
            holder.labels[1] = (TextView) convertView.findViewById(R.id.tv_name_2);
            holder.labels[2] = (TextView) convertView.findViewById(R.id.tv_name_3);
            // 将ViewHolder缓存到view中
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // item is never null here, because getCount stays 0 until setData supplies a bean.
        final PSCRankingModel.DataBean item = (PSCRankingModel.DataBean) getItem(position);
        // The position selects the panel: 0 goods, 1 models, 2 brands; any other position binds
        // nothing.
        switch (position) {
            case 0:
                // The goods panel labels its price column with the purchase-price string, while
                // the other two panels use the ratio string there.
                holder.labels[0].setText(mContext.getString(R.string.purchase_price));
                holder.labels[1].setText(mContext.getString(R.string.purchase_price));
                holder.labels[2].setText(mContext.getString(R.string.purchase_price));
                // Only a list of one to three entries is bound; an empty or longer list leaves the
                // rows' text and click listeners unchanged.
                if (item.getGoods_rank() != null && item.getGoods_rank().size() > 0 && item.getGoods_rank().size() <= 3) {
                    final List<PSCRankingModel.DataBean.GoodsRankBean> rankList = item.getGoods_rank();
                    for (int i = 0; i < item.getGoods_rank().size(); i++) {
                        if (i < 3) {
                            holder.titles[i].setText(rankList.get(i).getGoodsName());
                            // The sales share is printed with a percent sign, so a saleLot of 12.5
                            // shows as "12.5%"; the profit gets no suffix.
                            holder.sales[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                            holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                            // Profit and sales each get an arrow from their own flag: getMlFlag
                            // for profit, getXseFlag for sales.
                            setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                            setDrawable(holder.sales[i], rankList.get(i).getXseFlag());
                        }
                    }

                    // Each listener captures rankList and checks its own index against the list
                    // size, so with two entries a tap on the third row does nothing.
                    holder.rows[0].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (0 < rankList.size()) {
                                String goodId = rankList.get(0).getGoodsId();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openCommodityDetailDefault(goodId);
                            }
                        }
                    });

                    holder.rows[1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 < rankList.size()) {
                                String goodId = rankList.get(1).getGoodsId();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openCommodityDetailDefault(goodId);
                            }
                        }
                    });
                    holder.rows[2].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (2 < rankList.size()) {
                                String goodId = rankList.get(2).getGoodsId();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openCommodityDetailDefault(goodId);
                            }
                        }
                    });
                }
                // The cast requires the adapter's context to be a MainActivity, and it runs for
                // position 0 even when no prices are set.
                MainActivity activity1=(MainActivity)mContext;
                if (priceList.size() > 0) {
                    // Price entries fill rows by index, and the i < 3 check caps them at three
                    // rows even when more prices are set.
                    for (int i = 0; i < priceList.size(); i++) {
                        if (i < 3) {
                            // Prices are shown only for a logged-in user with price display on;
                            // otherwise the row shows the no-price string in the pub_color_444444
                            // colour.
                            if (activity1.isLogin() && activity1.isShowPrice()) {
                                // A zero price is passed to DeviceUtils2.showPrice as an empty
                                // string, not as "0".
                                if (priceList.get(i).getPrice() == 0) {
                                    DeviceUtils2.showPrice(mContext, holder.prices[i], priceList.get(i).getFindSourceCode(), "");
                                } else {
                                    DeviceUtils2.showPrice(mContext, holder.prices[i], priceList.get(i).getFindSourceCode(), priceList.get(i).getPrice() + "");
                                }
                            } else {
                                holder.prices[i].setText(mContext.getString(R.string.no_price));
                                holder.prices[i].setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                            }
                            // The row image is the first URL of the price entry's image list,
                            // passed through ImageURIBuilder.getSpellImageUrl with both size
                            // arguments "200"; a null or empty list leaves the image as it is.
                            if (priceList.get(i).getImgUrl4appList() != null && priceList.get(i).getImgUrl4appList().size() > 0) {
                                String tempurl = ImageURIBuilder.getSpellImageUrl(priceList.get(i).getImgUrl4appList().get(0), "200", "200");
                                mImageLoader.loadImage(tempurl, holder.images[i]);
                            }
                        }
                    }

                }
                break;
            case 1:
                // The model panel uses the ratio label, and its third column shows getRate with a
                // percent sign instead of a price.
                holder.labels[0].setText(mContext.getString(R.string.link_relative_ratio));
                holder.labels[1].setText(mContext.getString(R.string.link_relative_ratio));
                holder.labels[2].setText(mContext.getString(R.string.link_relative_ratio));
                if (item.getModel_rank() != null && item.getModel_rank().size() > 0 && item.getModel_rank().size() <= 3) {
                    final List<PSCRankingModel.DataBean.ModelRankBean> rankList = item.getModel_rank();
                    for (int i = 0; i < item.getModel_rank().size(); i++) {
                        if (i < 3) {
                            // A null model name skips the title, which keeps its current text.
                            if (rankList.get(i).getModelName() != null) {
                                holder.titles[i].setText(rankList.get(i).getModelName());
                            }
                            holder.sales[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                            holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                            holder.prices[i].setText(doubleToString(rankList.get(i).getRate()) + "%");
                            setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                            setDrawable(holder.sales[i], rankList.get(i).getXseFlag());
                        }
                    }

                    // Taps run a keyword search by the row's model name, with the same per-index
                    // guard as the goods rows.
                    holder.rows[0].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (0 < rankList.size()) {
                                String keyWord = rankList.get(0).getModelName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });

                    holder.rows[1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 < rankList.size()) {
                                String keyWord = rankList.get(1).getModelName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });
                    holder.rows[2].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (2 < rankList.size()) {
                                String keyWord = rankList.get(2).getModelName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });
                }

                // Model images come from picList by index, up to three; a null or empty URL is
                // skipped and leaves that image unchanged.
                if (picList.size() > 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        if (i < 3) {
                            String url = picList.get(i);
                            if (!TextUtils.isEmpty(url)) {
                                mImageLoader.loadImage(url, holder.images[i]);
                            }
                        }
                    }
                }
                break;
            case 2:
                // The brand panel uses the same ratio label and rate column as the model panel.
                holder.labels[0].setText(mContext.getString(R.string.link_relative_ratio));
                holder.labels[1].setText(mContext.getString(R.string.link_relative_ratio));
                holder.labels[2].setText(mContext.getString(R.string.link_relative_ratio));
                if (item.getBrand_rank() != null && item.getBrand_rank().size() > 0 && item.getBrand_rank().size() <= 3) {
                    final List<PSCRankingModel.DataBean.BrandRankBean> rankList = item.getBrand_rank();
                    for (int i = 0; i < item.getBrand_rank().size(); i++) {
                        if (i < 3) {
                            holder.titles[i].setText(rankList.get(i).getBrandName());
                            holder.sales[i].setText(doubleToString(rankList.get(i).getSaleLot()) + "%");
                            holder.profits[i].setText(doubleToString(rankList.get(i).getAverageProfit()));
                            holder.prices[i].setText(doubleToString(rankList.get(i).getRate()) + "%");
                            setDrawable(holder.profits[i], rankList.get(i).getMlFlag());
                            setDrawable(holder.sales[i], rankList.get(i).getXseFlag());
                            // A brand with a code gets its logo from a fixed image path built from
                            // the code and a 100x100 suffix; a brand without a code keeps its
                            // current image.
                            if(!TextUtils.isEmpty(rankList.get(i).getBrandCode())){
                                String tempurl = "http://image.shop.example/uimg/pcms/brandLogo/" + rankList.get(i).getBrandCode() + "_100x100.jpg";
                                mImageLoader.loadImage(tempurl, holder.images[i]);
                            }
                        }
                    }

                    // Taps run a keyword search by the row's brand name, guarded by index as in
                    // the other panels.
                    holder.rows[0].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (0 < rankList.size()) {
                                String keyWord = rankList.get(0).getBrandName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });

                    holder.rows[1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 < rankList.size()) {
                                String keyWord = rankList.get(1).getBrandName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });
                    holder.rows[2].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (2 < rankList.size()) {
                                String keyWord = rankList.get(2).getBrandName();
                                AppNavigator mNavigatorUtil = new AppNavigator(mContext);
                                mNavigatorUtil.openSearchByKeyword(keyWord);
                            }
                        }
                    });
                }
                break;
            default:
                // do nothing
                break;
        }
        return convertView;
    }


    /**
     * Puts an up arrow at the right end of the text for flag "1" and a down arrow for "-1"; any
     * other value, including empty or null, leaves the TextView's compound drawables unchanged.
     */
    private void setDrawable(TextView tvPrice, String flag) {
        if (!TextUtils.isEmpty(flag)) {
            if ("1".equals(flag)) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.psc_home_up);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first; without this the arrow would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvPrice.setCompoundDrawables(null, null, drawable, null);
            } else if ("-1".equals(flag)) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.psc_home_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvPrice.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 控件裝載
     */
    public final class ViewHolder {

        /**
         * Each array has one slot per panel row, indexes 0 to 2, filled in getView from the view
         * ids ending in 1 to 3.
         */
        public final TextView[] titles = new TextView[3];
        public final TextView[] sales = new TextView[3];
        public final TextView[] profits = new TextView[3];
        public final TextView[] prices = new TextView[3];
        public final TextView[] labels = new TextView[3];
        public final ImageView[] images = new ImageView[3];
        public final RelativeLayout[] rows = new RelativeLayout[3];

    }


    /**
     * Formats with the default locale's number format and grouping turned off, so in a US-English
     * locale 1234.5 gives "1234.5" rather than "1,234.5". The default limit of three fraction
     * digits turns 0.12345 into "0.123".
     */
    private String doubleToString(double input) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(input);
    }
}
