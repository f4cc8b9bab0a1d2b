/*
 * Robolectric tests check MessengerActivity: which start address it loads, how its WebViewClient
 * routes links, its toolbar buttons, its WebChromeClient permission and file-chooser handling, and
 * its static address checks. Request and Params are minimal fakes of WebView's abstract classes.
 * Request records how it was answered, and Params is also used by MainActivityTest. The microphone
 * tests walk through the runtime-permission round trip by hand: they read the shadow's last
 * requested permission, then pass its request code back to onRequestPermissionsResult.
 */
package com.renvator;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessengerActivityTest {

    /** Records how the page's permission request was answered. */
    static final class Request extends PermissionRequest {
        /**
         * Returned by getResources, so the activity decides on exactly these resource names.
         */
        final String[] resources;
        /**
         * Null until answered; otherwise "deny", or "grant " followed by the granted names joined
         * with commas.
         */
        String answer;

        Request(String... resources) {
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return Uri.parse("https://www.messenger.com"); }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] granted) { answer = "grant " + String.join(",", granted); }
        @Override public void deny() { answer = "deny"; }
    }

    static final class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
        @Override public String[] getAcceptTypes() { return new String[0]; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    private static ActivityController<MessengerActivity> start(String link) {
        return Robolectric.buildActivity(MessengerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void startLoadsMessengerLinksOnly() {
        // A Messenger address is loaded as given, while a foreign host falls back to the Messenger
        // root.
        assertEquals("https://www.messenger.com/t/1",
                shadowOf(start("https://www.messenger.com/t/1").get().webView).getLastLoadedUrl());
        assertEquals("https://www.messenger.com/",
                shadowOf(start("https://example.com/t/1").get().webView).getLastLoadedUrl());
    }

    @Test
    public void signInPagesStayAndOtherLinksOpenOutside() {
        MessengerActivity activity = start("https://www.messenger.com/").get();
        ShadowWebView web = shadowOf(activity.webView);
        // A sign-in page returns false, so it loads in place and starts nothing; any other foreign
        // link is handed to a plain ACTION_VIEW intent.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://www.facebook.com/login/x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://example.com/"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/", next.getDataString());
    }

    @Test
    public void toolbarGoesBackClosesAndReloads() {
        MessengerActivity activity = start("https://www.messenger.com/").get();
        ShadowWebView web = shadowOf(activity.webView);
        // Reload calls reload once. Back calls goBack while there is history, and finishes the
        // activity once there is none.
        activity.findViewById(R.id.messenger_reload).performClick();
        assertEquals(1, web.getReloadInvocations());
        web.setCanGoBack(true);
        activity.findViewById(R.id.messenger_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.findViewById(R.id.messenger_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void microphoneRequestsAreAnswered() {
        MessengerActivity activity = start("https://www.messenger.com/").get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();

        // Camera requests are denied at once, without asking for any runtime permission.
        Request video = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome.onPermissionRequest(video);
        assertEquals("deny", video.answer);

        // Asked, then answered by the user.
        Request first = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        // Without RECORD_AUDIO held, the activity asks for it and keeps the request. A grant
        // answers the page with the same audio resource and clears permissionRequest.
        chrome.onPermissionRequest(first);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("grant " + PermissionRequest.RESOURCE_AUDIO_CAPTURE, first.answer);
        assertNull(activity.permissionRequest);

        // The same round trip with a refusal answers the page with a denial.
        Request refused = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(refused);
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("deny", refused.answer);

        // Already held: granted at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the permission is held, the page is granted straight away, without a new runtime
        // request.
        Request granted = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(granted);
        assertEquals("grant " + PermissionRequest.RESOURCE_AUDIO_CAPTURE, granted.answer);
    }

    @Test
    public void cancelledAndLeftRequestsAreCleared() {
        ActivityController<MessengerActivity> controller = start("https://www.messenger.com/");
        MessengerActivity activity = controller.get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // Cancelling clears the stored request, so it is never answered later.
        Request cancelled = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(cancelled);
        chrome.onPermissionRequestCanceled(cancelled);
        assertNull(activity.permissionRequest);

        // What is still pending when the screen goes is answered: denied, and no files.
        Request pending = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(pending);
        List<Uri[]> answers = new ArrayList<>();
        // A file chooser is left waiting as well; destroying the activity answers both, giving one
        // denial and exactly one null file result.
        chrome.onShowFileChooser(activity.webView, answers::add, new Params());
        controller.destroy();
        assertEquals("deny", pending.answer);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void pickedFilesReachThePage() {
        MessengerActivity activity = start("https://www.messenger.com/").get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        Uri a = Uri.parse("content://files/a");
        Uri b = Uri.parse("content://files/b");

        // Three results are tried in turn: one data address, a ClipData with two items, and a
        // cancelled null result. Each gives exactly one answer and clears filePathCallback.
        Intent one = new Intent().setData(a);
        Intent several = new Intent();
        // The clip starts with a and then gets b, and the answer keeps that order.
        several.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(a)));
        several.getClipData().addItem(new ClipData.Item(b));
        for (Intent result : new Intent[]{one, several, null}) {
            assertTrue(chrome.onShowFileChooser(activity.webView, callback, new Params()));
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertTrue(chooser.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // A null result is sent as RESULT_CANCELED, and the page receives null instead of an
            // empty array.
            shadowOf(activity).receiveResult(chooser, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            assertNull(activity.filePathCallback);
        }
        assertArrayEquals(new Uri[]{a}, answers.get(0));
        assertArrayEquals(new Uri[]{a, b}, answers.get(1));
        assertNull(answers.get(2));
    }

    @Test
    public void authAndMessengerAddressesAreRecognised() {
        // The host check ignores case, accepts the m subdomain and accepts http; a lookalike host
        // and a blank string are rejected.
        assertTrue(MessengerActivity.isMessengerUrl("http://M.Messenger.com/t/1"));
        assertFalse(MessengerActivity.isMessengerUrl("https://notmessenger.com/"));
        assertFalse(MessengerActivity.isMessengerUrl(" "));
        // The Messenger root, the accounts-center and auth hosts, a checkpoint path in any case,
        // and the oauth dialog count as sign-in pages. A plain home page, an upper-case or http
        // scheme, a foreign host and null do not.
        assertTrue(MessengerActivity.isAuthUrl("https://www.messenger.com/"));
        assertTrue(MessengerActivity.isAuthUrl("https://accountscenter.facebook.com/x"));
        assertTrue(MessengerActivity.isAuthUrl("https://auth.meta.com/"));
        assertTrue(MessengerActivity.isAuthUrl("https://m.facebook.com/Checkpoint/1"));
        assertTrue(MessengerActivity.isAuthUrl("https://www.facebook.com/dialog/oauth"));
        assertFalse(MessengerActivity.isAuthUrl("https://www.facebook.com/home"));
        assertFalse(MessengerActivity.isAuthUrl("HTTPS://www.facebook.com/login"));
        assertFalse(MessengerActivity.isAuthUrl("http://www.facebook.com/login"));
        assertFalse(MessengerActivity.isAuthUrl("https://example.com/login"));
        assertFalse(MessengerActivity.isAuthUrl(null));
    }
}
