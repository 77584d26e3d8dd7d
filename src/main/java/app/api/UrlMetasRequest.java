/*
 * Builds a query from a URL, with get_url_metas as source text, by passing it to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UrlMetasRequest extends SeparatedJoiner {
    @NotNull
    private final String url;

    /**
     * The url is only null-checked; this class neither parses nor changes it.
     */
    public UrlMetasRequest(@NotNull String url) {
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_url_metas";
    }

    /**
     * The URL is the sole value, with an empty second argument.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.url}, "");
    }
}
