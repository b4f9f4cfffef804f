/*
 * Checks that TtsModelFileEntity equality and hashing depend on the data path alone.
 */
package app.tts.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class TtsModelFileEntityTest {
    @Test
    public void equalWhenDataPathMatches() {
        TtsModelFileEntity a = new TtsModelFileEntity("v1", 1, 2, "/tts/a.dat", "m1", 1);
        // Every other field differs, yet the matching path makes the two entities equal.
        assertEquals(a, new TtsModelFileEntity("v2", 3, 4, "/tts/a.dat", "m2", 2));
        assertNotEquals(a, new TtsModelFileEntity("v1", 1, 2, "/tts/b.dat", "m1", 1));
        // A bare path string is not equal to the entity.
        assertNotEquals(a, "/tts/a.dat");
        // Equal entities hash alike, so a set keeps one of them.
        assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(a, new TtsModelFileEntity("v2", 3, 4, "/tts/a.dat", "m2", 2))).size());
    }
}
