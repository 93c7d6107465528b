/*
 * Single shared holder for at most one loading dialog. show dismisses any current dialog before
 * creating a new one on the given activity. hide stops the loading indicator smoothly, dismisses
 * the dialog and forgets it.
 */
package com.renvivan.community.resident.utils;

import android.app.Activity;
import android.app.Dialog;

import com.renvivan.community.resident.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingUtil {

    private static LoadingUtil util;

    private Dialog dialog;

    private LoadingUtil(){}

    public static LoadingUtil getInstance(){
        if(util == null) {
            synchronized (LoadingUtil.class) {
                if(util == null){
                    util = new LoadingUtil();
                }
            }
        }
        return util;
    }

    public void show(Activity activity){
        show(activity, false);
    }

    public void show(Activity activity, boolean preventCancel){
        // Dismissing the old dialog first means repeated show calls never stack dialogs.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.DialogBackground);
        dialog.setContentView(R.layout.layout_loading2);
        // preventCancel true blocks the back key from closing the dialog. The one-argument show
        // passes false, so that dialog can be cancelled.
        dialog.setCancelable(!preventCancel);
        dialog.show();
    }

    public void hide(){
        if(dialog != null) {
            AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
            // The indicator may be missing from the layout, and the dialog is dismissed either
            // way.
            if(avi!=null)avi.smoothToHide();
            dialog.dismiss();
            // Clearing the reference makes a second hide call do nothing.
            dialog = null;
        }
    }

}
