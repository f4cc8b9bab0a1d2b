/*
 * WebChromeClient shared by MainActivity and MessengerActivity, with kind choosing the branch and
 * host cast to the matching activity. Both kinds show page progress on the host's progressBar.
 * Both route file chooser requests through the host's permissionLauncher, keeping the WebView
 * callback in filePathCallback until a result arrives or no chooser can be launched. Only kind 0
 * swallows console messages. Only kind 1 answers permission requests: it grants microphone capture
 * when RECORD_AUDIO is held, and otherwise parks the request in permissionRequest while it asks
 * for the permission.
 */
package app.reels;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.renvator.MainActivity;
import com.renvator.MessengerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebChromeClientImpl extends WebChromeClient {
    // 0: host is a MainActivity, otherwise a MessengerActivity.
    public final int kind;
    public final AppCompatActivity host;

    /**
     * The caller must pass a host whose class matches kind. Branches cast host without checking,
     * so a mismatch throws ClassCastException on the first callback that casts.
     */
    public WebChromeClientImpl(AppCompatActivity host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            // Returning true marks the message handled, so console output from MainActivity pages
            // is suppressed; other kinds fall back to the default handling.
            case 0:
                Intrinsics.checkNotNullParameter(consoleMessage, "msg");
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Only kind 1 takes this path. Any other value besides 0 gets the messenger progress and
        // chooser branches but the default permission behaviour.
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(permissionRequest, "request");
                String[] resources = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // Scans every requested resource; z ends true if any entry is AUDIO_CAPTURE, e.g.
                // [VIDEO_CAPTURE, AUDIO_CAPTURE] sets it on the second pass.
                boolean z = false;
                int length = resources.length;
                for (int i = 0; i < length; i++) {
                    if ("android.webkit.resource.AUDIO_CAPTURE".equals(resources[i])) {
                        z = true;
                    }
                }
                if (z) {
                    MessengerActivity messengerActivity = (MessengerActivity) this.host;
                    // With RECORD_AUDIO already granted, only AUDIO_CAPTURE is granted, even if
                    // the page also asked for other resources.
                    if (messengerActivity.checkSelfPermission(
                            "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        permissionRequest.grant(
                                new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                        return;
                    }
                    // Only one request is parked at a time; an earlier one still waiting is denied
                    // before this one replaces it.
                    PermissionRequest permissionRequest2 = messengerActivity.permissionRequest;
                    if (permissionRequest2 != null) {
                        permissionRequest2.deny();
                    }
                    // Kept in permissionRequest, where onPermissionRequestCanceled can clear it,
                    // while RECORD_AUDIO is requested through fileChooserLauncher.
                    messengerActivity.permissionRequest = permissionRequest;
                    messengerActivity.fileChooserLauncher.launch("android.permission.RECORD_AUDIO");
                    return;
                }
                // Requests without AUDIO_CAPTURE, such as camera-only ones, are denied outright.
                permissionRequest.deny();
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(permissionRequest, "request");
                MessengerActivity messengerActivity = (MessengerActivity) this.host;
                // Clears the parked request only if it is the one being cancelled; a cancel for
                // another request leaves it in place.
                if (Intrinsics.areEqual(messengerActivity.permissionRequest, permissionRequest)) {
                    messengerActivity.permissionRequest = null;
                    return;
                }
                return;
            default:
                super.onPermissionRequestCanceled(permissionRequest);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                MainActivity mainActivity = (MainActivity) this.host;
                // Progress runs from 0 to 100. Below 100 the bar is shown and set, so 40 shows it
                // at 40; at 100 it is hidden.
                if (i < 100) {
                    View view = mainActivity.progressBar;
                    // progressBar is a late-initialised field; reading it before the activity
                    // assigns it throws UninitializedPropertyAccessException.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    View view2 = mainActivity.progressBar;
                    if (view2 != null) {
                        ((ProgressBar) view2).setProgress(i);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
                View view3 = mainActivity.progressBar;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                MessengerActivity messengerActivity = (MessengerActivity) this.host;
                // Same rule as the main branch, applied to the messenger activity's progressBar.
                if (i < 100) {
                    View view4 = messengerActivity.progressBar;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    view4.setVisibility(View.VISIBLE);
                    View view5 = messengerActivity.progressBar;
                    if (view5 != null) {
                        ((ProgressBar) view5).setProgress(i);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
                View view6 = messengerActivity.progressBar;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        ActivityResultLauncher launcher;
        int i = this.kind;
        AppCompatActivity host = this.host;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(valueCallback, "callback");
                Intrinsics.checkNotNullParameter(fileChooserParams, "params");
                MainActivity mainActivity = (MainActivity) host;
                // launcher is the host's permissionLauncher; both chooser intents below go through
                // it.
                launcher = mainActivity.permissionLauncher;
                ValueCallback valueCallback2 = mainActivity.filePathCallback;
                // An earlier callback still waiting is answered with null before being replaced,
                // so it is never left unanswered.
                if (valueCallback2 != null) {
                    valueCallback2.onReceiveValue(null);
                }
                mainActivity.filePathCallback = valueCallback;
                Intent intent = fileChooserParams.createIntent();
                int mode = fileChooserParams.getMode();
                // Multi-select pages get ALLOW_MULTIPLE, so the picker may return several files in
                // ClipData.
                if (mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }
                // Returning true tells WebView that this client will deliver the callback.
                try {
                    launcher.launch(intent);
                    return true;
                } catch (ActivityNotFoundException unused) {
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.addCategory("android.intent.category.OPENABLE");
                    intent2.setType("*/*");
                    intent2.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    try {
                        launcher.launch(intent2);
                        return true;
                    } catch (ActivityNotFoundException unused2) {
                        mainActivity.filePathCallback = null;
                        return false;
                    }
                }
            // Messenger branch: the same steps, using MessengerActivity's filePathCallback and
            // permissionLauncher.
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(valueCallback, "callback");
                Intrinsics.checkNotNullParameter(fileChooserParams, "params");
                MessengerActivity messengerActivity = (MessengerActivity) host;
                launcher = messengerActivity.permissionLauncher;
                ValueCallback valueCallback3 = messengerActivity.filePathCallback;
                if (valueCallback3 != null) {
                    valueCallback3.onReceiveValue(null);
                }
                messengerActivity.filePathCallback = valueCallback;
                Intent intent3 = fileChooserParams.createIntent();
                int mode2 = fileChooserParams.getMode();
                if (mode2 == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent3.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }
                try {
                    launcher.launch(intent3);
                    return true;
                } catch (ActivityNotFoundException unused3) {
                    Intent intent4 = new Intent("android.intent.action.GET_CONTENT");
                    intent4.addCategory("android.intent.category.OPENABLE");
                    intent4.setType("*/*");
                    intent4.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    try {
                        launcher.launch(intent4);
                        return true;
                    } catch (ActivityNotFoundException unused4) {
                        messengerActivity.filePathCallback = null;
                        return false;
                    }
                }
        }
    }
}
