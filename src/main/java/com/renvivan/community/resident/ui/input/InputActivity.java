/*
 * Collects one line of text for a caller that launched it for a result. The caller's "type" extra
 * is both the field's label and the screen title. The confirm button in the title bar sends back
 * the trimmed text under "content" together with the same "type", so one result handler can serve
 * several fields.
 */
package com.renvivan.community.resident.ui.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.widget.TitleBarInfilater;

/**
 * One text field titled with the "type" extra. Confirm returns "content" and echoes "type", which
 * the caller switches on.
 */
public class InputActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_input;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        final String type = getIntent().getStringExtra("type");
        final EditText et_content = findViewById(R.id.et_content);
        // The hint is "请输入" (please enter) followed by the label, e.g. "请输入姓名" for type "姓名".
        et_content.setHint("请输入" + type);
        TitleBarInfilater.form(mContext, 2, 1)
                .setTitleText(type)
                .setRightViewText("确定")
                .setRightViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Trimmed, so input made only of spaces comes back as an empty string.
                        intent.putExtra("content", et_content.getText().toString().trim());
                        intent.putExtra("type", type);
                        // Only this path sets RESULT_OK; leaving by the back arrow or the back key
                        // returns RESULT_CANCELED, which VisitorRegisterActivity ignores.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
