/*
 * Gson-mapped profile document entry: a container, a file name, an int type, private and external
 * flags, and a date-time string. The type starts as TYPE_CONTAINER, and isTypeAllDocuments tests
 * it against TYPE_ALL_FILE, the -1 value. securityPin has no JSON key and only changes through its
 * setter.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class DocumentProfile implements Serializable {

    public static final int TYPE_ALL_FILE = -1;
    public static final int TYPE_CONTAINER = 0;
    public static final int TYPE_FILE = 1;

    @SerializedName("container")
    private String container = "";

    @SerializedName("file_name")
    private String fileName = "";

    @SerializedName("type")
    private int type = TYPE_CONTAINER;

    @SerializedName("private")
    private int privateAccess = 0;

    @SerializedName("datetime")
    private String dateTime = "";

    @SerializedName("external")
    private int external = 0;

    private String securityPin = "";

    public String getContainer() {
        return container;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public int getType() {
        return type;
    }

    public boolean isExternal() {
        return AppUtils.isFirstValue(external);
    }

    public boolean isPrivateAccess() {
        return AppUtils.isFirstValue(privateAccess);
    }

    public boolean isTypeAllDocuments() {
        return type == TYPE_ALL_FILE;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    /**
     * Accepts any int; only -1 makes isTypeAllDocuments true.
     */
    public void setType(int type) {
        this.type = type;
    }
}
