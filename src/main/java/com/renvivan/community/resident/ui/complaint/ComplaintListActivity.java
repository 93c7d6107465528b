/*
 * Shows the logged-in resident's complaints and suggestions in pages of ten, with pull-to-refresh
 * and scroll-to-load-more. Refresh resets now_page to 0 and calls page; the adapter's load-more
 * listener calls page without resetting, and each reply appends rows, advances now_page and tells
 * the adapter whether more remain. The is_search flag, shared by both triggers, blocks a second
 * request until the current one answers or fails. The title bar's right button opens an H5 page
 * for filing a complaint, and tapping a row opens a detail H5 page with that item as JSON.
 */
package com.renvivan.community.resident.ui.complaint;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.ComplaintListEntity;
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

public class ComplaintListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Zero-based index of the next page to fetch; the request's start offset is now_page * 10.
     */
    private int now_page = 0;
    private boolean is_search = false;
    private Adapter adapter;
    private List<ComplaintListEntity.AaDataBean> list;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes back to the foreground, such as
        // after returning from either H5 page.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 2,1)
                .setTitleText("我的投诉建议")
                .setElevation(2)
                .setRightViewText("发起投诉")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.jumpH5(mContext, "投诉建议", Utils.resetImageUrl("v2h5/html/complaintsSuggestions.html"));
                    }
                });
        initView();

        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_house_list, list);
        adapter.setOnLoadMoreListener(() -> {
            if (!is_search) {
                is_search = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);

        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more stays off and its onLoadMore is left empty.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header animation after 500 ms regardless of when the request
                // finishes.
                refreshlayout.finishRefresh(500);
                if (!is_search) {
                    is_search = true;
                    now_page = 0;
                    page();
                }
            }
        });
        refresh_layout.autoRefresh();
    }

    private void initView() {
        // error_net_view and null_date_view are inherited fields; page sets them as the adapter's
        // empty view after a failure or a reply, respectively.
        error_net_view = Utils.getErrorNetLayout(mContext);
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload goes through the same refresh path, so now_page returns to 0 and the
                // first page is fetched again.
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void page() {
        BaseSubscriber<ComplaintListEntity> subscriber = new BaseSubscriber<ComplaintListEntity>() {
            @Override
            public void onNext(ComplaintListEntity entity) {
                super.onNext(entity);
                is_search = false;
                // The first page replaces any old rows; later pages append to them.
                if (now_page == 0)
                    list.clear();
                list.addAll(entity.aaData);
                // Ends paging once the rows fetched so far reach the server total: with 25
                // records, pages 0 and 1 return 10 each (0+10 and 10+10 are not 25), and page 2
                // returns 5, giving 20+5 = 25, so loadMoreEnd is called.
                if ((now_page * 10 + entity.iTotalDisplayRecords) == entity.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                // Advanced only after a successful reply, so a failed page is requested again at
                // the same offset.
                now_page++;
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                is_search = false;
                sendToast(errorMsg);
                // Marks the adapter's load-more as failed; now_page is left unchanged.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // Start is an offset in records, not a page number, and the keyword is sent empty.
        Bean bean = new Bean(now_page * 10,"");
        HttpHolder.getInstance().request(HttpHolder.service.complaintList(Utils.getBody(bean)), subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_complaint_list;
    }

    class Bean  {

        public String fkBase;
        public int start;
        public int count;
        public String roomerId;
        public String status;
        public String keyword;

        public Bean(int start, String keyword) {
            // Community and resident ids come from the stored login entity, so each request
            // carries the current login's ids.
            fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
            this.start = start;
            // Page size is fixed at 10, matching the now_page * 10 offsets and the end check in
            // page.
            this.count = 10;
            this.roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
            this.status = "";
            this.keyword = keyword;
        }
    }

    class Adapter extends BaseQuickAdapter<ComplaintListEntity.AaDataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<ComplaintListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComplaintListEntity.AaDataBean item) {
            // Status icon: 0 pending, 1 handled, 2 closed
            switch (item.status) {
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
            helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_kinship, item.createTime);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the whole row, serialized with Gson, to the detail page.
                    Utils.jumpH5(ComplaintListActivity.this, "投诉建议", Utils.resetImageUrl("v2h5/html/complaintDetails.html"), Utils.getGson().toJson(item));
                }
            });
        }
    }
}
