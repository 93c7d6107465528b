/*
 * Lists the user's repair orders ten at a time. Every resume pulls the refresh header, whose
 * handler resets to page 0 and calls page; the adapter's load-more calls page for the next offset.
 * page posts fixList with offset now_page * 10. On success it replaces or extends list, marks
 * load-more ended or ready, and advances now_page; on failure it shows the network-error view.
 * is_search stops a refresh from starting while one is in flight.
 */
package com.renvivan.community.resident.ui.fix;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.FixListBean;
import com.renvivan.community.resident.entity.FixListEntity;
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
 * Paged list of the user's repair orders, 10 per page, as ComplaintListActivity pages complaints.
 */
public class FixListActivity extends BaseActivity {

    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_list;

    private int now_page = 0;
    private boolean is_search = false;
    private Adapter adapter;
    private List<FixListEntity.AaDataBean> list;

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reloads from the first page, so an order filed in the web page shows up on
        // return.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refresh_layout = findViewById(R.id.refresh_layout);
        rv_list = findViewById(R.id.rv_list);
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("我的报修")
                .setElevation(2)
                .setRightViewText("发起报修")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.jumpH5(mContext, "报事报修", Utils.resetImageUrl("v2h5/html/faultRepairService.html"));
                    }
                });
        initView();

        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_fix_list, list);
        // Later pages come from the adapter's load-more, not from the refresh layout, whose
        // load-more is turned off below.
        adapter.setOnLoadMoreListener(() -> page(), rv_list);
        rv_list.setAdapter(adapter);

        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 500 ms whether or not the request has returned.
                refreshlayout.finishRefresh(500);
                // is_search is cleared in both onNext and onError, so a pull during a pending
                // refresh is ignored, not queued.
                if (!is_search) {
                    is_search = true;
                    now_page = 0;
                    page();
                }
            }
        });
    }

    private void initView() {
        // Both views are set before any request can show them as the adapter's empty view.
        error_net_view = Utils.getErrorNetLayout(mContext);
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void page() {
        BaseSubscriber<FixListEntity> subscriber = new BaseSubscriber<FixListEntity>() {
            @Override
            public void onNext(FixListEntity entity) {
                super.onNext(entity);
                is_search = false;
                // Only the first page clears, so a refresh replaces the rows and later pages
                // append.
                if (now_page == 0)
                    list.clear();
                list.addAll(entity.aaData);
                // now_page still holds this page's index here. Example: with iTotalRecords 23,
                // page 2 returning iTotalDisplayRecords 3 gives 20 + 3 = 23, so load-more ends.
                // Pages 0 and 1 give 10 and 20 and keep it open.
                if ((now_page * 10 + entity.iTotalDisplayRecords) == entity.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                now_page++;
                // The empty view shows only while list is empty.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                is_search = false;
                sendToast(errorMsg);
                // now_page is not advanced on failure, so a retry asks for the same offset.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        HttpHolder.getInstance().request(HttpHolder.service.fixList(Utils.getBody(new FixListBean("", now_page * 10))), subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fix_list;
    }

    class Adapter extends BaseQuickAdapter<FixListEntity.AaDataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<FixListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FixListEntity.AaDataBean item) {
            // Status icon: 0 pending, 1 handled, 2 closed
            switch (String.valueOf(item.status)) {
                case "0":
                    helper.setImageResource(R.id.iv_tip, R.drawable.daichuli);
                    break;
                case "1":
                    helper.setImageResource(R.id.iv_tip, R.drawable.yichuli);
                    break;
                case "2":
                    helper.setImageResource(R.id.iv_tip, R.drawable.yiguanbi);
                    break;
            }
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.applyTime);
        }
    }
}
