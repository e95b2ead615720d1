/*
 * Feeds a view pager three identical result pages, one per tab, each a fresh ResultFragment
 * showing the same shared result list.
 */
package com.vallavik.studentapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vallavik.studentsapp.ResultFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
 
    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int index) {
 
        switch (index) {
        case 0:
            return new ResultFragment();
        case 1:
            return new ResultFragment();
        case 2:
            return new ResultFragment();
        }
 
        // Only reached for indices outside 0 to 2; getCount limits the pager to those three.
        return null;
    }
 
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 3;
    }
 
}
