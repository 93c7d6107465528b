/*
 * Lets a resident fill in, change, view or resubmit a residency certification held in a
 * ResidentBean, then sends it to the server. init reads the "type" and "checkStatus" extras and
 * either seeds the bean from the login data or fetches an existing record through residentInfo,
 * which showData then paints. onViewClicked routes taps to photo viewing in "查看" mode or to
 * editors. InputActivity, AddressActivity and ChangeCommunityActivity answer in onActivityResult
 * under request codes 2, 3 and 4, and picked images are uploaded into the slot held in photo.
 * Submission runs from btn_ok, or from a title-bar action when checkStatus is "3", and each path
 * validates the bean before calling residentAPP or residentReset.
 */
package com.renvivan.community.resident.ui.certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.ResidentBean;
import com.renvivan.community.resident.bean.ResidentInfoBean;
import com.renvivan.community.resident.dictionary.Dictionary;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.ResidentInfoEntity;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.address.AddressActivity;
import com.renvivan.community.resident.ui.change.ChangeCommunityActivity;
import com.renvivan.community.resident.ui.input.InputActivity;
import com.renvivan.community.resident.ui.photo.PhotoActivity;
import com.renvivan.community.resident.utils.DateUtils;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.MyImageLoader;
import com.renvivan.community.resident.utils.UploadFileHelper;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * The bean is what gets submitted, and the ItemViews only mirror it. For that reason every edit
 * path below writes both the widget text and the matching bean field.
 */
public class ResidentActivity extends BaseActivity {

    @BindView(R.id.item_name) ItemView item_name;
    @BindView(R.id.item_phone) ItemView item_phone;
    @BindView(R.id.item_idcard) ItemView item_idcard;
    @BindView(R.id.item_relations) ItemView item_relations;
    @BindView(R.id.item_room_number) ItemView item_room_number;
    @BindView(R.id.item_time1) ItemView item_time1;
    @BindView(R.id.item_time2) ItemView item_time2;
    @BindView(R.id.et_mark) EditText et_mark;
    /**
     * Replaced by a new instance built from the server record when a residentInfo fetch succeeds.
     * The anonymous callbacks reach it through this field, so they always act on the current
     * instance.
     */
    ResidentBean bean;
    /**
     * Record id taken from the intent in the loading modes; it is used only to build the
     * ResidentInfoBean for residentInfo.
     */
    private String id;
    /**
     * Mode string from the "type" extra. It selects init's branch and decides which taps
     * onViewClicked allows. It must be non-null, because a switch or equals call on a null String
     * throws NullPointerException.
     */
    private String type;
    /**
     * Null or empty leaves the form editable, and "3" also keeps it editable. Any other value
     * makes onViewClicked ignore edit taps. The value "3" also adds the title-bar submit action in
     * init.
     */
    private String checkStatus;
    @BindView(R.id.iv_01) ImageView iv_01;
    @BindView(R.id.iv_02) ImageView iv_02;
    @BindView(R.id.iv_03) ImageView iv_03;
    @BindView(R.id.iv_04) ImageView iv_04;
    @BindView(R.id.item_fk) ItemView item_fk;
    @BindView(R.id.btn_ok) Button btn_ok;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK answers touch the form, so a cancelled editor leaves both the widgets and
        // the bean as they were.
        if (resultCode == RESULT_OK) {
            String content;
            switch (requestCode) {
                // Code 2 comes from InputActivity. It echoes back the "type" extra it was started
                // with, which picks the field the returned content belongs to.
                case 2:
                    content = intent.getStringExtra("content");
                    String typeName = intent.getStringExtra("type");
                    switch (typeName) {
                        case "姓名":
                            item_name.textView02.setText(content);
                            bean.name = content;
                            break;
                        case "手机号":
                            item_phone.textView02.setText(content);
                            bean.phoneNumber = content;
                            break;
                        case "身份证号":
                            item_idcard.textView02.setText(content);
                            bean.idCardNo = content;
                            break;
                    }
                    break;
                // Code 3 comes from AddressActivity. Both the id, which is submitted, and the
                // display name, which showData shows later, are stored.
                case 3:
                    bean.addressId = intent.getStringExtra("id");
                    bean.addressName = intent.getStringExtra("name");
                    Log.e("1111", "onActivityResult: " + bean.addressId);
                    item_room_number.textView02.setText(intent.getStringExtra("name"));
                    break;
                case 4:
                    //切换小区
                    item_fk.textView02.setText(intent.getStringExtra("name"));
                    // An address belongs to a community, so switching fkBase clears the old
                    // addressId and addressName. The room-number row goes back to its prompt and
                    // must be chosen again.
                    bean.fkBase = intent.getStringExtra("fkBase");
                    bean.addressId = "";
                    bean.addressName = "";
                    item_room_number.textView02.setText("请选择");
                    break;
            }
        }
        // Checked outside the RESULT_OK switch. ImagePicker decides itself whether this result is
        // a pick it started.
        if (ImagePicker.shouldHandle(requestCode, resultCode, intent)) {
            Image image = ImagePicker.getFirstImageOrNull(intent);
            // Copied into a final local when the pick returns. The asynchronous upload then fills
            // the slot that was tapped, even if photo changes before the upload finishes.
            final int slot = photo;
            // The local file is shown at once from its own path. The bean keeps the string the
            // upload returns, which is what gets submitted.
            UploadFileHelper.upload(image.getPath(), new UploadFileHelper.OnUploadListener() {
                @Override
                public void onSuccess(String data) {
                    // slot is the one tapped in onViewClicked for this pick: 1 face, 2 ID front, 3
                    // ID back, 4 certificate. Any other value drops the upload result.
                    switch (slot) {
                        case 1:
                            Glide.with(mContext).load(image.getPath()).into(iv_01);
                            bean.facePic = data;
                            break;
                        case 2:
                            Glide.with(mContext).load(image.getPath()).into(iv_02);
                            bean.idCardPictureFace = data;
                            break;
                        case 3:
                            Glide.with(mContext).load(image.getPath()).into(iv_03);
                            bean.idCardPictureBack = data;
                            break;
                        case 4:
                            Glide.with(mContext).load(image.getPath()).into(iv_04);
                            bean.certificate = data;
                            break;
                    }

                }

                // A failed upload only shows a toast. The bean field for that slot keeps its
                // earlier value.
                @Override
                public void error(String msg) {
                    sendToast(msg);
                }
            });
        }
    }

    /**
     * Image slot for the next pick: 0 until a photo tap, then 1 to 4, set just before getPhoto.
     */
    int photo;

    /**
     * Opens a single-image picker that can also use the camera. The chosen image comes back
     * through onActivityResult, where ImagePicker.shouldHandle recognises it.
     */
    private void getPhoto() {
        ImagePicker.create(this).returnMode(ReturnMode.ALL).folderMode(true)
                .toolbarFolderTitle("Folder").toolbarImageTitle("Tap to select").toolbarArrowColor(Color.BLACK)
                .single().showCamera(true).enableLog(false).imageLoader(new MyImageLoader()).start();
    }

    /**
     * Taps are checked in this order: view mode first, then the checkStatus lock, then the
     * per-view handling. Each stage can end the method early.
     */
    @OnClick({R.id.item_room_number, R.id.item_time1, R.id.item_time2, R.id.iv_01, R.id.iv_02, R.id.iv_03, R
            .id.iv_04, R.id.btn_ok, R.id.item_name, R.id.item_phone, R.id.item_idcard, R.id.item_fk, R.id
            .item_relations})
    public void onViewClicked(View view) {
        // In "查看" mode every tap ends here. Image taps open PhotoActivity at the matching index,
        // and any other tap does nothing.
        if (type.equals("查看")) {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // The list order (face, ID front, ID back, certificate) must match the positions 0 to
            // 3 sent for iv_01 to iv_04.
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(Utils.resetImageUrl(bean.facePic));
            urlList.add(Utils.resetImageUrl(bean.idCardPictureFace));
            urlList.add(Utils.resetImageUrl(bean.idCardPictureBack));
            urlList.add(Utils.resetImageUrl(bean.certificate));
            intent.putExtra("list", urlList);
            switch (view.getId()) {
                case R.id.iv_01:
                    intent.putExtra("position", 0);
                    Utils.jampActivity(mContext, intent, iv_01, "photo");
                    break;
                case R.id.iv_02:
                    intent.putExtra("position", 1);
                    Utils.jampActivity(mContext, intent, iv_02, "photo");
                    break;
                case R.id.iv_03:
                    intent.putExtra("position", 2);
                    Utils.jampActivity(mContext, intent, iv_03, "photo");
                    break;
                case R.id.iv_04:
                    intent.putExtra("position", 3);
                    Utils.jampActivity(mContext, intent, iv_04, "photo");
                    break;
            }
            return;
        }
        // editing is only allowed without a check status or with status "3"
        if (!StringUtils.isEmpty(checkStatus) && !checkStatus.equals("3")) {
            return;
        }

        // One intent serves the three text rows. All of them use request code 2, and the "type"
        // extra tells them apart when the result comes back.
        Intent intent = new Intent(mContext, InputActivity.class);
        switch (view.getId()) {
            case R.id.item_name:
                // In "修改" and "认证" modes the name, phone and ID number stay fixed. In "认证" they
                // were copied from the login data in init.
                if (type.equals("修改") || type.equals("认证")) return;
                intent.putExtra("type", "姓名");
                startActivityForResult(intent, 2);
                break;
            case R.id.item_phone:
                if (type.equals("修改") || type.equals("认证")) return;
                intent.putExtra("type", "手机号");
                startActivityForResult(intent, 2);
                break;
            case R.id.item_idcard:
                if (type.equals("修改") || type.equals("认证")) return;
                intent.putExtra("type", "身份证号");
                startActivityForResult(intent, 2);
                break;
            case R.id.item_room_number:
                // Addresses are listed per community, so a community (fkBase) must be chosen, or
                // loaded with the record, before this opens.
                if (StringUtils.isEmpty(bean.fkBase)) {
                    sendToast("请先选择社区");
                    return;
                }
                Intent addressIntent = new Intent(mContext, AddressActivity.class);
                addressIntent.putExtra("baseName", item_fk.textView02.getText().toString());
                addressIntent.putExtra("fkBase", bean.fkBase);
                startActivityForResult(addressIntent, 3);
                break;
            case R.id.item_time1:
                // A new start time is accepted when no end time is set yet, or when
                // DateUtils.compareTime(time, endTime) returns true. Otherwise it is rejected with
                // a toast and the old value stays.
                DateUtils.selectorTime(mContext, new DateUtils.OnSelectorTime() {
                    @Override
                    public void onBack(String time) {
                        if (StringUtils.isEmpty(bean.endTime)) {
                            item_time1.textView02.setText(time);
                            bean.startTime = time;
                        } else if (DateUtils.compareTime(time , bean.endTime)) {
                            item_time1.textView02.setText(time);
                            bean.startTime = time;
                        } else {
                            sendToast("开始时间必须小于结束时间");
                        }
                    }
                });
                break;
            case R.id.item_time2:
                // Mirrors the start-time rule with the arguments swapped: compareTime(startTime,
                // time) must return true, unless no start time is set yet.
                DateUtils.selectorTime(mContext, new DateUtils.OnSelectorTime() {
                    @Override
                    public void onBack(String time) {
                        if (StringUtils.isEmpty(bean.startTime)) {
                            item_time2.textView02.setText(time);
                            bean.endTime = time;
                        } else if (DateUtils.compareTime(bean.startTime , time)) {
                            item_time2.textView02.setText(time);
                            bean.endTime = time;
                        } else {
                            sendToast("结束时间必须大于开始时间");
                        }
                    }
                });
                break;
            case R.id.iv_01:
                // Records which ImageView the picked image belongs to before the picker opens,
                // because onActivityResult reads photo afterwards.
                photo = 1;
                getPhoto();
                break;
            case R.id.iv_02:
                photo = 2;
                getPhoto();
                break;
            case R.id.iv_03:
                photo = 3;
                getPhoto();
                break;
            case R.id.iv_04:
                photo = 4;
                getPhoto();
                break;
            case R.id.item_relations:
                // The picker shows the YFZGX names and hands back the id, which bean keeps. showData
                // converts it back with the same key.
                Utils.optionsPicker(mContext, Dictionary.getInstance().getYFZGX_list(), item_relations, new Utils.OnSelectorOptions() {
                    @Override
                    public void onBack(String item) {
                        bean.isOwner = item;
                    }
                });
                break;
            case R.id.item_fk:
                // The answer arrives under code 4, which also clears the chosen address.
                startActivityForResult(new Intent(mContext, ChangeCommunityActivity.class), 4);
                break;
            case R.id.btn_ok:
                // The remark is read only at submit time. Typed text never reaches the bean before
                // this point.
                bean.remarks = et_mark.getText().toString();
                Utils.log(bean);
                // The checks run in order: completeness, exact 18-digit ID, mobile number. The
                // first check that fails shows a toast and stops before any request is sent.
                if (bean.isEmpty()) {
                    sendToast("请填写全部信息");
                    return;
                }
                if (!RegexUtils.isIDCard18Exact(bean.idCardNo)) {
                    sendToast("无效的身份证号码");
                    return;
                }
                if (!RegexUtils.isMobileExact(bean.phoneNumber)) {
                    sendToast("无效的手机号码");
                    return;
                }
                // Disabled until the request settles. An error or a non-"00" code enables it
                // again, and success closes the screen.
                btn_ok.setClickable(false);
                final BaseSubscriber<ResultEntity> subscriber = new BaseSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        super.onNext(entity);
                        if (entity.code.equals("00")) {
                            sendToast("操作成功!");
                            finish();
                        } else {
                            btn_ok.setClickable(true);
                            sendToast(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendToast(errorMsg);
                        btn_ok.setClickable(true);
                        Utils.log(e.getMessage());
                    }
                };
                Log.e("121212121", "onViewClicked: " + Utils.getGson().toJson(bean));
                // contains rather than equals, so both "认证" and "第一次认证" go to residentAPP. "注册",
                // "第一次修改" and "修改" go to residentReset.
                if (type.contains("认证")) {
                    HttpHolder.getInstance().request(HttpHolder.service.residentAPP(Utils.getBody(bean)), subscriber);
                } else {
                    HttpHolder.getInstance().request(HttpHolder.service.residentReset(Utils.getBody(bean)), subscriber);
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_resident;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("我的认证");
        Intent intent = getIntent();
        // A fresh bean is created before the switch, so modes that load nothing start with every
        // field empty.
        bean = new ResidentBean();
        type = intent.getStringExtra("type");
        checkStatus = intent.getStringExtra("checkStatus");
        switch (type) {
            case "认证":
                // The identity fields are filled from the logged-in user's data, and the matching
                // rows are locked in onViewClicked.
                LoginEntity.DataBean mData = AppHolder.getInstance().getLoginEntity().data;
                Utils.log(mData);
                bean.name = mData.name;
                bean.phoneNumber = mData.phoneNumber;
                bean.idCardNo = mData.idCardNo;
                bean.type = "";
                item_name.textView02.setText(mData.name);
                item_phone.textView02.setText(mData.phoneNumber);
                item_idcard.textView02.setText(mData.idCardNo);
                break;
            // Starts an empty form. This branch and "注册" both mark the bean type "first".
            case "第一次认证":
                bean.type = "first";
                break;
            case "注册":
                bean.type = "first";
                break;
            // Loads the stored record like "修改", but then forces bean.type to "first". "修改" leaves
            // the type as ResidentBean's constructor set it.
            case "第一次修改":
                id = intent.getStringExtra("id");
                final BaseSubscriber<ResidentInfoEntity> firstEditInfoSubscriber = new BaseSubscriber<ResidentInfoEntity>() {
                    @Override
                    public void onNext(ResidentInfoEntity entity) {
                        super.onNext(entity);
                        if (entity.code.equals("00")) {
                            // Replacing the bean drops anything entered before the response came
                            // back. showData then repaints every row from the loaded record.
                            bean = new ResidentBean(entity.data);
                            bean.type = "first";
                            item_fk.textView02.setText(entity.data.baseName);
                            showData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendToast(errorMsg);
                    }
                };
                LoadingUtil.getInstance().show(mContext);
                HttpHolder.getInstance().request(HttpHolder.service.residentInfo(Utils.getBody(new ResidentInfoBean
                        (id))), firstEditInfoSubscriber);
                break;
            case "修改":
                id = intent.getStringExtra("id");
                final BaseSubscriber<ResidentInfoEntity> editInfoSubscriber = new BaseSubscriber<ResidentInfoEntity>() {
                    @Override
                    public void onNext(ResidentInfoEntity entity) {
                        super.onNext(entity);
                        Utils.log(entity);
                        if (entity.code.equals("00")) {
                            bean = new ResidentBean(entity.data);
                            item_fk.textView02.setText(entity.data.baseName);
                            showData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendToast(errorMsg);
                    }
                };
                LoadingUtil.getInstance().show(mContext);
                HttpHolder.getInstance().request(HttpHolder.service.residentInfo(Utils.getBody(new ResidentInfoBean
                        (id))), editInfoSubscriber);
                break;
            // Read-only mode: the submit button is hidden and, after the request, the remark box
            // is disabled. The other taps are handled by the early branch in onViewClicked.
            case "查看":
                btn_ok.setVisibility(View.GONE);
                id = intent.getStringExtra("id");
                final BaseSubscriber<ResidentInfoEntity> viewInfoSubscriber = new BaseSubscriber<ResidentInfoEntity>() {
                    @Override
                    public void onNext(ResidentInfoEntity entity) {
                        super.onNext(entity);
                        Utils.log(entity);
                        if (entity.code.equals("00")) {
                            bean = new ResidentBean(entity.data);
                            item_fk.textView02.setText(entity.data.baseName);
                            showData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendToast(errorMsg);
                        Utils.log(e.getMessage());
                    }
                };
                LoadingUtil.getInstance().show(mContext);
                HttpHolder.getInstance().request(HttpHolder.service.residentInfo(Utils.getBody(new ResidentInfoBean
                        (id))), viewInfoSubscriber);
                et_mark.setEnabled(false);
                break;
        }

        // With status "3" the title bar gets a submit action. Its ID check accepts 15- or 18-digit
        // numbers, which is looser than btn_ok's exact 18-digit check.
        if (!StringUtils.isEmpty(checkStatus) && checkStatus.equals("3")) {
            TitleBarInfilater.form(mContext, 2, 1).setTitleText("认证详情").setElevation(5).setRightViewText("提交").setRightViewClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.remarks = et_mark.getText().toString();
                    if (bean.isEmpty()) {
                        sendToast("请填写全部信息");
                        return;
                    }
                    if (!RegexUtils.isIDCard18(bean.idCardNo) && !RegexUtils.isIDCard15(bean.idCardNo)) {
                        sendToast("请填写正确的身份证号");
                        return;
                    }
                    if (!RegexUtils.isMobileExact(bean.phoneNumber)) {
                        sendToast("请填写正确的手机号");
                        return;
                    }
                    Utils.log(bean);
                    // Either branch submits through residentAPP, never residentReset, whatever the
                    // type. Success closes the screen and failure shows a toast.
                    if (type.equals("修改")) {
                        if (bean.isEmpty()) {
                            sendToast("有信息未填写完全!");
                            return;
                        }
                        LoadingUtil.getInstance().show(mContext);
                        BaseSubscriber<ResultEntity> submitSubscriber = new BaseSubscriber<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity entity) {
                                super.onNext(entity);
                                if (entity.code.equals("00")) {
                                    sendToast("提交成功,等待审核");
                                    mContext.finish();
                                } else {
                                    sendToast("提交失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                sendToast(errorMsg);
                            }
                        };
                        HttpHolder.getInstance().request(HttpHolder.service.residentAPP(Utils.getBody(bean)), submitSubscriber);
                    } else {
                        if (bean.isEmpty()) {
                            sendToast("有信息未填写完全!");
                            return;
                        }
                        LoadingUtil.getInstance().show(mContext);
                        BaseSubscriber<ResultEntity> submitSubscriber = new BaseSubscriber<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity entity) {
                                super.onNext(entity);
                                if (entity.code.equals("00")) {
                                    sendToast("提交成功,等待审核");
                                    mContext.finish();
                                } else {
                                    sendToast("提交失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                sendToast(errorMsg);
                            }
                        };
                        HttpHolder.getInstance().request(HttpHolder.service.residentAPP(Utils.getBody(bean)), submitSubscriber);
                    }
                }
            });
        } else {
            // Any other status gets the same title bar without a submit action.
            TitleBarInfilater.form(mContext, 2, 1).setTitleText("认证详情").setElevation(5);
        }
    }

    /**
     * Copies every bean field into its widget. The relation id is turned back into its name
     * through the YFZGX dictionary. The four images load from the stored strings after
     * Utils.resetImageUrl, in the same slot order used for PhotoActivity.
     */
    private void showData() {
        item_name.textView02.setText(bean.name);
        item_phone.textView02.setText(bean.phoneNumber);
        item_idcard.textView02.setText(bean.idCardNo);
        item_relations.textView02.setText(Dictionary.getInstance().id2name(bean.isOwner, Dictionary.YFZGX));
        item_room_number.textView02.setText(bean.addressName);
        item_time1.textView02.setText(bean.startTime);
        item_time2.textView02.setText(bean.endTime);
        et_mark.setText(bean.remarks);
        Glide.with(mContext).load(Utils.resetImageUrl(bean.facePic)).into(iv_01);
        Glide.with(mContext).load(Utils.resetImageUrl(bean.idCardPictureFace)).into(iv_02);
        Glide.with(mContext).load(Utils.resetImageUrl(bean.idCardPictureBack)).into(iv_03);
        Glide.with(mContext).load(Utils.resetImageUrl(bean.certificate)).into(iv_04);
    }
}
