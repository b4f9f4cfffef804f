/*
 * Implements DownloadConnection with HttpURLConnection: the factory captures the URL and byte
 * range, and connect opens the connection, sends the request and caches the status code and input
 * stream that the getters then return. For requests other than HEAD it first builds the URL on a
 * stream handler class loaded by reflection and falls back to the default handler if that fails.
 * HTTPS connections get their socket factory from an SSLContext set up with default key and trust
 * managers. close disconnects and closes the cached stream.
 */
package download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.download.IoUtils;
import com.didi.sdk.business.api.ServiceLocator;

public class HttpDownloadConnection implements DownloadConnection {
    public static final String LOG_TAG = "UpgradeSDK_HttpClient";
    public static final String HTTPS_SCHEME = "https";
    public static final String RANGE_HEADER = "Range";
    public static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    public static final String IDENTITY = "identity";

    public String url;//下载的URL地址
    public HttpURLConnection connection;//连接管理类
    public InputStream inputStream;

    public int responseCode;
    public long rangeStart, rangeEnd;

    public HttpDownloadConnection(String url, long rangeStart, long rangeEnd) {
        this.url = url;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public void close() {
        // Both fields are null-checked, so close can be called before connect or after a connect
        // that failed partway.
        if (connection != null) {
            connection.disconnect();
        }
        if (inputStream != null) {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 在Https安全的协议下，创建使用系统默认证书校验的SSLContext
     *
     * @return Https连接的安全信息，创建失败时为null
     */
    public final SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null managers select the installed default key and trust managers; any setup error
            // returns null, which connect turns into an IOException.
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }

        return sslContext;
    }

    @Override
    public boolean isSuccessful() {
        // Reads the code cached by connect, so before connect it is 0 and this returns false.
        int responseCode = getResponseCode();
        return responseCode >= 200 && responseCode < 300;//返回码为2xx时视为成功
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public void connect(boolean head) throws IOException {
        ServiceLocator.getLogger().info(LOG_TAG, " start to build https url connection  " + System.currentTimeMillis());
        // The branch is chosen by a plain prefix match on the URL string; anything without the
        // https prefix takes the HttpURLConnection path.
        if (url.startsWith(HTTPS_SCHEME)) {
            URL httpsUrl = null;
            try {
                if (head) {
                    httpsUrl = new URL(url);
                } else {
                    @SuppressWarnings("unchecked")
                    Class<URLStreamHandler> httpsHandlerClass = (Class<URLStreamHandler>) Class.forName("com.android.okhttp.HttpsHandler");
                    URLStreamHandler urlStreamHandler = httpsHandlerClass.newInstance();
                    httpsUrl = new URL(null, url, urlStreamHandler);
                }
            } catch (Exception e) {
                //直接使用 HttpsURLConnection 下载
                httpsUrl = new URL(url);
            }
            // The cast holds only when the chosen handler returns an HttpsURLConnection for this
            // URL.
            HttpsURLConnection httpsConnection = (HttpsURLConnection) httpsUrl.openConnection();
            SSLContext sslContext = createSslContext();
            if (sslContext == null) {
                throw new IOException("create ssl context failed.");
            }
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            httpsConnection.setSSLSocketFactory(socketFactory);
            connection = httpsConnection;
        } else {
            URL httpUrl = null;
            try {
                if (head) {
                    httpUrl = new URL(url);
                } else {
                    @SuppressWarnings("unchecked")
                    Class<URLStreamHandler> httpHandlerClass = (Class<URLStreamHandler>) Class.forName("com.android.okhttp.HttpHandler");
                    URLStreamHandler urlStreamHandler = httpHandlerClass.newInstance();
                    httpUrl = new URL(null, url, urlStreamHandler);
                }
            } catch (Exception e) {
                //直接使用 HttpURLConnection 下载
                httpUrl = new URL(url);
            }
            connection = (HttpURLConnection) httpUrl.openConnection();//打开网络连接
        }
        // Under standard HTTP, identity encoding makes Content-Length and Range offsets refer to
        // the unencoded body rather than a compressed one.
        connection.setRequestProperty(ACCEPT_ENCODING_HEADER, IDENTITY);//如果是IDENTITY条件，则对内容不进行压缩处理
        connection.setConnectTimeout(30 * 1000);//设置连接超时30s
        connection.setReadTimeout(30 * 1000);//设置读取超时30s
        if (head) {
            connection.setRequestMethod("HEAD");
        }
        connection.setDefaultUseCaches(false);//不使用任何缓存

        if (rangeStart != 0 || rangeEnd != 0) {//起止位置不全为0时才设置Range
            // For example, start 1000 and end 1999 sends bytes=1000-1999, an inclusive range of
            // 1000 bytes; start 0 and end 999 still sends bytes=0-999, while 0 and 0 requests the
            // whole body.
            connection.setRequestProperty(RANGE_HEADER, "bytes=" + rangeStart + "-" + rangeEnd);
        }
        // getResponseCode sends the request and can block up to the timeouts; getInputStream then
        // throws for error statuses such as 404, leaving responseCode set but inputStream null.
        responseCode = connection.getResponseCode();//等待服务器返回状态码
        inputStream = connection.getInputStream();//获取连接的输入流
        ServiceLocator.getLogger().info(LOG_TAG, " build https url connection done " + System.currentTimeMillis());
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public int getContentLength() {
        // Uses the live connection, so connect must have run first; HttpURLConnection returns -1
        // when the length is unknown or larger than an int.
        return connection.getContentLength();
    }

    public static class HttpConnectionFactory implements ConnectionFactory {
        @Override
        public HttpDownloadConnection create(String url, long rangeStart, long rangeEnd) {
            return new HttpDownloadConnection(url, rangeStart, rangeEnd);
        }
    }

}
