/*
 * Exercises the car-status intercept handlers one at a time against an activity. The start-off and
 * end-off callbacks move OnlineStateBusinessService, and the button callback broadcasts
 * trip-end-page actions. The dialog listeners report to a DialogServiceProvider.Callback, dismiss
 * the dialog behind their KfDialogHandle and open a button URL. Helpers show a real Dialog so
 * dismissal can be checked, read the next started activity's data as the opened URL, and record
 * callback outcomes as strings in call order.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.dialog.KfDialogHandle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterceptHandlersTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private Dialog shownDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next opened
     * URL, or null once nothing more was started.
     */
    private String openedUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static DialogServiceProvider.DialogInfo.DialogButtonInfo button(String url) {
        DialogServiceProvider.DialogInfo.DialogButtonInfo info = new DialogServiceProvider.DialogInfo.DialogButtonInfo();
        info.url = url;
        return info;
    }

    /**
     * Records onSuccess and onFailure as strings in call order; the order id, response and key
     * arguments are ignored.
     */
    private static class RecordingCallback implements DialogServiceProvider.Callback<Object> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String dialogOrderId, Object response, String key) {
            calls.add("success");
        }

        @Override
        public void onFailure(String dialogOrderId, Object response, String key) {
            calls.add("failure");
        }
    }

    @Test
    public void startAndEndOffCallbacksMoveTheOnlineState() {
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        // Success of the start-off callback turns the shared service online, and the later steps
        // start from that state.
        new StartOffInterceptCallback().onSuccess(null, null, null);
        assertTrue(service.isOnline());

        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData warn =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData();
        // With type 2, success keeps the driver online and only clears EndOffInterveneDialog's
        // showing flag, which is set just before so the clearing can be seen.
        warn.setType(2);
        EndOffInterveneDialog.setShowing(true);
        new EndOffInterceptCallback(warn).onSuccess(null, null, null);
        assertTrue(service.isOnline());
        assertFalse(EndOffInterveneDialog.isShowing());

        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData endOff =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData();
        endOff.setType(1);
        EndOffInterveneDialog.setShowing(true);
        // With type 1, failure also keeps the driver online and clears the flag; only success, on
        // a fresh callback, takes the driver offline.
        new EndOffInterceptCallback(endOff).onFailure(null, null, null);
        assertTrue(service.isOnline());
        assertFalse(EndOffInterveneDialog.isShowing());
        new EndOffInterceptCallback(endOff).onSuccess(null, null, null);
        assertFalse(service.isOnline());
    }

    @Test
    public void interceptViewCallbackBroadcastsTheTripEndPageAction() {
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter("action_finish_trip_end_page");
        filter.addAction("action_finish_trip_end_page_resume_countdown");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);

        InterceptViewCallback callback = new InterceptViewCallback();
        // Of these three clicks, exactly two broadcasts arrive, in the order asserted below, so
        // one click sends nothing.
        callback.onButtonClick(2, 4, null);
        callback.onButtonClick(2, 0, null);
        callback.onButtonClick(1, 0, null);
        // Broadcasts to a registered receiver are delivered through the main looper, so it is
        // drained before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown"), actions);
    }

    @Test
    public void systemListenersReportConfirmAsSuccessAndOpenTheButtonUrl() {
        RecordingCallback callback = new RecordingCallback();
        Dialog dialog = shownDialog();
        // Confirm reports success, opens the button's URL and dismisses the dialog behind the
        // handle.
        new SystemInterceptDialogListener(button("https://example.test/rules"), callback, activity, new KfDialogHandle(dialog)).onConfirm();
        assertEquals(List.of("success"), callback.calls);
        assertEquals("https://example.test/rules", openedUrl());
        assertFalse(dialog.isShowing());

        callback.calls.clear();
        dialog = shownDialog();
        SystemInterceptAlertListener alert = new SystemInterceptAlertListener(button("https://example.test/go"), callback,
                activity, new KfDialogHandle(dialog), button(""));
        alert.onCancel();
        assertEquals(List.of("failure"), callback.calls);
        assertNull(openedUrl());
        assertFalse(dialog.isShowing());
        // Confirm still works after cancel dismissed the dialog: it reports success and opens the
        // first button's URL.
        alert.onConfirm();
        assertEquals(List.of("failure", "success"), callback.calls);
        assertEquals("https://example.test/go", openedUrl());
    }

    @Test
    public void oldListenersOpenTheUrlOfTheirButton() {
        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData data =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData();
        data.setLeft_url("https://example.test/left");
        data.setRight_url("https://example.test/right");

        Dialog dialog = shownDialog();
        OldInterceptDialogListener twoButtons = new OldInterceptDialogListener(data, new KfDialogHandle(dialog), activity);
        // The two-button listener maps cancel to the left URL and confirm to the right one, and
        // cancel also dismisses.
        twoButtons.onCancel();
        assertEquals("https://example.test/left", openedUrl());
        assertFalse(dialog.isShowing());
        twoButtons.onConfirm();
        assertEquals("https://example.test/right", openedUrl());

        dialog = shownDialog();
        OldInterceptInfoListener info = new OldInterceptInfoListener(true, data, activity, new KfDialogHandle(dialog));
        // With true as its first argument, cancel leaves the dialog up; only confirm dismisses it,
        // after opening the right URL.
        info.onCancel();
        assertTrue(dialog.isShowing());
        info.onConfirm();
        assertEquals("https://example.test/right", openedUrl());
        assertFalse(dialog.isShowing());
    }
}
