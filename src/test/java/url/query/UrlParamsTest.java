/*
 * Tests that parseQuery decodes the query and returns the keys and the values as two strings. Each
 * string is joined and wrapped by &, and parameters with an empty or missing value are skipped. An
 * empty URL gives two empty strings, and a URL without a query gives a lone & in each.
 */
package url.query;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamsTest {
    @Test
    public void joinsDecodedKeysAndValues() {
        assertArrayEquals(new String[] {"&a&b&", "&1&x y&"},
                UrlParamsKt.parseQuery("https://h/p?a=1&b=x%20y&c=&d"));
    }

    @Test
    public void emptyUrlOrNoQuery() {
        assertArrayEquals(new String[] {"", ""}, UrlParamsKt.parseQuery(""));
        assertArrayEquals(new String[] {"&", "&"}, UrlParamsKt.parseQuery("https://h/p"));
        assertArrayEquals(new String[] {"&", "&"}, UrlParamsKt.parseQuery("https://h/p?"));
    }
}
