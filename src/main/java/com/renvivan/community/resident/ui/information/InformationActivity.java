/*
 * Shows the logged-in resident's avatar, name and ID card number, all read from the login entity
 * held by AppHolder, and lets the user replace the avatar. Tapping the avatar opens a single-image
 * picker with the camera enabled. Its result comes back through onActivityResult, which uploads
 * the file and then sends the returned URL to the change-head request. Only after that request
 * reports success are the displayed image and the cached login entity updated.
 */
package com.renvivan.community.resident.ui.information;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.HeadBean;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.MyImageLoader;
import com.renvivan.community.resident.utils.UploadFileHelper;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

/**
 * Description:信息页
 */
public class InformationActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_jiguan)
    TextView tv_jiguan;
    @BindView(R.id.tv_xeuli)
    TextView tv_xeuli;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setElevation(2).setTitleText("我的资料");
        // The avatar is cropped to a circle; if loading fails, the default user icon is shown
        // instead.
        Glide.with(mContext)
                .load(Utils.resetImageUrl(AppHolder.getInstance().getLoginEntity().data.headPicture))
                .apply(new RequestOptions().error(R.drawable.icon_user).transform(new CircleCrop()))
                .into(iv_image);
        tv_name.setText(AppHolder.getInstance().getLoginEntity().data.name);
        tv_idcard.setText(AppHolder.getInstance().getLoginEntity().data.idCardNo);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single() limits the pick to one image, which onActivityResult relies on when it
                // takes only the first image.
                ImagePicker.create(mContext)
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true)
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Tap to select")
                        .toolbarArrowColor(Color.BLACK)
                        .single()
                        .showCamera(true)
                        .enableLog(false)
                        .imageLoader(new MyImageLoader())
                        .start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results produced by the image picker are handled here; other request codes are
        // ignored.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            // The steps run in order: the upload yields a URL, and only then is that URL submitted
            // as the new head picture.
            UploadFileHelper.upload(image.getPath(), new UploadFileHelper.OnUploadListener() {
                @Override
                public void onSuccess(String url) {
                    HttpHolder.getInstance()
                            .request(HttpHolder.service.changeHeade(Utils.getBody(new HeadBean(url))),
                                    new BaseSubscriber<ResultEntity>() {
                                        @Override
                                        public void onNext(ResultEntity entity) {
                                            super.onNext(entity);
                                            // A "00" code counts as success; any other code shows
                                            // the server's message and leaves the avatar
                                            // unchanged.
                                            if (entity.code.equals("00")) {
                                                // The new avatar is shown from the local file path
                                                // rather than fetched again from the uploaded URL.
                                                Glide.with(mContext)
                                                        .load(image.getPath())
                                                        .apply(new RequestOptions().transform(new CircleCrop()))
                                                        .into(iv_image);
                                                // Storing the URL in the shared login entity lets
                                                // any later read of it, including this screen's next
                                                // init, pick up the new picture.
                                                AppHolder.getInstance().getLoginEntity().data.headPicture = url;
                                            } else {
                                                sendToast(entity.message);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            Utils.log(e.getMessage());
                                            sendToast(errorMsg);
                                        }
                                    });

                }

                @Override
                public void error(String errorMes) {
                    // An upload failure shows the helper's message, and the change-head request is
                    // never sent.
                    sendToast(errorMes);
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_information;
    }
}
