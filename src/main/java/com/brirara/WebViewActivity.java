/*
 * Hosts a single WebView with JavaScript off and the default cache mode, and loads the URL given
 * in the "url" intent extra.
 */
package com.brirara;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * In-app web view: shows the page from the "url" extra, or the default site.
 */
public final class WebViewActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    WebView webView = findViewById(R.id.webview);
    webView.getSettings().setJavaScriptEnabled(false);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    String urlExtra = getIntent().getStringExtra("url");
    // Only a null extra falls back to the fixed address.
    webView.loadUrl(urlExtra != null ? urlExtra
        : "https://keyboard.example");
  }
}
