/*
 * Feeds a ViewPager from two parallel lists: the fragments supply the pages and the titles supply
 * the tab labels. getTabView builds a custom tab view that shows the same title text.
 */
package com.zaltalor.mobileprint.fragment.tablayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltalor.mobileprint.R;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter
{
    private Context mContext;
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context)
    {
        super(fm);
        mContext=context;
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mFragments.get(position);
    }

    @Override
    public int getCount()
    {
        // The page count comes from titles, not fragments. getItem indexes fragments with
        // positions up to titles.size() - 1, so fragments must hold at least as many entries as
        // titles.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mTitles.get(position);
    }

    //自定义的一些方法


    public View getTabView(int position)
    {
        // Each call inflates a fresh view with no parent. Callers must attach it themselves, for
        // example as a tab's custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_text, null);
        TextView tv_header =(TextView) view.findViewById(R.id.tv_header);
        tv_header.setText(mTitles.get(position));
        return view;
    }

}
