package app.print;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * androidx.core.view.MenuProvider (core 1.7; not in core 1.5.0): supplies menu items to a menu
 * host and handles their selection.
 */
public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
