// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves: what an
// image is loaded for (a gallery thumbnail).
package com.esafirm.imagepicker.features.imageloader;

public enum ImageType {
    GALLERY
}
