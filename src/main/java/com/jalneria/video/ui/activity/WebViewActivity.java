/*
 * Shows a web page in a WebView under a title bar with a back button, taking the title, a page
 * type and an optional full url from the launching intent. When no url is given, the type picks a
 * route path that is appended to the configured web base address; types outside 1 to 16 add no
 * path. If the combined url is empty, a placeholder text view is shown in place of the WebView.
 * The WebView is destroyed when the activity is destroyed.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.config.Config;

public class WebViewActivity extends BaseActivity {

    private TextView edit;
    private ImageView returnBtn;
    private TextView title;
    private WebView webView;
    private String titleStr;
    private int type;
    private String url = "";

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null) {
            // type defaults to 0 when the extra is absent, which getURL maps to no path.
            type = intent.getIntExtra("type",0);
            titleStr = intent.getStringExtra("titleStr");
            url = intent.getStringExtra("url");
        }
        returnBtn = getView(R.id.returnBtn);
        title = getView(R.id.title);
        webView = getView(R.id.webView);
        edit = getView(R.id.edit);
        title.setText(titleStr);
        returnBtn.setOnClickListener(this);
        loadWeb();
    }

    private void loadWeb() {
        WebSettings settings = webView.getSettings();
        // Page scripts get JavaScript and DOM storage, and file, content and universal file-URL
        // access are allowed, while saving passwords and form data is turned off.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        // A url from the intent takes precedence; only a missing or empty one is built from the
        // base address and type, e.g. type 1 appends "/mobile/#/feedback" to the base.
        if (url==null||url.isEmpty()) {
            url = Config.getWebURl()+getURL();
        }
        if (url.equals("")) {
            edit.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else {
            edit.setVisibility(View.GONE);
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps type to a hash-route path of the web app; types 4 and 16 lead to the same route, and
     * types 8 to 15 open protocol pages by id.
     */
    private String getURL(){
        String url = "";
        switch (type) {
            case 1:
                url = "/mobile/#/feedback";
                break;
            case 2:
                url = "/mobile/#/services";
                break;
            case 3:
                url = "/mobile/#/app";
                break;
            case 4:
                url = "/mobile/#/special";
                break;
            case 5:
                url = "/mobile/#/report";
                break;
            case 6:
                url = "/mobile/#/share";
                break;
            case 7:
                url = "/mobile/#/invite";
                break;
            case 8:
                url = "/mobile/#/protocol?id=1";
                break;
            case 9:
                url = "/mobile/#/protocol?id=2";
                break;
            case 10:
                url = "/mobile/#/protocol?id=3";
                break;
            case 11:
                url = "/mobile/#/protocol?id=4";
                break;
            case 12:
                url = "/mobile/#/protocol?id=5";
                break;
            case 13:
                url = "/mobile/#/protocol?id=6";
                break;
            case 14:
                url = "/mobile/#/protocol?id=39";
                break;
            case 15:
                url = "/mobile/#/protocol?id=41";
                break;
            case 16:
                url = "/mobile/#/special";
                break;
        }
        return url;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.returnBtn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView before the activity's own teardown releases its resources when
        // the screen closes.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Intercepts JavaScript alerts but hands each one straight to the default WebChromeClient
     * handling.
     */
    public class CustomWebViewChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result)
        {
            return super.onJsAlert(view, url, message, result);

        }

    }
}
