package com.didi.sdk.foundation.push.didi.listener.base

import spiannotation.ServiceInterface

/**
 * A push receiver that the push hub registers when the service loader finds it.
 */
@ServiceInterface
interface DiPushListener
