package app.core2;

import java.util.Map;

import org.json.JSONObject;

public interface EventLogger {

  /**
   * Event ids are strings. This one is set aside for serious error logs.
   */
  String EVENT_ID_SERIOUS_ERROR_LOG = "-911";


  /**
   * 初始化 logger
   */
  void initSession();

  /**
   * 设置sessionId
   *
   * @param sessionId sessionId
   */
  void setSessionId(String sessionId);

  /**
   * 停止session
   */
  void stopSession();

  /**
   * 打点: eventId
   *
   * @param eventId the event id
   */
  void logEventId(String eventId);

  /**
   * common打点method
   */
  void logEvent(String eventId, Map<String, Object> detail);

  /**
   * 创建错误码打点
   */
  void logErrorCode(String eventId, int errorCode);

  /**
   * 直接传入 json 对象
   */
  void logJsonEvent(String eventId, JSONObject detailJsonObj, JSONObject extraJsonObj);


  /**
   * common打点method with extraMap
   */
  void logEventWithExtra(String eventId, Map<String, Object> detail, Map<String, Object> extra);
}
