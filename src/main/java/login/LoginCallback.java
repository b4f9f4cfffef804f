/*
 * Receives the outcome of a login attempt as one string.
 */
package login;

import androidx.annotation.Keep;

@Keep
public interface LoginCallback {

    void onResult(String result);
}
