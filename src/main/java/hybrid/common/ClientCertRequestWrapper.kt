/*
 * Implements ClientCertRequest by passing every call unchanged to the wrapped delegate, so
 * answering the client-certificate request through proceed, ignore or cancel acts on that
 * delegate.
 */
package hybrid.common

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertRequestWrapper(private val delegate: ClientCertRequest, context: Context): ClientCertRequest {

    override fun cancel() {
        delegate.cancel()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun getExtra(): Any? {
        return delegate.getExtra()
    }

    /**
     * Arguments go through as given, including nulls; no key or chain check happens here.
     */
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        delegate.proceed(privateKey, chain)
    }

    override fun ignore() {
        delegate.ignore()
    }
}
