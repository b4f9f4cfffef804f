package notification;

import android.app.Notification;

import java.util.List;

/**
 * 点状提醒自定义样式
 */

public interface NotificationCustomizer {

    /**
     * 设置样式
     * @param isForeground 是否是前台样式
     * @param builder 样式设置
     */
    void apply(boolean isForeground, Notification.Builder builder, List<String> extraValue);
}
