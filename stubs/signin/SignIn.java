// Stand-in for the sign-in SDK: answers "not signed in" until a test's own call sets a user, and
// tells its listeners when that changes.
package signin;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SignIn {
    private static final CopyOnWriteArraySet<Listener> LISTENERS = new CopyOnWriteArraySet<>();
    private static volatile String uid;

    private SignIn() {
    }

    public static boolean isSignedIn() {
        return uid != null;
    }

    public static String getUid() {
        return uid;
    }

    /** Signs the user {@code userId} in; null signs out. */
    public static void setUser(String userId) {
        boolean was = isSignedIn();
        uid = userId;
        if (was != isSignedIn()) {
            for (Listener listener : LISTENERS) {
                listener.onSignInChanged(userId != null);
            }
        }
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public interface Listener {
        void onSignInChanged(boolean signedIn);
    }
}
