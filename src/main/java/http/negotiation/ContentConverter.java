/*
 * Two-way body conversion for content negotiation: deserialize reads a value of the described type
 * from a byte channel, and serialize turns a value into content of a given type and charset.
 */
package http.negotiation;

import kotlin.coroutines.Continuation;

import io.ktor.http.ContentType;

import io.ktor.util.reflect.TypeInfo;

import java.nio.charset.Charset;

/**
 * Converter used for content negotiation.
 */
public interface ContentConverter {

    Object deserialize(Charset charset, TypeInfo info, io.ktor.utils.io.ByteReadChannel body, Continuation continuation);
    Object serialize(ContentType contentType, Charset charset, TypeInfo typeInfo, Object value, Continuation continuation);
}
