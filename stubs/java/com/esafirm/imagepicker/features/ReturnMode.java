// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves: how the
// picker returns its result (ALL: the chosen images come back to the calling activity).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
