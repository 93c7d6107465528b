/*
 * Lets the user drill down an address tree for the building given by fkBase and returns the chosen
 * room's id and full name as the activity result. The tree is read from the AppHolder cache. If
 * the cache has no entry, it is fetched with addressList and stored before the view is built. Each
 * tree level is a RecyclerView page kept in pages and shown by the pager. Tapping an item that has
 * children appends a page, back removes the last page, and the title is rebuilt from the page
 * names each time.
 */
package com.renvivan.community.resident.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.NoScrollViewPager;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.vp_address)
    NoScrollViewPager vp_address;
    private PagerAdapter pagerAdapter;
    private List<AddressBean> pages;
    private TitleBarInfilater.Builder builder;
    private String baseName;
    private String fkBase;

    @Override
    public int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // baseName labels the root page and starts the returned name, and fkBase keys both the
        // cache lookup and the request.
        baseName = getIntent().getStringExtra("baseName");
        fkBase = getIntent().getStringExtra("fkBase");
        Log.e("11111", "init: " + fkBase);
        builder = TitleBarInfilater.form(mContext)
                .setTitleText("选择房号")
                .setElevation(2);
        pages = new ArrayList<>();
        if (AppHolder.getInstance().getAddressEntity(fkBase) == null) {
            LoadingUtil.getInstance().show(mContext, true);
            HttpHolder.getInstance().request(HttpHolder.service.addressList(Utils.getBody(
                    new MainActivity.Bean(fkBase))), new BaseSubscriber<NewAddressEntity>() {
                @Override
                public void onNext(NewAddressEntity newAddressEntity) {
                    super.onNext(newAddressEntity);
                    // The entity is cached before initView runs, because initView reads the data
                    // back from the cache instead of using the response directly.
                    AppHolder.getInstance().setAddressEntity(newAddressEntity, fkBase);
                    initView();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            initView();
        }
    }

    private void initView() {
        // The root page shows the top-level entries under baseName and is always pages[0].
        createPage(baseName, AppHolder.getInstance().getAddressEntity(fkBase).data);

        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position).view);
                return pages.get(position).view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so a page
            // removed from pages also leaves the pager.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        vp_address.setAdapter(pagerAdapter);
        // Keeps up to ten levels on each side attached, so earlier levels keep their views and
        // scroll position while the user drills down.
        vp_address.setOffscreenPageLimit(10);
    }

    /**
     * Appends the new level to pages, and callers must call notifyDataSetChanged afterwards for
     * the pager to show it.
     */
    private AddressBean createPage(String treeName, List<NewAddressEntity.DataBean> list) {
        RecyclerView view = new RecyclerView(mContext);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(new Adapter(R.layout.rv_item_address, list));
        pages.add(new AddressBean(treeName, view));
        return new AddressBean(treeName, view);
    }

    /**
     * Joins every page name with no separator, sets the result as the title and returns it. For
     * example, pages named "Base", "B1" and "U2" give "BaseB1U2".
     */
    private String setTitle() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            builder.append(pages.get(i).treeName);
        }
        this.builder.setTitleText(builder.toString());
        return builder.toString();
    }

    class Adapter extends BaseQuickAdapter<NewAddressEntity.DataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<NewAddressEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewAddressEntity.DataBean item) {
            helper.setText(R.id.tv_name, item.tree_name);
            helper.itemView.setOnClickListener(v -> {
                // An item with children opens its subtree as a new last page and switches to it
                // without animation.
                if (item.has_child > 0) {
                    createPage(item.tree_name, item.list);
                    pagerAdapter.notifyDataSetChanged();
                    vp_address.setCurrentItem(pages.size() - 1, false);
                    setTitle();
                } else if (item.level == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("id", item.tree_id);
                    intent.putExtra("name", setTitle() + item.tree_name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    sendToast("没有下级目录");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // On the root page, back leaves the activity. Otherwise the pager first moves back one
        // page, then the last page is dropped, so the page being shown is never the one removed.
        if (vp_address.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            vp_address.setCurrentItem(vp_address.getCurrentItem() - 1, false);
            pages.remove(pages.size() - 1);
            pagerAdapter.notifyDataSetChanged();
            setTitle();
        }
    }


}
