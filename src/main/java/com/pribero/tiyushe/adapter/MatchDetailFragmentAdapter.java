/*
 * Feeds a ViewPager from a list of fragments with matching channel titles and supports swapping
 * the whole list. setFragments removes the old fragments from the manager, executing the removal
 * at once, before installing the new list. getItemPosition returns POSITION_NONE, which forces the
 * pager to rebuild every page on notifyDataSetChanged.
 */
package com.pribero.tiyushe.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> mChannels;
    private FragmentManager fm;



    public MatchDetailFragmentAdapter(FragmentManager fm, List<String> channels, ArrayList<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.mFragments = fragments;
        this.mChannels = channels;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null channels give untitled pages; otherwise the list needs an entry for every fragment
        // position.
        return mChannels != null ? mChannels.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



    public void setFragments(ArrayList<Fragment> fragments) {
        if (mFragments != null) {
            // Removal runs synchronously so the old fragments are gone from the manager before the
            // pager asks getItem for the new ones; a fragment still attached under a page's tag
            // would otherwise be reused.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mFragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        mFragments = fragments;
        notifyDataSetChanged();
    }
}
