// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves: a
// picked image, as a local file path.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
