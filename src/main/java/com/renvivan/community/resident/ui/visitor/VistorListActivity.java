/*
 * Shows the current resident's visitor registrations as a paged list with pull-to-refresh and
 * scroll-to-load-more, and the title bar opens registration. onResume triggers a refresh, which
 * resets nowPage to 0 and calls page(); scrolling to the end calls page() again for the next ten
 * rows. page() posts a Bean built from the login entity and nowPage to the vistorList service. Its
 * subscriber fills the list, advances nowPage and tells the adapter whether more rows remain. The
 * isSearch flag is shared by both triggers and cleared in either callback, so only one request is
 * in flight at a time.
 */
package com.renvivan.community.resident.ui.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.VistorListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VistorListActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;


    private Adapter adapter;
    /**
     * The adapter keeps this same list, and page() changes it in place and then notifies, so it
     * must not be replaced after the adapter is built.
     */
    private List<VistorListEntity.AaDataBean> list;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        // Title bar whose right-side action opens the visitor registration screen.
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText("访客记录")
                .setRightViewText("新增")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.jampActivity(mContext, new Intent(mContext, VisitorRegisterActivity.class));
                    }
                });

        list = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.rv_item_vistor_list, list);
        // The adapter footer drives load-more, and the refresh layout's own load-more is disabled
        // below; the guard drops the trigger while a request is pending.
        adapter.setOnLoadMoreListener(() -> {
            if (!isSearch) {
                isSearch = true;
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // If a request is already running, the refresh does not restart paging, but the
                // header still closes after 500 ms whatever the response.
                if (!isSearch) {
                    isSearch = true;
                    nowPage = 0;
                    page();
                }
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from the registration or detail screen reloads
        // the list from the first page.
        refresh_layout.autoRefresh();
    }

    class Adapter extends BaseQuickAdapter<VistorListEntity.AaDataBean, BaseViewHolder> {


        public Adapter(int layoutResId, List<VistorListEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, VistorListEntity.AaDataBean item) {
            // A null or empty reason is shown as a placeholder instead of a blank.
            holder.setText(R.id.tv_name, "访客姓名    :    " + item.visitName)
                    .setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_cause, "访客事由    :    " + (StringUtils.isEmpty(item.reason) ? "无" : item.reason))
                    .setText(R.id.tv_code, "访  客  码    :    " + item.verificationCode);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VistorInfoActivity.class);
                    // The whole row item is serialized to JSON and passed as the extra named json
                    // for the detail screen.
                    intent.putExtra("json", Utils.getGson().toJson(item));
                    startActivity(intent);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Copies the visitor code and the access password together to the clipboard.
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    Utils.copyText("您登记的访客码是:" + item.verificationCode + ", " + " 门禁密码是:" + item.password);
                    sendToast("访客码与随机码已复制到剪贴板");
                    return true;
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vistor_list;
    }

    /**
     * Number of pages loaded so far; the next request starts at nowPage * 10.
     */
    private int nowPage = 0;

    private void initView() {
        // error_net_view and null_date_view are inherited fields. page() sets one of them as the
        // adapter's empty view after a failure or a success.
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
     * Request body: the resident and base ids are read from the login entity when the Bean is
     * built. It also holds the offset and a fixed page size of 10, which matches the arithmetic in
     * page().
     */
    class Bean {
        public String fkRoomer = AppHolder.getInstance().getLoginEntity().getRoomerId();
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public int start;
        public int count;

        public Bean(int start) {
            this.start = start;
            this.count = 10;
        }
    }

    /**
     * True while a list request is in flight; either trigger sets it, and onNext and onError both
     * clear it.
     */
    private boolean isSearch = false;

    private void page() {
        BaseSubscriber subscriber = new BaseSubscriber<VistorListEntity>() {
            @Override
            public void onNext(VistorListEntity result) {
                super.onNext(result);
                isSearch = false;
                // A first-page response replaces the list; later pages are appended.
                if (nowPage == 0) {
                    list.clear();
                }
                list.addAll(result.aaData);
                // Ends paging when nowPage * 10 plus the returned display count equals the total.
                // For example, nowPage 2, display count 5 and total 25 give 20 + 5 = 25, so
                // load-more ends; otherwise the footer stays ready for another page.
                if (nowPage * 10 + result.iTotalDisplayRecords == result.iTotalRecords) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                // Advanced only on success, so a failed page is requested again at the same
                // offset.
                nowPage++;
                adapter.setEmptyView(null_date_view);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSearch = false;
                sendToast(errorMsg);
                // Marks the footer as failed so the user can retry; the error view appears only
                // while the list is empty.
                adapter.loadMoreFail();
                adapter.setEmptyView(error_net_view);
            }
        };
        // The offset comes from nowPage at call time; for example, the third page starts at 20.
        HttpHolder.getInstance().request(HttpHolder.service.vistorList(Utils.getBody(new Bean(nowPage * 10))), subscriber);
    }
}
