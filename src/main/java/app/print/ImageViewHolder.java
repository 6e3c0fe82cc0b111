/*
 * RecyclerView holder with two ImageView fields that the constructor leaves null for the caller to
 * set.
 */
package app.print;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public ImageView actionView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
