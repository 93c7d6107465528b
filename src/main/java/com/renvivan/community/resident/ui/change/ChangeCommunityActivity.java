/*
 * Lets the user pick a residential community by drilling through area levels in two columns, with
 * a horizontal breadcrumb row above them, and returns the chosen community's base id and name to
 * the caller as the activity result. Area lists come from changeArea requests keyed by a parent
 * area code and a child level, and an area with no child areas shows the communities from
 * getCommunity instead. The lists topList, leftList, rightList and baseList are shared by every
 * callback and back the adapters, so each update clears and refills a list in place and then
 * notifies its adapter. LbsHolder can jump straight to the located district, and the search screen
 * can supply the result instead.
 */
package com.renvivan.community.resident.ui.change;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.ChangeAreaBean;
import com.renvivan.community.resident.entity.ChangeAreaEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.DecorationUtils;
import com.renvivan.community.resident.utils.LbsUtil;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The top row holds one breadcrumb per chosen level at index level minus one. The left column
 * shows the siblings of the highlighted area. The right column shows that area's children or, when
 * isCommunity is set, its communities.
 */
public class ChangeCommunityActivity extends BaseActivity {
    /**
     * Created once in init; startLbs runs after the root list loads and again on each tap of
     * layout_lbs.
     */
    private LbsHolder holder;

    @BindView(R.id.layout_search)
    FrameLayout layout_search;
    @BindView(R.id.layout_lbs)
    LinearLayout layout_lbs;
    @BindView(R.id.rv_top)
    RecyclerView rv_top;
    @BindView(R.id.rv_left)
    RecyclerView rv_left;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;

    private TopAdapter topAdapter;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * baseList keeps the root-level areas from the first load and is only ever added to, so
     * breadcrumb taps and a failed location can restore the left column from it. The other three
     * lists are given to their adapters in initView, so they are cleared and refilled rather than
     * reassigned.
     */
    private List<ChangeAreaEntity.DataBean> topList, leftList, rightList, baseList;
    /**
     * 启动参数, 非空时后退需双击才退出应用
     */
    private String type;
    // 上次按返回键的时间
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // With no type extra this is an ordinary back press.
        if (StringUtils.isEmpty(type)) {
            super.onBackPressed();
        } else {
            // Presses 1.5 s apart close every activity through ActivityManager, while presses 2.5
            // s apart just show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                sendToast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().finishAllActivity();
            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_community;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is read before the title bar is built because the title bar variant depends on it.
        // The three-argument form is used only when type is present.
        type = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)) {
            TitleBarInfilater.form(mContext).setElevation(2).setTitleText("选择小区");
        } else {
            TitleBarInfilater.form(mContext, 0, 0).setElevation(2).setTitleText("选择小区");
        }

        // initView must run first, because getArea and LbsHolder use the lists and adapters it
        // creates.
        initView();

        holder = new LbsHolder();

        // Requests the level-1 list for a newly built DataBean in mode -1. That mode fills
        // baseList and the left column, then starts location.
        getArea(new ChangeAreaEntity.DataBean(), "1", -1);
    }

    private void initView() {
        baseList = new ArrayList<>();
        topList = new ArrayList<>();
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();

        // The breadcrumb row scrolls horizontally. The two columns are vertical lists with thin
        // dividers.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(manager);

        rv_left.setLayoutManager(new LinearLayoutManager(mContext));
        rv_left.addItemDecoration(new DecorationUtils.Line(0.5f));
        rv_right.setLayoutManager(new LinearLayoutManager(mContext));
        rv_right.addItemDecoration(new DecorationUtils.Line(0.5f));

        topAdapter = new TopAdapter(R.layout.rv_item_change_top_list, topList);
        // The left adapter highlights only the row whose areaCode equals its code. That code
        // starts at "-111" and is reassigned on each navigation.
        leftAdapter = new LeftAdapter(R.layout.rv_item_change_left_list, leftList, "-111");
        // Starts in area mode. isCommunity becomes true only when the right column holds
        // communities.
        rightAdapter = new RightAdapter(R.layout.rv_item_change_right_list, rightList, false);

        rv_top.setAdapter(topAdapter);
        rv_left.setAdapter(leftAdapter);
        rv_right.setAdapter(rightAdapter);

        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only one onActivityResult forwards.
                startActivityForResult(new Intent(mContext, SearchCommunityActivity.class), 1);
            }
        });
        layout_lbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.startLbs();
            }
        });
    }

    /**
     * The mode decides where the child areas of bean go. -1 is the first load of the root list. 0
     * is a left-column click, where children fill the right column. 1 is a right-column click,
     * where the right list shifts left and children fill the right. 2 restores the second
     * breadcrumb level.
     */
    private void getArea(final ChangeAreaEntity.DataBean bean, final String level, final int mode) {
        LoadingUtil.getInstance().show(mContext);
        // The request body carries the parent's areaCode and the requested child level.
        HttpHolder.getInstance().request(HttpHolder.service.changeArea(Utils.getBody(new ChangeAreaBean(bean.areaCode, level))), new BaseSubscriber<ChangeAreaEntity>() {
            @Override
            public void onNext(ChangeAreaEntity data) {
                super.onNext(data);
                Utils.log(data);
                switch (mode) {
                    case -1:
                        // Only the first load uses this case, so baseList receives the root areas
                        // once.
                        baseList.addAll(data.data);

                        leftList.clear();
                        Utils.log(leftList);
                        leftList.addAll(data.data);
                        Utils.log(leftList);
                        leftAdapter.notifyDataSetChanged();

                        // Location starts only after the root list is in baseList, because
                        // LbsHolder.over falls back to baseList when location resolves nothing.
                        holder.startLbs();
                        break;
                    case 0:
                        // A non-empty reply means the clicked area has sub-areas. A null or empty
                        // reply makes it a leaf, so its communities are loaded instead and the
                        // left column stays as it is.
                        if (data.data != null && data.data.size() != 0) {
                            // The clicked left row becomes the highlighted one.
                            leftAdapter.code = bean.areaCode;
                            leftAdapter.notifyDataSetChanged();

                            rightList.clear();
                            rightList.addAll(data.data);
                            rightAdapter.isCommunity = false;
                            rightAdapter.notifyDataSetChanged();

                            setTopItem(bean);
                        } else {
                            getCommunity(bean, true);
                        }
                        break;
                    case 1:
                        if (data.data != null && data.data.size() != 0) {
                            leftList.clear();
                            // The right column becomes the new left column, so the clicked right
                            // row, now in the left list, gets the highlight.
                            leftList.addAll(rightList);
                            leftAdapter.code = bean.areaCode;
                            leftAdapter.notifyDataSetChanged();
                            rightList.clear();
                            rightList.addAll(data.data);
                            rightAdapter.isCommunity = false;
                            rightAdapter.notifyDataSetChanged();

                            setTopItem(bean);
                        } else {
                            // With fromLeft false, getCommunity performs the same right-to-left
                            // shift before it shows the communities.
                            getCommunity(bean, false);
                        }
                        break;
                    case 2:
                        // The left column is reloaded with the children of the level-1 breadcrumb.
                        // topList must still hold at least two entries here, which TopAdapter
                        // keeps by trimming only past position 1.
                        leftList.clear();
                        leftList.addAll(data.data);
                        leftAdapter.code = bean.areaCode;
                        leftAdapter.notifyDataSetChanged();

                        // Chains a mode 0 request so the right column refills under the level-2
                        // breadcrumb. For example, a breadcrumb at level "2" requests level "3".
                        getArea(topList.get(1), String.valueOf(Integer.parseInt(topList.get(1).level) + 1), 0);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("11111111", "onError: " + e.getMessage());
            }
        });
    }

    /**
     * Loads the communities of a leaf area into the right column with isCommunity set, so a tap
     * there finishes with a result. With fromLeft false, the current right list first moves to the
     * left column, matching mode 1 of getArea.
     */
    private void getCommunity(final ChangeAreaEntity.DataBean bean, final boolean fromLeft) {
        HttpHolder.getInstance().request(HttpHolder.service.getCommunity(Utils.getBody(new ChangeAreaBean(bean.areaCode))), new BaseSubscriber<ChangeAreaEntity>() {
            @Override
            public void onNext(ChangeAreaEntity data) {
                super.onNext(data);
                if (!fromLeft) {
                    leftList.clear();
                    leftList.addAll(rightList);
                }
                leftAdapter.code = bean.areaCode;
                leftAdapter.notifyDataSetChanged();
                rightList.clear();
                rightList.addAll(data.data);
                rightAdapter.isCommunity = true;
                rightAdapter.notifyDataSetChanged();

                // The leaf area becomes the breadcrumb for its level.
                setTopItem(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * If topList already holds at least level entries, the slot is overwritten; otherwise the bean
     * is appended. For example, with two breadcrumbs, a level "2" bean replaces index 1 and a
     * level "3" bean is appended at index 2.
     */
    private void setTopItem(ChangeAreaEntity.DataBean bean) {
        if (topList.size() >= Integer.parseInt(bean.level)) {
            topList.set(Integer.parseInt(bean.level) - 1, bean);
        } else {
            topList.add(bean);
        }
        topAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to the search request is handled. Its fkBase and name extras
        // become this activity's own result before it finishes, so the caller gets the same keys
        // as from a right-column tap.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Intent result = new Intent();
            result.putExtra("fkBase", data.getStringExtra("fkBase"));
            result.putExtra("name", data.getStringExtra("name"));
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * Locates the device, then runs three requests in sequence: the province's level-2 areas, the
     * city's level-3 areas, and the district's communities. Each step runs only if the previous
     * one returned a non-empty list, and each empty reply ends the chain in over(). over() builds
     * the columns from however many of list1, list2 and list3 were filled.
     */
    class LbsHolder {

        private List<ChangeAreaEntity.DataBean> list1, list2, list3;

        private String name1, name2, name3;

        private String code1, code2, code3;

        public LbsHolder() {
        }

        public void startLbs() {
            // Cleared first, so over() never mixes in results from an earlier location run.
            list1 = null;
            list2 = null;
            list3 = null;

            LoadingUtil.getInstance().show(mContext, true);

            LbsUtil mLbsUtil = new LbsUtil(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The province code is the adcode's first two digits plus "0000", and the city
                    // code is its first four digits plus "00". For example, "330106" gives code1
                    // "330000" and code2 "330100", and code3 is the full adcode. Without a fix the
                    // adcode is empty: nothing is resolved and the user picks by hand.
                    if (aMapLocation.getAdCode().length() < 4) {
                        LoadingUtil.getInstance().hide();
                        over();
                        return;
                    }
                    code1 = aMapLocation.getAdCode().substring(0, 2) + "0000";
                    code2 = aMapLocation.getAdCode().substring(0, 4) + "00";
                    code3 = aMapLocation.getAdCode();

                    // These names label the breadcrumbs that over() builds from code1 to code3.
                    name1 = aMapLocation.getProvince();
                    name2 = aMapLocation.getCity();
                    name3 = aMapLocation.getDistrict();

                    HttpHolder.getInstance().request(HttpHolder.service.changeArea(Utils.getBody(new ChangeAreaBean(code1, "2"))), new BaseSubscriber<ChangeAreaEntity>() {
                        @Override
                        public void onNext(ChangeAreaEntity data) {
                            super.onNext(data);
                            if (data.data != null && data.data.size() != 0) {

                                // The level-2 children of the province code become list1.
                                list1 = data.data;

                                HttpHolder.getInstance().request(HttpHolder.service.changeArea(Utils.getBody(new ChangeAreaBean(code2, "3"))), new BaseSubscriber<ChangeAreaEntity>() {
                                    @Override
                                    public void onNext(ChangeAreaEntity data) {
                                        super.onNext(data);
                                        if (data.data != null && data.data.size() != 0) {

                                            // The level-3 children of the city code become list2.
                                            list2 = data.data;

                                            HttpHolder.getInstance().request(HttpHolder.service.getCommunity(Utils.getBody(new ChangeAreaBean(code3))), new BaseSubscriber<ChangeAreaEntity>() {
                                                @Override
                                                public void onNext(ChangeAreaEntity data) {
                                                    super.onNext(data);
                                                    if (data.data != null && data.data.size() != 0) {

                                                        // The communities of the full district code become
                                                        // list3. over() runs after this reply even when the
                                                        // list is empty.
                                                        list3 = data.data;

                                                    }
                                                    over();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    Log.e("11111111", "onError: " + e.getMessage());
                                                }
                                            });


                                        } else {
                                            over();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Log.e("11111111", "onError: " + e.getMessage());
                                    }
                                });


                            } else {
                                over();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.e("11111111", "onError: " + e.getMessage());
                        }
                    });

                }
            });

            mLbsUtil.start();
        }

        private void over() {
            // Runs on the UI thread because it is reached from location and network callbacks and
            // it touches adapters. topList is rebuilt from scratch at the deepest level that
            // resolved.
            runOnUiThread(() -> {
                topList.clear();


                if (list1 != null) {
                    if (list2 != null) {
                        if (list3 != null) {
                            // All three levels resolved. The left column lists the city's level-3
                            // areas with the district highlighted, the right column shows the
                            // district's communities, and three breadcrumbs are shown.
                            leftList.clear();
                            leftList.addAll(list2);
                            leftAdapter.code = code3;
                            leftAdapter.notifyDataSetChanged();
                            rightList.clear();
                            rightList.addAll(list3);
                            rightAdapter.isCommunity = true;
                            rightAdapter.notifyDataSetChanged();

                            topList.add(new ChangeAreaEntity.DataBean(code1, name1, "1"));
                            topList.add(new ChangeAreaEntity.DataBean(code2, name2, "2"));
                            topList.add(new ChangeAreaEntity.DataBean(code3, name3, "3"));

                        } else {
                            // Only the province and city resolved. The province's level-2 areas go
                            // on the left with the city highlighted, and the city's level-3 areas
                            // go on the right.
                            leftList.clear();
                            leftList.addAll(list1);
                            leftAdapter.code = code2;
                            leftAdapter.notifyDataSetChanged();
                            rightList.clear();
                            rightList.addAll(list2);
                            rightAdapter.isCommunity = false;
                            rightAdapter.notifyDataSetChanged();

                            topList.add(new ChangeAreaEntity.DataBean(code1, name1, "1"));
                            topList.add(new ChangeAreaEntity.DataBean(code2, name2, "2"));
                        }
                    } else {
                        // Only the province resolved. The root list goes on the left with the
                        // province highlighted, and its level-2 areas go on the right.
                        leftList.clear();
                        leftList.addAll(baseList);
                        leftAdapter.code = code1;
                        leftAdapter.notifyDataSetChanged();
                        rightList.clear();
                        rightList.addAll(list1);
                        rightAdapter.isCommunity = false;
                        rightAdapter.notifyDataSetChanged();

                        topList.add(new ChangeAreaEntity.DataBean(code1, name1, "1"));
                    }
                } else {
                    // Nothing resolved. The root list returns to the left column with the initial
                    // highlight code, the right column is left unchanged, and the breadcrumb row
                    // is empty.
                    leftList.clear();
                    leftList.addAll(baseList);
                    leftAdapter.code = "-111";
                    leftAdapter.notifyDataSetChanged();
                }

                topAdapter.notifyDataSetChanged();
            });
        }

    }

    /**
     * Shows each breadcrumb with a trailing ">". Tapping the last breadcrumb does nothing because
     * it is the current level, and among the others only positions 0 and 1 respond.
     */
    class TopAdapter extends BaseQuickAdapter<ChangeAreaEntity.DataBean, BaseViewHolder> {
        public TopAdapter(int layoutResId, List<ChangeAreaEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ChangeAreaEntity.DataBean item) {
            helper.setText(R.id.tv_name, item.areaName + ">");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getLayoutPosition() == topList.size() - 1) {
                        return;
                    }
                    switch (helper.getLayoutPosition()) {
                        case 0:
                            // Back to the first level: the root list refills the left column with
                            // this breadcrumb highlighted, later breadcrumbs are dropped, and a
                            // mode 0 request reloads the right column one level down.
                            leftList.clear();
                            leftList.addAll(baseList);
                            leftAdapter.code = item.areaCode;
                            leftAdapter.notifyDataSetChanged();

                            // Walks from the end so that removals do not shift indices still to be
                            // checked. Every entry after the tapped position is removed.
                            for (int a = topList.size() - 1; a >= 0; a--) {
                                if (a > helper.getLayoutPosition()) {
                                    topList.remove(a);
                                }
                            }
                            getArea(topList.get(0), String.valueOf(Integer.parseInt(item.level) + 1), 0);
                            topAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            // The root list shown here stays only until the mode 2 reply below
                            // replaces the left column with the first breadcrumb's children. That
                            // reply then chains a reload of the right column under the second
                            // breadcrumb.
                            leftList.clear();
                            leftList.addAll(baseList);
                            leftAdapter.code = item.areaCode;
                            leftAdapter.notifyDataSetChanged();

                            for (int a = topList.size() - 1; a >= 0; a--) {
                                if (a > helper.getLayoutPosition()) {
                                    topList.remove(a);
                                }
                            }
                            getArea(topList.get(0), String.valueOf(Integer.parseInt(topList.get(0).level) + 1), 2);
                            break;
                    }
                }
            });
        }
    }

    /**
     * The activity sets code to the selected area's code. A row whose areaCode equals it gets the
     * main colour and a visible marker; the other rows get a grey background and a hidden marker.
     */
    class LeftAdapter extends BaseQuickAdapter<ChangeAreaEntity.DataBean, BaseViewHolder> {

        public String code;

        public LeftAdapter(int layoutResId, List<ChangeAreaEntity.DataBean> data, String code) {
            super(layoutResId, data);
            this.code = code;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ChangeAreaEntity.DataBean item) {
            helper.setText(R.id.tv_name, item.areaName);
            View view = helper.getView(R.id.color_view);
            if (item.areaCode.equals(code)) {
                helper.setBackgroundRes(R.id.tv_name, R.color.MainColor);
                view.setVisibility(View.VISIBLE);
            } else {
                helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#f0f0f0"));
                view.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a level "2" row requests level "3" children in mode 0.
                    getArea(item, String.valueOf(Integer.parseInt(item.level) + 1), 0);
                }
            });
        }
    }

    /**
     * isCommunity picks both the label field and the tap action. It is read again at tap time, so
     * it always reflects the list currently shown.
     */
    class RightAdapter extends BaseQuickAdapter<ChangeAreaEntity.DataBean, BaseViewHolder> {

        public boolean isCommunity;

        public RightAdapter(int layoutResId, List<ChangeAreaEntity.DataBean> data, boolean isCommunity) {
            super(layoutResId, data);
            this.isCommunity = isCommunity;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ChangeAreaEntity.DataBean item) {
            if (isCommunity) {
                helper.setText(R.id.tv_name, item.name);
            } else {
                helper.setText(R.id.tv_name, item.areaName);
            }

            helper.itemView.setOnClickListener(v -> {
                if (isCommunity) {
                    // A community row finishes with the same fkBase and name extras that
                    // onActivityResult forwards from search.
                    Intent intent = new Intent();
                    intent.putExtra("fkBase", item.baseId);
                    intent.putExtra("name", item.name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // An area row drills one level deeper in mode 1, which shifts the columns
                    // left.
                    getArea(item, String.valueOf(Integer.parseInt(item.level) + 1), 1);
                }
            });
        }
    }

}
