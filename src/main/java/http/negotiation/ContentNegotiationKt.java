package http.negotiation;

import io.ktor.serialization.Configuration;

import io.ktor.http.ContentType;

import kotlinx.serialization.BinaryFormat;

public abstract class ContentNegotiationKt {
    /**
     * Registers a converter that wraps the binary format for the given content type.
     */
    public static final void registerContentConverter(Configuration builder, ContentType contentType, BinaryFormat format) {
        // the last argument keeps its default value: a configuration that does nothing
        builder.register(contentType, new FormatConverter(format), converter -> kotlin.Unit.INSTANCE);
    }
}
