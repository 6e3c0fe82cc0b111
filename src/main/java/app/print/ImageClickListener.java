package app.print;

import android.view.View;

/**
 * The check mark of an image in the picker grid: adds the image to the selection or takes it out,
 * then redraws that cell.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final int position;

    public ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Object uri = adapter.uris.get(position);
        if (adapter.selectedUris.contains(uri)) {
            adapter.selectedUris.remove(uri);
        } else {
            adapter.selectedUris.add(uri);
        }
        adapter.notifyItemChanged(position);
    }
}
