package com.renvivan.community.resident.ui.h5;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.utils.WebHelper;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.StringUtils;

/**
 * Shows the page "url" under the title "title". An optional "json" (the tapped list item) reaches
 * the page as the query parameter json.
 */
public class H5Activity extends BaseActivity {

    private WebView web_view;

    @Override
    public int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText(getIntent().getStringExtra("title"));
        // The arrow steps back in the page history too, like the back key.
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        web_view = findViewById(R.id.web_view);
        WebHelper.getInstance(web_view);
        // Keeps links inside this WebView, so back can walk the history.
        web_view.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        String json = getIntent().getStringExtra("json");
        if (!StringUtils.isEmpty(json)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("json", json).build().toString();
        }
        web_view.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
