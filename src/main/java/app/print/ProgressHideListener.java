/*
 * Glide request listener that hides a circular progress indicator once an image load ends, whether
 * it fails or succeeds. Both methods return false so Glide still applies its usual result or error
 * handling to the target. Mode 0 and every other mode act the same.
 */
package app.print;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressHideListener implements RequestListener {
    public final int mode;
    public final CircularProgressIndicator indicator;

    public ProgressHideListener(CircularProgressIndicator circularArcProgressBar, int i) {
        this.mode = i;
        this.indicator = circularArcProgressBar;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        switch (this.mode) {
            case 0:
                // 8 is View.GONE, so the indicator also gives up its layout space.
                this.indicator.setVisibility(8);
                return false;
            default:
                this.indicator.setVisibility(8);
                return false;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        switch (this.mode) {
            case 0:
                // The cast requires a Drawable resource; a load of any other type throws
                // ClassCastException here.
                Drawable drawable = (Drawable) obj;
                this.indicator.setVisibility(8);
                return false;
            default:
                Drawable drawable2 = (Drawable) obj;
                this.indicator.setVisibility(8);
                return false;
        }
    }
}
