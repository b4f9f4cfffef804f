/*
 * Adapts the LogApi calls onto a fixed set of level methods (debug, info, warn, error, assertion,
 * config, wtf, write, emergency, alert, critical, notice, trace, fine, finest, finer, append,
 * record), which are called here but not defined in this class. Each override is a single call
 * with no state of its own. Overloads without a tag substitute DEFAULT_LOG_TAG. Overloads without
 * a throwable pass null. The short names i, e, v, d and w forward to the levels shown in their own
 * bodies, not to levels matching their letters, so check the target before changing a caller.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Default logger implementation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultLogger: SlaveLogger(), LogApi {
	/**
	 * The untagged, throwable-free pattern: the tag becomes DEFAULT_LOG_TAG and the throwable
	 * null. For example, logDebug("x") becomes debug("default", "x", null).
	 */
	override fun logDebug(msg: String?) {
		debug(DEFAULT_LOG_TAG, msg, null)
	}

	/**
	 * The caller's tag is forwarded as given, including null; no fallback to DEFAULT_LOG_TAG
	 * happens here.
	 */
	override fun logDebugTagged(tag: String?, msg: String?) {
		debug(tag, msg, null)
	}

	override fun logDebugThrowable(msg: String?, throwable: Throwable?) {
		debug(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logInfo(msg: String?) {
		info(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logInfoTagged(tag: String?, msg: String?) {
		info(tag, msg, null)
	}

	override fun logInfoThrowable(msg: String?, throwable: Throwable?) {
		info(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logWarn(msg: String?) {
		warn(DEFAULT_LOG_TAG, msg, null)
	}

	/**
	 * Forwards to the warn level with the caller's tag, so i(tag, msg) and logWarn(msg) share a
	 * level.
	 */
	override fun i(tag: String?, msg: String?) {
		warn(tag, msg, null)
	}

	override fun logWarnThrowable(msg: String?, throwable: Throwable?) {
		warn(DEFAULT_LOG_TAG, msg, throwable)
	}

	/**
	 * The one-argument e uses DEFAULT_LOG_TAG, while the two-argument overload keeps the caller's
	 * tag; both go to the error level.
	 */
	override fun e(msg: String?) {
		error(DEFAULT_LOG_TAG, msg, null)
	}

	override fun e(tag: String?, msg: String?) {
		error(tag, msg, null)
	}

	override fun logErrorThrowable(msg: String?, throwable: Throwable?) {
		error(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logAssert(msg: String?) {
		assertion(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logAssertTagged(tag: String?, msg: String?) {
		assertion(tag, msg, null)
	}

	/**
	 * Forwards to the assertion level with DEFAULT_LOG_TAG, the same level as logAssert.
	 */
	override fun logReportThrowable(msg: String?, throwable: Throwable?) {
		assertion(DEFAULT_LOG_TAG, msg, throwable)
	}

	/**
	 * Forwards to the config level, so tagged print output shares a level with logConfig and
	 * logConfigThrowable.
	 */
	override fun logPrintTagged(tag: String?, msg: String?) {
		config(tag, msg, null)
	}

	override fun logWtf(msg: String?) {
		wtf(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logWtfTagged(tag: String?, msg: String?) {
		wtf(tag, msg, null)
	}

	override fun logWtfThrowable(msg: String?, throwable: Throwable?) {
		wtf(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logWrite(msg: String?) {
		write(DEFAULT_LOG_TAG, msg, null)
	}

	/**
	 * v forwards to the write level with the caller's tag, the same level as logWrite.
	 */
	override fun v(tag: String?, msg: String?) {
		write(tag, msg, null)
	}

	override fun logWriteThrowable(msg: String?, throwable: Throwable?) {
		write(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logEmergency(msg: String?) {
		emergency(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logEmergencyTagged(tag: String?, msg: String?) {
		emergency(tag, msg, null)
	}

	override fun logEmergencyThrowable(msg: String?, throwable: Throwable?) {
		emergency(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logAlert(msg: String?) {
		alert(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logAlertThrowable(msg: String?, throwable: Throwable?) {
		alert(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logAlertTagged(tag: String?, msg: String?) {
		alert(tag, msg, null)
	}

	override fun logCritical(msg: String?) {
		critical(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logCriticalTagged(tag: String?, msg: String?) {
		critical(tag, msg, null)
	}

	override fun logCriticalThrowable(msg: String?, throwable: Throwable?) {
		critical(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logNotice(msg: String?) {
		notice(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logNoticeTagged(tag: String?, msg: String?) {
		notice(tag, msg, null)
	}

	override fun logNoticeThrowable(msg: String?, throwable: Throwable?) {
		notice(DEFAULT_LOG_TAG, msg, throwable)
	}

	/**
	 * Both d overloads forward to the trace level, which logTraceThrowable also uses. Only the
	 * two-argument form keeps a caller's tag.
	 */
	override fun d(msg: String?) {
		trace(DEFAULT_LOG_TAG, msg, null)
	}

	override fun d(tag: String?, msg: String?) {
		trace(tag, msg, null)
	}

	override fun logTraceThrowable(msg: String?, throwable: Throwable?) {
		trace(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logConfig(msg: String?) {
		config(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logConfigThrowable(msg: String?, throwable: Throwable?) {
		config(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logFine(msg: String?) {
		fine(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logFineTagged(tag: String?, msg: String?) {
		fine(tag, msg, null)
	}

	override fun logFineThrowable(msg: String?, throwable: Throwable?) {
		fine(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logFinest(msg: String?) {
		finest(DEFAULT_LOG_TAG, msg, null)
	}

	/**
	 * w forwards to the finest level with the caller's tag, the same level as logFinest.
	 */
	override fun w(tag: String?, msg: String?) {
		finest(tag, msg, null)
	}

	override fun logFinestThrowable(msg: String?, throwable: Throwable?) {
		finest(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logFiner(msg: String?) {
		finer(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logFinerTagged(tag: String?, msg: String?) {
		finer(tag, msg, null)
	}

	override fun logFinerThrowable(msg: String?, throwable: Throwable?) {
		finer(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logAppend(msg: String?) {
		append(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logAppendTagged(tag: String?, msg: String?) {
		append(tag, msg, null)
	}

	override fun logAppendThrowable(msg: String?, throwable: Throwable?) {
		append(DEFAULT_LOG_TAG, msg, throwable)
	}

	override fun logRecord(msg: String?) {
		record(DEFAULT_LOG_TAG, msg, null)
	}

	override fun logRecordTagged(tag: String?, msg: String?) {
		record(tag, msg, null)
	}

	/**
	 * Like every other Throwable overload in this class, it has no tag parameter and always logs
	 * under DEFAULT_LOG_TAG.
	 */
	override fun logRecordThrowable(msg: String?, throwable: Throwable?) {
		record(DEFAULT_LOG_TAG, msg, throwable)
	}
}
