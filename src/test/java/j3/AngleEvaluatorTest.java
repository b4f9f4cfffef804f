/*
 * Checks that AngleEvaluator interpolates between two angles the short way round rather than along
 * the long arc.
 */
package j3;

import static org.junit.Assert.*;

import org.junit.Test;

public class AngleEvaluatorTest {
    @Test
    public void turnsTheShortWayRound() {
        // From 350 to 10 the short way crosses zero. Halfway is 350 + 20 × 0.5 = 360, expected as
        // 0, and a quarter gives 355. From 10 to 350 the value goes down to -10 rather than up.
        assertEquals(0f, AngleEvaluator.INSTANCE.evaluate(0.5f, 350, 10), 0.001f);
        assertEquals(355f, AngleEvaluator.INSTANCE.evaluate(0.25f, 350, 10), 0.001f);
        assertEquals(-10f, AngleEvaluator.INSTANCE.evaluate(1f, 10, 350), 0.001f);
        assertEquals(45f, AngleEvaluator.INSTANCE.evaluate(0.5f, 0, 90), 0.001f);
    }
}
