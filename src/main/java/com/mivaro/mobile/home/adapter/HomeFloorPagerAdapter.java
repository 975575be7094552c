/*
 * Pages a ViewPager of GoodsFloorFragment instances, one page per tag in the floor data. Tags
 * supply the page count and titles, and nodes, read at the same position, supply each fragment's
 * data, so nodes must have at least as many entries as tags. instantiateItem keeps created
 * fragments in a cache keyed by position and pushes the current node into each one, whether reused
 * or new. destroyItem hides the fragment and drops it from the cache.
 */
package com.mivaro.mobile.home.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.ui.GoodsFloorFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层分页adapter
 */
public class HomeFloorPagerAdapter extends FragmentPagerAdapter {
  /**
   * Hot-patch redirect checked by the PatchProxy.proxy calls; a patch that reports isSupported
   * replaces the method's own result.
   */
  public static ChangeQuickRedirect patchRedirect;
  private List<PSCFloorModelNew.DataBean.TagBean> tags = new ArrayList<>();
  private List<PSCFloorModelNew.DataBean> nodes = new ArrayList<>();
  /**
   * Fragments currently instantiated, keyed by page position; filled by instantiateItem and
   * emptied by destroyItem.
   */
  private SparseArray<Fragment> fragments = new SparseArray<>();
  private FragmentManager fragmentManager;
  public void setData(PSCFloorModelNew.DataBean dataBean) {
    if (PatchProxy.proxy(new Object[]{dataBean},
        this, patchRedirect, false, 8506,
        new Class[]{PSCFloorModelNew.DataBean.class},
        void.class).isSupported) {
      return;
    }

    // Both lists are taken as the bean returns them; tags and nodes must line up position by
    // position.
    tags = dataBean.getTag();
    nodes = dataBean.getNodes();
    notifyDataSetChanged();

  }
  public HomeFloorPagerAdapter(FragmentManager fm) {
    super(fm);
    this.fragmentManager = fm;
  }

  @Override
  public Fragment getItem(int position) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{position}, this, patchRedirect,
            false, 8507, new Class[]{int.class}, Fragment.class);
    if (proxyResult.isSupported) {
      return (Fragment) proxyResult.result;
    }

    // Builds a fresh fragment for the node at this position; caching happens in instantiateItem,
    // not here.
    return GoodsFloorFragment.newInstance(nodes.get(position));
  }

  @Override
  public int getCount() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{}, this, patchRedirect,
            false, 8508, new Class[]{}, int.class);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }

    return tags.size();
  }

  @Override
  public long getItemId(int position) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{position}, this, patchRedirect,
            false, 8509, new Class[]{int.class}, long.class);
    if (proxyResult.isSupported) {
      return (long) proxyResult.result;
    }

    return super.getItemId(position);
  }

  @Override
  public int getItemPosition(Object object) {
    // Reporting every page as gone makes the pager rebuild its pages after notifyDataSetChanged,
    // so the new nodes from setData reach the visible fragments.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{position}, this, patchRedirect,
            false, 8510, new Class[]{int.class}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }

    return tags.get(position).getElementName();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.proxy(new Object[]{container, new Integer(position), object},
        this, patchRedirect, false, 8511,
        new Class[]{ViewGroup.class, int.class, Object.class},
        void.class).isSupported) {
      return;
    }

    // The fragment is hidden rather than removed, and its cache entry is then dropped so the next
    // instantiateItem for this position goes through super again.
    fragmentManager.beginTransaction().hide(fragments.get(position)).commit();
    if (null != fragments && null != fragments.get(position)) {
        fragments.remove(position);
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{container, new Integer(position)},
            this, patchRedirect, false, 8512,
            new Class[]{ViewGroup.class, int.class},
            Object.class);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }

    GoodsFloorFragment fragment = (GoodsFloorFragment) fragments.get(position);
    if (null != fragment) {
      // Cached fragment: only its data is refreshed and no transaction is needed.
      fragment.updateFloorData(nodes.get(position));
    } else {
      fragment = (GoodsFloorFragment) super.instantiateItem(container, position);
      fragment.updateFloorData(nodes.get(position));
      // A new fragment is shown explicitly because destroyItem hides fragments, and it is then
      // cached for reuse.
      fragmentManager.beginTransaction().show(fragment).commit();
      fragments.put(position, fragment);
    }
    return fragment;
  }


}
