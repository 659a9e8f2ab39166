package app.protobuf;

import java.io.OutputStream;

/** Stand-in for the Firebase protobuf encoder's length-counting stream (minified): counts the bytes written to it. */
public final class LengthCountingStream extends OutputStream {
    public long length;

    @Override
    public void write(int b) {
        length++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        length += len;
    }
}
