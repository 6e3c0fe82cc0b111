/*
 * Click handler for a clear-text end icon: it empties the owner's edit text, then asks the
 * TextInputLayout to refresh the end icon's drawable state for the now-empty field.
 */
package app.print;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextListener implements View.OnClickListener {
   public final ClearTextEndIconDelegate owner;

   public ClearTextListener(ClearTextEndIconDelegate owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      EndIconDelegate handler = this.owner;
      Editable text = handler.inputLayout.getEditText().getText();
      if (text != null) {
         text.clear();
      }

      TextInputLayout layout = handler.inputLayout;
      layout.refreshEndIconDrawableState();
   }
}
