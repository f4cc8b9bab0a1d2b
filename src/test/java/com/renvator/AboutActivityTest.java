/*
 * Drives AboutActivity under Robolectric against a local feed server whose release JSON each test
 * picks. serve points the static AboutActivity.updateFeedUrl at that server, and stopFeed restores
 * the default afterwards. Before each test an older 0.9 release is served; a test that needs a
 * newer one calls serve again, which first stops the previous server. Because the real check posts
 * its result from its own thread, shown polls and idles the main looper. checkHides runs the check
 * on the test thread, which is the main thread here, so runOnUiThread applies the result at once.
 */
package com.renvator;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.nio.file.Files;

import tasks.ActivityCallback;
import threads.ThreadTask;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static final String PAGE = "https://github.example/janedoe/renvator/releases/tag/v2.0";
    private static final String APK = "https://github.example/janedoe/renvator/renvator.apk";
    /**
     * Kept so stopFeed can undo the static URL that serve overwrites, which would otherwise leak
     * into later tests.
     */
    private final String defaultFeed = AboutActivity.updateFeedUrl;
    private HttpServer server;

    @Before
    public void serveOlderRelease() throws Exception {
        serve("0.9");
    }

    @After
    public void stopFeed() {
        server.stop(0);
        AboutActivity.updateFeedUrl = defaultFeed;
    }

    // Serves a release of this version with a release and a debug download.
    private void serve(String version) throws Exception {
        Path file = Files.createTempFile("release", ".json");
        Files.writeString(file, "{\"version\":\"" + version + "\",\"release_url\":\"" + PAGE + "\",\"downloads\":["
                + "{\"title\":\"APK\",\"subtitle\":\"Release\",\"url\":\"" + APK + "\",\"build_type\":\"release\"},"
                + "{\"title\":\"Debug APK\",\"subtitle\":\"Debug\",\"url\":\"" + APK + "?debug\",\"build_type\":\"debug\"}]}");
        if (server != null) {
            server.stop(0);
        }
        server = FeedServer.start(file);
        // Built from the port the server actually listens on.
        AboutActivity.updateFeedUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    // The update check answers from its own thread: runs what it posted until shown, within 10 s.
    private static boolean shown(View view) throws InterruptedException {
        for (int i = 0; i < 1000 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getVisibility() == View.VISIBLE;
    }

    // Shows the update sections, runs the check again here, and tells whether they are hidden.
    private static boolean checkHides(AboutActivity activity) {
        View[] sections = {activity.binding.updateButton, activity.binding.updateSeparator, activity.binding.updatePanel, activity.binding.updateNotice};
        for (View view : sections) {
            view.setVisibility(View.VISIBLE);
        }
        // A leftover row lets the check prove it empties updateItems.
        activity.binding.updateItems.addView(new View(activity));
        // Runs kind 2 directly instead of on a thread, so the kind 3 result is applied before the
        // loop below.
        new ThreadTask(9, new ActivityCallback(2, activity)).run();
        for (View view : sections) {
            if (view.getVisibility() != View.GONE) {
                return false;
            }
        }
        return activity.binding.updateItems.getChildCount() == 0;
    }

    private static String nextUrl(AboutActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void showsTitleVersionLinksAndFooter() {
        AboutActivity activity = start();
        assertEquals("About", activity.binding.aboutTitle.getText().toString());
        // 1.0 is the installed version the served releases are compared with: 0.9 is older, while
        // 1.0.1 and 1.10 are newer.
        assertEquals("Version 1.0", activity.binding.aboutVersion.getText().toString());
        assertEquals(15, activity.binding.links.getChildCount());
        assertEquals("Made by Jane Doe", activity.binding.aboutFooter.getText().toString());
    }

    @Test
    public void linkClickOpensItsAddress() {
        AboutActivity activity = start();
        activity.binding.links.getChildAt(2).performClick();
        assertEquals("https://github.example/janedoe", nextUrl(activity));
    }

    @Test
    public void backButtonFinishes() {
        AboutActivity activity = start();
        activity.binding.aboutBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerReleaseShowsDownloadsAndOpensReleasePage() throws Exception {
        serve("1.0.1");
        AboutActivity activity = start();
        assertTrue(shown(activity.binding.updateButton));
        assertEquals(View.VISIBLE, activity.binding.updateNotice.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.updatePanel.getVisibility());
        // The two downloads give three children; the next test relies on index 2 being the debug
        // row.
        assertEquals(3, activity.binding.updateItems.getChildCount());
        activity.binding.updateButton.performClick();
        // The button logs the first download's build_type, release here, and then opens the
        // release page.
        assertTrue(logged("event download_new_version Bundle[{build_type=release}]"));
        assertEquals(PAGE, nextUrl(activity));
    }

    @Test
    public void downloadRowClickSendsItsBuildType() throws Exception {
        // 1.10 counts as newer than 1.0 only because isNewer compares parts as numbers: 10 beats
        // 0.
        serve("1.10");
        AboutActivity activity = start();
        assertTrue(shown(activity.binding.updateButton));
        activity.binding.updateItems.getChildAt(2).performClick();
        assertTrue(logged("build_type=debug"));
        assertEquals(APK + "?debug", nextUrl(activity));
    }

    @Test
    public void olderReleaseHidesSections() {
        assertTrue(checkHides(start()));
    }

    @Test
    public void unreadableFeedHidesSections() throws Exception {
        // With the server stopped, reading the feed fails, the check treats that as no newer
        // release, and the sections are hidden.
        server.stop(0);
        assertTrue(checkHides(start()));
    }
}
