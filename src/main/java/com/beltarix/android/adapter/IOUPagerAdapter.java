/*
 * Supplies fragments to a pager from a list. getCount and getItem read the current list by
 * position, and setFragments replaces the whole list. destroyItem only forwards to
 * FragmentPagerAdapter, which detaches the fragment rather than removing it.
 */
package com.beltarix.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.beltarix.android.fragment.BaseFragment;

import java.util.ArrayList;

public class IOUPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public IOUPagerAdapter(FragmentManager fm) {

        super(fm);

    }
    public void setFragments(ArrayList<BaseFragment> newFragments)
    {
        // Stores the passed list itself, not a copy, so later changes to that list change what the
        // pager sees.
        fragments = newFragments;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
