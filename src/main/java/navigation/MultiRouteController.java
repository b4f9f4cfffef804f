/*
 * Exposes route ids, takes line clicks by id and type, and notifies a registered callback.
 */
package navigation;

import java.util.List;

public interface MultiRouteController {
    void setOnMultiRouteCallback(MultiRouteCallback callback);

    List<Long> getAllRouteIds();

    void clickMapLine(long routeId, int type);

    public interface MultiRouteCallback {
        void onMultiRouteChanged();
    }
}
