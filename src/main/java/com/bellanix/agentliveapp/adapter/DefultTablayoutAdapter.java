/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with tab titles taken
 * from either a String array or a String list depending on which constructor was used.
 */
package com.bellanix.agentliveapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DefultTablayoutAdapter extends FragmentPagerAdapter {

    private ArrayList<? extends Fragment> mFragmentList;
    private String[] mTabTxts;
    ArrayList<String> mTabTxtList;

    public DefultTablayoutAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragmentList, String[] tabTxts) {
        super(fm);
        mFragmentList = fragmentList;
        mTabTxts = tabTxts;
    }
    public DefultTablayoutAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> tabTxts) {
        super(fm);
        mFragmentList = fragmentList;
        mTabTxtList = tabTxts;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the list constructor sets mTabTxtList; otherwise the array is used. Either source
        // needs at least getCount() titles, indexed by page.
        if (mTabTxtList ==null) {
            return mTabTxts[position];
        }
        return mTabTxtList.get(position);
    }
}
