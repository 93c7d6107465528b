/*
 * Shows the certification entries returned by the residentList service in a pull-to-refresh list
 * and opens ResidentActivity to add, edit or view one. Each refresh posts a request and, on a
 * success code, replaces the contents of the one list the adapter shares, so the adapter sees the
 * new rows without being rebuilt. The add button in the title bar and each row tap choose the
 * "type" extra sent to ResidentActivity from the loaded entries' checkStatus values. The list
 * reloads whenever the screen resumes.
 */
package com.renvivan.community.resident.ui.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.utils.LoginHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.ResidentListBean;
import com.renvivan.community.resident.entity.ResidentListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.StringUtils;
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
 * 我的认证
 */
public class ResidentListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Entries from the last successful load; the list is created in init, and the add button does
     * nothing while it is still null.
     */
    private List<ResidentListEntity.DataBean> list;
    private Adapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up entries that were added or changed in
        // ResidentActivity once that screen closes.
        refresh_layout.autoRefresh();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置样式
        TitleBarInfilater.form(mContext, 2, 1).setTitleText("我的认证")
                .setElevation(2).setRightViewText("添加")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list!=null){
                            Intent intent = new Intent(mContext, ResidentActivity.class);
                            // With no entries yet the screen opens as "第一次认证"; request code 1 is
                            // used in both add cases.
                            if (list.size()==0){
                                intent.putExtra("type", "第一次认证");
                                startActivityForResult(intent, 1);
                            }else {
                                // Only the last entry, in the order the server returned them, is
                                // checked: a new submission is allowed once its checkStatus is
                                // "2", otherwise the user is told to wait.
                                if (list.get(list.size()-1).checkStatus.equals("2")){
                                    // A new submission also needs an ID number in the cached login
                                    // data. Without one the login is sent again for it, behind the
                                    // loading dialog that its reply hides, and the next tap goes on.
                                    if (StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().data.idCardNo)){
                                        LoadingUtil.getInstance().show(mContext);
                                        sendToast("请重新登录获取身份信息");
                                        LoginHolder.getInstance().reLogin(null, AppHolder.getInstance().getLoginEntity().getFkBase());
                                    }else {
                                        intent.putExtra("type", "认证");
                                        startActivityForResult(intent, 1);
                                    }
                                }else {
                                    sendToast("请等待上一条认证审核通过");
                                }
                            }
                        }
                    }
                });

        initView();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();
        adapter = new Adapter(R.layout.rv_item_resident_list, list);
        rv_list.setAdapter(adapter);

        // Load-more is turned off, so scrolling does not trigger the empty onLoadMore below; all
        // data comes from refreshes.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
                // The header closes after 500 ms whether or not the request has answered by then;
                // the reply updates the list on its own.
                refreshLayout.finishRefresh(500);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Starts the first load as soon as the screen is set up.
        refresh_layout.autoRefresh();
    }

    private void initView(){
        error_net_view = Utils.getErrorNetLayout(mContext);
        // The retry button on the network error view starts a new refresh by the same path as a
        // pull.
        error_net_view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });

        null_date_view = Utils.getNullDateLayout(mContext);
    }

    private void getList(){

        BaseSubscriber<ResidentListEntity> baseSubscriber = new BaseSubscriber<ResidentListEntity>() {
            @Override
            public void onNext(ResidentListEntity residentListEntity) {
                super.onNext(residentListEntity);

                // Only code "00" replaces the rows, and clear plus addAll keep the list instance
                // the adapter holds; any other code leaves the previous rows in place.
                if (residentListEntity.code.equals("00")){
                    list.clear();
                    list.addAll(residentListEntity.data);
                    adapter.notifyDataSetChanged();
                }

                // Set after every reply, so the no-data view shows whenever the list ends up
                // empty, including after a non-"00" code on a first load.
                adapter.setEmptyView(null_date_view);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the error view becomes the empty view; rows from an earlier load
                // stay, so the error view shows only if the list is empty.
                adapter.setEmptyView(error_net_view);
            }
        };

        // The request body is built from a new ResidentListBean with no fields set on it here.
        ResidentListBean residentListBean = new ResidentListBean();
        HttpHolder.getInstance().request(HttpHolder.service.residentList(Utils.getBody(residentListBean)),baseSubscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_resident_list;
    }

    /**
     * 适配器
     */
    class Adapter extends BaseQuickAdapter<ResidentListEntity.DataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<ResidentListEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResidentListEntity.DataBean item) {
            // The row's tv_kinship view shows the submission time, not a kinship value.
            helper.setText(R.id.tv_name, item.name).setText(R.id.tv_kinship,item.submitTime);

            ImageView iv_image = helper.getView(R.id.iv_image);
            ImageView iv_tip = helper.getView(R.id.iv_tip);
            Glide.with((Context) mContext).load(Utils.resetImageUrl(item.image)).into(iv_image);

            // Statuses "1", "2" and "3" each pick a badge drawable; any other value leaves the
            // badge as it already is.
            switch (item.checkStatus){
                case "1":
                    iv_tip.setImageResource(R.drawable.shenhezhong);
                    break;
                case "2":
                    iv_tip.setImageResource(R.drawable.yitongguo);
                    break;
                case "3":
                    iv_tip.setImageResource(R.drawable.weitongguo);
                    break;
            }

            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ResidentActivity.class);
                // Only entries with status "3" open for editing, as "第一次修改" when it is the only
                // entry and as "修改" otherwise; every other status opens as "查看".
                if (item.checkStatus.equals("3")){
                    if (getData().size()==1){
                        intent.putExtra("type", "第一次修改");
                    }else {
                        intent.putExtra("type", "修改");
                    }
                }else {
                    intent.putExtra("type", "查看");
                }

                // Passes the entry's id and status; the screen is started without a result because
                // onResume reloads the list when this screen returns.
                intent.putExtra("id", item.id);
                intent.putExtra("checkStatus",item.checkStatus);
                startActivity(intent);
            });
        }
    }
}
