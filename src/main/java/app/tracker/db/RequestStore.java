/*
 * Defines the asynchronous request store, where writes return nothing and reads report through
 * Callback.
 */
package app.tracker.db;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

public interface RequestStore {

    /**
     * Has only a success method, so a caller cannot tell a failed read from one that has not yet
     * finished.
     */
    interface Callback {
        void onSuccess(List<Request> requests);
    }

    /**
     * @param context context
     */
    void init(Context context);

    void insertRequest(Request request);
    void fetchRequests(int num, Callback callback);
    void fetchAllRequests(Callback callback);
    void fetchRequestById(String requestId, Callback callback);
    void updateRequest(Request request);
    void deleteRequest(Request request);
    void deleteRequestById(String requestId);

}
