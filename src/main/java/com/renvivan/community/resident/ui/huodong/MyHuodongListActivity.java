/*
 * Hosts two fixed pages, the released and joined activity fragments, in a ViewPager linked to a
 * TabLayout. A title bar's right button opens the web page for starting an activity. The selected
 * tab swaps in a larger red custom text view and removes it when the tab is unselected.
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

public class MyHuodongListActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragments;
    private MyReleaseFragment myReleaseFragment;
    private MyJoinFragment myJoinFragment;
    /**
     * Order must match the fragments list, because getPageTitle reads this array at the pager
     * position.
     */
    String[] titles = new String[]{"我发布的", "我参加的"};

    @Override
    public int getLayout() {
        return R.layout.activity_my_huodong_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("我的活动")
                .setRightViewText("发起活动")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.jumpH5(mContext, "发布活动", Utils.resetImageUrl("v2h5/html/launchEvent.html"));
                    }
                });

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inflated anew on each selection and given the tab's own text, so the label stays
                // the one the pager supplied.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                textView.setText(tab.getText());
                textView.setTextColor(Color.parseColor("#FF4C3A"));
                textView.setTextSize(20);
                tab.setCustomView(textView);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view restores the tab's default look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });
        // Created once and returned on every getItem call, so each page position always maps to
        // the same fragment object.
        fragments = new ArrayList<>();
        myReleaseFragment = new MyReleaseFragment();
        myJoinFragment = new MyJoinFragment();
        fragments.add(myReleaseFragment);
        fragments.add(myJoinFragment);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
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
        // Runs after the adapter is set, so the tabs are built from its count and page titles.
        tab.setupWithViewPager(vp);

    }
}
