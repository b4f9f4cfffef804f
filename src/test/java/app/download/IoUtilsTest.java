/*
 * Covers IoUtils' stream helpers: reading a whole stream into a string or bytes, the exposed
 * byte-array stream, copying with or without a caller buffer, and quiet closing. Each helper is
 * called through the Kotlin object's INSTANCE. Every input comes from in(), which encodes text as
 * UTF-8, so multi-byte characters exercise decoding.
 */
package app.download;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class IoUtilsTest {
    private static InputStream in(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsStringsAndBytes() throws IOException {
        // The text is longer than the size guesses used below and holds two-byte characters that
        // must come back intact.
        String text = "héllo wörld, a longer text than the size guess";
        assertEquals(text, IoUtils.INSTANCE.readString(in(text)));
        // A size guess of 2 is far too small and -1 is negative; both must still return the whole
        // text.
        assertEquals(text, IoUtils.INSTANCE.readString(in(text), 2));
        assertEquals(text, IoUtils.INSTANCE.readString(in(text), -1));
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), IoUtils.INSTANCE.readBytes(in(text)));
        // An empty stream reads as the empty string, not null.
        assertEquals("", IoUtils.INSTANCE.readString(in("")));
    }

    @Test
    public void fullStreamHandsOutItsBufferElseACopy() {
        IoUtils.ExposedByteArrayStream full = new IoUtils.ExposedByteArrayStream(3);
        full.write(new byte[] {1, 2, 3}, 0, 3);
        // When the written count equals the capacity, toByteArray returns the internal buffer
        // itself rather than a copy, which assertSame checks by identity.
        assertSame(full.getBuffer(), full.toByteArray());
        IoUtils.ExposedByteArrayStream part = new IoUtils.ExposedByteArrayStream(8);
        part.write(new byte[] {1, 2}, 0, 2);
        // With 2 of 8 bytes written, the result is trimmed to the written length.
        assertArrayEquals(new byte[] {1, 2}, part.toByteArray());
    }

    @Test
    public void copiesWithOrWithoutBuffer() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4-byte buffer forces two passes over six bytes: abcd, then ef.
        IoUtils.INSTANCE.copyWithBuffer(in("abcdef"), out, new byte[4]);
        // A null buffer is accepted and the copy still completes.
        IoUtils.INSTANCE.copyWithBuffer(in("gh"), out, null);
        // All three copies append to one output, so the final string checks both content and
        // order.
        IoUtils.INSTANCE.copyStream(in("ij"), out);
        assertEquals("abcdefghij", out.toString("UTF-8"));
    }

    @Test
    public void closingSwallowsErrors() {
        boolean[] closed = new boolean[1];
        OutputStream failingFlush = new OutputStream() {
            @Override public void write(int b) { }
            @Override public void flush() throws IOException { throw new IOException("flush"); }
            @Override public void close() { closed[0] = true; }
        };
        // Even when flush throws, close still runs and the exception does not escape.
        IoUtils.INSTANCE.flushAndClose(failingFlush);
        assertTrue(closed[0]);
        // Both helpers ignore null, and closeQuietly also swallows a runtime exception from close,
        // not only an IOException.
        IoUtils.INSTANCE.flushAndClose(null);
        IoUtils.INSTANCE.closeQuietly((Closeable) () -> { throw new IllegalStateException("close"); });
        IoUtils.INSTANCE.closeQuietly(null);
    }
}
