/*
 * Declares the Room queries over the security_tracker_requests table that DatabaseManager runs on
 * its executor, and Room generates the implementation.
 */
package app.tracker.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

@Dao
public interface RequestDao {
    @Query("SELECT * FROM security_tracker_requests")
    List<Request> queryAll();

    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> queryRequestById(String requestId);

    /**
     * Rows come highest priority first, ties have no defined order, and LIMIT caps the count at
     * num.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> queryTopRequests(int num);

    @Insert
    void insertRequest(Request request);

    @Update
    void updateRequest(Request request);

    /**
     * Room matches the row by the entity's primary key.
     */
    @Delete
    void deleteRequest(Request request);

    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteByRequestId(String requestId);

}
