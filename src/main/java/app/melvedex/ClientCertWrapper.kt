/*
 * Adapts an Android WebView client-certificate request to the hybrid.common.ClientCertRequest
 * interface by forwarding each call to the wrapped request. With a null request, cancel, proceed
 * and ignore do nothing, the queries return null, and getPort returns -1.
 */
package app.melvedex

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertWrapper(private val request: ClientCertRequest?): hybrid.common.ClientCertRequest {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() { request?.cancel() }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int = request?.port ?: -1

    override fun getKeyTypes(): Array<String?>? = request?.keyTypes

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? = request?.host

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? = request?.principals

    /**
     * Returns the wrapped platform request itself, or null, for access beyond what the interface
     * exposes.
     */
    override fun getExtra(): Any? = request

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        request?.proceed(key, certificates)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() { request?.ignore() }
}
