/*
 * Builds the About screen. It inflates the layout, checks that every required child view exists,
 * and keeps those views in a binding that all later methods read. It then fills in the title, the
 * installed version name, a clickable list of profile links and the footer, and starts a
 * background thread for further work. hideSections collapses the update-related views, and
 * sendDownloadEvent records an analytics event; hideSections reads binding, so it needs onCreate
 * to have run first.
 */
package com.renvator;

import app.reels.AboutClickListener;
import app.reels.LinkItem;
import app.reels.NavigationClickListener;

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

import com.renvator.databinding.ActivityAboutBinding;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.v3;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import tasks.ActivityCallback;

import threads.ThreadTask;

import tracking.AnalyticsSupport;

import androidx.viewbinding.ViewBindings;

public final class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    /**
     * Set once in onCreate. Each use checks it for null and throws Kotlin's uninitialized-property
     * exception if onCreate has not run.
     */
    public ActivityAboutBinding binding;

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

        // Inflated with no parent; setContentView attaches the view later.
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // Each required view is looked up in turn. The first one that is missing aborts with a
        // NullPointerException naming its resource, so a layout that drops an id fails here rather
        // than at a later use.
        ImageButton imageButton = ViewBindings.findChildViewById(root, R.id.about_back);
        if (imageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_back)));
        }
        Button actionButton = ViewBindings.findChildViewById(root, R.id.update_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_button)));
        }
        View separator = ViewBindings.findChildViewById(root, R.id.update_separator);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_separator)));
        }
        LinearLayout panelLayout = ViewBindings.findChildViewById(root, R.id.update_panel);
        if (panelLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_panel)));
        }
        LinearLayout itemsLayout = ViewBindings.findChildViewById(root, R.id.update_items);
        if (itemsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_items)));
        }
        LinearLayout linksLayout = ViewBindings.findChildViewById(root, R.id.links);
        if (linksLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.links)));
        }
        TextView titleText = ViewBindings.findChildViewById(root, R.id.about_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_title)));
        }
        TextView noticeText = ViewBindings.findChildViewById(root, R.id.update_notice);
        if (noticeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.update_notice)));
        }
        TextView footerText = ViewBindings.findChildViewById(root, R.id.about_footer);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_footer)));
        }
        TextView versionText = ViewBindings.findChildViewById(root, R.id.about_version);
        if (versionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_version)));
        }

        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) root;

        this.binding = new ActivityAboutBinding(rootLayout, imageButton, actionButton, separator, panelLayout, itemsLayout,
                linksLayout, titleText, noticeText, footerText, versionText);

        setContentView(rootLayout);

        ActivityAboutBinding buttonBinding;
        buttonBinding = this.binding;

        // binding was assigned just above, so this check and the similar ones below cannot fire
        // here.
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        buttonBinding.aboutBack.setOnClickListener(new NavigationClickListener(1, this));

        ActivityAboutBinding titleBinding;
        titleBinding = this.binding;

        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        titleBinding.aboutTitle.setText(getString(R.string.about_title));

        ActivityAboutBinding versionBinding;

        versionBinding = this.binding;

        if (versionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        String str;
        // Reads this app's own installed versionName. If the lookup fails, the checked
        // NameNotFoundException is rethrown unchecked through sneakyThrow.
        try {
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }

        // versionName can be null; in that case an empty string fills the label's placeholder.
        String versionLabel = getString(R.string.version_label, str != null ? str : "");

        versionBinding.aboutVersion.setText(versionLabel);

        ActivityAboutBinding linksBinding = this.binding;

        if (linksBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        LinearLayout linkList = linksBinding.links;

        // Resolved once and applied to every link title.
        int color = getColor(R.color.link_title);


        addLinkRows(linkList, links, color);

        ActivityAboutBinding footerBinding = this.binding;
        if (footerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        footerBinding.aboutFooter.setText(getString(R.string.about_footer));
        // The callback wrapping this activity goes to a ThreadTask that runs on a new plain
        // thread, so onCreate returns without waiting for it.
        ActivityCallback callback = new ActivityCallback(2, this);
        new Thread(new ThreadTask(9, callback)).start();
    }

    /**
     * Appends one row per link to linkList in list order, with a one-pixel divider between
     * consecutive rows. For three links the container gets five children: row, divider, row,
     * divider, row. Each row is inflated from item_link, must contain link_title and
     * link_subtitle, and must have a LinearLayout root. The title gets the given color, and a
     * click on the row goes to an AboutClickListener for that link. An empty list adds nothing.
     */
    public final void addLinkRows(LinearLayout linkList, List<LinkItem> links, int color) {
        Iterator<LinkItem> iterator = links.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index only goes negative after an int overflow, which this check turns into an
            // ArithmeticException.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            } else {
                LinkItem linkItem = (LinkItem) next;

                // No divider is added before the first row, so dividers only separate rows.
                if (index > 0) {
                    View view = new View(this);

                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(getColor(R.color.divider));

                    linkList.addView(view);
                }

                // Inflated against linkList so that its layout parameters are honored, but not
                // attached; the row is added explicitly below.
                View row = LayoutInflater.from(this).inflate(R.layout.item_link, linkList, false);

                int subtitleId = R.id.link_subtitle;

                TextView subtitleView = ViewBindings.findChildViewById(row, R.id.link_subtitle);

                // A row missing either id throws a NullPointerException naming the resource. By
                // then the divider before that row has already been added.
                if (subtitleView == null) {

                    String message = "Missing required view with ID: ".concat(row.getResources().getResourceName(subtitleId));
                    throw new NullPointerException(message);

                } else {
                    int titleId = R.id.link_title;

                    TextView titleView = ViewBindings.findChildViewById(row, R.id.link_title);
                    if (titleView != null) {

                        LinearLayout linearLayout = (LinearLayout) row;

                        titleView.setText(linkItem.title);
                        titleView.setTextColor(color);

                        subtitleView.setText(linkItem.subtitle);

                        linearLayout.setOnClickListener(new AboutClickListener(linkItem, this));

                        linkList.addView(linearLayout);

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
     * Hides the update button, panel, separator and notice with GONE so they take no space, and
     * removes every view from the update items container. Repeated calls leave the same result.
     */
    public final void hideSections() {

        ActivityAboutBinding actionBinding = this.binding;

        if (actionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        actionBinding.updateButton.setVisibility(View.GONE);

        ActivityAboutBinding panelBinding = this.binding;

        if (panelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        panelBinding.updatePanel.setVisibility(View.GONE);

        ActivityAboutBinding itemsBinding = this.binding;

        if (itemsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        itemsBinding.updateItems.removeAllViews();

        ActivityAboutBinding separatorBinding = this.binding;

        if (separatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        separatorBinding.updateSeparator.setVisibility(View.GONE);

        ActivityAboutBinding noticeBinding = this.binding;

        if (noticeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        noticeBinding.updateNotice.setVisibility(View.GONE);
    }

    /**
     * Logs a download_new_version analytics event whose build_type parameter is str. Nothing is
     * sent when AnalyticsSupport.find returns null for this activity.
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
        // The cast to the type variable is erased at run time, so the original exception is thrown
        // unchanged. The declared RuntimeException is never returned; it only lets callers write
        // throw sneakyThrow(e), so the compiler treats that branch as ending.
        throw (T) thrown;
    }

}
