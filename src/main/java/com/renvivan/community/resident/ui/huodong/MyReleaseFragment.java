/*
 * Lists the user's own published activities in a pull-to-refresh list that pages ten rows at a
 * time. Pull-to-refresh, resuming the fragment and the error view's reload button all call
 * autoRefresh. Its onRefresh resets the page index to zero and calls page(). The adapter's
 * load-more callback also calls page(), but keeps the index at the next page. page() posts the
 * offset, and its subscriber replaces or appends rows, advances nowPage and tells the adapter
 * whether more rows remain. Both entry points share the isSearch flag, so only one request runs at
 * a time.
 */
package com.renvivan.community.resident.ui.huodong;

import android.content.Context;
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

/**
 * Description:活动列表碎片,我发布的活动
 */
public class MyReleaseFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Adapter adapter;

    /**
     * Backing list handed to the adapter; page() clears and fills it in place, so it must stay the
     * same instance the adapter was built with.
     */
    private List<Entity.AaDataBean> list;
    /**
     * Zero-based page index; each request asks for offset nowPage * 10, and the index is advanced
     * only after a successful response.
     */
    private int nowPage = 0;
    /**
     * True while a request is in flight; refresh and load-more both set it before calling page(),
     * and both subscriber callbacks clear it, so a trigger during a request is ignored.
     */
    private boolean isSearch = false;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page zero every time the fragment resumes; if a request is already running,
        // the isSearch check in onRefresh skips the extra fetch.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_activity_list, list);
        // Adapter-driven load-more fetches the page at the current nowPage without resetting it,
        // so rows are appended.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);
        // The layout's own footer loading is turned off and paging is left to the adapter's
        // load-more, which is why onLoadMore below is empty.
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
                // The header closes after 500 ms whether or not the request has returned; the rows
                // arrive later through the subscriber.
                refreshLayout.finishRefresh(500);
            }
        });
        refresh_layout.autoRefresh();
    }

    private void initView() {
        // The reload button re-runs the pull-to-refresh path, which restarts from page zero.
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
        BaseSubscriber subscriber = new BaseSubscriber<Entity>() {
            @Override
            public void onNext(Entity entity) {
                super.onNext(entity);
                Utils.log(entity);
                isSearch = false;
                // On the first page the old rows are dropped, so a refresh replaces the list
                // rather than appending to it.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(entity.aaData);
                // Paging ends when the offset plus this page's display count equals the total:
                // with 25 total records, pages report 10, 10, 5, giving 0+10, 10+10, then 20+5=25,
                // so loadMoreEnd fires on the third page.
                if (nowPage * 10 + entity.iTotalDisplayRecords == entity.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                adapter.notifyDataSetChanged();
                nowPage++;
                // Set after the data is in place, so the empty layout shows only when the list is
                // still empty after the response.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);
                Utils.log(e.getMessage());
                // Marks load-more as failed so the adapter footer can retry; nowPage is not
                // advanced, so a retry asks for the same offset.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The offset sent is nowPage * 10, e.g. 20 when two pages have already loaded.
        HttpHolder.getInstance()
                .request(HttpHolder.service.myReleaseActivityList(Utils.getBody(new ActivityListBean(nowPage * 10))), subscriber);
    }


    /**
     * Binds one activity row: the first picture, the title, the creation time and a status tip
     * image; tapping the row opens the detail H5 page.
     */
    class Adapter extends BaseQuickAdapter<Entity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<Entity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity.AaDataBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            ImageView iv_tip = helper.getView(R.id.iv_tip);
            // pictureUrl may hold a bracketed, comma-separated list; "[a.jpg,b.jpg]" becomes
            // "a.jpg,b.jpg" and then "a.jpg", so only the first image is loaded.
            String s = item.pictureUrl.replace("[", "").replace("]", "");
            if (s.contains(",")) {
                String[] split = s.split(",");
                s = split[0];
            }
            Glide.with((Context) mContext)
                    .load(Utils.resetImageUrl(s))
                    .apply(Utils.getRO())
                    .into(iv_image);
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.createTime);
            // Statuses "0" to "3" each select one tip image; any other value leaves iv_tip as it
            // was.
            switch (item.status) {
                case "0":
                    iv_tip.setImageResource(R.drawable.daichuli);
                    break;
                case "1":
                    iv_tip.setImageResource(R.drawable.yitongguo);
                    break;
                case "2":
                    iv_tip.setImageResource(R.drawable.weitongguo);
                    break;
                case "3":
                    iv_tip.setImageResource(R.drawable.yiguanbi);
                    break;
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before serialising, so the JSON passed to the detail page
                    // carries it.
                    item.isMyPage = true;
                    Utils.jumpH5(getActivity(), "活动详情", Utils.resetImageUrl("v2h5/html/eventDetails.html")
                            , Utils.getGson().toJson(item));
                }
            });

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_release;
    }


    /**
     * Response shape for the list request: the total record count, the count used in the
     * end-of-list check, and the rows of this page.
     */
    public static class Entity {

        public int iTotalRecords;
        public int iTotalDisplayRecords;
        public List<AaDataBean> aaData;

        public class AaDataBean {

            public String id;
            public String fkBase;
            public String fkUser;
            public String title;
            public String pictureUrl;
            public String place;
            public String createTime;
            public String activityTime;
            public String content;
            public String status;
            public String reply;
            public String type;
            public String contactNumber;
            public String registryCount;
            public String fkRegRoomer;
            public String regRoomerName;
            public String finishTime;
            public String handleTime;
            public boolean isMyPage = true;
        }
    }
}
