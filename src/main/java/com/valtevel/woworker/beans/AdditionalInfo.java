/*
 * Describes a document link, or a group of them: a single entry keeps one url, name and document
 * URL, while setMultipleAdditionalInfo fills data with one child entry per StoryDocument. data
 * stays null until that method is called.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AdditionalInfo implements Serializable {

    private String url;
    private String documentName;
    private String documentUrl;
    private ArrayList<AdditionalInfo> data;

    public AdditionalInfo(String url, String documentName, String documentUrl) {
        this.url = url;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }

    public ArrayList<AdditionalInfo> getData() { return data; }
    public String getDocumentName() { return documentName; }
    public String getDocumentUrl() { return documentUrl; }
    public String getServeFileName() {
        String fileName = "";
        if (!TextUtils.isEmpty(documentUrl)) {
            // lastIndexOf returns -1 when there is no slash, so index becomes 0 and the whole
            // string is kept; e.g. files/Report.PDF yields report.pdf.
            int index = documentUrl.lastIndexOf("/") + 1;
            fileName = documentUrl.substring(index);
            fileName = fileName.toLowerCase();
        }
        return fileName;
    }
    public String getUrl() { return url; }

    public void setMultipleAdditionalInfo(String url, ArrayList<StoryDocument> documents) {
        // Each call replaces any earlier list, and every child shares the same url passed in.
        data = new ArrayList<>();
        for(StoryDocument d: documents) {
            data.add(new AdditionalInfo(url, d.getDocumentTitle(), d.getDocumentUrl()));
        }
    }
}
