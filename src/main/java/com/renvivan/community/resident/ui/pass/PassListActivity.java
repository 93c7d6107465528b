/*
 * Shows a paged list of pass applications, ten per page, loaded from the server and filtered by
 * the name typed into the SearchView. Every load goes through search(), which sets the isSearch
 * flag and calls getPassList(); the flag stays set until onNext or onError clears it, so only one
 * request runs at a time and triggers arriving meanwhile are dropped. Pull-to-refresh, a submitted
 * or cleared query, the error view's reload button and each onResume all reset nowPage to 0 and
 * load the first page. The adapter's load-more asks for the next page, which is appended to the
 * same list.
 */
package com.renvivan.community.resident.ui.pass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.PassListBean;
import com.renvivan.community.resident.entity.PassListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PassListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.search)
    SearchView search;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Backing list handed to the adapter: getPassList mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private List<PassListEntity.AaDataBean> list;
    private Adapter adapter;
    /**
     * Name filter sent with every request; an empty string is the initial, unfiltered value.
     */
    private String name = "";
    /**
     * Zero-based page index: the request offset is nowPage * 10, and it only grows after a page
     * has arrived.
     */
    private int nowPage = 0;//列表分页

    @Override
    protected void onResume() {
        super.onResume();
        //初始化获取数据
        rv_list.setFocusable(true);
        rv_list.setFocusableInTouchMode(true);
        rv_list.requestFocus();
        // Runs on every resume, so returning from the add form reloads the list from the first
        // page.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        TitleBarInfilater.form(mContext, 2, 1)
                .setElevation(2)
                .setTitleText("放行申请")
                .setRightViewText("添加")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand title button opens an H5 form for adding an application
                        // instead of a native screen.
                        Utils.jumpH5(mContext, "放行申请",Utils.resetImageUrl("v2h5/html/customsApplication.html"));
                    }
                });

        initView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String queryText) {
                // Submitting starts a new query from page 0, unless a request is already running,
                // in which case it is ignored.
                if (!isSearch) {
                    name = queryText;
                    nowPage = 0;
                    search();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the box reloads, with an empty filter; typing on its own never
                // sends a request.
                if (StringUtils.isEmpty(newText)) {
                    if (!isSearch) {
                        name = newText;
                        nowPage = 0;
                        search();
                    }
                }
                return false;
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();
        adapter = new Adapter(R.layout.rv_item_pass_list, list);
        // Adapter load-more reuses search() with the current nowPage, so the next page is appended
        // instead of replacing the list.
        adapter.setOnLoadMoreListener(() -> search(), rv_list);
        rv_list.setAdapter(adapter);
        // Paging is driven by the adapter's load-more; the refresh layout only supplies
        // pull-to-refresh.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 500 ms whether or not the request finishes.
                refreshLayout.finishRefresh(500);
                // Dropped while a page is on its way, like search(), so the page count stays.
                if (!isSearch) {
                    nowPage = 0;
                    search();
                }
            }
        });
    }

    /**
     * Set only by search() and cleared in both callbacks; while true, every trigger is dropped.
     */
    private boolean isSearch = false;

    private void initView() {
        error_net_view = Utils.getErrorNetLayout(mContext);
        View view = error_net_view.findViewById(R.id.tv_reload);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button goes through autoRefresh, and so through onRefresh, which
                // resets the page.
                refresh_layout.autoRefresh();
            }
        });
        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void search() {
        if (!isSearch) {
            isSearch = true;
            getPassList();
        }
    }

    private void getPassList() {
        BaseSubscriber<PassListEntity> subscription = new BaseSubscriber<PassListEntity>() {
            @Override
            public void onNext(PassListEntity entity) {
                super.onNext(entity);
                Utils.log(entity);
                isSearch = false;
                // Page 0 replaces the whole list; later pages are appended.
                if (nowPage == 0)
                    list.clear();
                list.addAll(entity.aaData);
                // iTotalDisplayRecords is treated as this page's count. With nowPage 2, 5 rows
                // returned and 25 in total, 2*10+5 = 25 ends load-more; the test is for equality
                // only, so any other sum keeps load-more open.
                if ((nowPage * 10 + entity.iTotalDisplayRecords) == entity.iTotalRecords)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // Incremented after the end check, because that check needs the offset of the page
                // just received.
                nowPage++;
                KeyboardUtils.hideSoftInput(mContext);
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag allows a retry; nowPage is unchanged, so the retry asks for
                // the same page.
                isSearch = false;
                sendToast(errorMsg);
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The offset is in rows: page 3 asks from row 30.
        PassListBean bean = new PassListBean(nowPage * 10, name);
        Utils.log(bean);
        HttpHolder.getInstance().request(HttpHolder.service.passList(Utils.getBody(bean)), subscription);
    }

    class Adapter extends BaseQuickAdapter<PassListEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<PassListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PassListEntity.AaDataBean item) {

            helper.setText(R.id.tv_car_number, item.carNumber)
                    .setText(R.id.tv_name, "申  请  人:  " + item.fkSysUserName)
                    .setText(R.id.tv_phone, "联系方式:  " + item.fkSysPhoneNumber)
                    .setText(R.id.tv_time, item.applyTime)
                    .setText(R.id.tv_reason, "申请理由:  " + (StringUtils.isEmpty(item.applyReason) ? "" : item.applyReason));
            ImageView imageView = helper.getView(R.id.iv_tip);
            // Picks the status icon for Y, W or N; any other value leaves the image as it already
            // was.
            switch (item.applyStatus){
                case "Y":
                    imageView.setImageResource(R.drawable.yitongguo);
                    break;
                case "W":
                    imageView.setImageResource(R.drawable.shenhezhong);
                    break;
                case "N":
                    imageView.setImageResource(R.drawable.weitongguo);
                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pass_list;
    }
}
