/*
 * Supplies a ViewPager with one zoomable photo page per URL string. Each page is inflated, shows a
 * progress indicator and has its image loaded by Glide. The inflated view itself is the page key,
 * so adding, matching and removing pages all deal with that one view.
 */
package app.print;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalvobex.cloud.print.view.photoview.PhotoView;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends PagerAdapter {

    public final PreviewFragment fragment;
    /**
     * Elements are cast to String when pages load, so each entry must be a URL string.
     */
    public final ArrayList urls;

    public PhotoPagerAdapter(PreviewFragment fragment, ArrayList urls) {
        super();
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int i, Object obj) {
        container.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.urls.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with no parent so the pager container can add it below; the pager later passes
        // it back to destroyItem.
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_photo_preview, null, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        CircularProgressIndicator progressCircular = (CircularProgressIndicator) view.findViewById(R.id.progress);
        progressCircular.setVisibility(View.VISIBLE);
        // Each image is scaled to at most 1000 by 1000 pixels, and the default icon is shown if
        // loading fails.
        RequestBuilder request = Glide.with(this.fragment.getContext()).load((String) this.urls.get(i)).override(1000, 1000).error(R.drawable.icon_load_default);
        // The listener is handed the progress indicator so load events can act on it.
        ProgressHideListener progressHideListener = new ProgressHideListener(progressCircular, 0);
        request.listener(progressHideListener).into(photoView);

        photoView.previewMode = true;
        viewGroup.addView(view);
        // Returning the view as the key is what lets isViewFromObject compare by identity.
        return view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
