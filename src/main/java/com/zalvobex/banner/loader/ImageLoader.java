package com.zalvobex.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the banner's images on screen: the banner asks it for a view per page and then for the
 * image of that page. Subclasses load path (for example a URL) into the view.
 */
public abstract class ImageLoader {

    /** Shows the image at path in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view of one page; by default an ImageView that crops its image to fill. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
