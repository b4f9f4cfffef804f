/*
 * Reuses GetRequestHandler unchanged under a separate name, adding no members.
 */
package com.didi.sdk.foundation.net.core

internal class SimpleGetRequestHandler : GetRequestHandler() {

}
