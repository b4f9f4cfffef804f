/*
 * Stand-in for the remote toggle SDK (outside code): toggles come from a local settings file, a
 * properties file named by the system property "apollo.settings" (default "apollo.properties" in
 * the working directory), read on each call. A toggle is on when its line says "name=true"; every
 * toggle is off when unset or when the file is missing.
 */
package com.didichuxing.apollo.sdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Apollo {
    public static final String SETTINGS_PROPERTY = "apollo.settings";

    private Apollo() {
    }

    /** The toggle named {@code name}. */
    public static IToggle fortysevenaljsx(String name) {
        final boolean on = Boolean.parseBoolean(settings().getProperty(name, "false").trim());
        return () -> on;
    }

    private static Properties settings() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(SETTINGS_PROPERTY, "apollo.properties"))) {
            properties.load(in);
        } catch (IOException e) {
            // No settings file: every toggle is off.
        }
        return properties;
    }
}
