/*
 * Fragment that reads a theme resource id and calendar constraints from saved state, or from its
 * arguments on first creation, and writes the same keys back when its state is saved.
 */
package app.print;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

@RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
public final class DatePickerFragment<S> extends Fragment {
    public CalendarConstraints calendarConstraints;
    public int themeResId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle state = bundle;
        // On first creation there is no saved bundle, so the values come from the arguments.
        if (bundle == null) {
            state = getArguments();
        }
        this.themeResId = state.getInt("THEME_RES_ID_KEY");
        if (state.getParcelable("DATE_SELECTOR_KEY") != null) {
            throw new ClassCastException();
        }
        this.calendarConstraints = (CalendarConstraints) state.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        // A null date selector is always stored, which passes the check in onCreate that allows
        // only a missing or null entry.
        bundle.putParcelable("DATE_SELECTOR_KEY", null);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
