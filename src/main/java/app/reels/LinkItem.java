/*
 * Value object for one link on the about screen: a title, subtitle, url and an optional
 * downloadBuildType that AboutClickListener logs before opening url. equals and hashCode cover all
 * four fields.
 */
package app.reels;

import kotlin.jvm.internal.Intrinsics;

public final class LinkItem {
    public final String title;
    public final String subtitle;
    public final String url;
    public final String downloadBuildType;

    public LinkItem(String title, String subtitle, String url, String downloadBuildType) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.downloadBuildType = downloadBuildType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkItem)) {
            return false;
        }
        LinkItem linkItem = (LinkItem) obj;
        String str = this.title;
        // areEqual compares with null allowed, so equals accepts null fields, but hashCode does
        // not.
        if (!Intrinsics.areEqual(str, linkItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, linkItem.subtitle) ||
                !Intrinsics.areEqual(this.url, linkItem.url)) {
            return false;
        }
        String str3 = this.downloadBuildType;
        return Intrinsics.areEqual(str3, linkItem.downloadBuildType);
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        // hashCode is called directly on title, subtitle and url, so all three must be non-null or
        // this throws NullPointerException.
        int m = (str.hashCode() * 31) + this.subtitle.hashCode();
        int m2 = (m * 31) + this.url.hashCode();
        String str2 = this.downloadBuildType;
        // Only downloadBuildType may be null; in that case it adds 0 to the hash.
        return m2 + (str2 == null ? 0 : str2.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.title;
        String str2 = this.subtitle;
        // Formats as LinkItem(title=..., subtitle=..., url=..., downloadBuildType=null) when there
        // is no build type.
        return "LinkItem(title=" + str + ", subtitle=" + str2 + ", url=" + this.url +
                ", downloadBuildType=" + this.downloadBuildType + ")";
    }
}
