/*
 * ViewPager adapter whose pages are the views of android.app.Fragment objects supplied through
 * setmFragmentList. A fragment is added to the FragmentManager the first time its page is needed,
 * without a container id, and its view is then inserted into the pager by hand; that view object
 * is also the key returned to the pager. Removing a page only takes the view out of the container,
 * so the fragment stays added and its view is reused when the page comes back.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 以Fragment为页面的列表页adapter
 *
 */
public class NewsListPageAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentManager fragmentMgr;
    private List<Fragment> mFragmentList;

    public NewsListPageAdapter(FragmentManager fragmentMgr) {
        this.fragmentMgr = fragmentMgr;
    }

    /**
     * Stores the list reference without notifying; it must be set before the pager asks for pages,
     * since instantiateItem and destroyItem index it directly.
     */
    public void setmFragmentList(List<Fragment> fragmentList) {
        this.mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39262, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list and an empty list both mean no pages.
        if (null != mFragmentList && mFragmentList.size() > 0) {
            return mFragmentList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 39263, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the view leaves the container; no fragment transaction runs, so the fragment keeps
        // its state.
        container.removeView(mFragmentList.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 39264, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Fragment fragment = mFragmentList.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentMgr.beginTransaction();
            // Added with no container id and tagged by its simple class name, so two fragments of
            // one class share a tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            fragmentMgr.executePendingTransactions();
        }

        // The parent check avoids adding a view that is still attached elsewhere, which
        // ViewGroup.addView rejects with IllegalStateException; a fragment with no view yields a
        // null page key.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        return fragment.getView();
    }
}
