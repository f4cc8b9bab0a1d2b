/*
 * Checks that SuppressionReflection.addSuppressedMethod is Throwable's addSuppressed(Throwable),
 * and that invoking it reflectively leaves the inner throwable as the outer's only suppressed
 * exception.
 */
package suppression;

import org.junit.Test;

import static org.junit.Assert.*;

public class SuppressionReflectionTest {

    @Test
    public void addSuppressedMethodAddsSuppressed() throws Exception {
        Throwable outer = new Throwable();
        Throwable inner = new Throwable();
        assertEquals(Throwable.class.getMethod("addSuppressed", Throwable.class), SuppressionReflection.addSuppressedMethod);
        SuppressionReflection.addSuppressedMethod.invoke(outer, inner);
        assertArrayEquals(new Throwable[] {inner}, outer.getSuppressed());
    }
}
