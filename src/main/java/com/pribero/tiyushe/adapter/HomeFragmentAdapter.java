/*
 * Supplies a ViewPager with a caller-held list of fragments and optional tab titles, and lets the
 * whole list be replaced at runtime. Replacement works in two steps: setFragments first removes
 * the old fragments from the FragmentManager. Then getItemPosition's POSITION_NONE makes the pager
 * drop every page, so getItem hands out the new ones.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private Context mContext;
    private List<String> channels;
    private List<Integer> icon;
    private List<Integer> img;
    private FragmentManager fm;

    /**
     * Leaves fragments null, so setFragments must supply a list before the pager asks for a count.
     */
    public HomeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeFragmentAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> fragments, List<String> channels, List<Integer> icon) {
        super(fm);
        this.fm = fm;
        this.icon = icon;
        this.fragments = fragments;
        this.mContext = mContext;
        this.channels = channels;
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a channels list pages have no title; with one, the list needs an entry for each
        // fragment position.
        return channels != null ? channels.get(position) : null;
    }

    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages
        // instead of keeping the current ones.
        return POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            // The old fragments are removed and the transaction executed at once.
            // FragmentPagerAdapter looks up an existing fragment by tag before calling getItem, so
            // a fragment left attached would be shown again in place of the new one.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
