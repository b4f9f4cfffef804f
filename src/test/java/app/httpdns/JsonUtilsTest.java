/*
 * Checks that JsonUtils parses leniently, turning bad input into an empty collection instead of an
 * exception, and that formatTop cuts long host sets.
 */
package app.httpdns;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    @Test
    public void parsesMapOrGivesEmpty() {
        Map<String, Object> map = JsonUtils.parseMap("{\"ip\":\"10.0.0.1\",\"ttl\":60}");
        assertEquals("10.0.0.1", map.get("ip"));
        // The number comes back as the Double 60.0 because untyped JSON numbers are parsed as
        // doubles; comparing with the Integer 60 would fail.
        assertEquals(60.0, map.get("ttl"));
        // Malformed text and empty text both give an empty map rather than null.
        assertTrue(JsonUtils.parseMap("not json").isEmpty());
        assertTrue(JsonUtils.parseMap("").isEmpty());
    }

    @Test
    public void parsesListOrGivesEmpty() {
        List<String> list = JsonUtils.parseList("[\"a\",\"b\"]", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("a", "b"), list);
        // A truncated array gives an empty list.
        assertTrue(JsonUtils.parseList("{", new TypeToken<List<String>>() {}.getType()).isEmpty());
    }

    @Test
    public void formatTopCutsLongSets() {
        LinkedHashSet<String> hosts = new LinkedHashSet<>(Arrays.asList("a", "b", "c"));
        // With a limit equal to the size, the whole set is printed as a JSON array.
        assertEquals("[\"a\",\"b\",\"c\"]", JsonUtils.formatTop(hosts, 3));
        // With a limit of 2 out of 3, only the first two in insertion order are kept (the
        // LinkedHashSet fixes that order), followed by a fixed suffix that carries the total of 3.
        assertEquals("top2=[\"a\",\"b\"] ... 共3个", JsonUtils.formatTop(hosts, 2));
    }
}
