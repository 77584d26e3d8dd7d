/*
 * Reads a version header and, only when it is compatible with the latest version, parses the rest
 * of the stream as a package fragment with all extensions registered. Returns a Pair of the
 * fragment (or null) and the version, and closes the stream on both the success and failure paths.
 */
package app.metadata;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.io.CloseableKt;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public abstract class MetadataReader {
    public static final Pair readMetadata(InputStream inputstream) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(inputstream, "<this>");

        Pair result;
        try {
            // Stays null for an incompatible version, so callers must check the first element of
            // the Pair before using it.
            ProtoBuf.PackageFragment proto = null;
            BinaryVersion version = BinaryVersion.READER.readFrom(inputstream);
            if (version.isCompatibleWithLatest()) {
                ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
                ProtoRegistration.registerAllExtensions(registry);
                proto = ProtoBuf.PackageFragment.parseFrom(inputstream, registry);
            }

            result = TuplesKt.to(proto, version);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // Closes the stream and attaches any close failure to e as suppressed before e
                // propagates.
                CloseableKt.closeFinally(inputstream, e);
            }
        }
        CloseableKt.closeFinally(inputstream, null);

        return result;
    }
}
