package app.reels;

import android.os.Handler;
import android.webkit.WebView;

import com.renvator.MainActivity;

/**
 * Page-side script for MainActivity's WebView, run again on its handler until removed. kind 0
 * keeps Reels out of the page every 500 ms; kind 1 reports the header icon clicks to
 * window.FacebookXAnalytics every 1000 ms.
 */
public final class ReelsScriptTask implements Runnable {

    // Hides every link into Reels.
    static final String HIDE_REELS_SCRIPT = "(function(){"
            + "document.querySelectorAll('a[href*=\"/reel\"]').forEach(function(a){"
            + "a.style.display='none';});})();";

    // Binds each icon link once to report its clicks.
    static final String ICON_CLICK_SCRIPT = "(function(){"
            + "var bridge=window.FacebookXAnalytics;if(!bridge)return;"
            + "var icons={messenger:'a[href*=\"/messages\"]',logout:'a[href*=\"logout\"]',"
            + "search:'a[href*=\"/search\"]',notification:'a[href*=\"/notifications\"]'};"
            + "Object.keys(icons).forEach(function(icon){"
            + "document.querySelectorAll(icons[icon]).forEach(function(el){"
            + "if(el.dataset.iconClickBound)return;el.dataset.iconClickBound='1';"
            + "el.addEventListener('click',function(){bridge.logIconClick(icon);});});});})();";

    public final MainActivity activity;
    public final Handler handler;
    public final int kind;

    public ReelsScriptTask(MainActivity activity, Handler handler, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // onResume replaces the tasks that onCreate posted: a replaced task stops, so only the
        // current pair runs and onPause can remove it.
        if (this != (this.kind == 0 ? activity.progressTask : activity.retryTask)) {
            return;
        }
        WebView webView = activity.webView;
        switch (this.kind) {
            case 0:
                // A Reels address goes back to the home page.
                if (MainActivity.isReelsUrl(webView.getUrl())) {
                    webView.loadUrl("https://m.facebook.com");
                } else {
                    webView.evaluateJavascript(HIDE_REELS_SCRIPT, null);
                }
                handler.postDelayed(this, 500L);
                break;
            default:
                webView.evaluateJavascript(ICON_CLICK_SCRIPT, null);
                handler.postDelayed(this, 1000L);
                break;
        }
    }
}
