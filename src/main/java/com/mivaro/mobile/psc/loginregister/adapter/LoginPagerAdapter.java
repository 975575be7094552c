/*
 * Feeds a fixed list of fragments to a pager, one page per entry in list order. A null list yields
 * zero pages, so getItem is then never asked for an item.
 */
package com.mivaro.mobile.psc.loginregister.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // 每个Fragment对应一个Page

    public LoginPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) { // 返回第position个页卡
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }
}
