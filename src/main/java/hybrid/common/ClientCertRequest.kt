/*
 * A page's request for a client certificate: the host and port that ask, the accepted key types
 * and principals, and calls to answer, skip or cancel it.
 */
package hybrid.common

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest : ExtraProvider {
    fun cancel()

    fun getPort(): Int

    /**
     * Both the array and its entries may be null; check each.
     */
    fun getKeyTypes(): Array<String?>?

    fun getHost(): String?

    fun getPrincipals(): Array<Principal?>?

    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)

    fun ignore()
}
