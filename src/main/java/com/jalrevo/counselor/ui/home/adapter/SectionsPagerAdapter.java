/*
 * Supplies pages and tab titles to a ViewPager. Position 0 is the text consultation list and
 * position 1 the voice consultation list, and titles come from TAB_TITLES in the same order.
 * Because getCount returns 1, the pager asks only for position 0.
 */
package com.jalrevo.counselor.ui.home.adapter;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.ui.home.fragment.TextConsultFragment;
import com.jalrevo.counselor.ui.home.fragment.VoiceConsultFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, so each page is created once and then reused.
        switch (position) {
            case 0:
                return TextConsultFragment.newInstance();
            case 1:
                return VoiceConsultFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position of 2 or more would index past TAB_TITLES and throw.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
