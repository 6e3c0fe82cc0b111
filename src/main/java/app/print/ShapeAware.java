package app.print;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by classes whose shape can be set from a {@link ShapeAppearanceModel}.
 */
public interface ShapeAware {

  /** Sets the shape appearance model. */
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
