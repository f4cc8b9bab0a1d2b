package app.reels;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.renvator.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers a file chooser result to MainActivity's pending WebView file callback.
 */
public final class FileChooserResultHandler implements androidx.activity.result.b_2, l0.j_2 {
    public final MainActivity activity;

    public FileChooserResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        Uri[] uriArr;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        MainActivity mainActivity = this.activity;
        ValueCallback valueCallback = mainActivity.filePathCallback;
        // With no pending callback nothing is waiting, so the result is dropped.
        if (valueCallback == null) {
            return;
        }
        Intent intent = result.k;
        // -1 is Activity.RESULT_OK. Any other code, or a missing data intent, reports null to the
        // page as a cancel.
        if (result.j != -1 || intent == null) {
            uriArr = null;
        } else {
            ClipData clipData = intent.getClipData();
            // Multiple selections arrive as ClipData and take precedence over the single getData()
            // uri.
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
        valueCallback.onReceiveValue(uriArr);
        // Cleared after delivery so each callback is answered exactly once.
        mainActivity.filePathCallback = null;
    }
}
