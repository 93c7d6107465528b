/*
 * Builds the resident home screen and reacts to what the screens it opens send back.
 * Pull-to-refresh, which runs once on start through autoRefresh, calls getInfo. getInfo shows the
 * community name and fetches the home data into infoEntity. It then fills a four-column function
 * grid, notice, news and event lists, and an image banner. Switching community, from the title or
 * through onBaseSelected, edits the shared login entity in AppHolder first, then re-logs in
 * through LoginHolder. It restores the old values if that login fails, and on a "00" success it
 * stores the new entity, resets the push alias, refreshes this screen and reloads the address
 * list. Function tiles and event rows open their targets only when the login entity's checkStatus
 * equals "2".
 */
package com.renvivan.community.resident.ui.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseFragment;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.AlarmBean;
import com.renvivan.community.resident.bean.HomeInfoBean;
import com.renvivan.community.resident.entity.HomeInfoEntity;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.OnCallBackListener;
import com.renvivan.community.resident.ui.all.AllFunctionActivity;
import com.renvivan.community.resident.ui.car.MyCarListActivity;
import com.renvivan.community.resident.ui.change.ChangeCommunityActivity;
import com.renvivan.community.resident.ui.huodong.AllHuodongListActivity;
import com.renvivan.community.resident.ui.news.NewsActivity;
import com.renvivan.community.resident.ui.service.ServiceActivity;
import com.renvivan.community.resident.ui.zxing.ZxingActivity;
import com.renvivan.community.resident.utils.DialogHolder;
import com.renvivan.community.resident.utils.LbsUtil;
import com.renvivan.community.resident.utils.LoginHolder;
import com.renvivan.community.resident.utils.Utils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.rv_list_02)
    RecyclerView rv_list_02;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list_01)
    RecyclerView rv_list_01;
    @BindView(R.id.rv_list_03)
    RecyclerView rv_list_03;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Banner image URLs, rebuilt from rList0 on every successful response and handed to the banner
     * each time.
     */
    private List<String> imgs;
    /**
     * The host activity, cast in init; it is told to reload its door list after a community switch
     * succeeds.
     */
    private OnCallBackListener listener;
    @BindView(R.id.tv_base_name)
    TextView tv_base_name;

    /**
     * NewsActivity serves both more-links and is told apart only by the "name" extra. The scanner
     * and the community picker use request codes 2 and 1, which onActivityResult handles.
     */
    @OnClick({R.id.tv_base_name, R.id.tv_more_01, R.id.tv_more_02, R.id.tv_more_03, R.id.iv_saoma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_saoma:
                Intent intent = new Intent(mContext, ZxingActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_more_01:
                Intent intent1 = new Intent(mContext, NewsActivity.class);
                intent1.putExtra("name", "社区公告");
                startActivity(intent1);
                break;
            case R.id.tv_more_02:
                Intent intent2 = new Intent(mContext, NewsActivity.class);
                intent2.putExtra("name", "社区新闻");
                startActivity(intent2);
                break;
            case R.id.tv_more_03:
                // The event list opens only when checkStatus equals "2"; any other value shows the
                // check-status dialog instead.
                if(AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                    Intent intent3 = new Intent(mContext, AllHuodongListActivity.class);
                    startActivity(intent3);
                }else{
                    DialogHolder.getInstance().showCheckStatus(getActivity());
                }
                break;
            case R.id.tv_base_name:
                Intent intent4 = new Intent(mContext, ChangeCommunityActivity.class);
                startActivityForResult(intent4, 1);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A non-empty "type" extra on the host activity's intent sends the user straight to the
        // community picker with type "1". Its result comes back as request 1, the same path as
        // tapping the title.
        if (!StringUtils.isEmpty(mContext.getIntent().getStringExtra("type"))) {
            Intent intent4 = new Intent(mContext, ChangeCommunityActivity.class);
            intent4.putExtra("type","1");
            startActivityForResult(intent4, 1);
        }

        // The host activity must implement OnCallBackListener, or this cast throws
        // ClassCastException.
        listener = (OnCallBackListener) mContext;
        imgs = new ArrayList<>();

        // Only pull-down refresh is used, so the empty onLoadMore is never reached while load-more
        // stays disabled.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed after 500 ms whether or not the request has finished; the
                // lists update later when onNext runs.
                refreshLayout.finishRefresh(500);
                getInfo();
            }
        });
        // Starts the first refresh, so the initial getInfo call comes through onRefresh rather
        // than directly from init.
        refresh_layout.autoRefresh();
    }

    private void getInfo() {
        // The title falls back to the fixed default name when the login entity has no baseName.
        String baseName = AppHolder.getInstance().getLoginEntity().data.baseName;
        if (StringUtils.isEmpty(baseName)) {
            tv_base_name.setText("智慧平安社区");
        } else {
            tv_base_name.setText(baseName);
        }
        BaseSubscriber<HomeInfoEntity> bs = new BaseSubscriber<HomeInfoEntity>() {
            @Override
            public void onNext(HomeInfoEntity entity) {
                super.onNext(entity);
                // Only code "00" updates the screen; any other code leaves the previous lists,
                // banner and infoEntity as they were.
                if (entity.code.equals("00")) {
                    // Kept for later taps: the banner listener and the request-3 result both read
                    // this latest successful response.
                    infoEntity = entity;

                    Utils.log(entity);
                    // Each list gets a fresh adapter even when the server sends none, so an empty
                    // or null list clears rows from an earlier refresh.
                    if (entity.data.rList2 != null && entity.data.rList2.size() > 0) {
                        // Appends a local "全部" tile to the server list itself. Three server
                        // functions become four tiles, filling one row of the four-column grid.
                        // HotFunAdapter draws this tile with a bundled icon and opens
                        // AllFunctionActivity for it.
                        entity.data.rList2.add(new HomeInfoEntity.DataBean.RList2Bean("全部", "1"));
                        rv_hot.setLayoutManager(new GridLayoutManager(mContext, 4));
                        rv_hot.setAdapter(new HotFunAdapter(R.layout.rv_item_hot_fun_list, entity.data.rList2));
                    } else {
                        rv_hot.setLayoutManager(new GridLayoutManager(mContext, 4));
                        rv_hot.setAdapter(new HotFunAdapter(R.layout.rv_item_hot_fun_list, new ArrayList<>()));
                    }
                    // rList3 feeds rv_list_01 and rList1 feeds rv_list_02; both use the same row
                    // layout but different adapters and H5 titles.
                    if (entity.data.rList3 != null && entity.data.rList3.size() > 0) {
                        rv_list_01.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_list_01.setAdapter(new NoticeAdapter(R.layout.rv_item_news_list, entity.data.rList3));
                    } else {
                        rv_list_01.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_list_01.setAdapter(new NoticeAdapter(R.layout.rv_item_news_list, new ArrayList<>()));
                    }
                    if (entity.data.rList1 != null && entity.data.rList1.size() > 0) {
                        rv_list_02.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_list_02.setAdapter(new NewsAdapter(R.layout.rv_item_news_list, entity.data.rList1));
                    } else {
                        rv_list_02.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_list_02.setAdapter(new NewsAdapter(R.layout.rv_item_news_list, new ArrayList<>()));
                    }
                    // Events show only when the login entity has a non-empty fkBase. Otherwise the
                    // list is hidden and keeps whatever adapter it had.
                    if (StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().getFkBase())) {
                        rv_list_03.setVisibility(View.GONE);
                    } else {
                        rv_list_03.setVisibility(View.VISIBLE);
                        rv_list_03.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_list_03.setAdapter(new EventAdapter(R.layout.rv_item_news_list, entity.data.rList4));
                    }

                    // Builds one banner URL per rList0 item in order, so banner position i matches
                    // rList0 index i. The listener relies on this. With three thumbnails, imgs
                    // holds three URLs and the offscreen limit is 3.
                    imgs.clear();
                    if (entity.data.rList0 != null && entity.data.rList0.size() > 0) {
                        for (int i = 0; i < entity.data.rList0.size(); i++) {
                            imgs.add(Utils.resetImageUrl(entity.data.rList0.get(i).THUMBNAIL));
                        }
                    }

                    // banner style 1 and indicator gravity 6
                    banner.setBannerStyle(1)
                            .setIndicatorGravity(6)
                            .setImageLoader(new GlideImageLoader())
                            .setOffscreenPageLimit(imgs.size())
                            .setDelayTime(3000)
                            .setImages(imgs)
                            .setOnBannerListener(position -> {
                                // Reads infoEntity at tap time, so the tapped position is looked
                                // up in the latest stored response.
                                if (infoEntity.data.rList0 != null && infoEntity.data.rList0.size() > 0) {
                                    Utils.jumpH5(mContext, "新闻", Utils.resetImageUrl(infoEntity.data.rList0.get(position).URL));
                                }
                            })
                            .start();
                }
            }

            // A failed request is only logged; the screen keeps its current contents.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.log(e.getMessage());
            }
        };
        Utils.log(new HomeInfoBean());
        // The body is built from a new HomeInfoBean through Utils.getBody, and the reply goes to
        // bs above.
        HttpHolder.getInstance().request(HttpHolder.service.homeInfo(Utils.getBody(new HomeInfoBean())), bs);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Null until the first "00" home response arrives; request 3 checks this before touching it.
     */
    private HomeInfoEntity infoEntity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored, so data is only read when it was set with
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Keeps the current name so the error path can restore it.
                    String baseName = AppHolder.getInstance().getLoginEntity().data.baseName;
                    // The returned name is written before the re-login so that the login call sees
                    // the new community. On success it is replaced by the server's login entity
                    // anyway.
                    AppHolder.getInstance().getLoginEntity().data.baseName = data.getStringExtra("name");
                    Log.e("111111", "onActivityResult: " + data.getStringExtra("fkBase"));
                    // Re-logs in with the returned fkBase. The refresh, push alias, door list and
                    // address reload below run only when the reply code is "00".
                    LoginHolder.getInstance().reLogin(new LoginHolder.OnLoginListener() {
                        @Override
                        public void onSuccess(LoginEntity entity) {
                            if (entity.code.equals("00")) {
                                Log.e("11111", "onSuccess: " + entity.code);
                                Log.e("11112222", "onSuccess: " + entity.data.pushCode);
                                // Re-registers the push alias under the new login's pushCode,
                                // using sequence number 1.
                                JPushInterface.setAlias(mContext, 1, entity.data.pushCode);
                                // The new entity must be stored before autoRefresh so that getInfo
                                // reads the new community's baseName and fkBase.
                                AppHolder.getInstance().setLoginEntity(entity);
                                refresh_layout.autoRefresh();
                                // Lets the host activity reload its door list for the new
                                // community.
                                listener.reloadDoorList();
                                // The address list is fetched only for a login that has an fkBase,
                                // and the result is stored in AppHolder.
                                if (!StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().getFkBase())) {
                                    HttpHolder.getInstance().request(HttpHolder.service.addressList(Utils.getBody(new MainActivity.Bean())),
                                            new BaseSubscriber<NewAddressEntity>() {
                                                @Override
                                                public void onNext(NewAddressEntity entity) {
                                                    super.onNext(entity);
                                                    AppHolder.getInstance().setAddressEntity(entity);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                }
                                            });
                                }
                            }
                        }

                        // Only the name was changed for this switch, so only the name is put back.
                        @Override
                        public void onError(String msg) {
                            // the session stays in the old community, and so does its name
                            AppHolder.getInstance().getLoginEntity().data.baseName = baseName;
                        }
                    }, data.getStringExtra("fkBase"));

                    break;
                // Scanned text that contains HttpHolder.SERVER gets "&type=roomer" appended before
                // opening. For example, "<SERVER>/page?id=7" opens as
                // "<SERVER>/page?id=7&type=roomer". Any other text opens unchanged.
                case 2:
                    String str = data.getStringExtra("SCAN_RESULT");
                    Log.e("1111111", "onActivityResult: " + str);
                    if(str.contains(HttpHolder.SERVER)){
                        Utils.jumpH5(mContext,"",str+"&type=roomer");
                    }else{
                        Utils.jumpH5(mContext,"",str);
                    }
                    break;
                // Marks the event whose id came back as registered. The first match wins, and the
                // search stops there.
                case 3:
                    if (infoEntity != null) {
                        String id = data.getStringExtra("id");
                        // rv_list_03's adapter was built on this same rList4 list in getInfo, so
                        // editing the item and notifying the adapter redraws the row.
                        for (HomeInfoEntity.DataBean.RList4Bean entity : infoEntity.data.rList4) {
                            if (entity.id.equals(id)) {
                                entity.registy = 1;
                                break;
                            }
                        }
                        rv_list_03.getAdapter().notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Switches community to entry pos of AppHolder's base list. It saves the current fkBase and
     * baseName, writes the chosen ones into the login entity, and re-logs in with the chosen
     * base_id. On "00" it refreshes the screen, push alias and address list. Unlike request 1, it
     * does not ask the host to reload its door list.
     */
    private void onBaseSelected(DialogInterface dialogInterface, int pos) {
        // Both values are captured before being overwritten so the onError path can restore the
        // previous community exactly.
        String fkBase = AppHolder.getInstance().getLoginEntity().data.fkBase, baseName = AppHolder.getInstance().getLoginEntity().data.baseName;
        AppHolder.getInstance().getLoginEntity().data.fkBase = AppHolder.getInstance().getListBase().data.get(pos).base_id;
        AppHolder.getInstance().getLoginEntity().data.baseName = AppHolder.getInstance().getListBase().data.get(pos).name;
        LoginHolder.getInstance().reLogin(new LoginHolder.OnLoginListener() {
            @Override
            public void onSuccess(LoginEntity entity) {
                if (entity.code.equals("00")) {
                    AppHolder.getInstance().setLoginEntity(entity);
                    refresh_layout.autoRefresh();
                    Log.e("11112222", "onSuccess: " + entity.data.pushCode);
                    JPushInterface.setAlias(mContext, 1, entity.data.pushCode);
                    // As with request 1, the address list is loaded only when the new login has an
                    // fkBase.
                    if (!StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().getFkBase())) {
                        HttpHolder.getInstance().request(HttpHolder.service.addressList(Utils.getBody(new MainActivity.Bean())),
                                new BaseSubscriber<NewAddressEntity>() {
                                    @Override
                                    public void onNext(NewAddressEntity entity) {
                                        super.onNext(entity);
                                        AppHolder.getInstance().setAddressEntity(entity);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }
                }
            }

            // A failed login puts back both fkBase and baseName, undoing the two writes made
            // before the call.
            @Override
            public void onError(String msg) {
                Log.e("11112222", "onSuccess: " + 11111);
                // the session stays in the old community
                AppHolder.getInstance().getLoginEntity().data.fkBase = fkBase;
                AppHolder.getInstance().getLoginEntity().data.baseName = baseName;
            }
        }, AppHolder.getInstance().getListBase().data.get(pos).base_id);
        // The dialog is dismissed as soon as reLogin returns, whatever its listener reports later.
        dialogInterface.dismiss();
    }

    /**
     * Draws the function grid and routes each tap by callMode and then by tile name. A callMode
     * other than "2" uses the native route, where names outside the switch do nothing.
     */
    class HotFunAdapter extends BaseQuickAdapter<HomeInfoEntity.DataBean.RList2Bean, BaseViewHolder> {


        public HotFunAdapter(int layoutResId, @Nullable List<HomeInfoEntity.DataBean.RList2Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeInfoEntity.DataBean.RList2Bean item) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // The locally added "全部" tile uses a bundled icon. Other tiles load their thumbnail
            // and fall back to bg_hoder on error.
            if(item.name.equals("全部")){
                iv_icon.setImageResource(R.drawable.icon_all);
            }else {
                Glide.with(mContext).load(Utils.resetImageUrl(item.thumbnail)).apply(new RequestOptions().error(R.drawable.bg_hoder)).into(iv_icon);
            }
            helper.setText(R.id.tv_item_name, item.name);
            helper.itemView.setOnClickListener(v -> {
                // In the H5 route every tile is gated on checkStatus "2". The payment tile still
                // opens the external app URI instead of a web page.
                if (item.callMode.equals("2")) {
                    //H5跳转
                    if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                        DialogHolder.getInstance().showCheckStatus(getActivity());
                    }else{
                        // ACTION_VIEW on the custom URI scheme throws ActivityNotFoundException
                        // when no installed app handles it; that becomes a toast instead of a
                        // crash.
                        if(item.name.equals("缴费服务")){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000193"));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                sendToast("未安装支付宝");
                            }
                        }else{
                            Utils.jumpH5(getActivity(), item.name, Utils.resetImageUrl(item.url));
                        }
                    }
                } else {
                    //原生跳转
                    switch (item.name) {
                        // The native payment tile repeats the H5 route's gate and URI launch.
                        case "缴费服务":
                            //交费原生
                            if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                                DialogHolder.getInstance().showCheckStatus(getActivity());
                            }else{
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000193"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    sendToast("未安装支付宝");
                                }
                            }
                            break;
                        // Community service is the only named native tile that opens without the
                        // checkStatus gate, apart from "全部".
                        case "社区服务":
                            startActivity(new Intent(mContext, ServiceActivity.class));
                            break;
                        // After the gate, the elevator tile only shows a toast.
                        case "电梯服务":
                            if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                                DialogHolder.getInstance().showCheckStatus(getActivity());
                            }else{
                                sendToast("建设中~");
                            }
                            break;
                        case "我的车辆":
                            if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                                DialogHolder.getInstance().showCheckStatus(getActivity());
                            }else{
                                startActivity(new Intent(mContext, MyCarListActivity.class));
                            }
                            break;
                        // Needs checkStatus "2" and a non-empty yjthPhoneNumber. Without the
                        // number the tap does nothing.
                        case "一键报警":
                            if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                                DialogHolder.getInstance().showCheckStatus(getActivity());
                            }else{
                                if (!StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber)) {
                                    // The index of the chosen type is sent as which. Picking the
                                    // second entry, for example, sends which = 1 in the AlarmBean.
                                    String[] alarmTypes = {"打架斗殴", "治安纠纷", "其它刑事案件"};
                                    new QMUIDialog.MenuDialogBuilder(getActivity())
                                            .addItems(alarmTypes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // A location request is started and the alarm is
                                                    // posted from its callback. The dialer below opens
                                                    // at once and does not wait for the fix or the
                                                    // server reply.
                                                    new LbsUtil(new AMapLocationListener() {
                                                        @Override
                                                        public void onLocationChanged(AMapLocation location) {
                                                            // Without a fix the adcode is empty, and no position is reported.
                                                            if (location.getAdCode().isEmpty()) {
                                                                // A failed fix only shows a toast; no alarm request
                                                                // is sent. The phone dialer still opens.
                                                                sendToast("定位失败");
                                                                return;
                                                            }
                                                            // Longitude and latitude are sent as strings by
                                                            // concatenating with "". The reply is not acted on
                                                            // beyond BaseSubscriber's default handling.
                                                            HttpHolder.getInstance().request(
                                                                    HttpHolder.service.alarm(Utils.getBody(new AlarmBean(location.getLongitude() + "", location.getLatitude() + "", which))),
                                                                    new BaseSubscriber<ResultEntity>() {
                                                                        @Override
                                                                        public void onNext(ResultEntity entity) {
                                                                            super.onNext(entity);
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            super.onError(e);
                                                                        }
                                                                    });
                                                        }
                                                    }).start();
                                                    // ACTION_DIAL only opens the dialer with the number
                                                    // filled in; the user still places the call.
                                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                                            Uri.parse("tel:" + AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber));
                                                    startActivity(intent);
                                                }
                                            }).create().show();
                                }
                            }
                            break;
                        // The "全部" tile added in getInfo lands here and opens the full function
                        // list.
                        case "全部":
                            startActivity(new Intent(mContext, AllFunctionActivity.class));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Notice rows: thumbnail with Utils.getRO options, title and creation time. A tap opens the
     * item URL titled as a community notice.
     */
    class NoticeAdapter extends BaseQuickAdapter<HomeInfoEntity.DataBean.RList3Bean, BaseViewHolder> {

        public NoticeAdapter(int layoutResId, @Nullable List<HomeInfoEntity.DataBean.RList3Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeInfoEntity.DataBean.RList3Bean item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            Glide.with(mContext).load(Utils.resetImageUrl(item.THUMBNAIL)).apply(Utils.getRO()).into(imageView);
            helper.setText(R.id.tv_name, item.TITLE)
                    .setText(R.id.tv_time, item.CREATE_TIME);
            helper.itemView.setOnClickListener(v -> {
                Utils.jumpH5(getActivity(), "社区公告", Utils.resetImageUrl(item.URL));
            });
        }
    }

    /**
     * News rows use the same layout and binding as notices but open under the news title.
     */
    class NewsAdapter extends BaseQuickAdapter<HomeInfoEntity.DataBean.RList1Bean, BaseViewHolder> {
        public NewsAdapter(int layoutResId, @Nullable List<HomeInfoEntity.DataBean.RList1Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeInfoEntity.DataBean.RList1Bean item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            Glide.with(mContext).load(Utils.resetImageUrl(item.THUMBNAIL)).apply(Utils.getRO()).into(imageView);
            helper.setText(R.id.tv_name, item.TITLE)
                    .setText(R.id.tv_time, item.CREATE_TIME);
            helper.itemView.setOnClickListener(v -> {
                Utils.jumpH5(getActivity(), "新闻动态", Utils.resetImageUrl(item.URL));
            });
        }
    }

    /**
     * Event rows take a picture from pictureUrl, show title and activity time, and open the event
     * detail page gated on checkStatus "2".
     */
    class EventAdapter extends BaseQuickAdapter<HomeInfoEntity.DataBean.RList4Bean, BaseViewHolder> {

        public EventAdapter(int layoutResId, @Nullable List<HomeInfoEntity.DataBean.RList4Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeInfoEntity.DataBean.RList4Bean item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            // Strips the brackets and keeps the first comma-separated entry. "[a.jpg,b.jpg]"
            // becomes "a.jpg,b.jpg", then "a.jpg", and "[a.jpg]" becomes "a.jpg".
            String imgURL = item.pictureUrl.replace("[", "").replace("]", "");
            if (imgURL.contains(",")) {
                imgURL = imgURL.split(",")[0];
            }
            Glide.with(mContext).load(Utils.resetImageUrl(imgURL)).apply(Utils.getRO()).into(imageView);
            helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_time, item.activityTime);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")){
                        DialogHolder.getInstance().showCheckStatus(getActivity());
                    }else{
                        // The detail page path is fixed, and the whole item is passed to it as
                        // JSON from Utils.getGson.
                        Utils.jumpH5(getActivity(), "活动详情", Utils.resetImageUrl("v2h5/html/eventDetails.html"), Utils.getGson().toJson(item));
                    }
                }
            });
        }
    }

    /**
     * Banner loader; path is one of the URLs built into imgs in getInfo.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide is tied to the fragment's view mView rather than the context argument.
            Glide.with(mView).load(path).into(imageView);
        }
    }
}
