/*
 * Checks that JsonUtil.copyFrom builds a new JSONObject from the source plus one extra pair, and
 * that toJsonString serializes it and returns null for null.
 */
package hybrid.util;

import static org.junit.Assert.*;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    @Test
    public void copiesAndAddsTheExtraPair() throws Exception {
        JSONObject src = new JSONObject("{\"a\":1,\"b\":2}");
        // The pair's 3 replaces b in the copy while src keeps 2, so the copy does not write
        // through to the source.
        JSONObject copy = JsonUtil.copyFrom(src, new Pair<>("b", 3));
        assertEquals(1, copy.getInt("a"));
        assertEquals(3, copy.getInt("b"));
        assertEquals(2, src.getInt("b"));
        // A null source yields an object holding only the extra pair.
        assertEquals("{\"k\":\"v\"}", JsonUtil.toJsonString(JsonUtil.copyFrom(null, new Pair<>("k", "v"))));
        assertNull(JsonUtil.toJsonString(null));
    }
}
