package app.print;

/**
 * Implemented by classes whose shape can be set from a {@link ShapeState}.
 */
public interface ShapeAware {

  /** Sets the shape appearance model. */
  void setShapeAppearanceModel(ShapeState shapeAppearanceModel);
}
