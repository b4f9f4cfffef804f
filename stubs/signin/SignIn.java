// Stand-in for the sign-in SDK: answers "not signed in" until a test's own call sets a user, and
// tells its listeners when that changes. A request to sign in is only counted.
package signin;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignIn {
    private static final CopyOnWriteArraySet<Listener> LISTENERS = new CopyOnWriteArraySet<>();
    private static final AtomicInteger SIGN_IN_REQUESTS = new AtomicInteger();
    private static volatile String uid;
    private static volatile String token;

    private SignIn() {
    }

    public static boolean isSignedIn() {
        return uid != null;
    }

    public static String getUid() {
        return uid;
    }

    public static String getToken() {
        return token;
    }

    /** Signs the user {@code userId} in; null signs out. */
    public static void setUser(String userId) {
        setUser(userId, null);
    }

    /** Signs the user {@code userId} in with {@code userToken}; a null user signs out. */
    public static void setUser(String userId, String userToken) {
        boolean was = isSignedIn();
        uid = userId;
        token = userId == null ? null : userToken;
        if (was != isSignedIn()) {
            for (Listener listener : LISTENERS) {
                listener.onSignInChanged(userId != null);
            }
        }
    }

    /** Asks the user to sign in; the stand-in only counts the request. */
    public static void requestSignIn() {
        SIGN_IN_REQUESTS.incrementAndGet();
    }

    public static int getSignInRequests() {
        return SIGN_IN_REQUESTS.get();
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public interface Listener {
        void onSignInChanged(boolean signedIn);
    }
}
