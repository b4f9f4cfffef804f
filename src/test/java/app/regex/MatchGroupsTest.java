/*
 * Checks getNamedGroup, a Kotlin extension called from Java through MatchGroupsKt, on a real match
 * and on a group collection that has no names.
 */
package app.regex;

import static org.junit.Assert.*;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;

import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.Regex;

import org.junit.Test;

public class MatchGroupsTest {
    @Test
    public void findsGroupByName() {
        // find starts at index 0 and skips the leading text, so the groups come from 2024-05.
        MatchGroupCollection groups = new Regex("(?<year>\\d{4})-(?<month>\\d{2})").find("on 2024-05", 0).getGroups();
        assertEquals("2024", MatchGroupsKt.getNamedGroup(groups, "year").getValue());
        assertEquals("05", MatchGroupsKt.getNamedGroup(groups, "month").getValue());
    }

    /**
     * A collection without name lookup makes getNamedGroup throw UnsupportedOperationException
     * instead of returning null.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void unnamedCollectionThrows() {
        MatchGroupsKt.getNamedGroup(new Unnamed(), "year");
    }

    /**
     * Implements only MatchGroupCollection, not the named-group subtype, and holds no groups.
     */
    static class Unnamed extends AbstractCollection<MatchGroup> implements MatchGroupCollection {
        @Override public MatchGroup get(int index) { return null; }
        @Override public Iterator<MatchGroup> iterator() { return Collections.emptyIterator(); }
        @Override public int size() { return 0; }
    }
}
