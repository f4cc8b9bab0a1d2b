/*
 * Receives the file chooser's activity result and hands the picked URIs to the WebView callback
 * stored on MainActivity, clearing it so each callback is answered once. The same object serves as
 * the pull-to-refresh listener that reloads the WebView. uris turns a result into an array: every
 * ClipData item when several were picked, else the single data URI, else null.
 */
package app.reels;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvator.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FileChooserResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public FileChooserResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        ValueCallback valueCallback = mainActivity.filePathCallback;
        // No WebView request is pending, so the result is dropped.
        if (valueCallback == null) {
            return;
        }
        valueCallback.onReceiveValue(uris((ActivityResult) obj));
        // Cleared after delivery, so a later result cannot reach a callback that was already
        // answered.
        mainActivity.filePathCallback = null;
    }

    /**
     * The files a chooser result picked, for a WebView file callback; null for a cancel.
     */
    public static Uri[] uris(ActivityResult result) {
        Uri[] uriArr;
        Intent intent = result.getData();
        // A cancel, or an OK result without an Intent, yields null.
        if (result.getResultCode() != Activity.RESULT_OK || intent == null) {
            uriArr = null;
        } else {
            ClipData clipData = intent.getClipData();
            // ClipData is checked first. With three files picked, the array holds their three URIs
            // in clip order and getData is not consulted.
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                uriArr = new Uri[itemCount];
                for (int i = 0; i < itemCount; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
                    uriArr[i] = uri;
                }
            } else if (intent.getData() != null) {
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                uriArr = new Uri[]{data};
            } else {
                uriArr = null;
            }
        }
        return uriArr;
    }

    /**
     * Pull-to-refresh reloads the page; the spinner stops when the page has finished.
     */
    @Override
    public void onRefresh() {
        this.activity.webView.reload();
    }
}
