/*
 * Feeds three tabs of a patient's details: orders, case reports and assessment reports. TAB_TITLES
 * sets the tab order, the tab count and the tab labels. getItem picks a fragment by matching the
 * title at the requested position, and passes every fragment the same user and counselor ids.
 */
package com.jalrevo.counselor.ui.work.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrevo.counselor.ui.work.fragment.PatientCaseFragment;
import com.jalrevo.counselor.ui.work.fragment.PatientOrderFragment;
import com.jalrevo.counselor.ui.work.fragment.PatientTestReportFragment;

public class PatientDetailPager extends FragmentPagerAdapter {

    private String userId;
    private String counselorId;

    /**
     * Array order fixes tab order. Position 0 is orders, 1 is case reports and 2 is assessment
     * reports.
     */
    private static final String[] TAB_TITLES = new String[]{
            "咨询订单",
            "个案报告",
            "测评报告"
    };

    public PatientDetailPager(FragmentManager fm, String userId, String counselorId) {
        super(fm);
        this.userId = userId;
        this.counselorId = counselorId;
    }

    @Override
    public Fragment getItem(int position) {
        // Switches on the title text, so each case label must match a TAB_TITLES entry exactly. A
        // renamed title falls through to default.
        switch (TAB_TITLES[position]) {
            case "咨询订单":
                return PatientOrderFragment.newInstance(userId, counselorId);
            case "个案报告":
                return PatientCaseFragment.newInstance(userId, counselorId);
            case "测评报告":
                return PatientTestReportFragment.newInstance(userId, counselorId);
            default:
                // Reached only when a title has no matching case.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        // The count follows the array length, so adding a title adds a tab, which also needs a
        // case above.
        return TAB_TITLES.length;
    }
}
