/*
 * Grid adapter that shows each Uri in uris as an image loaded by Glide, with a fallback icon on
 * load error. Items also in selectedUris get a darkening color filter and a selected check view.
 * Each bind attaches an ImageClickListener carrying the adapter and the bound position. The public
 * uris, context and selectedUris fields are never filled here and must be set before the list
 * binds, or getItemCount and onBindViewHolder throw.
 */
package app.print;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class ImageGridAdapter extends RecyclerView.Adapter {
    public ArrayList uris;
    public Context context;
    public ArrayList selectedUris;

    @Override
    public final int getItemCount() {
        return this.uris.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean selected;
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.actionView.setVisibility(View.VISIBLE);
        Uri uri = (Uri) this.uris.get(position);
        // Selection is matched with contains, so it uses Uri.equals and not object identity.
        if (this.selectedUris.contains(uri)) {
            selected = true;
        } else {
            selected = false;
        }
        ((RequestBuilder) Glide.with(this.context).load(uri).error(IconResources.icon_load_default)).into(imageViewHolder.iconView);
        if (selected) {
            // Darken selected images
            imageViewHolder.iconView.setDrawingCacheEnabled(true);
            imageViewHolder.iconView.buildDrawingCache();
            imageViewHolder.iconView.setColorFilter(-7829368, PorterDuff.Mode.MULTIPLY);
        } else {
            // The filter is cleared explicitly because a recycled holder may still carry it from
            // an earlier selected item.
            imageViewHolder.iconView.clearColorFilter();
        }
        imageViewHolder.actionView.setSelected(selected);
        // A fresh listener is made on each bind so it captures the position this reused holder now
        // shows.
        imageViewHolder.actionView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(ResourceIds.item_img_grid, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
        imageViewHolder.iconView = (ImageView) inflate.findViewById(ViewIds.iv);
        imageViewHolder.actionView = (ImageView) inflate.findViewById(ViewIds.check);
        return imageViewHolder;
    }
}
