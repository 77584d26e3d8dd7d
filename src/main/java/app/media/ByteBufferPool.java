/*
 * Recycles little-endian ByteBuffers, heap or direct as chosen at construction, through an
 * unbounded queue. acquire takes a pooled buffer or allocates a new one, and release clears a
 * buffer and queues it for reuse. A buffer is reused only if it is handed back through release,
 * and clear drops every pooled buffer.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public final class ByteBufferPool {
    private final boolean direct;
    /**
     * Unbounded LinkedBlockingQueue, so put in release never waits for space, and poll and put are
     * thread-safe queue operations.
     */
    private final LinkedBlockingQueue<ByteBuffer> pool;

    public ByteBufferPool(boolean direct) {
        this.direct = direct;
        this.pool = new LinkedBlockingQueue<>();
    }

    private final ByteBuffer allocate(int size) {
        if (this.direct) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.LITTLE_ENDIAN);
            Intrinsics.checkNotNullExpressionValue(buffer, "ByteBuffer.allocateDirec\u2026(ByteOrder.LITTLE_ENDIAN)");
            return buffer;
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
            Intrinsics.checkNotNullExpressionValue(buffer, "ByteBuffer.allocate(capa\u2026(ByteOrder.LITTLE_ENDIAN)");
            return buffer;
        }
    }

    public final void clear() {
        this.pool.clear();
    }

    // Reuses a pooled buffer when it is large enough, otherwise allocates a new one.
    public final ByteBuffer acquire(int size) {
        ByteBuffer polled = this.pool.poll();
        if (polled != null) {
            // Only one pooled buffer is checked. If it is smaller than size, it is discarded
            // rather than requeued, and a fresh buffer is made. A pooled buffer that is returned
            // can be larger than size, with its limit at full capacity.
            ByteBuffer buffer = polled.capacity() < size ? this.allocate(size) : polled;
            if (buffer != null) {
                return buffer;
            }
        }

        return this.allocate(size);
    }

    public final void release(ByteBuffer byteBuffer) {
        try {
            Intrinsics.checkNotNullParameter(byteBuffer, "byteBuffer");
            Buffer buffer = byteBuffer;
            // Resets position to 0 and limit to capacity; the old bytes are not zeroed.
            buffer.clear();
            this.pool.put(byteBuffer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException from put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
