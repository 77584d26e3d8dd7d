/*
 * Gson-mapped branding values: menu, background and splash strings plus a splash duration. The
 * string getters turn null into an empty string and store it back, which lets isDistinct compare
 * them with equals without null checks; two decorations differ when the other is null or any of
 * the four values differs.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

public class Decoration implements Serializable {

    @SerializedName("menu_app")
    private String menuApp = "";

    @SerializedName("background_app")
    private String backgroundApp = "";

    @SerializedName("splash_app")
    private String splashApp = "";

    @SerializedName("splash_app_duration")
    private int splashAppDuration = 0;


    public String getBackgroundApp() {
        if (TextUtils.isEmpty(backgroundApp)) backgroundApp = "";
        return backgroundApp;
    }

    public String getMenuApp() {
        if (TextUtils.isEmpty(menuApp)) {
            menuApp = "";
        }
        return menuApp;
    }

    public String getSplashApp() {
        if (TextUtils.isEmpty(splashApp)) {
            splashApp = "";
        }
        return splashApp;
    }

    public int getSplashAppDuration(){
        return splashAppDuration;
    }

    public boolean isDistinct(Decoration da) {
        return da == null ||
                (!getMenuApp().equals(da.getMenuApp()) ||
                !getBackgroundApp().equals(da.getBackgroundApp())
                || !getSplashApp().equals(da.getSplashApp())
        || splashAppDuration != da.getSplashAppDuration());
    }
}
