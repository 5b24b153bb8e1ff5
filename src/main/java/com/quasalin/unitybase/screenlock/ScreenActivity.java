package com.quasalin.unitybase.screenlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Shows the page at loadUrl over the lock screen.
 */
public class ScreenActivity extends Activity {
    public static String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(loadUrl);
    }
}
