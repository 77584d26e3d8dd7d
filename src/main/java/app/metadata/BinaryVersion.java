/*
 * Holds a version as a list of integers on top of Kotlin's metadata BinaryVersion, and reads one
 * from a stream. The nested reader parses a count followed by that many ints. MetadataReader reads
 * a version this way and then calls isCompatibleWithLatest, which compares it against LATEST
 * through the inherited isCompatibleTo.
 */
package app.metadata;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.ranges.IntRange;


public final class BinaryVersion extends kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion {
    public static final VersionReader READER = new VersionReader(null);
    /**
     * Reference version that isCompatibleWithLatest compares against.
     */
    public static final BinaryVersion LATEST = new BinaryVersion(1, 0, 7);
    public static final BinaryVersion UNKNOWN = new BinaryVersion();

    public BinaryVersion(int... numbers) {
        // Copying the varargs array keeps later changes by the caller out of this version.
        super(Arrays.copyOf(numbers, numbers.length));
    }

    public boolean isCompatibleWithLatest() {
        return isCompatibleTo(LATEST);
    }

    public static final class VersionReader {
        public VersionReader(DefaultConstructorMarker marker) {
            this();
        }

        private VersionReader() {
        }

        public final BinaryVersion readFrom(InputStream stream) {
            try {
                Intrinsics.checkNotNullParameter(stream, "stream");
                DataInputStream dataInputStream = new DataInputStream(stream);
                // DataInputStream reads 4-byte big-endian ints. A leading count of 2 followed by 1
                // and 7 yields numbers [1, 7], while a count of 0 or less gives an empty range and
                // no numbers.
                IntRange indices = new IntRange(1, dataInputStream.readInt());
                Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                while (iterator.hasNext()) {
                    IntIterator it = (IntIterator) iterator;
                    // Only advances the loop; the index value itself is discarded.
                    it.nextInt();
                    destination.add(Integer.valueOf(dataInputStream.readInt()));
                }
                int[] newArrayContents = CollectionsKt.toIntArray(destination);
                int[] result = Arrays.copyOf(newArrayContents, newArrayContents.length);

                return new BinaryVersion(result);
            } catch (Throwable undeclared) {
                // Read failures, such as EOFException on a short stream, propagate unchanged and
                // unwrapped even though readFrom declares no checked exceptions.
                throw rethrow(undeclared);
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
