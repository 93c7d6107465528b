/*
 * Lets the image picker library load its images through Glide. Each path is decoded as a bitmap
 * and cross-faded into the target view, and the image type argument is ignored.
 */
package com.renvivan.community.resident.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.esafirm.imagepicker.features.imageloader.ImageLoader;
import com.esafirm.imagepicker.features.imageloader.ImageType;

public class MyImageLoader implements ImageLoader {

    @Override
    public void loadImage(String imagePath, ImageView imageView, ImageType imageType) {
        Glide.with(imageView)
                .asBitmap()
                .load(imagePath)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
