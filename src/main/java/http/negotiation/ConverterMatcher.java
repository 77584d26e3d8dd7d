/*
 * Collects, for one serialization format, the converter each registered factory offers, keeping
 * the order of the service list.
 */
package http.negotiation;

import kotlinx.serialization.SerialFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Match a list of [ContentConverter] instances for the provided [format]
 */
public abstract class ConverterMatcher {
    public static final List matchConverters(SerialFormat format) {
        List<ContentConverter> all = new ArrayList<>();

        for (ConverterFactory factory : (Iterable<ConverterFactory>) ConverterServices.getConverters()) {
            ContentConverter converter = factory.createConverter(format);
            // A null from a factory means it does not handle this format; if no factory matches,
            // the returned list is empty.
            if (converter != null) all.add(converter);
        }

        return all;
    }
}
