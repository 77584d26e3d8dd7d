/*
 * Builds a process-wide feature-flag holder from a JSON string. A shared default section and a
 * section keyed by the app's package name each supply a developer list and an android config
 * mapped to AppConfig. getInstace creates the holder once and caches it in a static field, and
 * resetInstance rebuilds it. Each flag getter returns the developer variant of a flag when the
 * given name is in the developer list, and the normal variant otherwise.
 */
package com.valtevel.woworker.beans;

import com.google.gson.reflect.TypeToken;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.util3.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage3.InternalFileStore;

public class ServerExperiments {

    private static final String TAG = "ServerExperiments";

    private ArrayList<String> developers;
    private static ServerExperiments instance;
    private AppConfig appConfig;

    /**
     * Starts with an empty developer list and a fresh AppConfig, so the getters work even when no
     * JSON is parsed.
     */
    public ServerExperiments() {
        developers = new ArrayList<>();
        appConfig = new AppConfig();
    }

    /**
     * Always returns an object. If the JSON string is null, nothing is parsed. A JSONException,
     * such as a section with no android object, is logged and skips the remaining steps, keeping
     * whatever was set before it.
     */
    private static ServerExperiments createInstance(Context context) {
        ServerExperiments serverExperiments = new ServerExperiments();
        String json = readJson(context);
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject packageJson = null;
                if (jsonObject.has(context.getPackageName()))
                    packageJson = jsonObject.getJSONObject(context.getPackageName());

                JSONObject defaultJson = null;
                if (jsonObject.has("com.melnenix.default"))
                    defaultJson = jsonObject.getJSONObject("com.melnenix.default");

                // Kept so the package config can receive the default config through
                // setDefaultConfig; it stays null when there is no default section.
                AppConfig defaultConfig = null;
                if (defaultJson != null) {
                    JSONObject configJson = defaultJson.getJSONObject("android");
                    // setDevelopers appends to the list, so when both sections exist it holds the
                    // default developers followed by the package ones, duplicates included.
                    serverExperiments.setDevelopers(extracDevelopers(defaultJson));
                    Type type = new TypeToken<AppConfig>() {
                    }.getType();
                    Gson gson = new Gson();
                    defaultConfig = gson.fromJson(configJson.toString(), type);
                    serverExperiments.setAppConfig(defaultConfig);
                }
                // Runs after the default section, so the package config replaces the default as
                // the active AppConfig.
                if (packageJson != null) {
                    JSONObject configJson = packageJson.getJSONObject("android");
                    serverExperiments.setDevelopers(extracDevelopers(packageJson));
                    Type type = new TypeToken<AppConfig>() {
                    }.getType();
                    Gson gson = new Gson();
                    AppConfig appConfig = gson.fromJson(configJson.toString(), type);
                    appConfig.setDefaultConfig(defaultConfig);
                    serverExperiments.setAppConfig(appConfig);
                }
            } catch (JSONException e) {
                AppLogger.logException(TAG, "json parse", e);
            }
        }

        return serverExperiments;
    }

    /**
     * Collects the strings under devs. If devs is missing or is not an array, the exception is
     * logged and the entries gathered so far, usually none, are returned.
     */
    private static ArrayList<String> extracDevelopers(JSONObject json) {
        ArrayList<String> developers = new ArrayList<>();
        try {
            JSONArray developersJSONArray = json.getJSONArray("devs");
            for (int index = 0; index < developersJSONArray.length(); index++) {
                developers.add((String) developersJSONArray.get(index));
            }
        } catch (JSONException e) {
            AppLogger.logException(TAG, "json parse", e);
        }
        return developers;
    }

    public static ServerExperiments getInstace(Context context) {
        if (instance == null)
            instance = createInstance(context);
        return instance;
    }

    /**
     * Exact, case-sensitive match through String.equals on each list entry.
     */
    private boolean isDeveloper(String name) {
        return developers.contains(name);
    }

    private static String readJson(Context context) {
        InternalFileStore internalFileStore = new InternalFileStore(context);
        return internalFileStore.getFilePath("", "server_experiments.json");
    }

    /**
     * Rebuilds unconditionally, replacing the cached object; earlier getInstace callers may still
     * hold the old one.
     */
    public static void resetInstance(Context context) {
        instance = createInstance(context);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * A name found in devs gets getCleanCacheDev, and any other name, including null, gets
     * getCleanCache. The four flag getters below follow the same pattern.
     */
    public boolean getCleanCache(String name) {
        if (!isDeveloper(name))
            return appConfig.getCleanCache();
        return appConfig.getCleanCacheDev();
    }

    public ArrayList<String> getDevelopers() {
        return developers;
    }

    public boolean getModeYdev(String name) {
        if (!isDeveloper(name))
            return appConfig.getModeYdev();
        return appConfig.getModeYdevDev();
    }

    public boolean getNewImageContainer(String name) {
        if (!isDeveloper(name))
            return appConfig.getNewImageContainer();
        return appConfig.getNewImageContainerDev();
    }

    public boolean getVisualizations(String name) {
        if (!isDeveloper(name))
            return appConfig.getVisualizations();
        return appConfig.getVisualizationsDev();
    }

    public boolean getWhitelist(String name) {
        if (!isDeveloper(name))
            return appConfig.getWhitelist();
        return appConfig.getWhitelistDev();
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setDevelopers(ArrayList<String> developers) {
        this.developers.addAll(developers);
    }
}
