/*
 * Builds the layout in code: a vertical LinearLayout whose first child is a hidden progress bar,
 * with the commute container inflated into the same root. The container gets its address type from
 * the launching intent, along with the login callbacks. The activity forwards back presses,
 * activity results and destruction to the container, and the container reports progress and
 * completion through the HostActivity methods.
 */
package re0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.address.commute.container.CommuteContainer;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.LoginUserCallbacks;

/**
 * The commute settings page: hosts the home and company container, shows its progress, and hands
 * it the back key and the picker's results.
 */
public class CommuteActivity extends FragmentActivity implements ContainerHost.HostActivity {
    public static final String EXTRA_ADDRESS_TYPE = "address_type";

    private CommuteContainer container;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        // Added first, so it stays the root's first child and anything placed in root later sits
        // below it.
        root.addView(progress);
        setContentView(root);
        AddressParam<LoginUserCallbacks, LoginUserCallbacks> param = new AddressParam<>();
        // When EXTRA_ADDRESS_TYPE is missing from the intent, the address type defaults to 0.
        param.addressType = getIntent().getIntExtra(EXTRA_ADDRESS_TYPE, 0);
        param.userInfoCallback = LoginUserCallbacks.INSTANCE;
        param.managerCallback = LoginUserCallbacks.INSTANCE;
        // Every later callback uses this field, so those lifecycle methods assume onCreate has
        // already run.
        container = new CommonAddressContainer(this);
        container.inflateView(getLayoutInflater(), root, param);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * showLoading and hideLoading drive the same progress bar, as showProgress(true) and
     * showProgress(false).
     */
    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void handleSyncResult(CommuteContainer container, boolean finish) {
        // With finish false the page stays open; only a true flag closes it.
        if (finish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The container sees the back key first, and the page falls back to the default close only
        // when the container returns false.
        if (!container.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is passed on to the container; this activity reacts to none of them
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
        container.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The container is torn down before the framework's own teardown runs.
        container.onDestroy();
        super.onDestroy();
    }
}
