package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

/**
 * Response entry with id, title, image and content. Only content and title have getters.
 */
public class ResponseRecord {

    @NameAlias("id")
    private String id = "";

    @NameAlias("title")
    private String title = "";

    @NameAlias("image")
    private String image = "";

    @NameAlias("content")
    private String content = "";

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
