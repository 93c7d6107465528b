/*
 * Shows the user's records as a paged list, ten per page, each row with an address, a time and a
 * picture. Refresh and the adapter's load-more both call page(), which posts the offset nowPage *
 * 10 and, on reply, fills the shared list the adapter displays. isSearch keeps a second request
 * from starting while one is running, and nowPage moves forward only after a successful reply.
 */
package com.renvivan.community.resident.ui.openRecord;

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
import com.renvivan.community.resident.bean.MyOpenRecordBean;
import com.renvivan.community.resident.bean.MyOpenRecordEntity;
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

public class MyOpenRecordActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Next page to ask for; the offset sent is nowPage * 10.
     */
    private int nowPage = 0;
    private List<MyOpenRecordEntity.AaDataBean> list;
    private Adapter adapter;
    /**
     * Set when a request starts and cleared only in onNext or onError, so overlapping refresh and
     * load-more calls are dropped.
     */
    private boolean isSearch =false;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every time the screen resumes, so returning to it reloads from page 0; init
        // itself starts no load.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext)
                .setTitleText("我的开门");
        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_open_list, list);
        // Reaching the end of rv_list requests the next page through the adapter; the refresh
        // layout's own load-more is turned off.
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
                // Resets to page 0 only when idle; the header closes after 500 ms whether or not a
                // request was sent.
                if (!isSearch){
                    isSearch=true;
                    nowPage = 0;
                    page();
                }
                layout.finishRefresh(500);
            }
        });
    }

    private void initView() {
        error_net_view = Utils.getErrorNetLayout(mContext);
        // Reload on the error view re-runs the refresh path from page 0.
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void page() {
        BaseSubscriber<MyOpenRecordEntity> subscriber = new BaseSubscriber<MyOpenRecordEntity>() {
            @Override
            public void onNext(MyOpenRecordEntity t) {
                super.onNext(t);
                isSearch=false;
                // Page 0 replaces the list's contents; later pages append.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(t.aaData);
                // Stops paging once offset plus iTotalDisplayRecords equals iTotalRecords: page 1
                // with 10 and 20 gives 10 + 10 = 20, so loadMoreEnd; unequal sums keep load-more
                // on.
                if ((nowPage * 10 + t.iTotalDisplayRecords) == t.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                // Incremented only after the check above, which needs the offset of the page just
                // received.
                nowPage++;
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // nowPage is left unchanged, so the next load-more or refresh asks for the same
                // page again.
                isSearch=false;
                sendToast(errorMsg);
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The logged body is a separate MyOpenRecordBean built with the same offset as the one
        // sent.
        Log.e("1111", "page: "+Utils.getGson().toJson(new MyOpenRecordBean(nowPage * 10)));
        HttpHolder.getInstance().request(HttpHolder.service.myOpenRecord
                (Utils.getBody(new MyOpenRecordBean(nowPage * 10))), subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_open_record;
    }

    class Adapter extends BaseQuickAdapter<MyOpenRecordEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<MyOpenRecordEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOpenRecordEntity.AaDataBean item) {
            // Address and time get fixed labels; the picture is loaded by Glide after
            // Utils.resetImageUrl.
            helper.setText(R.id.tv_name, "开门地址:    " + item.addr)
                    .setText(R.id.tv_time, "开门时间:    " + item.openTime);
            ImageView view = helper.getView(R.id.iv_image);
            Glide.with(mContext).load(Utils.resetImageUrl(item.picture)).apply(Utils.getRO()).into(view);
        }
    }


}
