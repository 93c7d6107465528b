/*
 * Shows one visitor record without editing. The caller passes the record as JSON in the "json"
 * extra. init parses it with the shared Gson into a VistorListEntity.AaDataBean and copies each
 * field into the value column of its row. The copied fields include the visitor code and door
 * password that VisitorRegisterActivity shows after a submit.
 */
package com.renvivan.community.resident.ui.visitor;

import android.os.Bundle;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.entity.VistorListEntity;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;
import com.renvivan.community.resident.widget.TitleBarInfilater;

/**
 * Read-only detail of one visitor record, passed as JSON in the "json" extra.
 */
public class VistorInfoActivity extends BaseActivity {

    /**
     * These ButterKnife fields must be bound before init runs, since init only writes their text.
     */
    @BindView(R.id.item_name) ItemView item_name;
    @BindView(R.id.item_sex) ItemView item_sex;
    @BindView(R.id.item_phone) ItemView item_phone;
    @BindView(R.id.item_car_num) ItemView item_car_num;
    @BindView(R.id.item_idcard) ItemView item_idcard;
    @BindView(R.id.item_company) ItemView item_company;
    @BindView(R.id.item_cause) ItemView item_cause;
    @BindView(R.id.item_time1) ItemView item_time1;
    @BindView(R.id.item_time2) ItemView item_time2;
    @BindView(R.id.item_code) ItemView item_code;
    @BindView(R.id.item_password) ItemView item_password;

    @Override
    public int getLayout() {
        return R.layout.activity_vistor_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("访客详情");
        // The "json" extra must hold a record in the AaDataBean shape; fields missing from the
        // JSON stay null, and their rows show empty text.
        VistorListEntity.AaDataBean item = Utils.getGson().fromJson(getIntent().getStringExtra("json"), VistorListEntity.AaDataBean.class);
        item_name.textView02.setText(item.visitName);
        item_sex.textView02.setText(item.sex);
        item_phone.textView02.setText(item.phone);
        item_car_num.textView02.setText(item.carNumber);
        item_idcard.textView02.setText(item.idCardNo);
        item_company.textView02.setText(item.organization);
        item_cause.textView02.setText(item.reason);
        item_time1.textView02.setText(item.predictStartTime);
        item_time2.textView02.setText(item.predictEndTime);
        item_code.textView02.setText(item.verificationCode);
        item_password.textView02.setText(item.password);
    }
}
