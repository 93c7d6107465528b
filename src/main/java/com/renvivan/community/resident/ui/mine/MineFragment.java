/*
 * Profile tab that shows the logged-in user's avatar, name and phone from AppHolder's login
 * entity, plus a twelve-entry menu list. A click on a menu entry is matched by its list position
 * to a target screen. Most entries open only when checkStatus is "2"; otherwise the check-status
 * dialog is shown. The header buttons follow the same gate. The adapter marks group heads with a
 * top gap. The list order, the click switch and the adapter's group positions all depend on the
 * same indices, so they must change together.
 */
package com.renvivan.community.resident.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseFragment;
import com.renvivan.community.resident.ui.caiji.CaijiListActivity;
import com.renvivan.community.resident.ui.car.MyCarAppActivity;
import com.renvivan.community.resident.ui.car.MyCarListActivity;
import com.renvivan.community.resident.ui.certification.ResidentListActivity;
import com.renvivan.community.resident.ui.complaint.ComplaintListActivity;
import com.renvivan.community.resident.ui.fix.FixListActivity;
import com.renvivan.community.resident.ui.house.MyHouseListActivity;
import com.renvivan.community.resident.ui.huodong.MyHuodongListActivity;
import com.renvivan.community.resident.ui.information.InformationActivity;
import com.renvivan.community.resident.ui.openRecord.MyOpenRecordActivity;
import com.renvivan.community.resident.ui.pass.PassListActivity;
import com.renvivan.community.resident.ui.pay.PayTabListActivity;
import com.renvivan.community.resident.ui.setting.SettingActivity;
import com.renvivan.community.resident.ui.visitor.VistorListActivity;
import com.renvivan.community.resident.ui.we.MyWeActivity;
import com.renvivan.community.resident.utils.DialogHolder;
import com.renvivan.community.resident.utils.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rv_mine)
    RecyclerView rv_mine;
    @Override
    public void onResume() {
        // The avatar is reloaded on every resume, so a picture changed on another screen shows on
        // return; a failed load falls back to icon_user, and CircleCrop draws it round.
        super.onResume();
        //头像
        Glide.with(mContext)
                .load(Utils.resetImageUrl(AppHolder.getInstance().getLoginEntity().data.headPicture))
                .apply(new RequestOptions().error(R.drawable.icon_user)
                        .transform(new CircleCrop()))
                .into(iv_head);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * One menu row: an icon resource id and its label text.
     */
    class MineListItem {
        int icon;
        String itemName;

        public MineListItem(int icon, String itemName) {
            this.icon = icon;
            this.itemName = itemName;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Name and phone are set only once, in init, unlike the avatar, which is refreshed on
        // every resume.
        tv_name.setText(AppHolder.getInstance().getLoginEntity().data.name);
        tv_phone.setText(AppHolder.getInstance().getLoginEntity().data.phoneNumber);
        showItemList();
    }

    private void showItemList() {
        // Index order matters: indices 0 to 11 match the switch cases below, and indices 1, 6 and
        // 10 are the group heads in MineAdapter.
        List<MineListItem> mineListItemList = new ArrayList<>();
        mineListItemList.add(new MineListItem(R.mipmap.ge1, "我的资料"));
        mineListItemList.add(new MineListItem(R.mipmap.ge2, "我的报修"));
        mineListItemList.add(new MineListItem(R.mipmap.ge3, "我的投诉"));
        mineListItemList.add(new MineListItem(R.mipmap.ge4, "我的活动"));
        mineListItemList.add(new MineListItem(R.mipmap.ge5, "我的开门"));
        mineListItemList.add(new MineListItem(R.mipmap.ge9, "访客记录"));

        // Index 6, the start of the second group; it has no checkStatus gate when clicked.
        mineListItemList.add(new MineListItem(R.mipmap.ge6, "我的认证"));
        //我的审核车辆
        mineListItemList.add(new MineListItem(R.drawable.icon_shenhe_car, "我的审核车辆"));

        // Index 8, opens MyWeActivity.
        mineListItemList.add(new MineListItem(R.mipmap.ge7, "我的抄表"));
        mineListItemList.add(new MineListItem(R.drawable.fangxing, "我的放行申请"));
        //信息采集
        mineListItemList.add(new MineListItem(R.drawable.xinxi, "信息采集"));
        // Index 11, the last entry; settings opens without any gate.
        mineListItemList.add(new MineListItem(R.mipmap.ge8, "设置"));
        rv_mine.setLayoutManager(new LinearLayoutManager(mContext));
        MineAdapter mineAdapter = new MineAdapter(R.layout.rv_item_mine, mineListItemList);
        // Dispatch is by position, so inserting or removing an entry above shifts every later case
        // onto the wrong screen.
        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    //我的资料
                    startActivity(new Intent(mContext, InformationActivity.class));
                    break;
                case 1:
                    //我的报修
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, FixListActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }

                    break;
                case 2:
                    //我的投诉
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, ComplaintListActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }

                    break;
                case 3:
                    //我的活动
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, MyHuodongListActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }

                    break;
                case 4:
                    //我的开门记录
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, MyOpenRecordActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }

                    break;
                case 5:
                    //访客记录
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, VistorListActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }

                    break;
                // Certification opens whatever checkStatus is, so an unverified user can still
                // reach it.
                case 6:
                    //我的认证
                    startActivity(new Intent(mContext, ResidentListActivity.class));

                    break;
                case 7:
                    //我的审核车辆
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, MyCarAppActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }


                    break;

                case 8:
                    //我的抄表
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, MyWeActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }


                    break;
                case 9:
                    //我的放行申请
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        startActivity(new Intent(mContext, PassListActivity.class));
                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }
                    break;
                case 10:
                    //信息采集
                    if (AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                        Utils.log(AppHolder.getInstance().getLoginEntity());
                        // Gated twice: checkStatus must be "2", and isOwner must be exactly "1".
                        // The isEmpty test runs first, so a null or empty isOwner gets the toast
                        // instead of reaching equals.
                        if (!StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().data.isOwner) && AppHolder.getInstance().getLoginEntity().data.isOwner.equals("1")) {
                            startActivity(new Intent(mContext, CaijiListActivity.class));

                        } else {
                            sendToast("该功能仅对户主开放");
                        }

                    } else {
                        DialogHolder.getInstance().showCheckStatus(mContext);
                    }


                    break;
                case 11:
                    //设置
                    startActivity(new Intent(mContext, SettingActivity.class));
                    break;
            }
        });
        // Attaches the adapter to rv_mine after the layout manager and click listener are set.
        mineAdapter.bindToRecyclerView(rv_mine);
    }


    /**
     * Fills each row's icon and label, and sets its top spacing by position, because rows are
     * recycled and must be reset each time.
     */
    class MineAdapter extends BaseQuickAdapter<MineListItem, BaseViewHolder> {
        public MineAdapter(int layoutResId, List<MineListItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineListItem item) {
            helper.setImageResource(R.id.iv_icon, item.icon)
                    .setText(R.id.tv_item_name, item.itemName);
            View line_top = helper.getView(R.id.line_top);
            // Group heads: for example, position 1 (repairs), 6 (certification) and 10
            // (information collection) each get a 10 dp top margin and a visible top divider.
            if (helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 6 || helper.getLayoutPosition() == 10) {
                //分组首项，顶部留出间距
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                // dp2px turns 10 dp into pixels for the screen's density.
                layoutParams.setMargins(0, ConvertUtils.dp2px(10), 0, 0);
                helper.itemView.setLayoutParams(layoutParams);
                line_top.setVisibility(View.VISIBLE);
            } else {
                // a recycled group head keeps its gap otherwise
                ((ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
                //去掉上方的分割线
                if (helper.getLayoutPosition() == 0) {
                    // The very first row keeps its top divider but gets no extra margin.
                    line_top.setVisibility(View.VISIBLE);
                } else {
                    // Every other row hides the divider, so rows within a group sit flush.
                    line_top.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * Header shortcuts. iv_v opens certification with no gate; the other three return early with
     * the status dialog unless checkStatus is "2".
     */
    @OnClick({R.id.tv_my_house, R.id.tv_my_car, R.id.tv_my_pay,R.id.iv_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_v:
                startActivity(new Intent(mContext, ResidentListActivity.class));
                break;
            case R.id.tv_my_pay:
                if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                    DialogHolder.getInstance().showCheckStatus(mContext);

                    return;
                }
                startActivity(new Intent(mContext, PayTabListActivity.class));
                break;
            case R.id.tv_my_house:
                if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                    DialogHolder.getInstance().showCheckStatus(mContext);

                    return;
                }
                startActivity(new Intent(mContext, MyHouseListActivity.class));
                break;
            case R.id.tv_my_car:
                if (!AppHolder.getInstance().getLoginEntity().data.checkStatus.equals("2")) {
                    DialogHolder.getInstance().showCheckStatus(mContext);

                    return;
                }
                startActivity(new Intent(mContext, MyCarListActivity.class));
                break;
        }
    }
}
