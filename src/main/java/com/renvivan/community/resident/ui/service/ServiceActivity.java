/*
 * Lists community services in tabs, one tab per category returned by the server, with each page
 * mixing the server's own service records and map POIs found by keyword. init requests the
 * categories. On success it creates one RecyclerView per category in recyclerViews, whose index
 * matches the tab index. For each category it chains getUsDate, which appends the server records,
 * then getGdDate, which appends POI search results for the category name. The pager and tab strip
 * are then wired up and, when a "name" extra matches a category, that tab is opened.
 */
package com.renvivan.community.resident.ui.service;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.UsServiceBean;
import com.renvivan.community.resident.entity.ServiceTapEntity;
import com.renvivan.community.resident.entity.UsServiceEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Category name from the launching intent; when it is non-empty and equals a tab's name, that
     * tab is selected after loading.
     */
    private String name;


    @Override
    public int getLayout() {
        return R.layout.activity_service;
    }

    /**
     * Last successful category response; getPageTitle reads tab titles from it by position.
     */
    private ServiceTapEntity serviceTapEntity;
    /**
     * One list page per category, in the same order as serviceTapEntity.data; getUsDate and
     * getGdDate address pages by this index.
     */
    private List<RecyclerView> recyclerViews;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("社区服务").setElevation(2);
        name = getIntent().getStringExtra("name");
        recyclerViews = new ArrayList<>();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom TextView carrying its title with a fixed color
                // and 20sp text; onTabUnselected drops it so the tab falls back to its default
                // look.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
                tv.setText(tab.getText());
                tv.setTextColor(Color.parseColor("#FF4C3A"));
                tv.setTextSize(20);
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });
        // Requests the categories with a body built from Bean; the pages, pager and tabs are only
        // created once this answers.
        HttpHolder.getInstance().request(HttpHolder.service.serviceTab(Utils.getBody(new Bean())), new BaseSubscriber<ServiceTapEntity>() {
            @Override
            public void onNext(ServiceTapEntity serviceEntity) {
                super.onNext(serviceEntity);
                // Only code "00" counts as success; any other code shows the server's message and
                // leaves the pager without an adapter.
                if (serviceEntity.code.equals("00")) {
                    serviceTapEntity = serviceEntity;
                    for (int i = 0; i < serviceEntity.data.size(); i++) {
                        RecyclerView recyclerView = new RecyclerView(mContext);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(new Adapter(R.layout.rv_item_service, new ArrayList<>()));
                        recyclerViews.add(recyclerView);
                        // One request chain starts per category without waiting for the others, so
                        // pages may fill in any order; each chain writes only to its own index i.
                        getUsDate(i, serviceEntity.data.get(i).name, serviceEntity.data.get(i).uuid);
                    }

                    vp.setAdapter(new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return recyclerViews.size();
                        }

                        @Override
                        public boolean isViewFromObject(View view, Object o) {
                            return view == o;
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            container.addView(recyclerViews.get(position));
                            return recyclerViews.get(position);
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView((View) object);
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return serviceTapEntity.data.get(position).name;

                        }
                    });
                    // A limit equal to the page count keeps every page attached, so each
                    // RecyclerView is added to the container once and is not removed when swiping.
                    vp.setOffscreenPageLimit(serviceTapEntity.data.size());
                    // Tab labels are taken from getPageTitle, i.e. the category names.
                    tab.setupWithViewPager(vp);
                    if (!StringUtils.isEmpty(name)) {
                        // With duplicate names the last match wins; -1 means no match and the
                        // pager stays on the first page. Example: categories [A, B, A] with name A
                        // open page 2.
                        int nPostion = -1;
                        for (int i = 0; i < serviceTapEntity.data.size(); i++) {
                            if (serviceTapEntity.data.get(i).name.equals(name)) {
                                nPostion = i;
                            }
                        }
                        if (nPostion > -1) {
                            // false switches pages without the scrolling animation.
                            vp.setCurrentItem(nPostion, false);
                        }
                    }

                } else {
                    sendToast(serviceEntity.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.log(e.getMessage());
                sendToast(errorMsg);
            }
        });
    }

    /**
     * Loads the server's own service records for one category, identified by its uuid in typeCove,
     * and appends them to page position. The POI search for str starts only after this answers, on
     * success or error, so server records come first in each list, followed by map results.
     */
    public void getUsDate(int position, String str, String typeCove) {
        HttpHolder.getInstance().request(HttpHolder.service.usService(Utils.getBody(new UsServiceBean(typeCove))), new BaseSubscriber<UsServiceEntity>() {
            @Override
            public void onNext(UsServiceEntity usServiceEntity) {
                super.onNext(usServiceEntity);
                Utils.log(usServiceEntity);
                // A null or empty aaData adds nothing but still goes on to the POI search.
                if (usServiceEntity.aaData != null && usServiceEntity.aaData.size() > 0) {
                    List<Entity> list = new ArrayList<>();
                    for (int i = 0; i < usServiceEntity.aaData.size(); i++) {
                        list.add(new Entity(usServiceEntity.aaData.get(i)));
                    }
                    ((Adapter) recyclerViews.get(position).getAdapter()).addData(list);

                }
                getGdDate(position, str);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getGdDate(position, str);
            }
        });
    }


    /**
     * Searches map POIs using the category name str as keyword and appends the hits to page
     * position when the asynchronous search calls back.
     */
    public void getGdDate(int position, String str) {
        PoiSearch.Query poiSearch = new PoiSearch.Query(str, "", "027");
        PoiSearch mPoiSearch = new PoiSearch(mContext, poiSearch);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // The result code i is not consulted. Only a non-empty POI list is appended; a
                // failed search brings no result.
                if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                    List<Entity> list = new ArrayList<>();
                    for (int j = 0; j < poiResult.getPois().size(); j++) {
                        list.add(new Entity(poiResult.getPois().get(j)));
                    }
                    ((Adapter) recyclerViews.get(position).getAdapter()).addData(list);
                    ((Adapter) recyclerViews.get(position).getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Wraps one list row: isUs true means bean holds a server record, false means poiltem holds a
     * map POI; the other field stays null.
     */
    class Entity {
        public Entity(PoiItem poiItem) {
            this.poiltem = poiItem;
            isUs = false;
        }

        public Entity(UsServiceEntity.AaDataBean aaDataBean) {
            this.bean = aaDataBean;
            isUs = true;
        }

        public PoiItem poiltem;
        public UsServiceEntity.AaDataBean bean;
        public boolean isUs;
    }

    class Adapter extends BaseQuickAdapter<Entity, BaseViewHolder> {

        public Adapter(int layoutResId, List<Entity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity item) {
            // Every row gets a 10dp top margin, and the last row also gets a 30dp bottom margin.
            // Example: with 4 rows, layout position 3 gets (0, 10dp, 0, 30dp) and the others (0,
            // 10dp, 0, 0).
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) helper.itemView
                    .getLayoutParams();
            if (helper.getLayoutPosition() == getData().size() - 1) {
                vlp.setMargins(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(30));
            } else {
                vlp.setMargins(0, SizeUtils.dp2px(10), 0, 0);
            }
            helper.itemView.setLayoutParams(vlp);
            ImageView imageView = helper.getView(R.id.iv_image);
            // Only server records react to a row tap, opening their url, after
            // Utils.resetImageUrl, as a web page titled with the record name; tapping a POI row
            // does nothing.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isUs) {
                        Utils.jumpH5(ServiceActivity.this, item.bean.name, Utils.resetImageUrl(item.bean.url));
                    }
                }
            });
            QMUILinkTextView tv_02 = helper.getView(R.id.tv_02);
            if (item.isUs) {
                Glide.with(mContext).load(Utils.resetImageUrl(item.bean.thumbnail)).apply(Utils.getRO()).into(imageView);
                helper.setText(R.id.tv_01, item.bean.name)
                        .setText(R.id.tv_03, item.bean.address);
                tv_02.setText(item.bean.phone);

            } else {
                // POI rows show their first photo, or the placeholder drawable when the POI has
                // none.
                if (item.poiltem.getPhotos() != null && item.poiltem.getPhotos().size() > 0) {
                    Glide.with(mContext).load(item.poiltem.getPhotos().get(0).getUrl()).apply(Utils.getRO()).into(imageView);
                } else {
                    Glide.with(mContext).load(R.drawable.bg_hoder).into(imageView);
                }
                helper.setText(R.id.tv_01, item.poiltem.getTitle())
                        .setText(R.id.tv_03, item.poiltem.getAdName());
                tv_02.setText(item.poiltem.getTel());
            }
            // Phone links in tv_02 open the dialer with the number filled in; ACTION_DIAL needs no
            // call permission and does not place the call. Web and mail links are left unhandled.
            tv_02.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
                @Override
                public void onWebUrlLinkClick(String s) {

                }

                @Override
                public void onMailLinkClick(String s) {

                }

                @Override
                public void onTelLinkClick(String s) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
                    startActivity(intent);
                }
            });


        }
    }

    /**
     * Request body for the category list: fkBase is read from the login entity when the Bean is
     * created in init, so a login must already be stored; name is a fixed category label.
     */
    class Bean {
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public String name = "社区服务";
    }


}
