/*
 * Scans Throwable's public methods once, at class load, and keeps the first one named
 * addSuppressed that takes exactly one Throwable parameter.
 */
package suppression;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

/**
 * Looks up Throwable's addSuppressed(Throwable) method by reflection; null when it is not available.
 */
public abstract class SuppressionReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Method method;
        while (true) {
            // method is cleared at the top of each pass. If the scan ends without a match, the
            // field holds null rather than the last method checked.
            method = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A method with any other parameter count is treated as having no parameter type,
                // so it cannot match.
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(cls, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method method2 : methods) {
            if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
