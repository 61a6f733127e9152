package com.pribero.tiyushe.adapter.circle;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribero.tiyushe.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the circle tab: one fragment per channel, with the channel name as title and an
 * optional flag icon per tab (0 for none) that the tab strip draws beside the title.
 */
public class HomeFragmentFlagAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private final ArrayList<Fragment> fragments;
    private final Context mContext;
    private final List<String> channels;
    private final List<Integer> icon;

    public HomeFragmentFlagAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> fragments,
                                   List<String> channels, List<Integer> icon) {
        super(fm);
        this.mContext = mContext;
        this.fragments = fragments;
        this.channels = channels;
        this.icon = icon;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only. Titles and icons may be shorter lists.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null channel list, or one shorter than the pages, gives a null title.
        return channels != null && position < channels.size() ? channels.get(position) : null;
    }

    @Override
    public int getPageIconResId(int position) {
        // A null list, a short list or a null entry all give 0, which draws no icon.
        if (icon == null || position >= icon.size() || icon.get(position) == null) {
            return 0;
        }
        return icon.get(position);
    }
}
