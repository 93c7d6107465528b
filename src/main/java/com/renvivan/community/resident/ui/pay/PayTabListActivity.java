/*
 * Shows six payment categories as tabs over a ViewPager, with a prebuilt RecyclerView for each
 * page. initRV() creates the six lists and fires one request per category, sending the category
 * index as a string. Each response attaches its own adapter to the matching list, so pages fill in
 * independently and in any order. initRV() must run before the pager adapter is set, because
 * getCount and instantiateItem read recyclerViews. Selecting a tab swaps in a custom red 20sp
 * label, and unselecting a tab removes it.
 */
package com.renvivan.community.resident.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.TabPayBean;
import com.renvivan.community.resident.entity.TabPayEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PayTabListActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<RecyclerView> recyclerViews;
    /**
     * Six titles, matching the six lists initRV builds; getPageTitle indexes this array by page
     * position.
     */
    String titles[] = {"水费", "电费", "燃气费", "物业费", "车位费","代客缴费"};
    @Override
    public void init(Bundle savedInstanceState) {

        TitleBarInfilater.form(mContext).setTitleText("我的缴费");
        initRV();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabNew) {
                // The label is inflated again on every selection and is dropped again in
                // onTabUnselected.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text,null);
                textView.setText(tabNew.getText());
                textView.setTextColor(Color.parseColor("#FF4C3A"));
                textView.setTextSize(20);
                tabNew.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabNew) {
                tabNew.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });

        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Relies on initRV having already filled recyclerViews.
                return recyclerViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the prebuilt RecyclerViews themselves; the view doubles as the page
                // key, which isViewFromObject compares by identity.
                container.addView(recyclerViews.get(position));
                return recyclerViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With six pages, a limit of 5 keeps every page within reach of any position, so none is
        // ever destroyed and rebuilt.
        vp.setOffscreenPageLimit(5);
        // Creates the tabs from getPageTitle, after the listener above has been added.
        tab.setupWithViewPager(vp);
    }

    private void initRV(){
        recyclerViews = new ArrayList<>();
        for (int i = 0; i<6; i++){
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViews.add(recyclerView);
            // The final copy of i lets the callback pick its own list; requests may complete in
            // any order.
            final int p = i;
            BaseSubscriber<TabPayEntity> subscriber = new BaseSubscriber<TabPayEntity>() {
                @Override
                public void onNext(TabPayEntity entity) {
                    super.onNext(entity);
                    // Only code "00" attaches an adapter; any other code or an error leaves that
                    // page with no adapter, so it shows blank.
                    if (entity.code.equals("00")){
                        Adapter adapter = new Adapter(R.layout.rv_item_pay,entity.data);
                        adapter.setEmptyView(Utils.getNullDateLayout(mContext));
                        recyclerViews.get(p).setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            HttpHolder.getInstance().request(HttpHolder.service.tabPay(Utils.getBody(new TabPayBean("" + i))),subscriber);
        }

    }

    class Adapter extends BaseQuickAdapter<TabPayEntity.DataBean, BaseViewHolder>{

        public Adapter(int layoutResId, List<TabPayEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TabPayEntity.DataBean item) {
            helper.setText(R.id.tv_name,item.roomName)
                    .setText(R.id.tv_id,"缺字段")
                    .setText(R.id.tv_time,item.pay_date)
                    .setText(R.id.tv_money,item.pay_money);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_tab_list;
    }
}
