/*
 * Supplies the four order-list tabs, each an OrderListFragment built with an integer code chosen
 * by the tab's title.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrevo.counselor.ui.me.fragment.OrderListFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {


    private static final String[] TAB_TITLES = new String[]{"全部", "已完成", "进行中", "已结算"};
    private final Context mContext;

    public OrderPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        OrderListFragment fragment;
        // The code is chosen by title rather than by position, so reordering TAB_TITLES keeps each
        // title's code. For example, position 1 is "已完成" and yields newInstance(2).
        switch (TAB_TITLES[position]) {
            case "全部":
                fragment = OrderListFragment
                        .newInstance(0);
                break;
            case "已完成":
                fragment = OrderListFragment
                        .newInstance(2);
                break;
            case "进行中":
                fragment = OrderListFragment
                        .newInstance(1);
                break;
            case "已结算":
                fragment = OrderListFragment
                        .newInstance(4);
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        // This must equal TAB_TITLES.length, or getItem and getPageTitle would index past the
        // array.
        return 4;
    }
}
