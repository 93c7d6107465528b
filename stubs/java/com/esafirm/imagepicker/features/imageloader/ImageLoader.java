// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves: the
// loader the app hands to the picker (utils.MyImageLoader implements it). The stand-in picker uses the
// system's picker screen, which draws its own thumbnails, so it keeps the loader without calling it.
package com.esafirm.imagepicker.features.imageloader;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(String path, ImageView imageView, ImageType imageType);
}
