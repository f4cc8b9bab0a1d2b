package app.reels;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import java.util.Collections;

/**
 * Settings for the X-Requested-With header.
 */
public final class WebViewHeaders {

    /**
     * Empties the origin allow list, so no origin gets the header. Call it only where the WebView
     * supports REQUESTED_WITH_HEADER_ALLOW_LIST.
     */
    public static void applyRequestedWithHeaderAllowList(WebSettings settings) {
        WebSettingsCompat.setRequestedWithHeaderOriginAllowList(settings, Collections.emptySet());
    }
}
