/*
 * Keeps named float settings in a static map that is filled once when the class loads.
 */
package is;

import java.util.HashMap;

/**
 * The map pages' numeric settings, such as the zoom level a pin is shown at.
 */
public final class MapConfigs {
    private static final HashMap<String, Float> CONFIGS = new HashMap<>();

    static {
        // This is the only entry, so any other name, null included, reads as 0.
        CONFIGS.put("normal_maplevel", 17f);
    }

    private MapConfigs() {
    }

    /** The setting's value, 0 when there is none. */
    public static float getConfig(String name) {
        Float value = CONFIGS.get(name);
        return value == null ? 0f : value;
    }
}
