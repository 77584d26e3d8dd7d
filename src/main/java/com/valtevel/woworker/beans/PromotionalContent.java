/*
 * A promotional entry with an id, type and index, plus a content object whose concrete class
 * depends on the JSON. ContentDeserializer, a JsonDeserializer, first maps the plain fields and
 * then inspects the nested content object to build either a DaysCounter or a Story.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

public class PromotionalContent implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private int type = 0;
    @SerializedName("index")
    private int index = 0;

    private Object content;

    public Object getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public static class ContentDeserializer implements JsonDeserializer<PromotionalContent> {

        @Override
        public PromotionalContent deserialize(JsonElement jn, Type type, JsonDeserializationContext jdc) {
            // A fresh Gson without this adapter does the plain field mapping, so deserialize is
            // not entered again recursively.
            PromotionalContent content = new Gson().fromJson(jn, PromotionalContent.class);

            JsonObject jsonObject = jn.getAsJsonObject();

            // Guards against a missing or JSON-null content key before getAsJsonObject, which
            // needs an object value.
            if (jsonObject.has("content") && !jsonObject.get("content").isJsonNull()) {
                JsonObject jsonContent = jsonObject.getAsJsonObject("content");

                if (jsonContent != null && !jsonContent.isJsonNull()) {
                    // id_counter is checked first, so an object holding both id_counter and id
                    // becomes a DaysCounter. One holding neither keeps whatever the plain pass
                    // produced.
                    if (jsonContent.has("id_counter")) {
                        content.setContent(new Gson().fromJson(jsonContent.toString(), new TypeToken<DaysCounter>() {}.getType()));
                    } else if (jsonContent.has("id")) {
                        content.setContent(new Gson().fromJson(jsonContent.toString(), new TypeToken<Story>() {}.getType()));
                    }
                }

            }

            return content;
        }
    }
}
