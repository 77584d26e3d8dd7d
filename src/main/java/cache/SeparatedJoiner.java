/*
 * Builds a delimited string from a subclass-supplied source text followed by the given values.
 * joinWithDefaults is the static entry point for calls that omit the separator: bit 0x2 of the
 * mask replaces the separator with an underscore before joining.
 */
package cache;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public abstract class SeparatedJoiner {
    protected abstract String getSourceText();

    protected final String joinValues(final String[] values,
                                      final String separator) {
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(separator, "separator");
        ArrayList<String> parts = new ArrayList<>();
        // The source text always comes first. For example, source "a", values {"b","c"} and
        // separator "-" give "a-b-c".
        parts.add(getSourceText());
        Collections.addAll(parts, values);
        return String.join(separator, parts);
    }

    public static String joinWithDefaults(SeparatedJoiner joiner, String[] values, String separator, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which this path refuses
        // with an exception.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: baseGenerate");
        }

        if ((mask & 0x2) != 0) separator = "_";
        return joiner.joinValues(values, separator);
    }
}
