/*
 * Holds one legal document: its texts, the question the user must answer, and the state of that
 * answer. The constructor rejects null for every String field, so the equals, hashCode and
 * toString methods can read each field without null checks. Those three methods cover all eleven
 * fields in declaration order. Two instances are equal only when every field matches.
 */
package app.legal.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Documento legal con la pregunta que debe responder el usuario y el estado de su respuesta.
 */
public final class Legal2 {

    /** Identificador del documento. */
    private String id;

    /** Título del documento. */
    private final String title;

    /** Texto del documento. */
    private final String text;

    /** Pregunta a responder por el usuario. */
    private final String question;

    /** Variante negativa de la pregunta. */
    private final String questionNegative;

    /** Indica si el usuario está obligado a responder. */
    private final boolean mandatory;

    /** Fecha de la respuesta. */
    private final String responseDate;

    /** Indica si el usuario aceptó el documento. */
    private final boolean accepted;

    /** Indica si se permite responder más de una vez. */
    private final boolean allowMultipleResponses;

    /** Título del documento adjunto asociado. */
    private final String documentTitle;

    /** URL del documento adjunto asociado. */
    private final String documentUrl;

    /**
     * All eight String arguments are checked before any field is assigned, so a null argument
     * stops construction before the object holds any state. The three booleans need no check.
     */
    public Legal2(String id,
                  String title,
                  String text,
                  String question,
                  String questionNegative,
                  boolean mandatory,
                  String responseDate,
                  boolean accepted,
                  boolean allowMultipleResponses,
                  String documentTitle,
                  String documentUrl) {
        // Checks run in parameter order, so when several arguments are null, the error names the
        // first one, here id.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(questionNegative, "questionNegative");
        Intrinsics.checkNotNullParameter(responseDate, "responseDate");
        Intrinsics.checkNotNullParameter(documentTitle, "documentTitle");
        Intrinsics.checkNotNullParameter(documentUrl, "documentUrl");
        this.id = id;
        this.title = title;
        this.text = text;
        this.question = question;
        this.questionNegative = questionNegative;
        this.mandatory = mandatory;
        this.responseDate = responseDate;
        this.accepted = accepted;
        this.allowMultipleResponses = allowMultipleResponses;
        this.documentTitle = documentTitle;
        this.documentUrl = documentUrl;
    }

    /** @return {@code true} si el usuario aceptó el documento. */
    public final boolean isAccepted() {
        return this.accepted;
    }

    public final boolean isAllowMultipleResponses() {
        return this.allowMultipleResponses;
    }

    public final String getDocumentTitle() {
        return this.documentTitle;
    }

    public final String getDocumentUrl() {
        return this.documentUrl;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Compara dos instancias verificando todas sus propiedades.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal without comparing fields.
        if (this == other) {
            return true;
        }
        // This also returns false for null, because instanceof is false for null.
        if (!(other instanceof Legal2)) {
            return false;
        }
        Legal2 that = (Legal2) other;
        // Intrinsics.areEqual is a null-tolerant equals. Since the constructor forbids nulls, it
        // behaves like String.equals here.
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, that.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questionNegative, that.questionNegative)) {
            return false;
        }
        // Boolean fields are compared by value with !=, interleaved with the String fields in
        // declaration order.
        if (this.mandatory != that.mandatory) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseDate, that.responseDate)) {
            return false;
        }
        if (this.accepted != that.accepted) {
            return false;
        }
        if (this.allowMultipleResponses != that.allowMultipleResponses) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentTitle, that.documentTitle)) {
            return false;
        }
        // Reaching this line means the first ten fields matched, so documentUrl alone decides the
        // result.
        return Intrinsics.areEqual(this.documentUrl, that.documentUrl);
    }

    public final String getQuestion() {
        return this.question;
    }

    public final String getQuestionNegative() {
        return this.questionNegative;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in the same
        // field order as equals. Int overflow simply wraps around. For example, with only id and
        // title, the result would be 31 * id.hashCode() + title.hashCode().
        int result = this.id.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.text.hashCode();
        result = 31 * result + this.question.hashCode();
        result = 31 * result + this.questionNegative.hashCode();
        // Boolean.hashCode returns 1231 for true and 1237 for false, so each flag changes the
        // hash.
        result = 31 * result + Boolean.hashCode(this.mandatory);
        result = 31 * result + this.responseDate.hashCode();
        result = 31 * result + Boolean.hashCode(this.accepted);
        result = 31 * result + Boolean.hashCode(this.allowMultipleResponses);
        result = 31 * result + this.documentTitle.hashCode();
        return (31 * result) + this.documentUrl.hashCode();
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // The output starts with the label "Legal(" and prints every field, including the full
        // text, so it can be long.
        return "Legal(id=" + this.id + ", title=" + this.title + ", text=" + this.text
                + ", question=" + this.question + ", questionNegative=" + this.questionNegative
                + ", mandatory=" + this.mandatory + ", responseDate=" + this.responseDate
                + ", accepted=" + this.accepted + ", allowMultipleResponses=" + this.allowMultipleResponses
                + ", documentTitle=" + this.documentTitle + ", documentUrl=" + this.documentUrl + ")";
    }
}
