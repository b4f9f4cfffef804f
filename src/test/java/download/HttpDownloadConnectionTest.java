/*
 * Checks the HTTP download connection against a local server. A ranged connect sends a byte Range
 * header, asks for an uncompressed body and reads the partial content. A whole-file connect sends
 * no Range header, uses HEAD when passed true, and throws an IOException on a 404. Each test takes
 * its request back from the server to check the headers and method.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import app.download.IoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloadConnectionTest {
    /**
     * Each test instance has its own server, which is shut down after the test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void requestsTheRangeUncompressedAndReadsThePart() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(206).setBody("part"));
        // Start 1024 and end 2047 become "bytes=1024-2047", an inclusive range of 1024 bytes.
        HttpDownloadConnection connection = new HttpDownloadConnection.HttpConnectionFactory()
                .create(server.url("/file.zip").toString(), 1024, 2047);
        connection.connect(false);
        RecordedRequest request = server.takeRequest();
        assertEquals("bytes=1024-2047", request.getHeader("Range"));
        // Asking for the identity encoding keeps the body uncompressed, so the content length of 4
        // matches the 4 bytes of "part".
        assertEquals("identity", request.getHeader("Accept-Encoding"));
        assertTrue(connection.isSuccessful());
        assertEquals(4, connection.getContentLength());
        assertEquals("part", IoUtils.INSTANCE.readString(connection.getInputStream()));
        connection.close();
    }

    @Test
    public void wholeFileHasNoRangeAndAServerErrorFailsTheConnect() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // With start and end both 0, the request carries no Range header.
        HttpDownloadConnection connection = new HttpDownloadConnection(server.url("/missing").toString(), 0, 0);
        try {
            // connect(true) sends a HEAD request. The 404 makes it throw an IOException, after
            // which isSuccessful is false and getInputStream returns null.
            connection.connect(true);
            fail("a 404 has no stream to read");
        } catch (IOException expected) {
        }
        RecordedRequest request = server.takeRequest();
        assertEquals("HEAD", request.getMethod());
        assertNull(request.getHeader("Range"));
        assertFalse(connection.isSuccessful());
        assertNull(connection.getInputStream());
        connection.close();
    }
}
