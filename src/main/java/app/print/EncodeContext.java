package app.print;

/**
 * The file that items are written into, as the items see it: the pool of the types they refer to.
 */
public final class EncodeContext {
    public final ConstantPool pool = new ConstantPool();
}
