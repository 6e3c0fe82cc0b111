package app.print;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvobex.banner.loader.ImageLoader;

/**
 * Loads the home banner's ad images (their URLs) with Glide, tied to the home fragment's life.
 */
public final class BannerImageLoader extends ImageLoader {
    public final HomeFragment fragment;

    public BannerImageLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(fragment).load(path).into(imageView);
    }
}
