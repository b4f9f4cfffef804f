/*
 * Lets container code reach a page's view, host activity, original URL, settings and the extra
 * objects looked up by string key.
 */
package hybrid.page;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

/**
 * A page of the web container: its view, the activity it shows in, its settings and the extra
 * objects kept with it.
 */
public interface FusionPage {
    View getView();

    Activity getActivity();

    String getOriginalUrl();

    WebSettings getWebSettings();

    Object getExtraData(String key);
}
