/*
 * Defines what a commute container expects from its page: a context, a fragment manager, progress
 * display and a completion signal.
 */
package re0;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.CommuteContainer;

/**
 * A page that holds commute containers ({@link CommuteActivity}).
 */
public interface ContainerHost {
    /** What a commute container needs from the page that holds it. */
    interface HostActivity {
        Context getActivityContext();

        /**
         * The signature matches FragmentActivity's own getSupportFragmentManager, so
         * CommuteActivity satisfies it with the inherited method.
         */
        FragmentManager getSupportFragmentManager();

        void showProgress(boolean show);

        void showLoading();

        void hideLoading();

        /** The container is done; {@code finish} closes the page. */
        void handleSyncResult(CommuteContainer container, boolean finish);
    }
}
