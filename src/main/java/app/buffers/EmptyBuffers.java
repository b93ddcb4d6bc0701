package app.buffers;

import java.nio.ByteBuffer;

public class EmptyBuffers {

    /**
     * Returns a new empty {@code ByteBuffer}.
     */
    public static ByteBuffer emptyBuffer() {
        // Fresh buffer per call: capacity 0, so any put throws BufferOverflowException.
        return ByteBuffer.allocate(0);
    }
}
