/*
 * Holds one document attached to a ticket, with most fields filled by Gson from the annotated JSON
 * keys. It also holds a security PIN that has no key annotation and is meant to be set through its
 * setter. The digital-sign flag arrives as an int and is turned into a boolean through
 * AppUtils.isFirstValue, while the confidential flag is returned as the raw int. Implementing
 * Serializable lets an instance go through Java serialization.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class DocumentTicket implements Serializable {

    @SerializedName("id_ticketdocument")
    private String idTicketDocument;

    @SerializedName("filename")
    private String filename;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("digital_sign")
    private int digitalSign;

    @SerializedName("confidential")
    private int confidential;

    /**
     * With no SerializedName, Gson reads and writes this under its field name; both constructors
     * start it empty rather than null.
     */
    private String securityPin;

    /**
     * Gson can use this no-arg constructor, so filename and securityPin keep these defaults when
     * the JSON lacks them.
     */
    public DocumentTicket() {
        super();
        this.filename = "";
        this.securityPin = "";
    }

    /**
     * Builds an entry by hand: idTicketDocument stays null and both int flags stay 0.
     */
    public DocumentTicket(String filename, String name, String url) {
        super();
        this.securityPin = "";

        this.filename = filename;
        this.name = name;
        this.url = url;
    }

    public int getConfidential() {
        return confidential;
    }

    public String getFilename() {
        return filename;
    }

    public String getIdTicketDocument() {
        return idTicketDocument;
    }

    public String getName() {
        return name;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getUrl() {
        return url;
    }

    /**
     * No setter exists for this flag or for confidential, so both change only through
     * deserialization.
     */
    public boolean isDigitalSign() {
        return AppUtils.isFirstValue(digitalSign);
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIdTicketDocument(String idTicketDocument) {
        this.idTicketDocument = idTicketDocument;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
