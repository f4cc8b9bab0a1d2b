package com.renvator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: resolves the manifest's launcher activity,
 * starts it with -Dlink as the intent's data when given, follows the screens it hands on to, and
 * prints the address the WebView loaded. Run: mvn -B -q test -Dtest=Start -Dlink=URL
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent.setData(Uri.parse(link));
        }
        String url = null;
        while (url == null && intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started " + activity.getClass().getSimpleName());
            WebView webView = findWebView(activity.getWindow().getDecorView());
            url = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Loaded " + url);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
