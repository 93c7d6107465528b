/*
 * Main screen that hosts three tab fragments in a pager the user can't swipe, switched by a radio
 * group. While it is active it loads the base list and, when the login has an fkBase, the address
 * list, and stores both in AppHolder. An "out" broadcast logs the user out and opens the login
 * screen. As OnCallBackListener it refreshes the door tab's list, and a back press exits only if
 * it follows another within two seconds.
 */
package com.renvivan.community.resident.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.ListBase;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.door.DoorFragment;
import com.renvivan.community.resident.ui.home.HomeFragment;
import com.renvivan.community.resident.ui.login.LoginActivity;
import com.renvivan.community.resident.ui.mine.MineFragment;
import com.blankj.utilcode.util.SPUtils;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.NoScrollViewPager;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnCallBackListener {

    @BindView(R.id.vp_main)
    NoScrollViewPager vp_main;
    private List<Fragment> fragments;
    private HomeFragment homeFragment;
    private DoorFragment doorFragment;
    private MineFragment mineFragment;
    private SingleReceiver receiver;

    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    private long exitTime = 0L;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Registered in init and unregistered in onDestroy, so it only reacts while this activity is
     * alive.
     */
    class SingleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "out":
                    sendToast("登录已超时");
                    // Overwrites the stored password and turns auto-login off, so the login screen
                    // will not sign in again on its own.
                    SPUtils.getInstance().put("passWord", "0x0");
                    SPUtils.getInstance().put("autoLogin", false);
                    // Every open activity is finished before the login screen starts, which clears
                    // the back stack under it.
                    ActivityManager.getInstance().finishAllActivity();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    break;
            }
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        receiver = new SingleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("out");
        registerReceiver(receiver, filter);
        rg_main.setOnCheckedChangeListener(this);
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        doorFragment = new DoorFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(doorFragment);
        fragments.add(mineFragment);
        // A limit of 2 with three pages keeps every tab alive, so moving between them does not
        // recreate their views.
        vp_main.setOffscreenPageLimit(2);
        vp_main.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreate the pager shows the restored fragment, not getItem's; the
                // fields follow it, so reloadDoorList acts on the fragment being shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                // The cast depends on index 1 holding the DoorFragment, which matches the order of
                // the adds above and the rb_door case.
                if (position == 1) doorFragment = (DoorFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        BaseSubscriber<ListBase> listBaseBaseSubscriber = new BaseSubscriber<ListBase>() {
            @Override
            public void onNext(ListBase listBase) {
                super.onNext(listBase);
                AppHolder.getInstance().setListBase(listBase);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("11111", "onError: " + e.getMessage());
            }
        };
        HttpHolder.getInstance().request(HttpHolder.service.listBase(Utils.getBody()), listBaseBaseSubscriber);

        // The address list is only requested when the login entity has an fkBase; Bean's
        // no-argument constructor reads that same value.
        if (!StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().getFkBase())) {
            HttpHolder.getInstance().request(HttpHolder.service.addressList(Utils.getBody(new Bean())), new BaseSubscriber<NewAddressEntity>() {
                @Override
                public void onNext(NewAddressEntity addressListBaseEntity) {
                    super.onNext(addressListBaseEntity);

                    AppHolder.getInstance().setAddressEntity(addressListBaseEntity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("25252", "onNext: " + e.getMessage());
                }
            });
        }
        ((RadioButton) rg_main.getChildAt(0)).setChecked(true);
    }

    @Override
    public void reloadDoorList() {
        doorFragment.getList();
    }

    @Override
    public void onBackPressed() {

        // exitTime starts at 0, so the first press always shows the toast; e.g. a press at t sets
        // exitTime to t, and a second press before t+2000 ms exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            sendToast("再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the three tab ids change the page, and false skips the scroll animation; any other
        // id, such as -1 when the group is cleared, is ignored.
        switch (i) {
            case R.id.rb_home:
                vp_main.setCurrentItem(0, false);
                break;
            case R.id.rb_door:
                vp_main.setCurrentItem(1, false);
                break;
            case R.id.rb_mine:
                vp_main.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Body for the address-list request; its only field is fkBase, filled from the login entity
     * unless one is given.
     */
    public static class Bean {
        public String fkBase;

        public Bean() {
            this.fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        }

        public Bean(String fkBase) {
            this.fkBase = fkBase;
        }
    }

}
