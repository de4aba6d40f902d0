/*
 * Stand-in for the Firebase Dynamic Links SDK (not served for this app's era): the data of a
 * received dynamic link, which is its deep link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
