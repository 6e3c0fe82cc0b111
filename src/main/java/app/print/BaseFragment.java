package app.print;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every fragment. Tracks whether the fragment is shown (tabs switch by show/hide) and keeps
 * the subclass state in the "cloudPrint" bundle of the arguments, so it survives the view being
 * destroyed and the process being restored.
 */
public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    public boolean viewCreated;
    public boolean userVisible;
    public boolean dataLoaded;
    public Bundle cloudArgs;

    public void afterViewCreated() {}

    public void onVisible() {}

    public void onInvisible() {}

    public void restoreState(Bundle savedInstanceState) {}

    public void saveState(Bundle outState) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state bundle is written into the arguments later, when they can no longer be set.
        if (getArguments() == null) setArguments(new Bundle());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            userVisible = true;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            userVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userVisible = !hidden && isResumed();
        if (userVisible) onVisible();
        else onInvisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        keepState();
    }

    @Override
    public void onDestroyView() {
        keepState();
        viewCreated = false;
        super.onDestroyView();
    }

    public final void keepState() {
        Bundle args = getArguments();
        if (args != null) {
            Bundle state = new Bundle();
            saveState(state);
            args.putBundle("cloudPrint", state);
        }
    }
}
