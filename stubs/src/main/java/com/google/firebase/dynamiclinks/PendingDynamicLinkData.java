/*
 * Stand-in for the Firebase Dynamic Links SDK (not served for this app's era): the data of a
 * received dynamic link, which is its deep link. No dynamic link service delivers any here.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private Uri link;

    public Uri getLink() {
        return link;
    }
}
