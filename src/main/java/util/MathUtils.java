package util;

import java.util.UUID;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * A new unique id on every call.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
