/*
 * Shows the third-level categories of one second-level category as tiles, each with a name and an
 * optional image, and turns a tap into a category search. The parent adapter calls setmOneTwoCate
 * with the first- and second-level names and positions before setData, and those values are reused
 * on click for tracking. Each click picks the search type from the tapped item's config type and,
 * for category-type searches, passes along the siblings that share that type. It then logs a click
 * event that carries the one-based positions of all three levels.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

public class PSCThreeCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    /**
     * Tracking context for clicks. These four fields are set only through setmOneTwoCate and stay
     * null or 0 until it is called.
     */
    private String mOneCateName;
    private String mTwoCateName;
    private int mOneCatePosition;
    private int mTwoCatePosition;

    public PSCThreeCategoryAdapter(Context mContext, LayoutInflater mInflater, ImageLoader mImageLoader) {
        this.mContext = mContext;
        this.mImageLoader = mImageLoader;
        this.mInflater = mInflater;
    }

    private List<PSCCategoryModel.DataBean.DownCategoryListBean> childCatalogs = new ArrayList<>();

    /**
     * A null or empty list leaves the current items untouched, but the refresh still runs.
     */
    public void setData(List<PSCCategoryModel.DataBean.DownCategoryListBean> list) {
        if (list != null && list.size() > 0) {
            childCatalogs.clear();
            childCatalogs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childCatalogs != null && childCatalogs.size() > 0 ? childCatalogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return childCatalogs != null && position < childCatalogs.size() ? childCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ThreeCategoryViewHolder {
        TextView categoryName;
        ImageView categoryPic;
        LinearLayout categoryLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThreeCategoryViewHolder category;
        if (convertView == null) {
            category = new ThreeCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_three_category_layout_c, parent, false);
            category.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            category.categoryPic = (ImageView) convertView.findViewById(R.id.category_pic);
            category.categoryLayout = (LinearLayout) convertView.findViewById(R.id.category_lin);

            convertView.setTag(category);
        } else {
            category = (ThreeCategoryViewHolder) convertView.getTag();
        }
        final PSCCategoryModel.DataBean.DownCategoryListBean bindData = (PSCCategoryModel.DataBean.DownCategoryListBean) getItem(position);
        category.categoryName.setText(bindData.getCategoryName());
        // Without an image URL the drawable is cleared, so a reused tile does not keep the
        // previous item's picture.
        String imgUrl = bindData.getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            mImageLoader.loadImage(imgUrl, category.categoryPic);
        } else {
            category.categoryPic.setImageDrawable(null);
        }
        // A new listener is attached on every bind, replacing the one from the tile's previous
        // item. It captures this item and this position.
        category.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String configType = bindData.getConfigType();
                // Config type "1" opens a keyword search and "2" a URL search, both with no
                // sibling list. "3", any unlisted value and a missing value all open a category
                // search with the siblings whose type is "3" and fire the three-category click
                // event. "4" passes the raw config type as the search type, along with the "4"
                // siblings.
                if(!TextUtils.isEmpty(configType)){
                    SuningLog.e("搜索类型--------------------"+configType);
                    switch (configType) {
                        case "1"://关键字
                            new SearchNavigator(mContext).openCategorySearch(EmZsSearchType.TYPE_KEYWORD.name(), bindData, null);
                            break;
                        case "2":
                            new SearchNavigator(mContext).openCategorySearch(EmZsSearchType.TYPE_URL.name(), bindData, null);
                            break;
                        case "3":
                            new SearchNavigator(mContext).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), bindData, filterCate(childCatalogs,"3"));
                            StatisticsTools.setClickEvent(RouteConfig.getInstance().formatTrack(RouteConfig.getInstance().threeCategoryClickCode,mOneCateName));
                            break;
                        case "4":
                            new SearchNavigator(mContext).openCategorySearch(bindData.getConfigType(), bindData, filterCate(childCatalogs,"4"));
                            break;
                        default:
                            new SearchNavigator(mContext).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), bindData, filterCate(childCatalogs,"3"));
                            StatisticsTools.setClickEvent(RouteConfig.getInstance().formatTrack(RouteConfig.getInstance().threeCategoryClickCode,mOneCateName));
                            break;
                    }
                }else{
                    new SearchNavigator(mContext).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), bindData, filterCate(childCatalogs,"3"));
                    StatisticsTools.setClickEvent(RouteConfig.getInstance().formatTrack(RouteConfig.getInstance().threeCategoryClickCode,mOneCateName));
                }
                // Runs after every branch. Positions are zero-based here and reported one-based.
                // For example, first-level index 1, second-level index 2 and tile 0 are sent as
                // "2", "3", "1".
                SearchStatistics.trackClick(RouteConfig.getInstance().prolistThreeFormat, mOneCateName,String.valueOf(mOneCatePosition+1),mTwoCateName,String.valueOf(mTwoCatePosition+1),bindData.getCategoryName(),String.valueOf(position+1),bindData.getConfigType(),bindData.getConfigValue());
            }
        });

        return convertView;
    }

    /**
     * Must be called before the tiles can be clicked; the parent adapter calls it just before
     * setData.
     */
    public void setmOneTwoCate(String oneCate,int onePos,String twoCate,int pos){
        this.mOneCatePosition = onePos;
        this.mOneCateName = oneCate;
        this.mTwoCateName = twoCate;
        this.mTwoCatePosition = pos;
    }

    /**
     * Returns a new list of the items, in their order, whose non-empty config type equals type,
     * skipping null items. For example, types ["3", null, "4", "3"] with type "3" keep the first
     * and last items. An empty input yields an empty list.
     */
    private ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> filterCate(List<PSCCategoryModel.DataBean.DownCategoryListBean> bindData, String type) {
        ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> downCategoryListBeans = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(bindData)){
            for(int i=0;i<bindData.size();i++){
                if(bindData.get(i)!=null&& !TextUtils.isEmpty(bindData.get(i).getConfigType())&&type.equals(bindData.get(i).getConfigType())){
                    downCategoryListBeans.add(bindData.get(i));
                }
            }
        }
        return downCategoryListBeans;
    }
}
