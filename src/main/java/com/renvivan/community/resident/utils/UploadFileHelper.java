/*
 * Compresses a local image, writes it to a fixed temp.jpg on external storage, and sends it as one
 * multipart "file" part to the image upload endpoint. The URL in the server's reply goes to the
 * listener's onSuccess. A failed request is logged, and the subscriber's error message is passed
 * to error. The listener may be null on both paths.
 */
package com.renvivan.community.resident.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.ImageEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.blankj.utilcode.util.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileHelper {

    public interface OnUploadListener{
        void onSuccess(String url);
        void error(String msg);
    }

    // Compresses the image at the given path and uploads it
    public static void upload(String path, OnUploadListener listener) {
        BaseSubscriber subscriber = new BaseSubscriber<ImageEntity>() {
            @Override
            public void onNext(ImageEntity result) {
                super.onNext(result);
                Utils.log(result);
                if (listener != null){
                    listener.onSuccess(result.url);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.log(e.getMessage());
                if (listener != null){
                    listener.error(errorMsg);
                }
            }
        };


        List<MultipartBody.Part> photos = new ArrayList<>();
        // The bitmap is quality-compressed at 35 and decoded back, and getFile then compresses it
        // again at quality 35 before writing. The image is therefore encoded twice.
        Bitmap bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(ImageUtils.getBitmap(path), 35));
        File file = getFile(bitmap);

        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file name is URL-encoded for the form-data header. Because getFile uses a fixed
        // path, the name is always temp.jpg.
        photos.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), photoRequestBody));

        HttpHolder.getInstance().request(HttpHolder.service.uploadImage(photos), subscriber);
    }

    /**
     * Every call writes to the same path on external storage, replacing the previous contents.
     */
    private static File getFile(Bitmap bit) {
        //创建输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //把bitmap压缩到这个流中
        bit.compress(Bitmap.CompressFormat.JPEG, 35, baos);
        //设置新文件路径
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            //创建文件
            file.createNewFile();
            //创建新的文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            //输入流
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // Copies the compressed bytes in 100 KB chunks. read returns -1 once the byte array is
            // used up.
            byte[] buffer = new byte[1024 * 100];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
