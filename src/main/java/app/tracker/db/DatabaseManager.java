/*
 * Persists tracker requests in a Room database and exposes them through the RequestStore
 * operations. Each operation checks its arguments on the calling thread and then runs the DAO call
 * on a shared background executor. init must run first, because until it builds the database, or
 * if building fails, every operation logs and returns without doing anything. Writes give no
 * result, while the three reads convert stored json where the checker rejects it and deliver the
 * list to the callback on the main thread. Failures inside the executor are printed and swallowed,
 * so a read that throws never calls its callback.
 */
package app.tracker.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import common.ExecutorProvider;
import common.Logger;
import common.MainThread;
import param.ParamChecker;
import param.ParamConverter;

public class DatabaseManager implements RequestStore {

    public final static String TAG = "DatabaseManager";

    /**
     * Stays null until init succeeds, and every operation tests it twice: once before queueing and
     * once on the executor thread.
     */
    public SecurityDatabase database;
    /**
     * Room rejects queries on the main thread unless the builder allows them, which this one does
     * not, so all DAO calls are queued here.
     */
    public final Executor executor = ExecutorProvider.getExecutor();

    public DatabaseManager() {}

    public static RequestStore getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The JVM creates the instance when this holder class is first accessed, and class
     * initialisation makes that creation thread-safe without locking.
     */
    public static final class SingletonHolder {
        public static final DatabaseManager instance = new DatabaseManager();

        public static DatabaseManager getInstance() {
            return instance;
        }
    }

    @Override
    public void init(Context context) {
        // An exception here is only printed and leaves database null, so later calls log and
        // return instead of failing.
        try {
            database = Room.databaseBuilder(context.getApplicationContext(), SecurityDatabase.class,
                    "security_tracker_database").build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertRequest(final Request request) {
        if (request == null || database == null) {
            Logger.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is checked again on the executor thread after queueing. The DAO call
                // itself may still throw, for example on a duplicate primary key under Room's
                // default insert strategy, and that exception is caught below.
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().insertRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fetchAllRequests(final Callback callback) {
        if (callback == null || database == null) {
            Logger.log(TAG, "callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    final List<Request> requests = database.requestDao().queryAll();
                    // convert each stored json before handing the list to the callback
                    for (Request r : requests) {
                        // Each entity whose json fails ParamChecker.check is rewritten in memory
                        // with the converted value. Nothing is written back, so the stored row
                        // keeps its original json unless the caller later passes it to
                        // updateRequest.
                        if (!ParamChecker.check(r.json)) {
                            r.json = ParamConverter.convert(r.json);
                        }
                    }
                    // The query and the conversion stay on the executor, and only the callback is
                    // posted to the main thread, where it receives the same list, which may be
                    // empty.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(requests);
                        }
                    });
                } catch (Exception e) {
                    // A failed query or conversion ends here, so callback.onSuccess is not called
                    // and the caller gets no signal.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateRequest(final Request request) {
        if (request == null || database == null) {
            Logger.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().updateRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fetchRequestById(final String requestId, final Callback callback) {
        // TextUtils.isEmpty treats both a null id and an empty id as missing.
        if (TextUtils.isEmpty(requestId) || callback == null || database == null) {
            Logger.log(TAG, "requestId is empty or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    final List<Request> requests = database.requestDao().queryRequestById(requestId);
                    // convert each stored json before handing the list to the callback
                    for (Request r : requests) {
                        if (!ParamChecker.check(r.json)) {
                            r.json = ParamConverter.convert(r.json);
                        }
                    }
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(requests);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteRequest(final Request request) {
        if (request == null || database == null) {
            Logger.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().deleteRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteRequestById(final String requestId) {
        if (TextUtils.isEmpty(requestId) || database == null) {
            Logger.log(TAG, "requestId is empty");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().deleteByRequestId(requestId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fetchRequests(final int num, final Callback callback) {
        // A count of zero or less is refused here. For num = 3, the DAO returns at most the three
        // rows with the highest priority.
        if (num <= 0 || callback == null || database == null) {
            Logger.log(TAG, "num is <= 0 or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    final List<Request> requests = database.requestDao().queryTopRequests(num);
                    // convert each stored json before handing the list to the callback
                    for (Request r : requests) {
                        if (!ParamChecker.check(r.json)) {
                            r.json = ParamConverter.convert(r.json);
                        }
                    }
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(requests);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
