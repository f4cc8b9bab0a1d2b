package jvm;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Holds the reflection factory that renders lambdas; kotlin keeps its own holder's field private.
 */
public final class ReflectionHolder {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
