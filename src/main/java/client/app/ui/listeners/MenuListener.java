/*
 * Sets a fixed visibility on one menu view at each click. Subclasses pass VISIBLE to open a menu
 * or GONE to close it.
 */
package client.app.ui.listeners;

import android.view.View;

/** Shows or hides a screen's side menu. */
public class MenuListener implements View.OnClickListener {

    public final View menu;
    /**
     * One of View's visibility constants, applied unchanged.
     */
    public final int visibility;

    public MenuListener(View menu, int visibility) {
        this.menu = menu;
        this.visibility = visibility;
    }

    @Override
    public void onClick(View view) {
        menu.setVisibility(visibility);
    }
}
