/*
 * Answers MessengerActivity's pending WebView requests when an activity result arrives. Kind 0
 * hands the stored file-chooser callback the URIs that FileChooserResultHandler.uris takes from
 * the ActivityResult. Any other kind grants audio capture to the stored PermissionRequest or
 * denies it, depending on the Boolean result. Each branch clears its stored field afterwards, so a
 * request is answered once.
 */
package app.reels;

import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renvator.MessengerActivity;

/**
 * MessengerActivity's result callbacks. kind 0: the file chooser's ActivityResult; 1: the
 * microphone permission's answer.
 */
public final class MessengerResultCallback implements ActivityResultCallback {
    public final MessengerActivity activity;
    public final int kind;

    public MessengerResultCallback(MessengerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                ValueCallback valueCallback = activity.filePathCallback;
                if (valueCallback == null) {
                    return;
                }
                valueCallback.onReceiveValue(FileChooserResultHandler.uris((ActivityResult) obj));
                activity.filePathCallback = null;
                break;
            default:
                PermissionRequest request = activity.permissionRequest;
                if (request != null) {
                    if ((Boolean) obj) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    } else {
                        request.deny();
                    }
                }
                // Cleared even when nothing was pending, so a later answer cannot reach an older
                // request.
                activity.permissionRequest = null;
                break;
        }
    }
}
