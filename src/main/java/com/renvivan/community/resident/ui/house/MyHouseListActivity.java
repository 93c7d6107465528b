/*
 * Shows a paged list of houses from the houseList service, with pull-to-refresh and load-more on
 * scroll. Both the refresh header and the adapter's load-more callback call page(). page() asks
 * for rows from offset nowPage * 10 and either replaces or extends the list that backs the
 * adapter. The isSearch flag is set before each request and cleared in both result callbacks, so
 * only one request runs at a time, and nowPage moves forward only after a successful response.
 */
package com.renvivan.community.resident.ui.house;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.FixListBean;
import com.renvivan.community.resident.dictionary.Dictionary;
import com.renvivan.community.resident.entity.HouseListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房屋 列表
 */
public class MyHouseListActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * Count of pages loaded since the last refresh, and also the request offset in steps of ten: 0
     * asks from row 0, 2 asks from row 20.
     */
    private int nowPage = 0;
    /**
     * Backing list handed to the adapter; page() changes it in place and then notifies the
     * adapter, so it must not be replaced after init.
     */
    private List<HouseListEntity.AaDataBean> list;
    /**
     * True while a request is in flight; both the refresh path and the load-more path skip page()
     * while it is set.
     */
    private boolean isSearch = false;

    /**
     * Binds one house row: the address text, a relation label looked up through Dictionary, and a
     * status icon.
     */
    class Adapter extends BaseQuickAdapter<HouseListEntity.AaDataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<HouseListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseListEntity.AaDataBean item) {
            helper.setText(R.id.tv_name, item.addressName)
                    .setText(R.id.tv_kinship, Dictionary.getInstance().id2name(item.isOwner, Dictionary.YFZGX));
            // Status "1", "2" and "3" each pick one drawable; any other value sets no image in
            // this call.
            switch (item.status) {
                case "1":
                    helper.setImageResource(R.id.iv_tip, R.drawable.shenhezhong);
                    break;
                case "2":
                    helper.setImageResource(R.id.iv_tip, R.drawable.yitongguo);
                    break;
                case "3":
                    helper.setImageResource(R.id.iv_tip, R.drawable.weitongguo);
                    break;
            }
        }
    }

    private Adapter adapter;

    /**
     * Starts a refresh every time the screen comes back to the front, so rows are reloaded from
     * offset 0 after returning from another page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("我的房屋")
                .setElevation(2)
                .setRightViewText("添加房屋")
                .setRightViewClick(v -> {
                    Utils.jumpH5(mContext,"添加房屋",Utils.resetImageUrl("v2h5/html/addHousing.html"));
                });
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_house_list, list);
        // The adapter's own load-more runs page() with the current nowPage, which appends the next
        // ten-row offset; it is ignored while a request is pending.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);

        rv_list.setAdapter(adapter);
        // Load-more on the refresh layout is off, so only the adapter drives paging.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets nowPage to 0 so the response replaces the list instead of
                // appending; if a request is already running, no reset or request happens.
                if (!isSearch) {
                    isSearch = true;
                    nowPage = 0;
                    page();
                }
                // The header closes after 500 ms whether or not the request has finished.
                refreshLayout.finishRefresh(500);

            }
        });
        // First load; if another trigger arrives while a request is pending, the isSearch guard
        // keeps it from sending a second one.
        refresh_layout.autoRefresh();
    }


    private void initView() {
        // The error and empty placeholders are built once and reused; tapping reload on the error
        // view starts a normal refresh.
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
        BaseSubscriber subscriber = new BaseSubscriber<HouseListEntity>() {
            @Override
            public void onNext(HouseListEntity houseListEntity) {
                super.onNext(houseListEntity);
                // Cleared first so a new refresh or load-more is accepted as soon as this page is
                // handled.
                isSearch = false;
                // On the first page the old rows are dropped, so a refresh does not duplicate
                // them.
                if (nowPage == 0) {
                    list.clear();
                    list.addAll(houseListEntity.aaData);
                } else {
                    list.addAll(houseListEntity.aaData);
                }
                // Paging ends when the rows before this page plus the rows returned equal the
                // server total. For example, nowPage 2 with 7 rows returned and a total of 27
                // gives 20 + 7 = 27, so load-more stops. The check uses nowPage before it is
                // incremented below.
                if (nowPage * 10 + houseListEntity.iTotalDisplayRecords == houseListEntity.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                nowPage++;
                // The adapter shows the empty view only when the list has no rows, so it can be
                // set after every success.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);

                // Marks the load-more footer as failed; nowPage is left unchanged, so the next
                // attempt asks for the same offset.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The first argument is an empty string; the second is the row offset for the current
        // page.
        FixListBean pages = new FixListBean("",nowPage * 10);
        HttpHolder.getInstance().request(HttpHolder.service.houseList(Utils.getBody(pages)),subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_house_list;
    }
}
