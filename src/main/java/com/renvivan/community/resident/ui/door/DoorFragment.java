/*
 * Shows the resident's door-access entries as a stack of overlapping, swipeable cards, and lets
 * each card send an open-door request. init sets up the card layout manager and the swipe callback
 * over one shared list, then getList fetches entries for the logged-in roomer and refills that
 * list in place. Each card's open button posts a request built from the entry's channel IP,
 * address id and device id. The fragment-wide time field throttles these requests. If the login
 * has no roomer id, or the server returns no entries, the card list is hidden and a message is
 * shown instead.
 */
package com.renvivan.community.resident.ui.door;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseFragment;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.DoorBean;
import com.renvivan.community.resident.entity.DoorEntity;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.layoutmanager.swipecard.CardConfig;
import com.mcxtzhang.layoutmanager.swipecard.OverLayCardLayoutManager;
import com.mcxtzhang.layoutmanager.swipecard.RenRenCallback;

import java.util.ArrayList;
import java.util.List;

public class DoorFragment extends BaseFragment {
    @BindView(R.id.rv_door)
    RecyclerView rv_door;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    Adapter adapter;
    List<DoorEntity.AaDataBean> list;

    @Override
    protected int getLayout() {
        return R.layout.fragment_door;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rv_door.setLayoutManager(new OverLayCardLayoutManager());
        CardConfig.initConfig(mContext);
        // These are static fields, so the values apply to every card layout manager in the
        // process, not just this fragment.
        CardConfig.MAX_SHOW_COUNT = 4;
        CardConfig.TRANS_Y_GAP = 80;
        CardConfig.SCALE_GAP = 0.05f;
        list = new ArrayList<>();
        adapter = new Adapter(R.layout.rv_item_door, list);
        // The callback gets the same list object as the adapter, which is why getList refills it
        // with clear and addAll instead of assigning a new list.
        RenRenCallback callback = new RenRenCallback(rv_door, adapter, list);
        new ItemTouchHelper(callback).attachToRecyclerView(rv_door);
        rv_door.setAdapter(adapter);
        // A tap on a card outside its open button starts the video intercom.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(mContext, VideoTalkActivity.class)));
        getList();
    }

    class Adapter extends BaseQuickAdapter<DoorEntity.AaDataBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<DoorEntity.AaDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoorEntity.AaDataBean item) {
            helper.setText(R.id.tv_name, item.addressName);
            helper.getView(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The throttle reads and writes the shared time field, so a tap on any card
                    // blocks every card. For example, since time starts at 0, a tap at t=10000
                    // passes; a tap at 13000 gives 3000, which is not over 5000, and is rejected;
                    // a tap at 15001 passes.
                    long currentTime = System.currentTimeMillis();
                    // Allow at most one open request every 5 seconds
                    if (currentTime - time > 5000) {
                        time = currentTime;
                        LoadingUtil.getInstance().show(getActivity());
                        Log.e(TAG, "onClick: " + AppHolder.getInstance().getLoginEntity().getFkBase());
                        HttpHolder.getInstance().request(HttpHolder.service.openDoor(Utils.getBody(new DoorBean(item.channelIp, item.addressId, item.deviceId))), new BaseSubscriber<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity resultEntity) {
                                super.onNext(resultEntity);
                                // Only a response code other than "00" produces feedback, showing
                                // the server's message; a successful open shows no toast here.
                                if (!resultEntity.code.equals("00")) {
                                    sendToast(resultEntity.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    } else {
                        sendToast("请勿频繁开门");
                    }
                }
            });
        }
    }

    /**
     * Time in milliseconds of the last accepted open request, shared by all cards; 0 lets the
     * first tap through.
     */
    long time = 0;

    /**
     * Request body for the door list. Its ids are read from the login entity each time a Bean is
     * created, so every getList call sends the current values, asking for up to 100 entries
     * starting at 0.
     */
    class Bean {
        public String roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public int start = 0;
        public int count = 100;
    }

    public void getList() {
        // Without a roomer id no request is sent, and the fragment shows a not-yet-verified
        // message.
        if (StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().getRoomerId())) {
            tv_nothing.setVisibility(View.VISIBLE);
            rv_door.setVisibility(View.GONE);
            tv_nothing.setText("尚未进行认证!");
            return;
        }
        tv_nothing.setVisibility(View.GONE);
        rv_door.setVisibility(View.VISIBLE);
        HttpHolder.getInstance().request(HttpHolder.service.doorList(Utils.getBody(new Bean())), new BaseSubscriber<DoorEntity>() {
            @Override
            public void onNext(DoorEntity doorEntity) {
                super.onNext(doorEntity);
                // A null or empty result hides the cards but leaves any earlier entries in the
                // list untouched.
                if (doorEntity.aaData == null || doorEntity.aaData.size() <= 0) {
                    tv_nothing.setVisibility(View.VISIBLE);
                    rv_door.setVisibility(View.GONE);
                    tv_nothing.setText("没有可用的门禁");
                } else {
                    list.clear();
                    list.addAll(doorEntity.aaData);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
