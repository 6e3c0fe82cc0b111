/*
 * Wraps a com.gyf.immersionbar.a instance and passes setDarkMode's flag to that instance's o
 * method.
 */
package app.print;

public final class ImmersionBarHelper {
    public final com.gyf.immersionbar.a bar;

    public ImmersionBarHelper(com.gyf.immersionbar.a aVar) {
        this.bar = aVar;
    }

    public final void setDarkMode(boolean dark) {
        com.gyf.immersionbar.a aVar = this.bar;
        aVar.o(dark);
    }
}
