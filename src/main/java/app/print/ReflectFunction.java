/*
 * Reflective view of a callable function: parameters, return and type parameters, visibility,
 * modifier flags, and invocation by positional arguments or a map.
 */
package app.print;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface ReflectFunction extends AnnotationHolder {
	List getParameters();

	KType getReturnType();

	List getTypeParameters();

	KVisibility getVisibility();

	boolean isAbstract();

	boolean isFinal();

	boolean isOpen();

	boolean isSuspend();

	Object call(Object... args);

	Object callBy(Map p1);
}
