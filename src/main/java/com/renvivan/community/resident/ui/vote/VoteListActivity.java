/*
 * Shows a paged list of votes for the logged-in resident with pull-to-refresh and
 * scroll-to-load-more, and each row opens the vote's detail page in an H5 view. A refresh resets
 * nowPage to 0 and calls page(); the adapter's load-more calls page() for the next ten rows.
 * page() posts a Bean built from the login entity and the offset to the voteList service. Its
 * subscriber replaces or appends rows, decides whether more pages remain and advances nowPage.
 * isSearch is set by each trigger and cleared in both callbacks, so only one request is in flight
 * at a time.
 */
package com.renvivan.community.resident.ui.vote;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.VoteListEntity;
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

public class VoteListActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Guard shared by refresh and load-more so that only one request runs at a time.
     */
    private boolean isSearch = false;
    /**
     * Pages loaded so far; the next request's offset is nowPage * 10.
     */
    private int nowPage = 0;
    private Adapter adapter;
    private List<VoteListEntity.AaDataBean> list;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext)
                .setTitleText("投票列表")
                .setElevation(2);
        initView();

        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_vote_list, list);
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        // Placeholder empty view until the first response; page() later sets null_date_view or
        // error_net_view instead.
        adapter.setEmptyView(Utils.getNullDateLayout(mContext));
        rv_list.setAdapter(adapter);
        // The refresh layout only handles pull-down; paging comes from the adapter footer.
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
                // The header closes after 500 ms whether or not a new request was started or has
                // answered.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning from the detail page shows the
        // list again from the top.
        refresh_layout.autoRefresh();
    }

    class Adapter extends BaseQuickAdapter<VoteListEntity.AaDataBean, BaseViewHolder> {


        public Adapter(int layoutResId, List<VoteListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, VoteListEntity.AaDataBean item) {
            // An isVote of "0" shows the go-to-vote label; any other value shows the already-voted
            // label.
            holder.setText(R.id.tv_title, ""+item.title)
                    .setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_number, item.voteCount)
                    .setText(R.id.tv_content, item.name)
                    .setText(R.id.tv_operation, item.isVote.equals("0") ? "前往投票" : "已投票, 查看结果");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page at a URL that resetImageUrl builds from a relative
                    // path, and passes the item as JSON.
                    Utils.jumpH5(VoteListActivity.this, "投票详情",
                            Utils.resetImageUrl("v2h5/html/voteDetails.html"), Utils.getGson().toJson(item));
                }
            });

        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vote_list;
    }

    private void initView() {
        error_net_view = Utils.getErrorNetLayout(mContext);
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    class Bean {
        /**
         * Request body: the base id and registered-roomer id are read from the login entity when
         * the Bean is built. It also holds the offset and a fixed page size of 10.
         */
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public String fkRegRoomer = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
        public int start;
        public int count;

        public Bean(int start) {
            this.start = start;
            this.count = 10;
        }
    }

    private void page() {
        BaseSubscriber subscriber = new BaseSubscriber<VoteListEntity>() {
            @Override
            public void onNext(VoteListEntity result) {
                super.onNext(result);
                Log.e("11111", "onNext: "+Utils.getGson().toJson(result));
                isSearch = false;
                // A first-page response replaces the list; later pages are appended.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(result.aaData);
                // Same end test as the visitor list. For example, nowPage 0, display count 8 and
                // total 8 give 0 + 8 = 8, so load-more ends; with a total of 30 the footer stays
                // ready.
                if (nowPage * 10 + result.iTotalDisplayRecords == result.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                adapter.notifyDataSetChanged();
                // Advanced only after a success, so a failed page is retried at the same offset.
                nowPage++;
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);
                // Marks the footer as failed so it can be retried; the error view shows only while
                // the list is empty.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The offset is read from nowPage when the request is built; for example, nowPage 1 asks
        // for rows starting at 10.
        HttpHolder.getInstance().request(HttpHolder.service.voteList(Utils.getBody(new Bean(nowPage * 10))), subscriber);
    }
}
