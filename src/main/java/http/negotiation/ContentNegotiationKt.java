package http.negotiation;

import contentnegotiation.Configuration;

import io.ktor.http.ContentType;

import kotlinx.serialization.BinaryFormat;

public abstract class ContentNegotiationKt {
    /**
     * Registers a converter that wraps the binary format for the given content type.
     */
    public static final void registerContentConverter(Configuration builder, ContentType contentType, BinaryFormat format) {
        // mask 4 keeps the default value of the last argument
        Configuration.DefaultImpls.registerWithDefaults(builder, contentType, new FormatConverter(format), null, 4, null);
    }
}
