/*
 * Lists the activities the user has joined, fetched ten at a time by offset, with pull-to-refresh
 * and scroll-end paging. A refresh from init, onResume, the header or the reload button sets
 * nowPage to zero before calling page(). Load-more calls page() with nowPage unchanged. Both paths
 * check and set isSearch, so no second request starts while one is pending. Each row opens a
 * detail web page that receives the item as JSON.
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

public class MyJoinFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Adapter adapter;
    /**
     * The adapter holds this same list, so clearing or adding here changes what it shows once
     * notifyDataSetChanged runs.
     */
    private List<ActivityListEntity.AaDataBean> list;
    /**
     * Counts pages already loaded; it is multiplied by 10 for the request offset and only
     * increases after success.
     */
    private int nowPage = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page zero; if a request is already running, onRefresh ignores
        // this one.
        refresh_layout.autoRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_join;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_activity_list, list);
        // Requests the page after the last loaded one, because nowPage is not reset here.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);
        // Paging comes only from the adapter's load-more, so the layout's empty onLoadMore is
        // never reached.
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
                    // A zero page makes the success callback clear the old rows before adding the
                    // new ones.
                    nowPage = 0;
                    page();
                }
                // The header closes 500 ms later regardless of the reply or of whether page() was
                // called.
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

    /**
     * Set before each page() call and reset in onNext and onError; it guards both refresh and
     * load-more.
     */
    private boolean isSearch = false;

    private void page() {
        BaseSubscriber<ActivityListEntity> s = new BaseSubscriber<ActivityListEntity>() {
            @Override
            public void onNext(ActivityListEntity data) {
                super.onNext(data);
                isSearch = false;
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(data.aaData);
                // Example: after two pages (nowPage 2) a reply with 3 displayed and 23 total gives
                // 20 + 3 == 23 and ends loading; 10 displayed of 50 keeps it open.
                if (nowPage * 10 + data.iTotalDisplayRecords == data.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                nowPage++;
                // The no-data layout only appears when the list ends up empty after a successful
                // reply.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);
                // Because nowPage stays the same, a retried load-more asks for the same offset.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        HttpHolder.getInstance()
                .request(HttpHolder.service.myActivityList(Utils.getBody(new ActivityListBean(nowPage * 10))), s);
    }

    class Adapter extends BaseQuickAdapter<ActivityListEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<ActivityListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityListEntity.AaDataBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            // Brackets are stripped and only the first comma-separated entry is kept, so
            // "[x.png,y.png]" loads "x.png".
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
