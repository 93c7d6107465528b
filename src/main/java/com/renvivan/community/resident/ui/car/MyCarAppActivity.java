/*
 * Lists the user's car applications with a review-status badge, paged ten records at a time by
 * offset, and opens an H5 page to add a car. Pull refresh resets nowPage and calls page(); the
 * adapter's load-more footer calls page() for the next offset; isSearch keeps one request in
 * flight. The subscriber clears the shared list on page 0, appends the rows, decides from the
 * response totals whether more pages exist, and then advances nowPage. No onResume refresh exists
 * here, so the list reloads only on creation, a pull, or the reload button.
 */
package com.renvivan.community.resident.ui.car;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.FixListBean;
import com.renvivan.community.resident.entity.CarAppEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCarAppActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Shared with the adapter by reference and changed in place by page().
     */
    private List<CarAppEntity.AaDataBean> list;
    private Adapter adapter;
    /**
     * Next page index; reset only by refresh and advanced only on success.
     */
    private int nowPage = 0;
    /**
     * In-flight flag, set by the two entry points and cleared by both subscriber callbacks.
     */
    private boolean isSearch = false;

    @Override
    public void init(Bundle savedInstanceState) {

        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("我的车辆审核")
                .setElevation(2)
                .setRightViewText("添加车辆")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.jumpH5(mContext,"添加车辆",Utils.resetImageUrl("v2h5/html/addCar.html"));
                    }
                });

        initView();
        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_app_car_list, list);
        // Load-more continues from the current nowPage, and only when no other request is running.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
                page();
            }
        }, rv_list);
        rv_list.setAdapter(adapter);
        // Paging belongs to the adapter footer, so the refresh layout's load-more stays off and
        // its onLoadMore is empty.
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
                // The header closes after 500 ms even when the isSearch guard skipped the request.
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
        BaseSubscriber subscriber = new BaseSubscriber<CarAppEntity>() {
            @Override
            public void onNext(CarAppEntity response) {
                super.onNext(response);

                // Clearing the flag first lets the next scroll or pull start a request once this
                // response is handled.
                isSearch = false;
                adapter.setEmptyView(null_date_view);
                // Page 0 clears first so that a refresh replaces the rows rather than duplicating
                // them.
                if (nowPage == 0) {
                    list.clear();
                    list.addAll(response.aaData);
                } else {
                    list.addAll(response.aaData);
                }
                // More pages are closed once this page's offset plus iTotalDisplayRecords equals
                // iTotalRecords: with nowPage 1, iTotalDisplayRecords 7 and iTotalRecords 17, the
                // sum is 10 + 7 = 17, so the footer ends; any other sum keeps load-more open.
                if (nowPage * 10 + response.iTotalDisplayRecords == response.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();

                // The next request then asks for the following offset.
                nowPage++;
                KeyboardUtils.hideSoftInput(mContext);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                Log.e("11111", "onError: " + e.getMessage());
                sendToast(errorMsg);
                // nowPage stays the same, so a retry from the footer repeats the failed offset.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };

        // The first argument is an empty string and the second is the record offset, nowPage * 10.
        FixListBean casesListBean = new FixListBean("", nowPage * 10);


        HttpHolder.getInstance().request(HttpHolder.service.myCarApp(Utils.getBody(casesListBean)), subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_car_app;
    }

    class Adapter extends BaseQuickAdapter<CarAppEntity.AaDataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<CarAppEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarAppEntity.AaDataBean item) {
            holder.setText(R.id.tv_car_number, item.carNumber)
                    .setText(R.id.tv_time, item.createTime);

            // Status codes 0 to 3 each select one badge on iv_tip; any other value sets no image.
            switch (item.status) {
                case "0":
                    holder.setImageResource(R.id.iv_tip, R.drawable.daichuli);
                    break;
                case "1":
                    holder.setImageResource(R.id.iv_tip, R.drawable.shenhezhong);
                    break;
                case "2":
                    holder.setImageResource(R.id.iv_tip, R.drawable.yitongguo);
                    break;
                case "3":
                    holder.setImageResource(R.id.iv_tip, R.drawable.weitongguo);
                    break;
            }
        }
    }
}
