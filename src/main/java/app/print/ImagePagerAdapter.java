/*
 * Supplies one page view per Uri to a ViewPager. The list is read from the hosting fragment on
 * each call, so getCount and instantiateItem see the same data. The kind fixed at construction
 * picks both the fragment type the list comes from and the layout of each page. Each page's own
 * view is returned to the pager as its key object.
 */
package app.print;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.view.photoview.PhotoView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages of the local image previews, chosen by kind: 0 shows the chosen images as they are
 * (ImagePreviewFragment); 1 shows each image laid out on the paper as it will print
 * (ImagePrintPreviewFragment), composed off the main thread by PreviewFunction.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final BaseBluetoothFragment fragment;
    public final int kind;

    public ImagePagerAdapter(BaseBluetoothFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Casts fragment by kind: kind 0 needs an ImagePreviewFragment and any other kind an
     * ImagePrintPreviewFragment, or a ClassCastException follows.
     */
    private List items() {
        return kind == 0 ? ((ImagePreviewFragment) fragment).images
                : ((ImagePrintPreviewFragment) fragment).dataList;
    }

    @Override
    public final int getCount() {
        return items().size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by their own view, as instantiateItem returns it.
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Uri uri = (Uri) items().get(position);
        View view;
        if (kind == 0) {
            view = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.item_photo_preview, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
            CircularProgressIndicator progress = (CircularProgressIndicator) view.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            Glide.with(fragment.getContext()).load(uri).error(R.drawable.icon_load_default)
                    .listener(new ProgressHideListener(progress, 0)).into(photoView);
            photoView.previewMode = true;
        } else {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_pdf_preview, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
            photoView.previewMode = true;
            ImagePrintPreviewFragment preview = (ImagePrintPreviewFragment) fragment;
            // The fragment's paper width and height, direction, color and category are read when
            // the page is created, so a page already built keeps the settings it was made with.
            PreviewRequest request = new PreviewRequest();
            request.context = fragment.getContext();
            request.pdfUrl = uri.toString();
            request.paperWidth = preview.paperSize[0];
            request.paperHeight = preview.paperSize[1];
            request.direction = preview.direction;
            request.printColor = preview.color;
            request.category = preview.category;
            // The preview is composed on an io thread and set on the main thread, and the
            // subscription goes to the presenter's addDisposable; a failure is only logged and
            // leaves the page without an image.
            fragment.presenter.addDisposable(Observable.just(request)
                    .map(new PreviewFunction(fragment.presenter, 2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> photoView.setImageBitmap(((PreviewResponse) response).bitmap),
                            error -> Logger.error("预览图生成失败: " + ((Throwable) error).getMessage())));
        }
        // The view is added at once; on kind 1 the bitmap arrives later on the same PhotoView.
        container.addView(view);
        return view;
    }
}
