/*
 * Feeds a ViewPager from two parallel lists, held by reference: the fragment at each position and
 * its tab title. The page count comes from the fragment list alone, so the title list needs at
 * least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.cylelix.jiaenterfaces.commen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CustomVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> titleList;

    public CustomVPAdapter(FragmentManager fm, List<Fragment> fragment, List<String> titleList){
        super(fm);
        mFragmentList = fragment;
        this.titleList=titleList;
    }

    /**
     * Hands the behavior flag to FragmentPagerAdapter, which uses it to decide how off-screen
     * fragments are handled.
     */
    public CustomVPAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragment,List<String> titleList) {
        super(fm, behavior);
        mFragmentList = fragment;
        this.titleList=titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Only swaps the reference; the pager picks up the new count after notifyDataSetChanged.
     */
    public void setFragments(List<Fragment> fragments) {
        mFragmentList = fragments;
    }
}
