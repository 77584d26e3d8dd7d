/*
 * Describes an uploaded file. Gson fills fileName and fileUrl from the response, while uri,
 * localPath and active are set through setters. active starts true until setActive changes it.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseUploadFile extends BaseDto {

    Uri uri;

    @SerializedName("file_name")
    String fileName = "";

    @SerializedName("file_url")
    String fileUrl = "";

    String localPath = "";

    private boolean active = true;

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * True only when both name and URL are null or empty; a file with a URL but no name, or a name
     * but no URL, is not empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(fileName) && TextUtils.isEmpty(fileUrl);
    }

    public boolean isActive() {
        return active;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
