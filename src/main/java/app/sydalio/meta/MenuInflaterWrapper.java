/*
 * Inflates menus through delegate when one is set, otherwise through MenuInflater itself, then has
 * Localizer translate the inflated menu.
 */
package app.sydalio.meta;

import android.view.Menu;
import android.view.MenuInflater;

import app.screenshots.Localizer;

public class MenuInflaterWrapper extends MenuInflater {

    public MenuInflater delegate;

    protected MenuInflaterWrapper() {
        super(null);
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        if (delegate != null) {
            delegate.inflate(menuRes, menu);
        } else {
            super.inflate(menuRes, menu);
        }
        // Runs after inflation so the items already exist.
        Localizer.getInstance().localizeMenu(menuRes, menu);
    }
}
