/*
 * Returns random version-4 UUID strings of 36 characters, including hyphens.
 */
package util;

import java.util.UUID;

public final class IdGenerator {
    private IdGenerator() {
    }

    /**
     * A new unique id on every call.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
