/*
 * Shows the resident's full function menu. init posts the logged-in user's fkBase to the
 * allFunction endpoint, and a reply with code "00" fills a vertical list in which each row is a
 * titled group holding a three-column grid of function icons. Tapping an icon dispatches on the
 * icon's name and on whether it has a URL. It then opens a native screen, an H5 page, the phone
 * dialer or an external payment app, or it shows a placeholder toast. Many entries first require
 * the login entity's checkStatus to equal "2"; otherwise the status dialog appears and nothing
 * opens.
 */
package com.renvivan.community.resident.ui.all;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.AlarmBean;
import com.renvivan.community.resident.entity.AllFunctionEntity;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.car.MyCarListActivity;
import com.renvivan.community.resident.ui.house.MyHouseListActivity;
import com.renvivan.community.resident.ui.huodong.AllHuodongListActivity;
import com.renvivan.community.resident.ui.service.ServiceActivity;
import com.renvivan.community.resident.ui.vote.VoteListActivity;
import com.renvivan.community.resident.utils.DecorationUtils;
import com.renvivan.community.resident.utils.DialogHolder;
import com.renvivan.community.resident.utils.LbsUtil;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class AllFunctionActivity extends BaseActivity {
    /**
     * AllFunctionActivity_ViewBinding fills this field from R.id.rv_list, and its unbind sets it
     * back to null, so code that runs after the response arrives must check it before use.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("全部");
        // A layout manager is set right away so the list can lay out while the request is still
        // pending.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // HttpHolder.request hands the reply to this subscriber: onNext for a parsed response,
        // onError for a failed call.
        BaseSubscriber<AllFunctionEntity> subscriber = new BaseSubscriber<AllFunctionEntity>() {
            @Override
            public void onNext(AllFunctionEntity entity) {
                super.onNext(entity);
                // Only a response whose code is "00" is displayed; any other code leaves the list
                // empty and shows no message.
                if (entity.code.equals("00")) {
                    Utils.log(entity);
                    // The reply can arrive after the view binding was cleared, so rv_list may be
                    // null here; in that case the data is dropped.
                    if (rv_list != null) {
                        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
                        // Each DataBean in entity.data becomes one group row, and the list is
                        // given to the adapter as its backing data.
                        LineAdapter adapter = new LineAdapter(R.layout.rv_item_all_function_line, entity.data);
                        rv_list.setAdapter(adapter);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The toast shows errorMsg as it stands after super.onError has run.
                sendToast(errorMsg);
            }
        };
        // The request body is built from a new Bean, so AppHolder must already hold a login entity
        // when init runs; otherwise reading fkBase fails before any request is sent.
        HttpHolder.getInstance()
                .request(HttpHolder.service
                        .allFunction(Utils.getBody(new Bean())), subscriber);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_function;
    }

    /**
     * Request payload for allFunction. Its only field, fkBase, is read from the logged-in user
     * when the Bean is created, and Utils.getBody turns the object into the body.
     */
    class Bean {
        String fkBase;

        public Bean() {
            this.fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        }
    }

    /**
     * Outer adapter. It binds one group per row: the group name goes into tv_title, and the
     * group's list goes into a nested grid.
     */
    class LineAdapter extends BaseQuickAdapter<AllFunctionEntity.DataBean, BaseViewHolder> {
        public LineAdapter(int layoutResId, List<AllFunctionEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllFunctionEntity.DataBean item) {
            helper.setText(R.id.tv_title, item.name);
            // A group with a null or empty list only gets its title set; its nested grid is not
            // configured in this bind.
            if (item.list != null && item.list.size() > 0) {
                RecyclerView rv_list_item = helper.getView(R.id.rv_service_line);
                // Three icons per grid row; a new GridLayoutManager is attached on every bind.
                rv_list_item.setLayoutManager(new GridLayoutManager(mContext, 3));
                // a rebound row keeps the divider it was given the first time
                if (rv_list_item.getItemDecorationCount() == 0) rv_list_item.addItemDecoration(new DecorationUtils.GridItemDecoration.Builder(mContext)
                        .setColorResource(R.color.LineColor)
                        .setShowLastLine(true)
                        .setHorizontalSpan(R.dimen.line)
                        .setVerticalSpan(R.dimen.line).build());
                // A new ItemAdapter is created on each bind, so the nested grid always shows the
                // list of the group being bound.
                ItemAdapter adapter = new ItemAdapter(R.layout.rv_item_all_function_item, item.list);
                rv_list_item.setAdapter(adapter);

            }
        }
    }

    /**
     * Inner adapter for one icon cell. It loads the thumbnail, sets the name and installs the
     * click dispatcher for that item.
     */
    class ItemAdapter extends BaseQuickAdapter<AllFunctionEntity.DataBean.ListBean, BaseViewHolder> {
        public ItemAdapter(int layoutResId, List<AllFunctionEntity.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllFunctionEntity.DataBean.ListBean item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            // The thumbnail passes through Utils.resetImageUrl, the same helper that turns the
            // relative H5 page paths below into full addresses, before Glide loads it into
            // iv_image.
            Glide.with((Context) mContext).load(Utils.resetImageUrl(item.thumbnail)).into(iv_image);
            // setText returns the helper, whose itemView then gets a new click listener on every
            // bind, so a recycled cell always reacts to the item it currently shows.
            helper.setText(R.id.tv_name, item.name)
                    .itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StringUtils.isEmpty is true for both null and "", so an item with
                            // either value takes this first switch. That switch maps three names
                            // to fixed pages, and any other name does nothing.
                            if (StringUtils.isEmpty(item.url)) {
                                // Items without their own URL open fixed H5 pages
                                switch (item.name) {
                                    case "故障报修":
                                        // Gate used throughout: unless checkStatus equals "2", the
                                        // status dialog is shown and the inner break leaves the
                                        // switch without opening anything.
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        // The page opens under the label 报事报修 rather than the
                                        // item's own name, 故障报修.
                                        Utils.jumpH5(AllFunctionActivity.this, "报事报修", Utils.resetImageUrl("v2h5/html/faultRepairService.html"));
                                        break;
                                    case "投诉建议":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        Utils.jumpH5(AllFunctionActivity.this, "投诉建议", Utils.resetImageUrl("v2h5/html/complaintsSuggestions.html"));
                                        break;
                                    case "剩余车位":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        Utils.jumpH5(AllFunctionActivity.this, "剩余车位", Utils.resetImageUrl("v2h5/html/remainingSpace.html"));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // Even when a url is present, the name decides the action; only
                                // 快递服务 and the default branch use the url itself.
                                switch (item.name) {
                                    // Opens ServiceActivity without an extra, unlike the service
                                    // names below, and skips the checkStatus gate.
                                    case "社区服务":
                                        startActivity(new Intent(mContext, ServiceActivity.class));
                                        break;
                                    case "家庭旅游":
                                    case "家电清洗":
                                    case "搬家货运":
                                    case "家电维修":
                                    case "手机回收":
                                    case "服装定制":
                                        // These six names share one screen; ServiceActivity
                                        // receives the tapped name in the "name" extra, for
                                        // example "家电清洗".
                                        Intent intent = new Intent(mContext, ServiceActivity.class);
                                        intent.putExtra("name", item.name);
                                        startActivity(intent);
                                        break;
                                    case "快递服务":
                                        // The url is passed on unchanged, while the default branch
                                        // first runs it through resetImageUrl; this case also has
                                        // no checkStatus gate.
                                        Utils.jumpH5(AllFunctionActivity.this, item.name, item.url);
                                        break;
                                    case "我的房屋":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        startActivity(new Intent(mContext, MyHouseListActivity.class));
                                        break;
                                    case "社区投票":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        startActivity(new Intent(mContext, VoteListActivity.class));
                                        break;
                                    case "活动信息":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        startActivity(new Intent(mContext, AllHuodongListActivity.class));
                                        break;
                                    case "我的车辆":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        startActivity(new Intent(mContext, MyCarListActivity.class));
                                        break;
                                    case "代客缴费":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        // 代客缴费, 申请开闸 and 车位锁 only show this toast once the gate
                                        // passes.
                                        sendToast("建设中");
                                        break;
                                    case "申请开闸":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        sendToast("建设中");
                                        break;
                                    case "车位锁":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        sendToast("建设中");
                                        break;
                                    case "一键报警":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        // When no hotline number is stored, the tap ends here,
                                        // before the alarm menu is built.
                                        if (StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber))
                                            break;
                                        // The dialog returns the position of the tapped entry, and
                                        // AlarmBean receives that index rather than the text: 打架斗殴
                                        // gives 0 and 其它刑事案件 gives 2.
                                        String[] alarmTypes = {"打架斗殴", "治安纠纷", "其它刑事案件"};
                                        // Report the current location with the chosen alarm type, then dial the hotline
                                        new QMUIDialog.MenuDialogBuilder(mContext)
                                                .addItems(alarmTypes, (dialog, index) -> {
                                                    dialog.dismiss();
                                                    // Each menu choice creates its own LbsUtil, whose
                                                    // listener sends the alarm once a location arrives.
                                                    LbsUtil lbsUtil = new LbsUtil(new AMapLocationListener() {
                                                        @Override
                                                        public void onLocationChanged(AMapLocation aMapLocation) {
                                                            // Without a fix the adcode is empty, and no position is reported.
                                                            if (aMapLocation.getAdCode().isEmpty()) {
                                                                sendToast("定位失败");
                                                                return;
                                                            }
                                                            // Coordinates are sent as strings made by
                                                            // concatenating each double with "", so 120.15
                                                            // becomes "120.15".
                                                            HttpHolder.getInstance()
                                                                    .request(HttpHolder.service
                                                                            .alarm(Utils.getBody(new AlarmBean(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "", index))), new BaseSubscriber<ResultEntity>() {
                                                                        @Override
                                                                        public void onNext(ResultEntity entity) {
                                                                            // The alarm reply is not inspected; only the
                                                                            // handling in BaseSubscriber applies.
                                                                            super.onNext(entity);
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            super.onError(e);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                                    // Location lookup starts and the dialer opens
                                                    // immediately afterwards, so the alarm report is
                                                    // sent asynchronously while the dialer is in front.
                                                    lbsUtil.start();
                                                    // ACTION_DIAL with a tel: URI opens the dialer
                                                    // prefilled with yjthPhoneNumber; the user still has
                                                    // to place the call.
                                                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber));
                                                    startActivity(intent1);
                                                }).create().show();
                                        break;
                                    case "缴费服务":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        Intent payIntent = new Intent(Intent.ACTION_VIEW);
                                        Uri payUri = Uri.parse("alipays://platformapi/startapp?appId=20000193");
                                        payIntent.setData(payUri);
                                        // startActivity throws ActivityNotFoundException when no
                                        // installed app handles the scheme; that case becomes a
                                        // toast instead of a crash.
                                        try {
                                            startActivity(payIntent);
                                        } catch (ActivityNotFoundException e) {
                                            sendToast("未安装支付宝");
                                        }
                                        break;
                                    case "电梯服务":
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        // 电梯服务 shows its placeholder toast only after passing the
                                        // gate.
                                        sendToast("建设中~");
                                        break;
                                    default:
                                        // Any other name that has a url is gated and then opens
                                        // that url, after resetImageUrl, as an H5 page labelled
                                        // with the item name.
                                        if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                                            DialogHolder.getInstance().showCheckStatus(AllFunctionActivity.this);
                                            break;
                                        }
                                        Utils.jumpH5(AllFunctionActivity.this, item.name, Utils.resetImageUrl(item.url));
                                }
                            }
                        }
                    });
        }
    }
}
