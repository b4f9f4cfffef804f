/*
 * Stand-in for the remote toggle SDK (outside code): toggles come from a local settings file, a
 * properties file named by the system property "apollo.settings" (default "apollo.properties" in
 * the working directory), read on each call. A toggle is on when its line says "name=true"; every
 * toggle is off when unset or when the file is missing. A toggle's params are the lines
 * "name.param=value" (see IExperiment). Each toggle read is logged, and a settings
 * file that cannot be read is logged as an error, to the delegate set by setLogDelegate.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Apollo {
    public static final String SETTINGS_PROPERTY = "apollo.settings";
    private static volatile ILogDelegate logDelegate;

    private Apollo() {
    }

    /** The toggle named {@code name}. */
    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** The toggle named {@code name}; {@code defaultValue} when the settings do not name it. */
    public static IToggle getToggle(String name, boolean defaultValue) {
        final Properties settings = settings();
        String value = settings.getProperty(String.valueOf(name));
        final boolean on = value == null ? defaultValue : Boolean.parseBoolean(value.trim());
        ILogDelegate delegate = logDelegate;
        if (delegate != null) {
            delegate.reportLog(new ApolloLog().put("toggle", name).put("allow", on));
        }
        final IExperiment experiment = new IExperiment(name, settings);
        return new IToggle() {
            @Override
            public boolean allow() {
                return on;
            }

            @Override
            public IExperiment getExperiment() {
                return experiment;
            }
        };
    }

    public static void setLogDelegate(ILogDelegate delegate) {
        logDelegate = delegate;
    }

    private static Properties settings() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(SETTINGS_PROPERTY, "apollo.properties"))) {
            properties.load(in);
        } catch (FileNotFoundException e) {
            // No settings file: every toggle is off.
        } catch (IOException e) {
            ILogDelegate delegate = logDelegate;
            if (delegate != null) {
                delegate.reportErrorLog(new ApolloErrorLog("apollo_settings", String.valueOf(e.getMessage())));
            }
        }
        return properties;
    }
}
