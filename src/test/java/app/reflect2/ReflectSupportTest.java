/*
 * Checks argsMatch, which decides whether an argument array fits a list of parameter types.
 */
package app.reflect2;

import static app.reflect2.ReflectSupport.argsMatch;
import static org.junit.Assert.*;

import org.junit.Test;

public class ReflectSupportTest {
    @Test
    public void primitiveSlotsNeedTheirExactWrapper() {
        assertTrue(argsMatch(new Class<?>[] {int.class, long.class, boolean.class}, new Object[] {1, 2L, true}));
        // There is no widening: a boxed Integer does not match a long slot.
        assertFalse(argsMatch(new Class<?>[] {long.class}, new Object[] {1}));
        // Null never fills a primitive slot.
        assertFalse(argsMatch(new Class<?>[] {int.class}, new Object[] {null}));
    }

    @Test
    public void referenceSlotsTakeNullOrAnInstance() {
        // Reference slots take subtypes, such as String for CharSequence, and take null.
        assertTrue(argsMatch(new Class<?>[] {CharSequence.class, Object.class}, new Object[] {"s", null}));
        assertFalse(argsMatch(new Class<?>[] {String.class}, new Object[] {1}));
        // A count mismatch fails even when the first argument fits.
        assertFalse(argsMatch(new Class<?>[] {String.class}, new Object[] {"a", "b"}));
    }
}
