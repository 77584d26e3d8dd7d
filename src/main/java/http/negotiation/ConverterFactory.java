package http.negotiation;

import kotlinx.serialization.SerialFormat;

/**
 * Provides a [ContentConverter] for a serialization format.
 */
public interface ConverterFactory {
    /**
     * Tries to match a converter for the specified [format].
     *
     * @param format - for which to match a converter
     * @return instance of [ContentConverter] or null if the factory is not responsible for
     * the provided [format]
     */
    ContentConverter createConverter(SerialFormat format);
}
