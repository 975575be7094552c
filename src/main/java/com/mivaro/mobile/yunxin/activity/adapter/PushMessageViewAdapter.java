/*
 * Pager adapter that keeps each page's YunxinBaseFragment added to the FragmentManager and hides
 * or shows it instead of removing it, so off-screen pages keep their views and state. Subclasses
 * supply fragments through getItem. Between startUpdate and finishUpdate, instantiateItem and
 * destroyItem record add, show and hide steps in one shared transaction that finishUpdate commits
 * and clears. setPrimaryItem tracks the current fragment and turns menu visibility and the
 * user-visible hint on for it and off for the one it replaces.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

public abstract class PushMessageViewAdapter extends PagerAdapter {

    private static final String TAG = "PushMessageViewAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FragmentManager mFragmentManager;
    /**
     * Open only during one pager update: created lazily by instantiateItem or destroyItem and set
     * back to null once finishUpdate commits it.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * The fragment last made primary; fragments instantiated while another is primary start with
     * menu and hint switched off.
     */
    private YunxinBaseFragment mCurrentPrimaryItem = null;


    public PushMessageViewAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract YunxinBaseFragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 39306, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fragments are added into the container by its id, so a pager without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 39307, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // A fragment already in the manager is shown rather than added again, so getItem returning
        // the earlier instance for a position reuses its existing view.
        YunxinBaseFragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            mCurTransaction.add(container.getId(), fragment);
        } else {
            mCurTransaction.show(fragment);
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            setUserVisibleHint(fragment, false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 39308, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Hides rather than removes, so the fragment and its view stay alive in the manager.
        mCurTransaction.hide((YunxinBaseFragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 39309, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        YunxinBaseFragment fragment = (YunxinBaseFragment) object;
        // Repeated calls for the same fragment change nothing; on a switch the old primary is
        // turned off before the new one is turned on.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                setUserVisibleHint(mCurrentPrimaryItem, false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                setUserVisibleHint(fragment, true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 39310, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCurTransaction != null) {
            // On API 24 and above the commit runs at once, so added fragments have their views
            // before the pager continues; older versions commit asynchronously. Both variants
            // allow state loss, so a commit after the activity saved its state does not throw.
            if (Build.VERSION.SDK_INT >= 24) {
                mCurTransaction.commitNowAllowingStateLoss();
            } else {
                mCurTransaction.commitAllowingStateLoss();
            }
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 39311, new Class[]{View.class, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A fragment's page matches the view it created; a fragment without a view matches no
        // page.
        return ((YunxinBaseFragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is kept across recreation; restoreState below likewise ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    private void setUserVisibleHint(YunxinBaseFragment fragment, boolean visibility) {
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39312, new Class[]{YunxinBaseFragment.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The hint is set only on API 15 and above; a null fragment is ignored.
        if (fragment != null && Build.VERSION.SDK_INT >= 15) {
            fragment.setUserVisibleHint(visibility);
        }
    }

    private static String makeFragmentName(int viewId, long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Long(id)}, null, changeQuickRedirect, true, 39313, new Class[]{Integer.TYPE, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Joins the parts with colons: viewId 7 and id 2 give android:switcher:7:2.
        return "android:switcher:" + viewId + ":" + id;
    }
}
