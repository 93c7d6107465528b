/*
 * Shows a paged list of news items, ten per page, whose title and request endpoint are both picked
 * by the "name" intent extra. Pull-to-refresh and the adapter's load-more callback both lead into
 * page(), which sends the request and, on reply, fills the shared list the adapter displays.
 * nowPage and isSearch are the shared state: isSearch stops a second request from starting while
 * one is running, and nowPage advances only after a successful reply.
 */
package com.renvivan.community.resident.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.NewsSimpleEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Zero-based index of the next page to request; the offset sent is nowPage * 10, so page 2
     * starts at record 20.
     */
    private int nowPage = 0;
    private List<NewsSimpleEntity.AaDataBean> list;
    private Adapter adapter;
    private String name; //社区新闻 社区公告
    /**
     * True while a request is outstanding; refresh and load-more both check it, and only onNext or
     * onError clear it.
     */
    private boolean isSearch =false;
    @Override
    public void init(Bundle savedInstanceState) {
        // The same extra titles the bar and selects the endpoint in page(); a value matching
        // neither switch case sends no request.
        name = getIntent().getStringExtra("name");
        TitleBarInfilater.form(mContext)
                .setTitleText(name)
                .setElevation(2);
        initView();

        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_news_list, list);
        // Load-more is driven by the adapter reaching the end of rv_list, not by the refresh
        // layout, whose own load-more is disabled below.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch){
                isSearch=true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);

        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resets to page 0 only when no request is running; the header is closed after 500
                // ms either way, without waiting for the reply.
                if (!isSearch){
                    isSearch=true;
                    nowPage = 0;
                    page();
                }
                layout.finishRefresh(500);
            }
        });
        // The first load goes through onRefresh, so it starts from page 0 like every later
        // refresh.
        refresh_layout.autoRefresh();
    }

    private void initView() {
        error_net_view = Utils.getErrorNetLayout(mContext);
        // Reload on the network-error view re-enters the refresh path, which restarts from page 0.
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void page() {
        BaseSubscriber<NewsSimpleEntity> subscriber = new BaseSubscriber<NewsSimpleEntity>() {
            @Override
            public void onNext(NewsSimpleEntity t) {
                super.onNext(t);
                Log.e("11111", "onNext: "+ Utils.getGson().toJson(t));
                isSearch=false;
                // A first-page reply replaces the list's contents; later pages append to it.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(t.aaData);
                // Paging ends when the offset plus this reply's iTotalDisplayRecords equals
                // iTotalRecords: on page 2 with 4 and 24, 20 + 4 = 24, so loadMoreEnd is called;
                // any other sum leaves load-more on.
                if ((nowPage * 10 + t.iTotalDisplayRecords) == t.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                // Advanced only after the check above, which needs the offset of the page just
                // received.
                nowPage++;
                // Replaces any error view left by an earlier failed request with the no-data view.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Clears the guard so a later refresh or load-more can retry; nowPage is left as
                // is, so the retry asks for the same page.
                isSearch=false;
                sendToast(errorMsg);
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        switch (name) {
            case "社区新闻":
                HttpHolder.getInstance().request(HttpHolder.service.newsList
                        (Utils.getBody(new Bean(nowPage * 10,this.name))), subscriber);
                break;
            case "社区公告":
                HttpHolder.getInstance().request(HttpHolder.service.publicList
                        (Utils.getBody(new Bean(nowPage * 10,this.name))), subscriber);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_news;
    }

    /**
     * Request payload: fkBase is read from the logged-in user each time a Bean is built, and count
     * is fixed at 10 to match the nowPage * 10 offset.
     */
    class Bean {
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public int start;
        public int count;
        public String name ;
        public Bean(int start,String name) {
            this.start = start;
            this.count = 10;
            this.name=name;
        }

    }

    class Adapter extends BaseQuickAdapter<NewsSimpleEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<NewsSimpleEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsSimpleEntity.AaDataBean item) {
            ImageView view = helper.getView(R.id.iv_image);
            // The thumbnail and the click-through URL both pass through Utils.resetImageUrl before
            // use.
            Glide.with(mContext).load(Utils.resetImageUrl(item.THUMBNAIL)).apply(Utils.getRO()).into(view);
            helper.setText(R.id.tv_name, item.TITLE)
                    .setText(R.id.tv_time, item.CREATE_TIME);
            // The listener is set again on every bind because row views are reused for different
            // items.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.jumpH5(NewsActivity.this, item.TITLE,Utils.resetImageUrl(item.URL));
                }
            });
        }
    }
}
