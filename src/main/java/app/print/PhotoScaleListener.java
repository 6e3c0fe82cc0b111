package app.print;

import android.view.ScaleGestureDetector;

import com.zalvobex.cloud.print.view.photoview.PhotoView;

/**
 * Applies pinch scaling to a {@link PhotoView}.
 */
public final class PhotoScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

	public final PhotoView photoView;

	public PhotoScaleListener(PhotoView photoView) {
		this.photoView = photoView;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {

		float scale = detector.getScaleFactor();

		// A NaN or infinite factor would corrupt currentScale and the matrix. Returning false lets
		// the detector keep accumulating.
		if (Float.isNaN(scale) || Float.isInfinite(scale))
			return false;
		// currentScale has no bounds and keeps multiplying.
		photoView.currentScale *= scale;

		photoView.scaleMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
		photoView.applyMatrix();
		return true;
	}


	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
	}
}
