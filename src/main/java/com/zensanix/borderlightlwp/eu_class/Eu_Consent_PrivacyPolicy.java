/*
 * Shows a privacy policy page bundled in the app's assets inside a WebView. A loading dialog shows
 * while each page loads and is dismissed when the load ends. Links and redirects load in the same
 * WebView, and back closes the activity.
 */
package com.zensanix.borderlightlwp.eu_class;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zensanix.borderlightlwp.R;

public class Eu_Consent_PrivacyPolicy extends Activity {

    public WebView webView;
    public Dialog loadingDialog;
    public TextView loadingMessage;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // hide title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, or the framework throws once
        // content has been added.
        setContentView(R.layout.consent_policy);

        webView = findViewById(R.id.webView);

        // add webview client
        webView.setWebViewClient(new PrivacyPolicyWebViewClient());

        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen; zoom and the built-in controls let the reader enlarge it.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // The view argument is not used; refreshWebView always loads the same asset page.
        refreshWebView(webView);
    }

    @Override
    public void onBackPressed()
    {
        closePolicy();
    }

    public void closePolicy()
    {
        finish();
    }

    public void refreshWebView(View view)
    {
        webView.loadUrl("file:///android_asset/privacypolicy/privacy_policy.html");
    }

    private class PrivacyPolicyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every URL is loaded in this WebView, and true tells WebView the load is handled, so
            // no external browser opens.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start; a redirect or link click replaces the dialog still shown.
            showLoadingDialog("Fetching Privacy & Policy");
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Null when onPageStarted has not run yet; only the latest dialog is dismissed.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String message)
    {
        // Dismissing the previous dialog first keeps only one on screen; the field then points at
        // the new one.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new Dialog(Eu_Consent_PrivacyPolicy.this, R.style.TransparentBackground);

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        loadingDialog.setContentView(R.layout.consent_loading);

        loadingMessage = loadingDialog.findViewById(R.id.dialog_loading_txt_message);

        loadingMessage.setText(message);
        loadingDialog.show();
    }
}
