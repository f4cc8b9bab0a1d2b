/*
 * Robolectric tests drive MainActivity through start intents, WebViewClient and WebChromeClient
 * callbacks, touch events, simulated main-looper time and its static address helpers. Each test
 * builds a fresh activity with start(). The shadows record what happened: the last loaded and
 * evaluated page, reload counts and the next started intent, so assertions read them afterwards.
 * The static hideOverlayView flag outlives a single activity, so the test that sets it restores it
 * in a finally block.
 */
package com.renvator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.reels.AnalyticsJsBridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so whatever onCreate loads or starts has already
     * happened when the controller is returned; a null link gives an intent with no data.
     */
    private static ActivityController<MainActivity> start(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The shadow records the loads, reloads, clients and scripts of the activity's webView field,
     * which the assertions read instead of a real page.
     */
    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void startLoadsTheLinkOrTheHomePage() {
        // A missing link, a reel link and a foreign host all fall back to the home page; only the
        // plain page link below is loaded as given.
        assertEquals("https://m.facebook.com", web(start(null).get()).getLastLoadedUrl());
        assertEquals("https://m.facebook.com", web(start("https://www.facebook.com/reel/1").get()).getLastLoadedUrl());
        assertEquals("https://m.facebook.com", web(start("https://example.com/a").get()).getLastLoadedUrl());
        assertEquals("https://www.facebook.com/page", web(start("https://www.facebook.com/page").get()).getLastLoadedUrl());

        // A messages link is not loaded here: the activity starts MessengerActivity with the
        // thread id carried over to a Messenger thread address, then finishes itself.
        MainActivity handedOff = start("https://www.facebook.com/messages/t/42").get();
        Intent next = shadowOf(handedOff).getNextStartedActivity();
        assertEquals(MessengerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.messenger.com/t/42", next.getDataString());
        assertTrue(handedOff.isFinishing());
    }

    @Test
    public void linksGoToMessengerOutsideOrStayInPlace() {
        MainActivity activity = start(null).get();
        WebView view = activity.webView;
        ShadowWebView shadow = web(activity);
        // True means the WebView itself will not load the link; the Messenger screen is started,
        // but unlike at launch this activity stays open.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.facebook.com/messages/t/7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.messenger.com/t/7", next.getDataString());
        assertFalse(activity.isFinishing());
        // With no history the page goes home; a second hand-off waits for onResume.
        assertEquals("https://m.facebook.com", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.facebook.com/messages/t/8"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Reel links are swallowed: the call returns true and no activity is started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.facebook.com/reel/5"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The agent is changed before an in-place link, and the assertion shows the client
        // restores mobileFacebookUserAgent while returning false so the WebView loads the page.
        view.getSettings().setUserAgentString("other");
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.facebook.com/groups"));
        assertEquals(activity.mobileFacebookUserAgent, view.getSettings().getUserAgentString());

        // A foreign host goes to a plain ACTION_VIEW intent with the same address, so another app
        // handles it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/x"));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/x", next.getDataString());
    }

    @Test
    public void pullToRefreshReloadsAndAFinishedPageStopsTheSpinner() throws Exception {
        MainActivity activity = start(null).get();
        activity.swipeRefreshLayout.setRefreshing(true);
        assertEquals(0, web(activity).getReloadInvocations());
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection; this depends on that field name inside the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        assertEquals(1, web(activity).getReloadInvocations());
        web(activity).getWebViewClient().onPageFinished(activity.webView, "https://m.facebook.com");
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Builds a single-pointer event whose down time equals its event time, dispatches it, then
     * recycles it back to the event pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void overlayOpensAboutOnATapAndMovesOnADrag() {
        MainActivity activity = start(null).get();
        View container = activity.findViewById(R.id.overlay_container);
        View handle = activity.findViewById(R.id.overlay_handle);
        // A 4 by 2 pixel move still counts as a tap and opens AboutActivity.
        touch(container, MotionEvent.ACTION_DOWN, 10, 10);
        touch(container, MotionEvent.ACTION_MOVE, 14, 12);
        touch(container, MotionEvent.ACTION_UP, 14, 12);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        float startX = handle.getX();
        // A 50 pixel horizontal drag moves the handle by exactly 50 and starts nothing, so drags
        // and taps are told apart.
        touch(container, MotionEvent.ACTION_DOWN, 10, 10);
        touch(container, MotionEvent.ACTION_MOVE, 60, 10);
        touch(container, MotionEvent.ACTION_UP, 60, 10);
        assertEquals(startX + 50, handle.getX(), 0.01f);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hiddenOverlayTakesNoSpace() {
        // The flag is static and read when the activity is created; without the finally block,
        // later tests in the same JVM would start with the overlay hidden.
        MainActivity.hideOverlayView = true;
        try {
            assertEquals(View.GONE, start(null).get().findViewById(R.id.overlay_container).getVisibility());
        } finally {
            MainActivity.hideOverlayView = false;
        }
    }

    @Test
    public void pageScriptsRunUntilPausedAndKeepReelsOut() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        ShadowWebView shadow = web(activity);
        // Running 500 ms of posted main-looper work lets the page scripts run; the last one
        // evaluated must mention the reel path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("/reel"));
        // After a reel address is loaded, half a second of posted work sends the page back home,
        // so a repeating check redirects away from reels.
        activity.webView.loadUrl("https://m.facebook.com/reel/9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("https://m.facebook.com", shadow.getLastLoadedUrl());
        // Removing progressTask stops that check, so after a further second the last script
        // evaluated is the one that reports icon clicks through the bridge.
        activity.progressHandler.removeCallbacks(activity.progressTask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("bridge.logIconClick(icon)"));

        // While paused, a reel page stays loaded for three seconds; after resume the redirect
        // happens again within half a second.
        controller.pause();
        activity.webView.loadUrl("https://m.facebook.com/reel/10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("https://m.facebook.com/reel/10", shadow.getLastLoadedUrl());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("https://m.facebook.com", shadow.getLastLoadedUrl());
    }

    @Test
    public void iconClicksAreSentAsEvents() {
        MainActivity activity = start(null).get();
        // The bridge is fetched by the name it was registered under on the WebView.
        AnalyticsJsBridge bridge = (AnalyticsJsBridge) web(activity).getJavascriptInterface("FacebookXAnalytics");
        // The log is cleared so only these two calls count: a search click makes one
        // search_icon_click event, and a profile click makes none.
        ShadowLog.clear();
        bridge.logIconClick("search");
        bridge.logIconClick("profile");
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("search_icon_click"));
    }

    @Test
    public void pickedFileReachesThePage() {
        MainActivity activity = start(null).get();
        List<Uri[]> answers = new ArrayList<>();
        // Params is the fake from MessengerActivityTest. A true return means the activity kept the
        // callback; an OK result with one data address reaches the page as a one-element array,
        // and the field is cleared afterwards.
        assertTrue(web(activity).getWebChromeClient().onShowFileChooser(activity.webView, answers::add,
                new MessengerActivityTest.Params()));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/a");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answers.get(0));
        assertNull(activity.filePathCallback);
    }

    @Test
    public void messagesLinksAreRecognised() {
        // The path match ignores case, a bare host counts, and so does an sk=messages query; a
        // lookalike host, a longer path segment, a blank string and null do not.
        assertTrue(MainActivity.isFacebookMessagesUrl("https://m.facebook.com/Messages"));
        assertTrue(MainActivity.isFacebookMessagesUrl("https://facebook.com/messages/t/1"));
        assertTrue(MainActivity.isFacebookMessagesUrl("https://www.facebook.com/home.php?sk=messages"));
        assertFalse(MainActivity.isFacebookMessagesUrl("https://notfacebook.com/messages"));
        assertFalse(MainActivity.isFacebookMessagesUrl("https://www.facebook.com/messagesx"));
        assertFalse(MainActivity.isFacebookMessagesUrl(" "));
        assertFalse(MainActivity.isFacebookMessagesUrl(null));
    }

    @Test
    public void reelsLinksAreRecognised() {
        // Matching works on the reel prefix of the path, ignoring case, so the plural form, a
        // query after reel and reel_tab all count, but real does not.
        assertTrue(MainActivity.isReelsUrl("https://m.facebook.com/Reels/"));
        assertTrue(MainActivity.isReelsUrl("https://m.facebook.com/reel?id=1"));
        assertTrue(MainActivity.isReelsUrl("https://m.facebook.com/reel_tab"));
        assertFalse(MainActivity.isReelsUrl("https://m.facebook.com/real"));
        assertFalse(MainActivity.isReelsUrl(null));
    }

    @Test
    public void messengerAddressesAreMapped() {
        // A user-thread id becomes a Messenger thread address, and a space is escaped to %20.
        // Compose and empty-thread links fall back to the Messenger root.
        assertEquals("https://www.messenger.com/t/12", MainActivity.toMessengerUrl("fb-messenger://user-thread/12"));
        assertEquals("https://www.messenger.com/t/a%20b", MainActivity.toMessengerUrl("messenger://t/a b"));
        assertEquals("https://www.messenger.com/", MainActivity.toMessengerUrl("fb-messenger://compose/12"));
        assertEquals("https://www.messenger.com/", MainActivity.toMessengerUrl("fb-messenger://thread/"));
        // For intent links, a browser fallback address is percent-decoded and used, while a
        // messages path keeps its query and fragment. An intent link to any other host gives null.
        assertEquals("https://www.messenger.com/t/3",
                MainActivity.toMessengerUrl("intent://x#Intent;scheme=https;S.browser_fallback_url=https%3A%2F%2Fwww.messenger.com%2Ft%2F3;end"));
        assertEquals("https://www.messenger.com/t/4?x=1#f",
                MainActivity.toMessengerUrl("intent://www.facebook.com/messages/t/4?x=1#f#Intent;scheme=https;end"));
        assertNull(MainActivity.toMessengerUrl("intent://example.com/#Intent;scheme=https;end"));
        // An existing Messenger address is returned unchanged, even over http. A messages thread
        // keeps its query, other messages paths map to the root, and an sk query is kept. Other
        // pages, ftp, an empty string and unparsable text give null.
        assertEquals("http://messenger.com/t/5", MainActivity.toMessengerUrl("http://messenger.com/t/5"));
        assertEquals("https://www.messenger.com/t/6?a=b", MainActivity.toMessengerUrl("https://m.facebook.com/messages/t/6?a=b"));
        assertEquals("https://www.messenger.com/", MainActivity.toMessengerUrl("https://m.facebook.com/messages"));
        assertEquals("https://www.messenger.com/", MainActivity.toMessengerUrl("https://m.facebook.com/messages/blocked/1"));
        assertEquals("https://www.messenger.com/?sk=messages", MainActivity.toMessengerUrl("https://m.facebook.com/home.php?sk=messages"));
        assertNull(MainActivity.toMessengerUrl("https://m.facebook.com/groups"));
        assertNull(MainActivity.toMessengerUrl("ftp://messenger.com/t/1"));
        assertNull(MainActivity.toMessengerUrl(""));
        assertNull(MainActivity.toMessengerUrl("%%%:::"));
    }
}
