package com.didi.sdk.foundation.net.core

/**
 * Adds no members, so it behaves exactly as GetRequestHandler.
 */
internal class SimpleGetRequestHandler : GetRequestHandler() {

}
