/*
 * Holder whose item view is itself a TextView, stored typed so binding needs no cast or lookup.
 */
package app.print;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(@NonNull TextView itemView) {
        super(itemView);
        textView = itemView;
    }
}
