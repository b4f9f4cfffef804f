package app.tts.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class TtsModelFileEntityTest {
    @Test
    public void equalWhenDataPathMatches() {
        TtsModelFileEntity a = new TtsModelFileEntity("v1", 1, 2, "/tts/a.dat", "m1", 1);
        assertEquals(a, new TtsModelFileEntity("v2", 3, 4, "/tts/a.dat", "m2", 2));
        assertNotEquals(a, new TtsModelFileEntity("v1", 1, 2, "/tts/b.dat", "m1", 1));
        assertNotEquals(a, "/tts/a.dat");
    }
}
