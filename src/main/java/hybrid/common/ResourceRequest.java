/*
 * What an interceptor sees of a request: its URL, method, headers and how it was triggered.
 */
package hybrid.common;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request made by a page.
 */
public interface ResourceRequest {
    Uri getUrl();

    String getMethod();

    Map<String, String> getRequestHeaders();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();
}
