/*
 * Runs a second WebView for messenger.com with a desktop-style user agent, cookies enabled
 * including third-party ones, pull-to-refresh turned off, and back and reload toolbar views. The
 * first page comes from the intent data only when isMessengerUrl accepts it; otherwise the
 * messenger home loads. isAuthUrl extends that host check to facebook login-style paths and to
 * accountscenter.facebook.com and meta.com subdomains. Two result launchers are registered at
 * construction. onDestroy settles a pending file-chooser callback with null and denies a pending
 * permission request before destroying the WebView.
 */
package com.renvator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import app.reels.WebViewHeaders;

import app.reels.AppWebViewClient;
import app.reels.MessengerResultCallback;
import app.reels.ToolbarClickListener;
import app.reels.WebChromeClientImpl;
import androidx.webkit.WebViewFeature;

public final class MessengerActivity extends AppCompatActivity
{

    public WebView webView;
    public ProgressBar progressBar;

    public ValueCallback filePathCallback;
    public PermissionRequest permissionRequest;

    /**
     * Uses the StartActivityForResult contract, so it launches an Intent, and the returned
     * ActivityResult goes to MessengerResultCallback with index 0.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MessengerResultCallback(this, 0));

    /**
     * Uses the RequestPermission contract, so it takes a permission name and delivers a Boolean
     * grant result to MessengerResultCallback with index 1.
     */
    public final ActivityResultLauncher fileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new MessengerResultCallback(this, 1));

    public static final int launchFlags = 0;

    public static final boolean isAuthUrl(String urlString)
    {
        if(isMessengerUrl(urlString))
        {
            return true;
        }
        else if(urlString != null && !StringsKt.isBlank(urlString))
        {
            Uri uri;
            try
            {
                uri = Uri.parse(urlString);
            }
            catch(Exception e)
            {
                return false;
            }

            String scheme = uri.getScheme();
            if(!Intrinsics.areEqual(scheme, "https"))
            {
                return false;
            }
            else
            {
                String host = uri.getHost();
                if(host == null)
                {
                    return false;
                }
                else
                {
                    Locale locale = Locale.ROOT;
                    String lowercaseHost = host.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowercaseHost, "toLowerCase(...)");
                    // accountscenter.facebook.com and every meta.com subdomain pass on any path.
                    // The bare host "meta.com" fails because it does not end with ".meta.com".
                    if(!lowercaseHost.equals("accountscenter.facebook.com") && !lowercaseHost.endsWith(".meta.com"))
                    {
                        if(!lowercaseHost.equals("facebook.com") && !lowercaseHost.endsWith(".facebook.com"))
                        {
                            return false;
                        }
                        else
                        {
                            String path = uri.getPath();
                            if(path == null)
                            {
                                path = "";
                            }

                            // Prefixes are compared against the lowercased path, so "/Login" also
                            // matches, and "/login" also covers paths such as "/login.php".
                            String lowercasePath = path.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowercasePath, "toLowerCase(...)");
                            return StringsKt.startsWith(lowercasePath, "/login", false) || StringsKt.startsWith(lowercasePath, "/checkpoint", false) || StringsKt.startsWith(lowercasePath, "/auth_platform/", false) || StringsKt.startsWith(lowercasePath, "/dialog/", false) || StringsKt.startsWith(lowercasePath, "/recover", false);
                        }
                    }
                    else
                    {
                        return true;
                    }
                }
            }
        }
        else
        {
            return false;
        }
    }

    public static boolean isMessengerUrl(String urlString)
    {
        if (urlString == null || StringsKt.isBlank(urlString))
        {
            return false;
        }
        else
        {
            Uri uri;
            try
            {
                uri = Uri.parse(urlString);
            }
            catch(Exception e)
            {
                return false;
            }

            String lowercaseHost;
            String host = uri.getHost();
            if(host != null)
            {
                Locale locale = Locale.ROOT;
                lowercaseHost = host.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowercaseHost, "toLowerCase(...)");
            }
            else
            {
                lowercaseHost = null;
            }

            return Intrinsics.areEqual(lowercaseHost, "messenger.com") || (lowercaseHost != null && lowercaseHost.endsWith(".messenger.com"));
        }
    }

    /**
     * Steps back through WebView history, and finishes the activity only when there is none.
     */
    @Override
    public final void onBackPressed()
    {
        WebView view = this.webView;
        if(view == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else if(view.canGoBack())
        {
            WebView backView = this.webView;
            if(backView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            else
            {
                backView.goBack();
            }
        }
        else
        {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messenger);
        View webViewView = this.findViewById(R.id.messenger_web_view);
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        this.webView = (WebView) webViewView;
        View progressView = this.findViewById(R.id.messenger_progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        // The refresh container is disabled, so the pull-down gesture does nothing here.
        View swipeView = this.findViewById(R.id.messenger_refresh);
        ((SwipeRefreshLayout) swipeView).setEnabled(false);
        this.findViewById(R.id.messenger_back).setOnClickListener(new ToolbarClickListener(this, 0));
        this.findViewById(R.id.messenger_reload).setOnClickListener(new ToolbarClickListener(this, 1));
        WebView.setWebContentsDebuggingEnabled(false);
        WebView settingsWebView = this.webView;
        if(settingsWebView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else
        {
            WebSettings webSettings = settingsWebView.getSettings();
            Intrinsics.checkNotNullExpressionValue(webSettings, "getSettings(...)");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // With multiple windows off, links that ask for a new window load in this same
            // WebView.
            webSettings.setSupportMultipleWindows(false);
            // Takes the first "Chrome/<digits and dots>" token from the default user agent, such
            // as "Chrome/120.0.6099.43". If the default has none, a fixed token is used instead.
            Pattern chromePattern = Pattern.compile("Chrome/[\\d.]+");
            Intrinsics.checkNotNullExpressionValue(chromePattern, "compile(...)");
            String ua = webSettings.getUserAgentString();
            Intrinsics.checkNotNullExpressionValue(ua, "getUserAgentString(...)");
            Matcher m = chromePattern.matcher(ua);
            String chromeVersion;
            if(m.find())
            {
                chromeVersion = m.group();
                Intrinsics.checkNotNullExpressionValue(chromeVersion, "group(...)");
            }
            else
            {
                chromeVersion = "Chrome/120.0.0.0";
            }

            // Desktop user agent that keeps the WebView's Chrome version
            webSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) " +
                                                   "AppleWebKit/537.36 (KHTML, like Gecko) " + chromeVersion +
                                                   " Safari/537.36");
            // CookieManager is shared by the whole process, so turning cookies on here also
            // applies to MainActivity's WebView. The third-party setting applies only to the
            // WebView it is given.
            CookieManager cookieCm = CookieManager.getInstance();
            cookieCm.setAcceptCookie(true);
            WebView cookieWebView = this.webView;
            if(cookieWebView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            else
            {
                cookieCm.setAcceptThirdPartyCookies(cookieWebView, true);
                if(WebViewFeature.isFeatureSupported("REQUESTED_WITH_HEADER_ALLOW_LIST"))
                {
                    WebViewHeaders.applyRequestedWithHeaderAllowList(webSettings);
                }

                WebView clientWebView = this.webView;
                if(clientWebView == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                else
                {
                    clientWebView.setWebViewClient(new AppWebViewClient(this, 1));
                    WebView chromeWebView = this.webView;
                    if(chromeWebView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    else
                    {
                        chromeWebView.setWebChromeClient(new WebChromeClientImpl(this, 1));
                        // Intent data that fails isMessengerUrl is ignored, and the messenger home
                        // URL loads instead.
                        Intent intent = this.getIntent();
                        String initial = "https://www.messenger.com/";
                        if(intent != null)
                        {
                            Uri data = intent.getData();
                            if(data != null)
                            {
                                String uriStr = data.toString();
                                if(uriStr != null)
                                {
                                    initial = isMessengerUrl(uriStr) ? uriStr : "https://www.messenger.com/";
                                }
                            }
                        }

                        WebView loadWebView = this.webView;
                        if(loadWebView == null)
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        else
                        {
                            loadWebView.loadUrl(initial);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        // Passing null tells the page's file input that nothing was chosen, and clearing the
        // fields leaves no pending callback or request behind.
        ValueCallback cb = this.filePathCallback;
        if(cb != null)
        {
            cb.onReceiveValue(null);
        }

        this.filePathCallback = null;
        PermissionRequest request = this.permissionRequest;
        if(request != null)
        {
            request.deny();
        }

        this.permissionRequest = null;
        WebView view = this.webView;
        if(view == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else
        {
            view.destroy();
            super.onDestroy();
        }
    }

}
