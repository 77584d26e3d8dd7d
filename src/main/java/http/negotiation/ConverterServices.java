/*
 * Discovers ConverterFactory implementations through ServiceLoader and exposes them as a list.
 */
package http.negotiation;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.ServiceLoader;

/**
 * List of [ConverterFactory] instances registered through ServiceLoader.
 */
public abstract class ConverterServices {
    /**
     * Loaded once when the class initialises, using the factory interface's class loader; every
     * getConverters call returns this same list.
     */
    private static final List converters = CollectionsKt.toList(ServiceLoader.load(ConverterFactory.class, ConverterFactory.class.getClassLoader()));

    public static final List getConverters() {
        return converters;
    }
}
