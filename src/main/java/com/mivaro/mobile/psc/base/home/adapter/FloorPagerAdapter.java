/*
 * Supplies one GoodsFragment page per tag of a floor, titled by the tag's element name and filled
 * from the node at the same index. setFloor swaps in a floor's tags and nodes and triggers a
 * refresh. instantiateItem reuses a fragment cached for that position and gives it the new node,
 * or else creates one through the superclass, shows it and caches it; destroyItem hides it and
 * drops it from the cache. The page count comes from the tags, so nodes must hold at least as many
 * entries as tags.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.ui.GoodsFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FloorPagerAdapter extends FragmentPagerAdapter {

    private List<PSCFloorModelNew.DataBean.TagBean> tags;
    private List<PSCFloorModelNew.DataBean> nodes;
    /**
     * Fragments currently attached, keyed by page position; filled by instantiateItem and removed
     * per position by destroyItem.
     */
    private SparseArray<Fragment> fragments;
    private FragmentManager fragmentManager;

    public FloorPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>();
        tags = new ArrayList<>();
        nodes = new ArrayList<>();
        fragmentManager = fm;
    }

    public void setFloor(PSCFloorModelNew.DataBean floorBean){
        this.tags = floorBean.getTag();
        this.nodes = floorBean.getNodes();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return GoodsFragment.newInstance(this.nodes.get(position));
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object reports that no page keeps its place, so a
        // refresh after setFloor rebuilds the pages instead of keeping old ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tags.get(position).getElementName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().hide(this.fragments.get(position)).commit();
        if(this.fragments != null && this.fragments.get(position) != null){
            this.fragments.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if(fragment != null){
            ((GoodsFragment) fragment).setData(this.nodes.get(position));
        }else{
            fragment = (GoodsFragment) super.instantiateItem(container, position);
            ((GoodsFragment) fragment).setData(this.nodes.get(position));
            fragmentManager.beginTransaction().show(fragment).commit();
            this.fragments.put(position,fragment);
        }
        return fragment;
    }
}
