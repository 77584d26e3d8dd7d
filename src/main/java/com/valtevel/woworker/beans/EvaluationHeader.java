package com.valtevel.woworker.beans;

/**
 * Header row of an evaluations list: the title and the url of its help document.
 */
public class EvaluationHeader {

    private final String title;
    private final String helpDocumentUrl;

    public EvaluationHeader(String title, String helpDocumentUrl) {
        this.title = title;
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }
}
