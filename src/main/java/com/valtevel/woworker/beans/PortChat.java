/*
 * Pairs a chat port string with a numeric type that selects the URL scheme prefix.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class PortChat {
    @SerializedName("port")
    private String port;
    @SerializedName("type")
    private int type = 0; // type = 1 -> wss, any other value -> tcp

    public PortChat(String port, int type) {
        this.port = port;
        this.type = type;
    }

    public String protocol() {
        String prefix = "tcp://";
        if (1 == type) {
            prefix = "wss://";
        }

        return prefix;
    }

    public String getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
