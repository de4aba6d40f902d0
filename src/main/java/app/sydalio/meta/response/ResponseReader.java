package app.sydalio.meta.response;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the body of a translation update response and counts the characters taken from it, so
 * the caller can log how much arrived.
 */
public class ResponseReader extends FilterReader {

    private long contentLength;

    public ResponseReader(Reader in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int c = super.read();
        if (c >= 0) {
            contentLength++;
        }
        return c;
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            contentLength += n;
        }
        return n;
    }

    /** The number of characters read so far. */
    public long getContentLength() {
        return contentLength;
    }

    /** Reads everything that is left. */
    public String readAll() throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = read(buffer, 0, buffer.length)) > 0) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }
}
