/*
 * Shows a pull-to-refresh list of information-collection records, fetched ten at a time from the
 * server, and opens an H5 page to add a record or to compare an existing one. init wires both the
 * refresh header's onRefresh and the adapter's load-more callback to page(). page() sends the
 * record offset nowPage * 10, and its subscriber either replaces or extends the shared list, then
 * advances nowPage. The isSearch flag is set before each request and cleared in both onNext and
 * onError, so only one request runs at a time. Each onResume triggers a refresh, so returning from
 * the H5 pages reloads from the first page unless a request is already running.
 */
package com.renvivan.community.resident.ui.caiji;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.CaijiListBean;
import com.renvivan.community.resident.dictionary.Dictionary;
import com.renvivan.community.resident.entity.CaijiListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CaijiListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Backing list shared with the adapter by reference; page() changes it in place and then calls
     * notifyDataSetChanged, so it must not be reassigned once the adapter is built.
     */
    private List<CaijiListEntity.AaDataBean> list;
    private Adapter adapter;
    /**
     * Zero-based index of the next page to request; reset to 0 on refresh and advanced only after
     * a successful response.
     */
    private int nowPage = 0;
    /**
     * True while a request is in flight; guards both the refresh and the load-more entry points
     * against starting a second, overlapping request.
     */
    private boolean isSearch = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the screen becomes visible again; if a request is already
        // running, onRefresh skips it and only closes the header.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("信息采集")
                .setElevation(2)
                .setRightViewText("添加")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.jumpH5(mContext,"信息采集",Utils.resetImageUrl("v2h5/html/informationCollection.html"));
                    }
                });

        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_caiji, list);
        // The adapter's load-more footer drives paging as rv_list scrolls to its end, continuing
        // from the current nowPage without resetting it.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);
        // The refresh layout's own load-more stays off because the adapter footer does the paging,
        // which is why onLoadMore below is empty.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isSearch) {
                    isSearch = true;
                    nowPage = 0;
                    page();
                }
                // The header closes after 500 ms whether or not a request was started, independent
                // of when the response arrives.
                refreshLayout.finishRefresh(500);
            }
        });
        refresh_layout.autoRefresh();
    }

    private void initView() {
        // These views fill the base class fields that page() installs as the adapter's empty view;
        // the reload button re-runs a pull refresh from page 0.
        error_net_view = Utils.getErrorNetLayout(mContext);
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);

    }

    private void page() {
        BaseSubscriber subscriber = new BaseSubscriber<CaijiListEntity>() {
            @Override
            public void onNext(CaijiListEntity response) {
                super.onNext(response);
                // Installing the empty-data view on every success replaces any error view left by
                // an earlier failure, so an empty first page shows the right state.
                adapter.setEmptyView(null_date_view);
                isSearch = false;
                // Page 0 means a refresh, so old rows are dropped before the new page is appended;
                // later pages accumulate.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(response.aaData);
                // a page holds 10 records; a shorter one is the last
                if (response.aaData.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();

                // Advancing after the append moves the next request forward: once pages 0 and 1
                // succeed, nowPage is 2 and the offset sent is 20.
                nowPage++;
                KeyboardUtils.hideSoftInput(mContext);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                Log.e("11111", "onError: " + e.getMessage());
                sendToast(errorMsg);
                // nowPage is left unchanged on failure, so tapping the failed footer asks for the
                // same offset again.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The request carries a record offset rather than a page number, for example nowPage 3
        // sends 30.
        CaijiListBean caijiListBean = new CaijiListBean(nowPage * 10);
        HttpHolder.getInstance().request(HttpHolder.service.caijiList(Utils.getBody(caijiListBean)), subscriber);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_caiji_list;
    }

    class Adapter extends BaseQuickAdapter<CaijiListEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<CaijiListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CaijiListEntity.AaDataBean item) {
            ImageView iv_image = holder.getView(R.id.iv_image);
            Glide.with((Context) mContext).load(Utils.resetImageUrl(item.image)).apply(new RequestOptions()
                    .error(R.drawable.logo)
                    .transform(new CircleCrop()))
                    .into(iv_image);

            holder.setText(R.id.tv_01, item.name)
                    .setText(R.id.tv_02, "房间信息:" + item.addressFullName)
                    .setText(R.id.tv_03, "开始时间:" + item.startTime + "\n" + "结束时间:" + item.endTime)
                    .setText(R.id.tv_04, Dictionary.getInstance().id2name(item.sex, Dictionary.XB))
                    .setText(R.id.tv_05, item.residenceLength);



            ImageView iv_tip = holder.getView(R.id.iv_tip);
            // Status codes 1, 2 and 3 each select one badge drawable; any other value sets no
            // image on iv_tip.
            switch (item.status) {
                case "1":
                    iv_tip.setImageResource(R.drawable.daichuli);
                    break;
                case "2":
                    iv_tip.setImageResource(R.drawable.yitongguo);
                    break;
                case "3":
                    iv_tip.setImageResource(R.drawable.weitongguo);
                    break;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies nativePlace into newAddress on the list item itself; the item is then
                    // serialized with Gson and handed to the compare H5 page as its data.
                    item.newAddress = item.nativePlace;
                    Utils.jumpH5(CaijiListActivity.this,"采集对比",Utils.resetImageUrl("v2h5/html/informationCollection_two.html"),Utils.getGson().toJson(item));
                }
            });
        }

    }
}
