/*
 * Builds a visitor registration request field by field and submits it. Each row click either
 * launches InputActivity with the row's label, opens the options picker for sex, or opens the time
 * picker. The chosen value is shown in the row and stored in bean, the one shared record that
 * submit() posts. The two time rows check each other so the start stays before the end. On a "00"
 * reply the codes appear in a dialog, and confirming it closes the screen.
 */
package com.renvivan.community.resident.ui.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.VisitorRegisterEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.input.InputActivity;
import com.renvivan.community.resident.utils.DateUtils;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Visitor registration form. Text rows are edited in InputActivity (request code 2), sex with the
 * options picker and the expected times with the time picker. A successful submit shows the
 * visitor code and door password, then closes.
 */
public class VisitorRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows of the form; each row's textView02 shows the value stored in the matching bean field.
     */
    private ItemView item_name, item_sex, item_phone, item_car_num, item_idcard, item_company, item_cause, item_time1, item_time2;
    /**
     * Created in init before any listener can fire; the request is built from this object alone.
     */
    private Bean bean;

    @Override
    public int getLayout() {
        return R.layout.activity_visitor_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("访客登记");
        bean = new Bean();
        item_name = findViewById(R.id.item_name);
        item_sex = findViewById(R.id.item_sex);
        item_phone = findViewById(R.id.item_phone);
        item_car_num = findViewById(R.id.item_car_num);
        item_idcard = findViewById(R.id.item_idcard);
        item_company = findViewById(R.id.item_company);
        item_cause = findViewById(R.id.item_cause);
        item_time1 = findViewById(R.id.item_time1);
        item_time2 = findViewById(R.id.item_time2);
        // Every row, including the picker rows, shares this activity as its listener; onClick
        // tells them apart by view id.
        ItemView[] items = {item_name, item_sex, item_phone, item_car_num, item_idcard, item_company, item_cause, item_time1, item_time2};
        for (ItemView item : items) {
            item.setOnClickListener(this);
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    private void input(String type) {
        Intent intent = new Intent(mContext, InputActivity.class);
        intent.putExtra("type", type);
        // Request code 2 must match the check in onActivityResult; the label becomes
        // InputActivity's title and comes back unchanged as "type".
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled input and other request codes are ignored, so the row keeps its previous
        // value.
        if (requestCode != 2 || resultCode != RESULT_OK) return;
        String content = intent.getStringExtra("content");
        // "type" echoes the label sent in input().
        switch (intent.getStringExtra("type")) {
            // Each case string must equal the label sent by the matching input() call in onClick;
            // a label with no case here is entered but never stored.
            case "姓名":
                item_name.textView02.setText(content);
                bean.visitName = content;
                break;
            case "手机号":
                item_phone.textView02.setText(content);
                bean.phone = content;
                break;
            case "车牌号":
                item_car_num.textView02.setText(content);
                bean.carNumber = content;
                break;
            case "身份证号":
                item_idcard.textView02.setText(content);
                bean.idCardNo = content;
                break;
            case "单位":
                item_company.textView02.setText(content);
                bean.organization = content;
                break;
            case "事由":
                item_cause.textView02.setText(content);
                bean.reason = content;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_name:
                input("姓名");
                break;
            case R.id.item_phone:
                input("手机号");
                break;
            case R.id.item_car_num:
                input("车牌号");
                break;
            case R.id.item_idcard:
                input("身份证号");
                break;
            case R.id.item_company:
                input("单位");
                break;
            case R.id.item_cause:
                input("事由");
                break;
            case R.id.item_sex:
                // The picker offers the AppHolder.SEX options and is handed item_sex; the callback
                // only records the chosen option in bean.
                Utils.optionsPicker(mContext, AppHolder.SEX, item_sex, new Utils.OnSelectorOptions() {
                    @Override
                    public void onBack(String item) {
                        bean.sex = item;
                    }
                });
                break;
            case R.id.item_time1:
                DateUtils.selectorTime(mContext, new DateUtils.OnSelectorTime() {
                    @Override
                    public void onBack(String time) {
                        // Same rule as ResidentActivity: the start must be before the end.
                        if (StringUtils.isEmpty(bean.predictEndTime) || DateUtils.compareTime(time, bean.predictEndTime)) {
                            item_time1.textView02.setText(time);
                            bean.predictStartTime = time;
                        } else {
                            sendToast("开始时间必须小于结束时间");
                        }
                    }
                });
                break;
            case R.id.item_time2:
                DateUtils.selectorTime(mContext, new DateUtils.OnSelectorTime() {
                    @Override
                    public void onBack(String time) {
                        // Mirror of the start check: an end is accepted when no start is set yet
                        // or when the stored start compares before it.
                        if (StringUtils.isEmpty(bean.predictStartTime) || DateUtils.compareTime(bean.predictStartTime, time)) {
                            item_time2.textView02.setText(time);
                            bean.predictEndTime = time;
                        } else {
                            sendToast("结束时间必须大于开始时间");
                        }
                    }
                });
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    private void submit() {
        // Car number, ID card, company and reason are optional; if never filled they stay null in
        // bean.
        if (StringUtils.isEmpty(bean.visitName) || StringUtils.isEmpty(bean.sex) || StringUtils.isEmpty(bean.phone)
                || StringUtils.isEmpty(bean.predictStartTime) || StringUtils.isEmpty(bean.predictEndTime)) {
            sendToast("请填写访客姓名、性别、手机号和来访时间");
            return;
        }
        BaseSubscriber<VisitorRegisterEntity> subscriber = new BaseSubscriber<VisitorRegisterEntity>() {
            @Override
            public void onNext(VisitorRegisterEntity entity) {
                super.onNext(entity);
                if (!"00".equals(entity.code)) {
                    sendToast(entity.message);
                    return;
                }
                // Shows the visitor code and door password from the reply; this dialog is the only
                // place this screen shows them.
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("登记成功")
                        .setMessage("您登记的访客码是:" + entity.data.verificationCode + ", 门禁密码是:" + entity.data.password)
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create();
                // Not cancelable, so back or an outside tap cannot dismiss it; the confirm action
                // is the only way out, and it also finishes the activity.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sendToast(errorMsg);
            }
        };
        LoadingUtil.getInstance().show(mContext);
        // The bean as it stands at this moment is turned into the request body by Utils.getBody.
        HttpHolder.getInstance().request(HttpHolder.service.visitorRegister(Utils.getBody(bean)), subscriber);
    }

    /**
     * Request body: the form fields under the names VistorListEntity rows use, plus the login's
     * roomer and community.
     */
    static class Bean {
        /**
         * Both ids are read once, when init creates the bean, from the login held by AppHolder, so
         * a login must be stored there before this screen opens.
         */
        public String fkRoomer = AppHolder.getInstance().getLoginEntity().getRoomerId();
        public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
        public String visitName;
        public String sex;
        public String phone;
        public String carNumber;
        public String idCardNo;
        public String organization;
        public String reason;
        public String predictStartTime;
        public String predictEndTime;
    }
}
