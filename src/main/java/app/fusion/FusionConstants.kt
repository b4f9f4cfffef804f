/*
 * Holds top-level compile-time constants shared by the fusion package: header keys and source
 * tags, offline event names and codes, cache entry indices and sizing factors, sensitive-parameter
 * monitor keys, error codes, a user-agent token and a JavaScript template for page metrics.
 * Because each one is a const val, Kotlin callers inline the value, so changing a value means
 * recompiling the code that uses it.
 */
package app.fusion

/**
 * A response tagged under this header key carries one of the three distinct source values that
 * follow.
 */
const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
const val WEB_ASSEMBLER = "webAssembler"
const val WHITE_CHECKER = "whiteChecker"
const val WEB_DELEGATE = "webDelegate"
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
/**
 * The codes OFFLINE, DISK, HTTP, SYSTEM and ACTIVE are declared apart from each other, yet they
 * take the distinct values 1 to 5, so any new code needs an unused number.
 */
const val OFFLINE = 1
const val DISK = 2
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val HTTP = 3
const val SYSTEM = 4
const val ACTIVE = 5
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0f
/**
 * Index 0 is the metadata entry and index 1 is the body entry, which together fill the two-entry
 * count.
 */
const val ENTRY_COUNT = 2
const val ENTRY_METADATA = 0
const val ENTRY_BODY = 1
/**
 * The template takes eight %s arguments in order. The first, webviewLoadTime, is inserted bare, so
 * it must be a valid JavaScript expression such as a number. The other seven are placed inside
 * single-quoted strings on window.FKMetrics.
 */
const val UPLOAD_JS =
  "javascript:(function () { \n" +
      "                             window.FKMetrics={}; \n" +
      "                              window.FKMetrics.webviewLoadTime = %s;\n" +
      "                               window.FKMetrics.behavior_id='%s'; \n" +
      "                               window.FKMetrics.launch_state='%s'; \n" +
      "                               window.FKMetrics.net_state='%s'; \n" +
      "                               window.FKMetrics.brand='%s'; \n" +
      "                               window.FKMetrics.async_load='%s'; \n" +
      "                               window.FKMetrics.login_state='%s'; \n" +
      "                               window.FKMetrics.prior_start_web='%s'; \n" +
      "                              })();"

const val HYBRID_DIR = "fusioncache"
const val MAX_SIZE_MULTIPLIER = 0.1f
/**
 * Each error code is a distinct string, from 400 to 403.
 */
const val ERROR_CODE_NO_INTERFACE = "400"
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
const val VERSION = 202206
const val FUSION_UA = "FusionKit/2.0.0"
const val PRELOAD_TAG = "[PreLoadBackground]"
const val FUSION_URL_SENSITIVE_KEY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"
const val MAX_DIR_LEN_M = 150
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val TRACE_ID_LENGTH = 11
