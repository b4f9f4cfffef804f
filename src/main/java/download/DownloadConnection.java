/*
 * Abstracts one download connection over a byte range; the nested factory builds one per URL and
 * range, and connect precedes reading status and stream.
 */
package download;

import java.io.IOException;
import java.io.InputStream;

public interface DownloadConnection {

    void close();

    boolean isSuccessful();

    int getResponseCode() throws IOException;

    void connect(boolean head) throws IOException;

    InputStream getInputStream() throws IOException;

    int getContentLength();

    interface ConnectionFactory {
        DownloadConnection create(String url, long rangeStart, long rangeEnd);
    }
}
