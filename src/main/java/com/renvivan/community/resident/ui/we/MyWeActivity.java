/*
 * Shows the user's meter-reading records in two swipeable pages, one per entry in titles, with a
 * tab strip above them. initRV builds two RecyclerViews and starts one network request per list.
 * Each request's subscriber sets a row adapter on the list at the same index when its data
 * arrives. The pager adapter then shows those same views, and the TabLayout is linked to the
 * pager. initRV must run before the pager adapter is set, because getCount reads recyclerViews.
 */
package com.renvivan.community.resident.ui.we;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.MyWeBean;
import com.renvivan.community.resident.entity.MyWeEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyWeActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Pager position indexes this array in getPageTitle, so it needs one entry per RecyclerView
     * built in initRV.
     */
    String [] titles = {"水表","电表"};
    /**
     * Filled once by initRV and never replaced: the pager adapter adds and removes these exact
     * views, and each subscriber finds its list by index.
     */
    private List<RecyclerView> recyclerViews;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("我的抄表记录");

        // Must come before vp.setAdapter, since getCount would otherwise read a null list.
        initRV();

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inflated fresh on every selection with no parent, so the layout's root must be a
                // TextView or the cast fails.
                TextView tabItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                tabItem.setText(tab.getText());
                tabItem.setTextColor(Color.parseColor("#FF4C3A"));
                tabItem.setTextSize(20);
                tab.setCustomView(tabItem);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view puts the tab back to its default look when another tab
                // is picked.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return recyclerViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are built once and reused, so they are only attached here and detached in
                // destroyItem, never recreated.
                container.addView(recyclerViews.get(position));
                return recyclerViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With only two pages, a limit of 2 keeps both lists attached, so loaded data is never
        // thrown away while swiping.
        vp.setOffscreenPageLimit(2);
        // Tabs are created from getPageTitle, so this must follow setAdapter.
        tab.setupWithViewPager(vp);
    }


    private void initRV() {
        recyclerViews = new ArrayList<>();

        // Index 0 and 1 line up with the two titles and the two request types below.
        for(int i=0; i<2; i++){
            RecyclerView rv = new RecyclerView(mContext);
            rv.setLayoutManager(new LinearLayoutManager(mContext));

            recyclerViews.add(rv);

            // Each subscriber keeps its own index, so responses arriving in either order land in
            // the right list.
            final int p = i;
            BaseSubscriber<MyWeEntity> subscriber = new BaseSubscriber<MyWeEntity>() {
                @Override
                public void onNext(MyWeEntity bean) {
                    super.onNext(bean);

                    Utils.log(bean);

                    // If aaData is empty, the empty view set next is shown instead of rows.
                    Adapter adapter = new Adapter(R.layout.rv_item_we_list, bean.aaData);
                    adapter.setEmptyView(Utils.getNullDateLayout(mContext));
                    recyclerViews.get(p).setAdapter(adapter);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Utils.log(e.getMessage());
                    sendToast(errorMsg);
                }
            };
            // The first list sends "w" and the second sends "e", both with 0. The two requests are
            // issued one after the other without waiting.
            HttpHolder.getInstance().request(HttpHolder.service.myWe(Utils.getBody(new MyWeBean(i==0?"w":"e", 0))), subscriber);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_we;
    }

    /**
     * Fills one row: an image from the record's url plus five ItemViews, writing each value into
     * its third text view.
     */
    class Adapter extends BaseQuickAdapter<MyWeEntity.AaDataBean, BaseViewHolder>{

        public Adapter(int layoutResId, List<MyWeEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyWeEntity.AaDataBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            Glide.with(mContext).load(Utils.resetImageUrl(item.url)).apply(Utils.getRO()).into(iv_image);

            ItemView itemView_01 = helper.getView(R.id.item_01);
            ItemView itemView_02 = helper.getView(R.id.item_02);
            ItemView itemView_03 = helper.getView(R.id.item_03);
            ItemView itemView_04 = helper.getView(R.id.item_04);
            ItemView itemView_05 = helper.getView(R.id.item_05);

            itemView_01.textView03.setText(item.degree);
            itemView_02.textView03.setText(item.beforeDegree);
            // The usage shown is this reading minus the previous one: degree "125.5" and
            // beforeDegree "100" give "25.5". Both fields must hold numeric strings, or
            // parseDouble throws.
            itemView_03.textView03.setText(Double.parseDouble(item.degree) - Double.parseDouble(item.beforeDegree)+"");
            itemView_04.textView03.setText(item.weTime);
            itemView_05.textView03.setText(item.payMoney);
        }
    }
}
