/*
 * Runs the main WebView on the mobile facebook.com site and sends any link that maps to a
 * messenger.com address to MessengerActivity instead. onCreate finds the views, sets up the
 * draggable overlay, applies WebView settings and a user agent with the WebView markers removed,
 * then posts two ReelsScriptTask runnables on the main looper, at 500 ms and 1000 ms. onPause
 * removes the current pair, onResume builds and posts a fresh pair, and onDestroy removes them
 * before destroying the WebView. loadUrl is the navigation entry point: it asks toMessengerUrl for
 * a messenger address and passes any result to openInMessenger, and otherwise reapplies the saved
 * user agent before loading. The isNavigating flag lets openInMessenger act only once until
 * onResume clears it.
 */
package com.renvator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import app.reels.WebViewHeaders;

import app.reels.AnalyticsJsBridge;
import app.reels.AppWebViewClient;
import app.reels.DragTouchListener;
import app.reels.FileChooserResultHandler;
import app.reels.NavigationClickListener;
import app.reels.ReelsScriptTask;
import app.reels.WebChromeClientImpl;
import androidx.webkit.WebViewFeature;

public final class MainActivity extends AppCompatActivity
{

    /**
     * When true, onCreate hides the overlay container and attaches neither the click listener nor
     * the drag listener to it.
     */
    public static boolean hideOverlayView;

    /**
     * Matches text that contains facebook.com, then one path segment, then "/videos/", then any
     * text, then a run of digits between slashes. For example "facebook.com/page/videos/clip/123/"
     * matches, but the same text without the final slash does not.
     */
    public static final Pattern VIDEO_URL_PATTERN;

    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each handler is stored with its task so the same Runnable instance can later be passed to
     * removeCallbacks, which only cancels the instance that was posted. onResume replaces both
     * pairs, so onPause and onDestroy act on whichever pair was assigned last.
     */
    public Handler progressHandler;
    public ReelsScriptTask progressTask;
    public Handler retryHandler;
    public ReelsScriptTask retryTask;

    public ValueCallback filePathCallback;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new FileChooserResultHandler(this));

    /**
     * Set once in onCreate from the cleaned default user agent. restoreUserAgent throws while this
     * is still null, so loadUrl must not run before onCreate has assigned it.
     */
    public String mobileFacebookUserAgent;

    /**
     * Set by openInMessenger and cleared only in onResume. While it is true, further
     * openInMessenger calls do nothing.
     */
    public boolean isNavigating;

    static
    {
        Pattern pattern = Pattern.compile("facebook\\.com/[^/]+/videos/.+/\\d+/");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        VIDEO_URL_PATTERN = pattern;
    }

    public static boolean isFacebookMessagesUrl(String urlString)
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
            String host = uri.getHost();
            String lowercaseHost;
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

            String path;
            // The leading dot in ".facebook.com" keeps look-alike hosts such as "notfacebook.com"
            // from passing the subdomain test.
            if(!Intrinsics.areEqual(lowercaseHost, "facebook.com") && !(lowercaseHost != null && lowercaseHost.endsWith(".facebook.com")))
            {
                return false;
            }
            else
            {
                path = uri.getPath();
                if(path == null)
                {
                    path = "";
                }

                // The exact "/messages" or a "/messages/" prefix is required, so a path like
                // "/messagesfoo" falls through to the query check.
                if(path.equalsIgnoreCase("/messages") || StringsKt.startsWith(path, "/messages/", true))
                {
                    return true;
                }
                else
                {
                    String sk = uri.getQueryParameter("sk");
                    return sk != null && sk.equalsIgnoreCase("messages");
                }
            }
        }
    }

    public static boolean isFacebookWebUrl(String urlString)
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
        String host = uri.getHost();
        if(scheme == null || host == null)
        {
            return false;
        }

        String lowercaseScheme = scheme.toLowerCase(Locale.ROOT);
        if(!lowercaseScheme.equals("https") && !lowercaseScheme.equals("http"))
        {
            return false;
        }

        String lowercaseHost = host.toLowerCase(Locale.ROOT);
        return lowercaseHost.equals("facebook.com") || lowercaseHost.endsWith(".facebook.com");
    }

    public static boolean isReelsUrl(String url)
    {
        if(url == null)
        {
            return false;
        }
        else
        {
            String lower = url.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            return StringsKt.contains(lower, "/reels", false) || StringsKt.contains(lower, "/reel/", false) || StringsKt.contains(lower, "/reel?", false) ||
                   StringsKt.contains(lower, "/reel_tab", false) || StringsKt.contains(lower, "facebook.com/reel", false);
        }
    }

    /**
     * Maps a URL to a messenger.com address, or returns null when no mapping applies. The branch
     * is chosen by the lowercased scheme: the messenger schemes, intent:, http or https, and
     * anything else, which gives null.
     */
    public static String toMessengerUrl(String urlString)
    {
        if (urlString == null || StringsKt.isBlank(urlString))
        {
            return null;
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
                return null;
            }

            String lowercaseScheme;
            String scheme = uri.getScheme();
            if(scheme != null)
            {
                Locale locale = Locale.ROOT;
                lowercaseScheme = scheme.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowercaseScheme, "toLowerCase(...)");
            }
            else
            {
                lowercaseScheme = null;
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

            if(Intrinsics.areEqual(lowercaseScheme, "fb-messenger") || Intrinsics.areEqual(lowercaseScheme, "messenger"))
            {
                String threadId = uri.getLastPathSegment();
                String host1 = uri.getHost();
                boolean isUserThread;
                if(host1 != null)
                {
                    isUserThread = !host1.equalsIgnoreCase("user-thread");
                }
                else
                {
                    isUserThread = true;
                }

                boolean isThread = false;
                boolean isT = false;
                if(isUserThread)
                {
                    String host2 = uri.getHost();
                    if(host2 != null)
                    {
                        isThread = !host2.equalsIgnoreCase("thread");
                    }
                    else
                    {
                        isThread = true;
                    }

                    if(isThread)
                    {
                        String host3 = uri.getHost();
                        if(host3 != null)
                        {
                            isT = !host3.equalsIgnoreCase("t");
                        }
                        else
                        {
                            isT = true;
                        }

                        if(isT)
                        {
                            return "https://www.messenger.com/";
                        }
                    }
                }

                return threadId != null && !StringsKt.isBlank(threadId) ? "https://www.messenger.com/t/" + Uri.encode(threadId) : "https://www.messenger.com/";
            }
            else if(Intrinsics.areEqual(lowercaseScheme, "intent"))
            {
                // If parseUri fails, intent1 stays null, both lookups give null, and the recursive
                // call returns null at its blank check. The browser_fallback_url extra is tried
                // before the intent's data string.
                Intent intent1 = null;

                try
                {
                    intent1 = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
                }
                catch(Exception e)
                {
                    // ignore
                }

                String dataUrl = intent1 != null ? intent1.getStringExtra("browser_fallback_url") : null;
                String mapped = toMessengerUrl(dataUrl);
                if(mapped != null)
                {
                    return mapped;
                }
                else
                {
                    String intentDataUrl = intent1 != null ? intent1.getDataString() : null;
                    return toMessengerUrl(intentDataUrl);
                }
            }
            else if(Intrinsics.areEqual(lowercaseScheme, "http") || Intrinsics.areEqual(lowercaseScheme, "https"))
            {
                // Messenger hosts are returned unchanged, and the original scheme is kept,
                // including plain http.
                if(Intrinsics.areEqual(lowercaseHost, "messenger.com") || (lowercaseHost != null && lowercaseHost.endsWith(".messenger.com")))
                {
                    return uri.toString();
                }
                else if(isFacebookMessagesUrl(urlString))
                {
                    String path = uri.getPath();
                    if(path == null)
                    {
                        path = "";
                    }

                    String finalPath = "/";
                    if((path.equalsIgnoreCase("/messages") || StringsKt.startsWith(path, "/messages/", true)) &&
                             !StringsKt.startsWith(path, "/messages/blocked", true))
                    {
                        // Drop the leading "/messages" and keep the rest of the path
                        String threadPath = path.substring(9);
                        Intrinsics.checkNotNullExpressionValue(threadPath, "substring(...)");
                        // Both "/messages" and "/messages/" need care here: the first leaves an
                        // empty remainder, which keeps "/", and the second leaves "/".
                        // "/messages/t/42" becomes "/t/42".
                        if(threadPath.length() != 0)
                        {
                            finalPath = threadPath;
                        }
                    }

                    return (new Uri.Builder()).scheme("https").authority("www.messenger.com").encodedPath(finalPath).encodedQuery(uri.getEncodedQuery()).encodedFragment(uri.getEncodedFragment()).build().toString();
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }


    /**
     * Builds the screen in a fixed order: views, JavaScript bridge, overlay, settings and user
     * agent, clients, scheduled tasks, and last the first load. The load must come after the user
     * agent is saved, because loadUrl calls restoreUserAgent, which throws if
     * mobileFacebookUserAgent is unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        View webViewView = this.findViewById(R.id.web_view);
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        this.webView = (WebView) webViewView;
        View progressView = this.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View refreshView = this.findViewById(R.id.swipe_refresh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "findViewById(...)");
        this.swipeRefreshLayout = (SwipeRefreshLayout) refreshView;
        this.swipeRefreshLayout.setOnRefreshListener(new FileChooserResultHandler(this));
        WebView jsWebView = this.webView;
        if(jsWebView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else
        {
            // Page script sees the bridge object as the global "FacebookXAnalytics". It is added
            // before the first loadUrl so the first page already has it.
            jsWebView.addJavascriptInterface(new AnalyticsJsBridge(this), "FacebookXAnalytics");
            View overlayContainer = this.findViewById(R.id.overlay_container);
            View overlayHandle = this.findViewById(R.id.overlay_handle);
            if(hideOverlayView)
            {
                overlayContainer.setVisibility(View.GONE);
            }
            else
            {
                Ref.FloatRef dX = new Ref.FloatRef();
                Ref.FloatRef dY = new Ref.FloatRef();
                Ref.FloatRef lastX = new Ref.FloatRef();
                Ref.FloatRef lastY = new Ref.FloatRef();
                Ref.BooleanRef isDragging = new Ref.BooleanRef();
                // The drag threshold is 8 dp converted to pixels, so a density of 2.75 gives 22
                // px. The Ref holders are mutable boxes passed to the listener so their values
                // persist between touch events.
                float dragThreshold = (float) 8 * this.getResources().getDisplayMetrics().density;
                overlayContainer.setOnClickListener(new NavigationClickListener(2, this));
                overlayContainer.setOnTouchListener(new DragTouchListener(dX, dY, lastX, lastY, isDragging, dragThreshold, overlayHandle, overlayContainer));
            }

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
                // Pages loaded over https may not load http subresources.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setMediaPlaybackRequiresUserGesture(false);
                String defaultUA = webSettings.getUserAgentString();
                Intrinsics.checkNotNullExpressionValue(defaultUA, "getUserAgentString(...)");
                String cleaned = StringsKt.replace(defaultUA, "; wv", "", false);
                Pattern versionPattern = Pattern.compile("Version/\\d+\\.\\d+\\s*");
                Intrinsics.checkNotNullExpressionValue(versionPattern, "compile(...)");
                String mobileUA = versionPattern.matcher(cleaned).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(mobileUA, "replaceAll(...)");
                this.mobileFacebookUserAgent = mobileUA;
                webSettings.setUserAgentString(mobileUA);
                // Applied only when the installed WebView reports this feature.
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
                    clientWebView.setWebViewClient(new AppWebViewClient(this, 0));
                    WebView chromeWebView = this.webView;
                    if(chromeWebView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    else
                    {
                        chromeWebView.setWebChromeClient(new WebChromeClientImpl(this, 0));
                        // These posts happen in onCreate, and onResume, which always follows
                        // onCreate, posts another fresh pair and overwrites these fields.
                        this.progressHandler = new Handler(Looper.getMainLooper());
                        this.progressTask = new ReelsScriptTask(this, progressHandler, 0);
                        Handler handler1 = this.progressHandler;
                        if(handler1 != null)
                        {
                            Runnable task1 = this.progressTask;
                            if(task1 != null)
                            {
                                handler1.postDelayed(task1, 500L);
                            }
                        }

                        this.retryHandler = new Handler(Looper.getMainLooper());
                        this.retryTask = new ReelsScriptTask(this, retryHandler, 1);
                        Handler handler2 = this.retryHandler;
                        if(handler2 != null)
                        {
                            Runnable task2 = this.retryTask;
                            if(task2 != null)
                            {
                                handler2.postDelayed(task2, 1000L);
                            }
                        }

                        Intent intent = this.getIntent();
                        Uri intentData = intent != null ? intent.getData() : null;
                        if(intentData != null)
                        {
                            String url = intentData.toString();
                            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                            if(isReelsUrl(url) || (toMessengerUrl(url) == null && !isFacebookWebUrl(url)))
                            {
                                this.loadUrl("https://m.facebook.com");
                            }
                            else
                            {
                                this.loadUrl(url);
                            }
                        }
                        else
                        {
                            this.loadUrl("https://m.facebook.com");
                        }

                    }
                }
            }
        }
    }


    /**
     * Pending tasks are removed before the WebView is destroyed, so no scheduled task from the
     * current pair runs after that point.
     */
    @Override
    public final void onDestroy()
    {
        Handler progressH = this.progressHandler;
        if(progressH != null)
        {
            Runnable progressT = this.progressTask;
            if(progressT != null)
            {
                progressH.removeCallbacks(progressT);
            }
        }

        Handler retryH = this.retryHandler;
        if(retryH != null)
        {
            Runnable retryT = this.retryTask;
            if(retryT != null)
            {
                retryH.removeCallbacks(retryT);
            }
        }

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

    /**
     * The Back key steps back through WebView history when there is any. Otherwise default
     * handling applies, which by default finishes the activity.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Intrinsics.checkNotNullParameter(event, "event");
        if(keyCode == KeyEvent.KEYCODE_BACK)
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
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the WebView and cancels the current scheduled pair. onResume builds new ones instead
     * of reposting these.
     */
    @Override
    public final void onPause()
    {
        super.onPause();
        WebView view = this.webView;
        if(view == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else
        {
            view.onPause();
            Handler progressH = this.progressHandler;
            if(progressH != null)
            {
                Runnable progressT = this.progressTask;
                if(progressT != null)
                {
                    progressH.removeCallbacks(progressT);
                }
            }

            Handler retryH = this.retryHandler;
            if(retryH != null)
            {
                Runnable retryT = this.retryTask;
                if(retryT != null)
                {
                    retryH.removeCallbacks(retryT);
                }
            }

        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Clears the guard so that after returning to this activity, for example when
        // openInMessenger ran with goBack true and kept it alive, messenger links can be opened
        // again.
        this.isNavigating = false;
        WebView view = this.webView;
        if(view == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        else
        {
            view.onResume();
            // New Handler and task objects replace the old pair, so the fields always refer to
            // what was posted last.
            this.progressHandler = new Handler(Looper.getMainLooper());
            this.progressTask = new ReelsScriptTask(this, progressHandler, 0);
            Handler progressH = this.progressHandler;
            if(progressH != null)
            {
                Runnable progressT = this.progressTask;
                if(progressT != null)
                {
                    progressH.postDelayed(progressT, 500L);
                }
            }

            this.retryHandler = new Handler(Looper.getMainLooper());
            this.retryTask = new ReelsScriptTask(this, retryHandler, 1);

            Handler retryH = this.retryHandler;
            if(retryH != null)
            {
                Runnable retryT = this.retryTask;
                if(retryT != null)
                {
                    retryH.postDelayed(retryT, 1000L);
                }
            }

        }
    }

    /**
     * Any URL that toMessengerUrl can map is opened in MessengerActivity with goBack false, which
     * finishes this activity. All other URLs, including null, are loaded in this WebView after the
     * user agent is reapplied.
     */
    public final void loadUrl(String url)
    {
        String msngrUrl = toMessengerUrl(url);
        if(msngrUrl != null)
        {
            openInMessenger(msngrUrl, false);
        }
        else
        {
            WebView view = this.webView;
            if(view == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            else
            {
                this.restoreUserAgent(view);
                WebView targetView = this.webView;
                if(targetView == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                else
                {
                    targetView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Acts only while isNavigating is false, then leaves it true until onResume. With goBack true,
     * the WebView steps back, or loads the mobile home page when there is no history, and this
     * activity stays open. With goBack false, this activity finishes after starting
     * MessengerActivity with urlString as its data.
     */
    public final void openInMessenger(String urlString, boolean goBack)
    {
        if(!this.isNavigating)
        {
            this.isNavigating = true;
            if(goBack)
            {
                WebView view = this.webView;
                if(view == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }

                if(view.canGoBack())
                {
                    WebView backView = this.webView;
                    if(backView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }

                    backView.goBack();
                }
                else
                {
                    WebView homeView = this.webView;
                    if(homeView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }

                    homeView.loadUrl("https://m.facebook.com");
                }
            }

            Intent intent = new Intent(this, MessengerActivity.class);
            intent.setData(Uri.parse(urlString));
            this.startActivity(intent);
            if(!goBack)
            {
                this.finish();
            }
        }
    }

    /**
     * Sets the saved mobile user agent only when the WebView's current one differs, and throws if
     * it has not been saved yet.
     */
    public final void restoreUserAgent(WebView view)
    {
        WebSettings settings = view.getSettings();
        String currentUA = settings.getUserAgentString();
        String expectedUA = this.mobileFacebookUserAgent;
        if(expectedUA == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mobileFacebookUserAgent");
            throw null;
        }

        if(Intrinsics.areEqual(currentUA, expectedUA)) return;
        WebSettings webSettings = view.getSettings();
        String restoreUA = this.mobileFacebookUserAgent;
        if(restoreUA == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mobileFacebookUserAgent");
            throw null;
        }

        webSettings.setUserAgentString(restoreUA);
    }

}
