/*
 * Hosts two activity-list pages in a ViewPager under a TabLayout, with a title-bar button that
 * opens the publish-event web page. The pager adapter reads pages from the fragments list and
 * titles from the titles array by the same index. setupWithViewPager then builds the tabs from
 * those titles. The tab listener only restyles the selected tab with a custom text view, and
 * removes it when the tab loses selection.
 */
package com.renvivan.community.resident.ui.huodong;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区/同城 活动列表
 */

public class AllHuodongListActivity extends BaseActivity {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;


    private List<Fragment> fragments;
    private CommunityHdFragment communityHdFragment;
    private CityHdFragment cityHdFragment;

    /**
     * Index-aligned with fragments; getPageTitle reads titles[position], so each added fragment
     * needs a title here or the lookup throws ArrayIndexOutOfBoundsException.
     */
    String[] titles = new String[]{"小区活动", "同城活动"};

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("活动")
                .setRightViewText("发布活动").setRightViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.jumpH5(mContext, "发布活动", Utils.resetImageUrl("v2h5/html/launchEvent.html"));
            }
        });


        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // The selected tab gets a fresh text view that repeats the tab's text in #FF4C3A
                // at size 20.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                view.setText(tabItem.getText());
                view.setTextColor(Color.parseColor("#FF4C3A"));
                view.setTextSize(20);
                tabItem.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {
                // Dropping the custom view returns the tab to its default look.
                tabItem.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {
                // Reselecting a tab moves the pager to that tab's page.
                vp.setCurrentItem(tabItem.getPosition());
            }
        });


        fragments = new ArrayList<>();
        communityHdFragment = new CommunityHdFragment();
        cityHdFragment = new CityHdFragment();
        fragments.add(communityHdFragment);
        fragments.add(cityHdFragment);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Called after the adapter is set, so the tabs are created from its page count and titles.
        tab.setupWithViewPager(vp);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_huodong_list;
    }


}
