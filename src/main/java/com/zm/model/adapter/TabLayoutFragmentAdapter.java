/*
 * Supplies a pager with fragments and tab titles from two caller lists matched by index.
 * reloadFragment lets the caller ask the fragment at a given position to reload its data.
 */
package com.zm.model.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zm.model.ui.BaseFragment;

import java.util.List;

/**
 * TabLayout适配器
 */
public class TabLayoutFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;
    private List<BaseFragment> mFragments;

    public TabLayoutFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries or getItem throws for the extra positions.
        return mTitles.length;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public void reloadFragment(int mPosition){
        mFragments.get(mPosition).reloadData();
    }
}
