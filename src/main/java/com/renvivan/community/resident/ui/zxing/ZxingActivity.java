/*
 * Scans a single barcode with the camera and returns its text to the caller. init registers a
 * one-shot decode callback and asks for camera permission if it is missing. The preview runs only
 * between onResume and onPause, and only while permission is granted. A refusal closes the screen
 * with a toast; the first decoded code goes back in "SCAN_RESULT" with RESULT_OK before the screen
 * finishes.
 */
package com.renvivan.community.resident.ui.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Scans one QR code and returns its text as "SCAN_RESULT".
 */
public class ZxingActivity extends BaseActivity {

    private DecoratedBarcodeView barcode_view;

    @Override
    public int getLayout() {
        return R.layout.activity_zxing;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("扫一扫");
        barcode_view = findViewById(R.id.barcode_view);
        // decodeSingle delivers at most one result, so a code seen after the first cannot replace
        // it.
        barcode_view.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT", result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (!hasCamera()) {
            // Request code 1 is not checked later; onRequestPermissionsResult looks at the
            // permission state directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean hasCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, onResume follows and starts the camera.
        if (!hasCamera()) {
            sendToast("没有相机权限");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCamera()) {
            // Without permission the view is not resumed, so the camera is not opened before the
            // user answers.
            barcode_view.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcode_view.pause();
    }
}
