/*
 * Keeps the ViewPager's fragments in a list whose index is the position getItem receives, in the
 * order addFragment was called. Fragments must therefore be added before the pager asks for them,
 * and getCount grows by one with each addFragment.
 */
package com.lorvotix.imagetopdf.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of MainActivity's ViewPager, in the order they are added.
 */
public class LibraryPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    public LibraryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
