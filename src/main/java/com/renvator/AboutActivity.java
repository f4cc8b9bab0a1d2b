package com.renvator;

import app.reels.AboutClickListener;
import app.reels.LinkItem;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.material.datepicker.m_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import tasks.ActivityCallback;

import threads.ThreadTask;

import tracking.AnalyticsSupport;

import views.FontCallback;

/**
 * About screen. It binds the layout, fills in the title, version, links and footer, then starts
 * background work.
 */
public final class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    public l7 binding;

    /**
     * Address of the release feed the update check reads. Runs and tests point it at a local feed.
     */
    public static String updateFeedUrl = "https://renvator.example/release.json";

    // list of links (non-static variables)
    public final java.util.List<LinkItem> links = CollectionsKt.listOf(new LinkItem[]{
            new LinkItem("LinkedIn", "janedoe", "https://www.linkedin.example/in/janedoe/", null),
            new LinkItem("GitHub", "janedoe", "https://github.example/janedoe", null),
            new LinkItem("Stack Overflow", "Jane Doe", "https://stackoverflow.example/users/1000000/jane-doe", null),
            new LinkItem("Medium", "@janedoe", "https://medium.example/@janedoe", null),
            new LinkItem("Substack", "janedoe", "https://janedoe.substack.example/", null),
            new LinkItem("X (Twitter)", "@janedoe", "https://x.example/janedoe", null),
            new LinkItem("Quora", "Jane Doe", "https://www.quora.example/profile/Jane-Doe", null),
            new LinkItem("Facebook", "janedoe", "https://www.facebook.example/janedoe", null)
    });

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent. The root must be a LinearLayout because it is cast to one
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // Every required child is checked before binding. A missing one fails at once and names
        // its resource.
        ImageButton imageButton = (ImageButton) FontCallback.findChildViewById(root, R.id.about_back);
        if (imageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_back)));
        }
        Button actionButton = (Button) FontCallback.findChildViewById(root, R.id.update_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_button)));
        }
        View separator = FontCallback.findChildViewById(root, R.id.update_separator);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_separator)));
        }
        LinearLayout panelLayout = (LinearLayout) FontCallback.findChildViewById(root, R.id.update_panel);
        if (panelLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_panel)));
        }
        LinearLayout itemsLayout = (LinearLayout) FontCallback.findChildViewById(root, R.id.update_items);
        if (itemsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_items)));
        }
        LinearLayout linksLayout = (LinearLayout) FontCallback.findChildViewById(root, R.id.links);
        if (linksLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.links)));
        }
        TextView titleText = (TextView) FontCallback.findChildViewById(root, R.id.about_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_title)));
        }
        TextView noticeText = (TextView) FontCallback.findChildViewById(root, R.id.update_notice);
        if (noticeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_notice)));
        }
        TextView footerText = (TextView) FontCallback.findChildViewById(root, R.id.about_footer);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_footer)));
        }
        TextView versionText = (TextView) FontCallback.findChildViewById(root, R.id.about_version);
        if (versionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_version)));
        }

        LinearLayout rootLayout = (LinearLayout) root;

        // The argument order fixes the field letters used below: a image button, b action button,
        // c separator, d panel, e items, f links, g title, h notice, i footer, j version.
        this.binding = new l7(rootLayout, imageButton, actionButton, separator, panelLayout, itemsLayout,
                linksLayout, titleText, noticeText, footerText, versionText);

        setContentView(rootLayout);

        l7 buttonBinding;
        buttonBinding = this.binding;

        // binding was assigned just above. These checks throw the uninitialized-property error if
        // it is ever read before assignment.
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ImageButton) buttonBinding.a).setOnClickListener(new m_2(1, this));

        l7 titleBinding;
        titleBinding = this.binding;

        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) titleBinding.g).setText(getString(R.string.about_title));

        l7 versionBinding;

        versionBinding = this.binding;

        if (versionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        String str;
        try {
            // This looks up the app's own package. The checked lookup exception is rethrown
            // unchecked.
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }

        // versionName can be null, so "" is passed to the format string instead.
        String versionLabel = getString(R.string.version_label, str != null ? str : "");

        ((TextView) versionBinding.j).setText(versionLabel);

        l7 linksBinding = this.binding;

        if (linksBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        LinearLayout linkList = (LinearLayout) linksBinding.f;

        int color = getColor(R.color.link_title);


        addLinkRows(linkList, links, color);

        l7 footerBinding = this.binding;
        if (footerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) footerBinding.i).setText(getString(R.string.about_footer));
        ActivityCallback callback = new ActivityCallback(2, this);
        // Started only after the whole UI is set up, on a new thread rather than the main thread.
        new Thread(new ThreadTask(9, callback)).start();
    }

    /**
     * Adds one row per item, with a divider between rows. For example, 8 links produce 8 rows and
     * 7 dividers, 15 child views in all.
     */
    public final void addLinkRows(LinearLayout linkList, List<LinkItem> links, int color) {
        Iterator<LinkItem> iterator = links.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index turns negative only after it wraps past Integer.MAX_VALUE. That case fails
            // instead of continuing with a bad index.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            } else {
                LinkItem linkItem = (LinkItem) next;

                // Every row except the first gets a divider before it.
                if (index > 0) {
                    View view = new View(this);

                    // -1 is MATCH_PARENT. The height is 1 pixel.
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(getColor(R.color.divider));

                    linkList.addView(view);
                }

                // The parent is passed so layout params resolve, but the row is not attached here;
                // it is added explicitly below. The row root must be a LinearLayout.
                View row = LayoutInflater.from(this).inflate(R.layout.item_link, linkList, false);

                int subtitleId = R.id.link_subtitle;

                TextView subtitleView = (TextView) FontCallback.findChildViewById(row, R.id.link_subtitle);

                if (subtitleView == null) {

                    String message = "Missing required view with ID: ".concat(row.getResources().getResourceName(subtitleId));
                    throw new NullPointerException(message);

                } else {
                    int titleId = R.id.link_title;

                    TextView titleView = (TextView) FontCallback.findChildViewById(row, R.id.link_title);
                    if (titleView != null) {

                        LinearLayout linearLayout = (LinearLayout) row;

                        titleView.setText(linkItem.title);
                        titleView.setTextColor(color);

                        subtitleView.setText(linkItem.subtitle);

                        linearLayout.setOnClickListener(new AboutClickListener(linkItem, this));

                        linkList.addView(linearLayout);

                        // index advances only after a row is added. If a row is missing a view,
                        // the loop throws and any rows already added stay in place.
                        index = nextIndex;

                    } else {

                        String message2 = "Missing required view with ID: ".concat(row.getResources().getResourceName(titleId));
                        throw new NullPointerException(message2);
                    }
                }
            }
        }

    }

    /**
     * Hides the action button, panel, separator and notice (8 is View.GONE) and empties the items
     * layout. Each field read throws if binding is unset.
     */
    public final void hideSections() {

        l7 actionBinding = this.binding;

        if (actionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((Button) actionBinding.b).setVisibility(View.GONE);

        l7 panelBinding = this.binding;

        if (panelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayout) panelBinding.d).setVisibility(View.GONE);

        l7 itemsBinding = this.binding;

        if (itemsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayout) itemsBinding.e).removeAllViews();

        l7 separatorBinding = this.binding;

        if (separatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((View) separatorBinding.c).setVisibility(View.GONE);

        l7 noticeBinding = this.binding;

        if (noticeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) noticeBinding.h).setVisibility(View.GONE);
    }

    /**
     * Logs "download_new_version" with the build type. When AnalyticsSupport.find returns null,
     * nothing is sent.
     */
    public final void sendDownloadEvent(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("build_type", str);

        if (AnalyticsSupport.find(this) == null) {
            return;
        }

        v3 analytics = FirebaseAnalytics.getInstance(this).a;
        analytics.getClass();
        analytics.a(new p3(analytics, null, "download_new_version", bundle, false));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so a checked exception gets through
        // undeclared. The RuntimeException return type lets callers write "throw sneakyThrow(e)",
        // which ends that branch for the compiler.
        throw (T) thrown;
    }

}
