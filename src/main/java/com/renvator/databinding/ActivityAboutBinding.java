/*
 * Holds the About screen's views as public final fields, so AboutActivity and its callbacks reach
 * them directly; the constructor only stores what it is given.
 */
package com.renvator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The About screen's view binding: the root and its views, in the constructor's order.
 */
public final class ActivityAboutBinding {
    public final LinearLayout root;
    public final ImageButton aboutBack;
    public final Button updateButton;
    /**
     * updateSeparator, updatePanel, updateNotice and updateButton are the sections
     * ActivityCallback shows for a newer release and hides otherwise.
     */
    public final View updateSeparator;
    public final LinearLayout updatePanel;
    /**
     * Receives the download rows of a newer release.
     */
    public final LinearLayout updateItems;
    /**
     * Holds the fixed link rows; AboutActivityTest expects 15 of them.
     */
    public final LinearLayout links;
    public final TextView aboutTitle;
    public final TextView updateNotice;
    public final TextView aboutFooter;
    public final TextView aboutVersion;

    public ActivityAboutBinding(LinearLayout root, ImageButton aboutBack, Button updateButton,
            View updateSeparator, LinearLayout updatePanel, LinearLayout updateItems,
            LinearLayout links, TextView aboutTitle, TextView updateNotice, TextView aboutFooter,
            TextView aboutVersion) {
        this.root = root;
        this.aboutBack = aboutBack;
        this.updateButton = updateButton;
        this.updateSeparator = updateSeparator;
        this.updatePanel = updatePanel;
        this.updateItems = updateItems;
        this.links = links;
        this.aboutTitle = aboutTitle;
        this.updateNotice = updateNotice;
        this.aboutFooter = aboutFooter;
        this.aboutVersion = aboutVersion;
    }
}
