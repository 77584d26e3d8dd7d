package app.terms;

import network.HttpClientConfigKt;

import kotlin.jvm.internal.Intrinsics;

import domain.TermsCategory;

import document.TermsResponse;

import domain.TermsModel;

import org.jetbrains.annotations.NotNull;

/**
 * Maps wire-format terms responses to domain models and turns the integer category codes into enum
 * entries.
 */
public abstract class TermsMapper {

    // Category values are shifted by one; anything out of range maps to UNKNOWN.
    public static final TermsCategory categoryAt(final int code) {
        // Shifting by one means code -1 lands on entry 0 and code 0 on entry 1. For example, type
        // 2 selects entries index 3.
        int index = code + 1;
        return (index < 0 || index >= TermsCategory.getEntries().size()) ? TermsCategory.UNKNOWN : TermsCategory.getEntries().get(index);
    }

    // The seventh constructor argument, the security pin, is left at its default, empty.
    @NotNull
    public static final TermsModel toTermsModel(@NotNull final TermsResponse termsResponse) {
        Intrinsics.checkNotNullParameter(termsResponse, "<this>");
        // The integer private and external flags go through toBoolean. The security pin is given
        // as its default, "", since Java does not see Kotlin's default-argument constructor.
        return new TermsModel(termsResponse.getContainer(), termsResponse.getFileName(), categoryAt(termsResponse.getType()), HttpClientConfigKt.toBoolean(termsResponse.getPrivateAccess()), termsResponse.getDateTime(), HttpClientConfigKt.toBoolean(termsResponse.getExternal()), "");
    }
}
