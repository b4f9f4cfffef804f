/*
 * Supplies the traffic sections of a route, looked up by its string id.
 */
package navigation.route;

import java.util.List;

/**
 * 提供路况信息来源
 */
public interface TrafficSectionSource {
    List<TrafficSection> getTrafficSections(String routeId);
}
