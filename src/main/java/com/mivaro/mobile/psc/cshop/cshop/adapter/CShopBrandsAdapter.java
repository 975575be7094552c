/*
 * Backs a grid of brand name cells from a list the caller owns. getCount caps the visible cells at
 * maxCount, and each cell is bound by position from that same list.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.CBrand;

import java.util.List;

/**
 * The grid of a shop's brands: each cell shows a brand's name. The shop info page shows at most
 * the first few (maxCount); the brands page shows them all.
 */
public class CShopBrandsAdapter extends BaseAdapter {

    private final Context context;
    private final List<CBrand> brands;
    /**
     * Caps the number of cells, not the list. Brands beyond it are never bound.
     */
    private final int maxCount;

    public CShopBrandsAdapter(Context context, List<CBrand> brands) {
        // Integer.MAX_VALUE means no cap in practice, so every brand is shown.
        this(context, brands, Integer.MAX_VALUE);
    }

    public CShopBrandsAdapter(Context context, List<CBrand> brands, int maxCount) {
        this.context = context;
        this.brands = brands;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With 10 brands and maxCount 6, the grid shows 6 cells; with 3 brands it shows 3; a null
        // list gives 0.
        return brands == null ? 0 : Math.min(brands.size(), maxCount);
    }

    @Override
    public CBrand getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and its name is overwritten on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cshop_item_brand, parent, false);
        }
        CBrand brand = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(brand == null ? "" : brand.getBrandName());
        return convertView;
    }
}
