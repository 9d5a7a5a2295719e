/*
 * Shows either a URL or an inline HTML string in a WebView, chosen from the launching intent's
 * extras. previewUrl puts url and clearCache extras into an intent and starts it for a result.
 * onCreate reads those extras back, wraps image URLs in a small page, sends mailto links out
 * through an intent and drives a progress bar from load progress. Back presses walk the WebView
 * history before leaving the activity.
 */
package com.evbevik.grammarfix.android.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evbevik.grammarfix.android.R;
import com.evbevik.grammarfix.android.base.BaseActivity;
import com.evbevik.grammarfix.android.base.BaseUi;

import java.io.IOException;
import java.net.URL;

public class CommonWebViewActivity extends BaseActivity {

    /**
     * Request code used by previewUrl so the caller can match the result when this activity
     * finishes.
     */
    public static final int REQ_COMMON_WEB = 102;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_common_webview);
        mWebView = findViewById(R.id.plan_webview);

        ProgressBar progressBar = findViewById(R.id.plan_progressBar);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // When the extra is true, the cache, disk files included, is cleared before anything
        // loads.
        if (getIntent().getBooleanExtra("clearCache", false)) {
            mWebView.clearCache(true);
        }
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri uri = request.getUrl();
                // mailto links go to an ACTION_VIEW intent, and returning true keeps the WebView
                // from loading them; any other scheme returns false and loads in place.
                if ("mailto".equals(uri.getScheme())){
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below 100 it is shown again if hidden after an earlier
                // load, then set to the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if(View.INVISIBLE == progressBar.getVisibility()){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // .jpg, .jpeg and .png paths are embedded in a generated page whose CSS caps width at
            // 100%. The URL is HTML-escaped before it goes into the src attribute.
            if (isImageFile(url)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<style>img{display: inline;height: auto;max-width: 100%;}</style>");
                stringBuffer.append("<img src=\"" + TextUtils.htmlEncode(url) + "\"/>");
                mWebView.loadDataWithBaseURL(null, stringBuffer.toString(), "text/html", "UTF-8", null);
            } else {
                mWebView.loadUrl(url);
            }
        } else {
            // With no url extra, the html extra is rendered directly with no base URL.
            String html = getIntent().getStringExtra("html");
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Checks the lowercased path suffix, so photo.png?x=1 still matches; a malformed URL throws
     * MalformedURLException, which this IOException catch handles by returning false.
     */
    private boolean isImageFile(String url) {
        try {
            URL resUrl = new URL(url);
            String path = resUrl.getPath().toLowerCase();
            return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void previewUrl(BaseUi context, String url, boolean clearCache) {
        Intent intent = new Intent(context.getMContext(), CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("clearCache", clearCache);
        context.startActivityForResult(intent, REQ_COMMON_WEB);
    }
}
