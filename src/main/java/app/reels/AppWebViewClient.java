/*
 * Routes each link a WebView tries to load according to kind. For a MainActivity host (kind 0),
 * links that toMessengerUrl maps open through openInMessenger, and isReelsUrl links are dropped.
 * Also for kind 0, isFacebookWebUrl links load in place after restoreUserAgent. For any other
 * kind, only isAuthUrl links load in place. Every remaining link leaves the app as an ACTION_VIEW
 * intent, and a finished page in kind 0 stops the host's refresh spinner.
 */
package app.reels;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.renvator.MainActivity;
import com.renvator.MessengerActivity;

/**
 * Decides where a link opens. kind 0: host is a MainActivity, otherwise a MessengerActivity.
 */
public final class AppWebViewClient extends WebViewClient {
    public final int kind;
    public final AppCompatActivity host;

    public AppWebViewClient(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.kind) {
            case 0:
                // The cast relies on kind 0 being paired only with a MainActivity host.
                MainActivity mainActivity = (MainActivity) this.host;
                String mapped = MainActivity.toMessengerUrl(url);
                if (mapped != null) {
                    mainActivity.openInMessenger(mapped, true);
                    return true;
                }
                // Reels links are not followed.
                if (MainActivity.isReelsUrl(url)) {
                    return true;
                }
                if (MainActivity.isFacebookWebUrl(url)) {
                    mainActivity.restoreUserAgent(view);
                    // Returning false lets the WebView load the URL itself instead of handing it
                    // elsewhere.
                    return false;
                }
                break;
            default:
                if (MessengerActivity.isAuthUrl(url)) {
                    return false;
                }
                break;
        }
        // Any other link opens outside the app.
        this.host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.kind == 0) {
            ((MainActivity) this.host).swipeRefreshLayout.setRefreshing(false);
        }
    }
}
