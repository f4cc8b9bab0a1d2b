/*
 * Base for a suspend lambda. It records the lambda's arity and, until the lambda is bound to a
 * completion, prints as its function type.
 */
package coroutine;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import jvm.ReflectionHolder;

public abstract class LambdaCoroutine extends InterceptedContinuation implements FunctionBase<Object> {

    public final int arity;

    public LambdaCoroutine(int arity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            ReflectionHolder.factory.getClass();
            // Renders the first generic interface with the 21-character kotlin.jvm.functions.
            // prefix removed, so kotlin.jvm.functions.Function2<...> prints as Function2<...>.
            // Bound instances use the base continuation's text.
            String s = getClass().getGenericInterfaces()[0].toString();
            if (s.startsWith("kotlin.jvm.functions.")) {
                s = s.substring(21);
            }
            Intrinsics.checkNotNullExpressionValue(s, "renderLambdaToString(...)");
            return s;
        } else {
            return super.toString();
        }
    }

}
