/*
 * Process-wide settings holder: one eagerly created shared instance keeps the log level, event
 * logger and app config, while the context lives in AppContextHolder.
 */
package app.core2;

import android.content.Context;

/**
 * 配置管理类
 */

public class AppConfigManager {

    public static AppConfigManager instance = new AppConfigManager();
    public static AppConfigManager getInstance(){
        return instance;
    }

    /**
     * Stays -1 until setLogLevel is called.
     */
    public int logLevel = -1;
    public EventLogger eventLogger;
    public AppConfig appConfig;

    public int setLogLevel(int level) {
        return this.logLevel = level;
    }

    /**
     * False when no config was set or the config reports itself disabled.
     */
    public boolean isReady() {
        return this.appConfig != null && this.appConfig.isEnabled();
    }

    public AppConfig getAppConfig() {
        return this.appConfig;
    }

    public EventLogger getEventLogger() {
        return this.eventLogger;
    }

    /**
     * Read from AppContextHolder rather than appConfig, so it reflects whatever context was stored
     * there last.
     */
    public Context getContext() {
        return AppContextHolder.getAppContext();
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public int getLogLevel(){
        return this.logLevel;
    }

    @Deprecated
    public void setAppConfig(
        AppConfig config) {
        this.appConfig = config;
        // A null config clears appConfig but leaves the previously stored context in place.
        if (config != null) {
            AppContextHolder.setAppContext(config.getAppContext());
        }
    }



}
