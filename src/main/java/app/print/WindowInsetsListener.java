/*
 * Reports status-bar and navigation-bar visibility from each insets dispatch to
 * BarStateHelper.applyState. It then returns the view's own onApplyWindowInsets result, so default
 * inset handling still runs.
 */
package app.print;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BarStateHelper insetsController;

    public WindowInsetsListener(BarStateHelper controller) {
        insetsController = controller;
    }
    
    @Override 
    public WindowInsets onApplyWindowInsets (View v, WindowInsets insets) {
        BarStateHelper controller = insetsController;
        // WindowInsets.isVisible and WindowInsets.Type exist only from API level 30.
        boolean statusBarVisible = insets.isVisible(WindowInsets.Type.statusBars());
        boolean navigationBarVisible = insets.isVisible(WindowInsets.Type.navigationBars());    
        controller.applyState(statusBarVisible, navigationBarVisible);
        return v.onApplyWindowInsets(insets);
    }}
