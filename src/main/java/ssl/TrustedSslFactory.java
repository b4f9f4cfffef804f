/*
 * Builds a TLS socket factory whose trust decisions come from a CertTrustManager made from one
 * certificate given as text. The constructor parses the certificate, wraps it in that trust
 * manager and initialises a fresh SSLContext with it. It then keeps both the socket factory and
 * the trust manager as public fields. parseCertificate can also be used on its own, and it returns
 * null instead of throwing when the text is blank or cannot be parsed.
 */
package ssl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 基于指定证书的SSLSocketFactory
 */
public class TrustedSslFactory {

    public final SSLSocketFactory socketFactory;

    public final CertTrustManager trustManager;


    /**
     * A null or unparsable cert still reaches CertTrustManager as null, because parseCertificate
     * does not throw. Only the trust managers are supplied to init; the null key managers and null
     * SecureRandom let the installed providers and default random source be used.
     */
    public TrustedSslFactory(String cert) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        X509Certificate certificate = parseCertificate(cert);
        this.trustManager = new CertTrustManager(certificate);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        this.socketFactory = sslContext.getSocketFactory();
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * Returns null for null or whitespace-only input, and also when X.509 parsing fails, after
     * printing the stack trace. The text is turned into bytes with the platform default charset.
     */
    public static X509Certificate parseCertificate(String cert) {
        X509Certificate x509Certificate = null;
        if (cert == null || cert.trim().isEmpty()) {
            return x509Certificate;
        }
        InputStream certInputStream = new ByteArrayInputStream(cert.getBytes());
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            x509Certificate = (X509Certificate) cf.generateCertificate(certInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not parsing worked, and any error from
            // close is ignored.
            try {
                certInputStream.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
        return x509Certificate;
    }
}
