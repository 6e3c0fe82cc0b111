/*
 * Holds a mutable flag set at construction; checkMutable throws a ChainedException with a null
 * cause whenever the flag is false.
 */
package app.print;

/** 具有可变和不可变实例的类的基类。 */
public abstract class Freezable {
  public boolean mutable;
  /**
   * 初始化实例的可变状态。
   *
   * @param mMutable true表示实例可变，false表示实例不可变
   */
  public Freezable(boolean mMutable) {
    this.mutable = mMutable;
  }
  public final void checkMutable()
  {
    if (!mutable){

      throw new ChainedException("immutable instance",null);
    }
  }
}
