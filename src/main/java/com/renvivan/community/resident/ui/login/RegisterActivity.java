/*
 * Registration screen that collects a phone number, an SMS code and a password, and drives both
 * SMS steps through SMSSDK. The countdown widget requests a code, and the OK button checks the
 * phone and password, submits the code and disables itself. SMSSDK reports each outcome to a
 * RegisterEventHandler, which reads this activity's phone and password fields and sends the
 * registration request. The handler is registered in init and unregistered in onDestroy.
 */
package com.renvivan.community.resident.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.CountDownText;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_vc)
    EditText et_vc;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.cdt)
    CountDownText cdt;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    /**
     * Copied from the inputs when OK is pressed and read later by RegisterEventHandler once the
     * code is confirmed, so they must be set before submitVerificationCode is called.
     */
    String phone;
    String password;


    /**
     * Keeps a reference to this activity; it gets results only while registered with SMSSDK,
     * between init and onDestroy.
     */
    EventHandler eventHandler = new RegisterEventHandler(this);

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("注册");

        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.jumpH5(mContext, "隐私协议", Utils.resetImageUrl("auth/person.html"));
            }
        });

        // Registered before either button can start an SMS call, so results from both
        // getVerificationCode and submitVerificationCode reach the handler.
        SMSSDK.registerEventHandler(eventHandler);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = et_phone.getText().toString();
                password = et_password.getText().toString();
                if (RegexUtils.isMobileExact(phone)) {
                    // Both bounds are inclusive: a 6- or 18-character password passes, while 5 or
                    // 19 characters shows the toast.
                    if (password.length() < 6 || password.length() > 18) {
                        sendToast("密码长度为6~18");

                    } else {
                        // The code is not checked locally; SMSSDK verifies it and reports through
                        // EVENT_SUBMIT_VERIFICATION_CODE.
                        SMSSDK.submitVerificationCode("86", phone, et_vc.getText().toString());
                        // Blocks a second submit while a check is in flight; the handler turns it
                        // back on after any failure, and the activity finishes on success.
                        btn_ok.setClickable(false);
                    }
                } else {
                    sendToast("请输入正确手机号");
                }

            }
        });

        cdt.setListener(new CountDownText.OnClickCallBackListener() {
            @Override
            public void Click() {
                if (RegexUtils.isMobileExact(et_phone.getText().toString())) {
                    Log.e("11111", "Click: 1111111");
                    // The result comes back to the handler as EVENT_GET_VERIFICATION_CODE, which
                    // shows a success or failure toast.
                    SMSSDK.getVerificationCode("86", et_phone.getText().toString().trim());
                } else {
                    sendToast("请输入有效的手机号码");
                    return;
                }
            }

            @Override
            public void DownClick() {

            }

            @Override
            public void Finish() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, SMSSDK no longer delivers events to a handler that holds the destroyed
        // activity.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
