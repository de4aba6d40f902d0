/*
 * Stand-in for the translation SDK's screenshot helper (sdk.screenshots.core, not in the repo and
 * not served). Its one caller, Sydalio.createHelper(Context), only constructs it, and nothing
 * calls that, so it keeps nothing.
 */
package sdk.screenshots.core;

import android.content.Context;

public class ApplangaHelper {

    public ApplangaHelper(Context context) {
    }
}
