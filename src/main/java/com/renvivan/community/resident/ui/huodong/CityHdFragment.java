/*
 * Shows a paged list of activities from the allActivityList service, with pull-to-refresh and
 * load-more on scroll. Refresh and the adapter's load-more both call page(), which requests rows
 * from offset nowPage * 10. The response replaces the shared list on the first page and is
 * appended after that. The isSearch flag blocks a second request until the current one answers,
 * and each row opens a detail web page with the row serialized to JSON.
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

/**
 * 同城活动 列表
 */
public class CityHdFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * Pages loaded since the last refresh; the request offset is nowPage * 10.
     */
    private int nowPage = 0;
    private List<ActivityListEntity.AaDataBean> list;
    /**
     * Set while a request runs; cleared in both onNext and onError.
     */
    private boolean isSearch = false;

    class Adapter extends BaseQuickAdapter<ActivityListEntity.AaDataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<ActivityListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityListEntity.AaDataBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            // The picture field is stripped of square brackets first, so "[a.jpg,b.jpg]" becomes
            // "a.jpg,b.jpg".
            String url = item.pictureUrl.replace("[", "").replace("]", "");
            // only the first of several comma-separated pictures is shown
            if (url.contains(",")) {
                String[] split = url.split(",");
                // With that example, split gives "a.jpg" and "b.jpg" and url becomes "a.jpg"; a
                // value without commas is used whole.
                url = split[0];
            }
            Glide.with(mContext).load(Utils.resetImageUrl(url)).apply(Utils.getRO()).into(iv_image);
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.activityTime);
            // The listener is set on every bind, replacing the one from the row this view showed
            // before, so a click always carries the current item.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row is serialized with Gson and passed to the detail page together
                    // with its title and address.
                    Utils.jumpH5(getActivity(), "活动详情", Utils.resetImageUrl("v2h5/html/eventDetails.html"), Utils.getGson().toJson(item));
                }
            });
        }
    }

    private Adapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the fragment resumes.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_activity_list, list);
        // Load-more fetches the next offset using the current nowPage, and is skipped while a
        // request is pending.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);

        rv_list.setAdapter(adapter);
        // Only the adapter drives load-more; the layout's own load-more is off and its handler is
        // empty.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page so the result replaces the list; if a request
                // is running, nothing new is sent.
                if (!isSearch) {
                    isSearch = true;
                    nowPage = 0;
                    page();
                }
                // The header closes after 500 ms whether or not data has arrived.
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

    private void page() {
        BaseSubscriber subscriber = new BaseSubscriber<ActivityListEntity>() {
            @Override
            public void onNext(ActivityListEntity listEntity) {
                super.onNext(listEntity);
                Utils.log(listEntity);
                isSearch = false;
                // Only the first page clears old rows; later pages append.
                if (nowPage == 0) {
                    list.clear();
                }

                list.addAll(listEntity.aaData);

                // For nowPage 1 with 4 rows returned and a total of 14, 10 + 4 = 14 ends paging.
                // nowPage is compared before the increment below.
                if (nowPage * 10 + listEntity.iTotalDisplayRecords == listEntity.iTotalRecords) {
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
                Utils.log(e.getMessage());

                // nowPage is not advanced on failure, so a retry asks for the same offset; the
                // error view takes the place of the empty view.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The second argument to ActivityListBean is fixed at "1" for this list.
        HttpHolder.getInstance().request(HttpHolder.service.allActivityList(Utils.getBody(new ActivityListBean(nowPage * 10, "1"))), subscriber);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_city_hd;
    }
}
