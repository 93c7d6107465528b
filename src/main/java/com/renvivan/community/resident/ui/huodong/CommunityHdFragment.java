/*
 * Shows a pull-to-refresh list of activities loaded from the server ten records at a time by
 * offset. A refresh from the header, the reload button, init or onResume resets nowPage to zero
 * and calls page(). The adapter's scroll-end load-more calls page() with nowPage unchanged. Both
 * paths share the isSearch flag, so only one request runs at a time. Each reply replaces or
 * extends the shared list, and tapping a row opens a web page carrying that item as JSON.
 */
package com.renvivan.community.resident.ui.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseFragment;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.ActivityListBean;
import com.renvivan.community.resident.entity.ActivityListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityHdFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Adapter adapter;
    /**
     * Shared by reference with the adapter, so page() changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ActivityListEntity.AaDataBean> list;
    /**
     * Zero-based page counter; the request offset is nowPage * 10, and it only advances after a
     * successful reply.
     */
    private int nowPage = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_community_hd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_activity_list, list);
        // Keeps nowPage as it is, so this fetches the next offset; it is skipped while a request
        // is in flight.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);
        // The layout's own load-more is off, so the empty onLoadMore never runs and paging comes
        // only from the adapter listener.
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
                    // With nowPage at zero, onNext clears the list first, so a refresh replaces
                    // the rows instead of appending.
                    nowPage = 0;
                    page();
                }
                // Closes the header after 500 ms whether or not a request started, without waiting
                // for the reply.
                refreshLayout.finishRefresh(500);
            }
        });
        refresh_layout.autoRefresh();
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes; if a request is still pending, the isSearch
        // check drops this one.
        refresh_layout.autoRefresh();
    }

    /**
     * True while a list request is outstanding; callers set it before page() and both callbacks
     * clear it.
     */
    private boolean isSearch = false;

    private void page() {
        BaseSubscriber<ActivityListEntity> s = new BaseSubscriber<ActivityListEntity>() {
            @Override
            public void onNext(ActivityListEntity data) {
                super.onNext(data);
                Utils.log(data);
                isSearch = false;
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(data.aaData);
                // Example: with nowPage 2 the offset is 20; a reply showing 5 of 25 total gives 20
                // + 5 == 25, so load-more ends, while 10 of 40 leaves it open.
                if (nowPage * 10 + data.iTotalDisplayRecords == data.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                nowPage++;
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);
                // nowPage is not advanced on failure, so the next load-more asks for the same
                // offset again.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        HttpHolder.getInstance()
                .request(HttpHolder.service.allActivityList(Utils.getBody(new ActivityListBean(nowPage * 10, "2"))), s);
    }

    class Adapter extends BaseQuickAdapter<ActivityListEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<ActivityListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityListEntity.AaDataBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            // A value like "[a.jpg,b.jpg]" becomes "a.jpg,b.jpg" and then "a.jpg", so only the
            // first picture is loaded.
            String p = item.pictureUrl.replace("[", "").replace("]", "");
            if (p.contains(",")) {
                p = p.split(",")[0];
            }
            Glide.with(mContext).load(Utils.resetImageUrl(p)).apply(Utils.getRO()).into(iv_image);
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.activityTime);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.jumpH5(getActivity(), "活动详情", Utils.resetImageUrl("v2h5/html/eventDetails.html"), Utils.getGson().toJson(item));
                }
            });
        }
    }

}
