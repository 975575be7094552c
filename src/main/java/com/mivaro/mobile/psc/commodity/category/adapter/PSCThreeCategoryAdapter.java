/*
 * Fills the grid of third-level categories that belong to one second-level category. Each cell
 * shows a name and an image loaded through the shared ImageLoader. A tap opens a category detail
 * page, with the route chosen by the item's config type. For some types the tap also passes along
 * the sibling cells of that config type, collected by filterCate from the same backing list.
 */
package com.mivaro.mobile.psc.commodity.category.adapter;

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
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel.DataBean.DownCategoryListBean;
import com.mivaro.mobile.psc.commodity.list.model.EmZsSearchType;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class PSCThreeCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    /**
     * Never reassigned, only cleared and refilled, so the null checks below never match.
     */
    private List<PSCCategoryModel.DataBean.DownCategoryListBean> childCatalogs = new ArrayList<>();

    public PSCThreeCategoryAdapter(Context context, LayoutInflater mInflater, ImageLoader mImageLoader) {
        this.mContext = context;
        this.mImageLoader = mImageLoader;
        this.mInflater = mInflater;
    }

    /**
     * A null or empty list keeps the previous items, but the adapter still redraws either way.
     */
    public void setData(List<DownCategoryListBean> downCategoryList) {
        if (downCategoryList != null && downCategoryList.size() > 0) {
            childCatalogs.clear();
            childCatalogs.addAll(downCategoryList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (childCatalogs == null || childCatalogs.size() <= 0) {
            return 0;
        }
        return childCatalogs.size();
    }

    @Override
    public Object getItem(int position) {
        if (childCatalogs == null || position >= childCatalogs.size()) {
            return null;
        }
        return childCatalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreeCategoryViewHolder mThreeViewHolder;
        if (convertView == null) {
            mThreeViewHolder = new ThreeCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.three_category_layout_c, parent, false);
            mThreeViewHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            mThreeViewHolder.categoryImage = (ImageView) convertView.findViewById(R.id.category_pic);
            mThreeViewHolder.categoryContainer = (LinearLayout) convertView.findViewById(R.id.category_lin);
            convertView.setTag(mThreeViewHolder);
        } else {
            mThreeViewHolder = (ThreeCategoryViewHolder) convertView.getTag();
        }
        // Cast needed because getItem is declared to return Object.
        final DownCategoryListBean category = (DownCategoryListBean) getItem(position);
        mThreeViewHolder.categoryName.setText(category.getCategoryName());
        String cagetoryPath = category.getImageUrl();
        // An empty URL clears the drawable so a recycled cell does not keep showing the previous
        // cell's picture.
        if (!TextUtils.isEmpty(cagetoryPath)) {
            mImageLoader.loadImage(cagetoryPath, mThreeViewHolder.categoryImage);
        } else {
            mThreeViewHolder.categoryImage.setImageDrawable(null);
        }
        // The listener is replaced on every bind. It captures this bind's final category, so a
        // recycled cell opens the item it currently shows.
        mThreeViewHolder.categoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按配置类型跳转
                String configType = category.getConfigType();
                if (!TextUtils.isEmpty(configType)) {
                    SuningLog.e("搜索类型--------------------" + configType);
                    // "1" opens the keyword type and "2" the URL type, both with no sibling list.
                    // "3" opens the category type with the type-"3" siblings and logs a click. "4"
                    // passes the raw string "4" as the type, with the type-"4" siblings. Any other
                    // value, and an empty one, behaves like "3". For example, "7" opens
                    // TYPE_CATEGORY with the siblings whose type is "3".
                    switch (configType) {
                        case "1":
                            new PscPageNavigator(mContext).openCategoryDetail(EmZsSearchType.TYPE_KEYWORD.name(), category, null);
                            break;
                        case "2":
                            new PscPageNavigator(mContext).openCategoryDetail(EmZsSearchType.TYPE_URL.name(), category, null);
                            break;
                        case "3":
                            new PscPageNavigator(mContext).openCategoryDetail(EmZsSearchType.TYPE_CATEGORY.name(), category, filterCate(childCatalogs, "3"));
                            // The level-3 click event is logged only on the branches that open the
                            // category type.
                            StatisticsToolsUtil.setClickEvent(TrackingCodes.clickLevel3Category);
                            break;
                        case "4":
                            new PscPageNavigator(mContext).openCategoryDetail(category.getConfigType(), category, filterCate(childCatalogs, "4"));
                            break;
                        default:
                            new PscPageNavigator(mContext).openCategoryDetail(EmZsSearchType.TYPE_CATEGORY.name(), category, filterCate(childCatalogs, "3"));
                            StatisticsToolsUtil.setClickEvent(TrackingCodes.clickLevel3Category);
                            break;

                    }
                } else {
                    new PscPageNavigator(mContext).openCategoryDetail(EmZsSearchType.TYPE_CATEGORY.name(), category, filterCate(childCatalogs, "3"));
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.clickLevel3Category);
                }
            }
        });
        return convertView;
    }

    /**
     * 按配置类型过滤出category分类
     */
    private ArrayList<DownCategoryListBean> filterCate(List<DownCategoryListBean> mCatalogs, String type) {
        // Always returns a new list, empty when the input is null or empty. Entries that are null
        // or have an empty config type are skipped, and order is kept. Types ["3","4","3",""]
        // filtered by "3" yield the first and third entries.
        ArrayList<DownCategoryListBean> temList = new ArrayList<>();
        if (GeneralUtils.isNotNullOrZeroSize(mCatalogs)) {
            for (int i = 0; i < mCatalogs.size(); i++) {
                DownCategoryListBean bean = mCatalogs.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getConfigType())) {
                    if (type.equals(mCatalogs.get(i).getConfigType())) {
                        temList.add(mCatalogs.get(i));
                    }
                }
            }
        }
        return temList;
    }

    /**
     * Cached on each cell through setTag, so the three lookups run only when a cell is inflated.
     */
    class ThreeCategoryViewHolder {
        TextView categoryName;
        ImageView categoryImage;
        LinearLayout categoryContainer;
    }
}
