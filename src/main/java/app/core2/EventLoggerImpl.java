/*
 * Turns event calls into LoggerParam records and hands each to the LogUploadManager singleton.
 * Every record shares this instance's token, bizCode, session id and a seqId drawn once per
 * instance; event detail and extra become JSON strings, with "{}" written for any null map or
 * object. Session control is delegated too: initSession needs AppContextHolder filled first, and
 * setSessionId changes the id carried by later records.
 */
package app.core2;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 埋点/日志公用类
 */
public class EventLoggerImpl implements EventLogger {

  public String seqId;
  public String bizCode;
  public String token;
  public String appName;
  public String sessionId;
  public final String logKey;
  public final String userId;

  public EventLoggerImpl(String bizCode, String token, String sessionId, String userId, String logKey) {

    this.bizCode = bizCode;
    this.token = token;
    // Random UUID per logger instance, reused by every record it builds.
    this.seqId = UUID.randomUUID().toString();
    this.sessionId = sessionId;
    this.userId = userId;
    this.logKey = logKey;
  }

  /**
   * Builds the common fields; callers fill eventDetail and extra afterwards.
   */
  public final LoggerParam buildLoggerParam(String eventId) {
    LoggerParam loggerParam = new LoggerParam();
    loggerParam.token = this.token;
    loggerParam.bizCode = this.bizCode;
    loggerParam.seqId = this.seqId;
    loggerParam.channel = "1";
    loggerParam.eventId = eventId;
    loggerParam.sessionId = this.sessionId;
    return loggerParam;
  }

  @Override
  public void logErrorCode(String eventId, int errorCode) {
    Map<String, Object> eventDetailMap = new HashMap<>();
    // For errorCode 404 the detail map is {code=404}, and extra ends up "{}" because logEvent
    // passes a null extra.
    eventDetailMap.put("code", errorCode);
    this.logEvent(eventId, eventDetailMap);

  }

  @Override
  public void logEvent(String eventId, Map<String, Object> detailInMap) {
    logEventWithExtra(eventId, detailInMap, null);
  }


  @Override
  public void logEventWithExtra(String eventId, Map<String, Object> detailInMap, Map<String, Object> extraInMap) {
    LoggerParam loggerParam = buildLoggerParam(eventId);
    if (detailInMap != null) {
      loggerParam.eventDetail = JsonUtils.mapToJson(detailInMap);
    } else {
      loggerParam.eventDetail = "{}";
    }
    if (extraInMap != null) {
      loggerParam.extra = JsonUtils.mapToJson(extraInMap);
    } else {
      loggerParam.extra = "{}";
    }
    logupload.LogUploadManager.getInstance().addLog(loggerParam);
  }

  @Override
  public void initSession() {
    // The key is set before startSession; the context passed is null if AppContextHolder was never
    // set.
    logupload.LogUploadManager.getInstance().setLogKey(this.logKey);
    logupload.LogUploadManager.getInstance().startSession(AppContextHolder.getAppContext(), this.sessionId, this.userId);
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  @Override
  public void stopSession() {
    logupload.LogUploadManager.getInstance().stopSession();
  }

  @Override
  public void setSessionId(String sessionId) {
    // Kept locally too, because buildLoggerParam reads this field for later records.
    this.sessionId = sessionId;
    logupload.LogUploadManager.getInstance().setSessionId(sessionId);
  }


  @Override
  public void logEventId(String eventId) {
    // With a null detail, both eventDetail and extra are written as "{}".
    logEvent(eventId, null);
  }

  /**
   * 直接传入 json 对象
   */
  @Override
  public void logJsonEvent(String eventId, JSONObject detailJsonObj, JSONObject extraJsonObj) {
    LoggerParam loggerParam = buildLoggerParam(eventId);
    if (detailJsonObj != null) {
      loggerParam.eventDetail = detailJsonObj.toString();
    } else {
      loggerParam.eventDetail = "{}";
    }
    if (extraJsonObj != null) {
      loggerParam.extra = extraJsonObj.toString();
    } else {
      loggerParam.extra = "{}";
    }

    logupload.LogUploadManager.getInstance().addLog(loggerParam);
  }
}
