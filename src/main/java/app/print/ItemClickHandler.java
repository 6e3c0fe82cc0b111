package app.print;

import android.view.View;

public interface ItemClickHandler {
    /**
     * view is the clicked view inside the item at position.
     */
    void onItemClick(int position, View view);
}
