/*
 * Gson-mapped feature flags, each as a production and a dev pair of integers that start at -1 to
 * mean unset. Each getter resolves its own flag lazily. If the field is still -1, the getter
 * copies the raw field from defaultConfig when one is set, or uses 0 otherwise. It writes that
 * back into the field, then returns AppUtils.isFirstValue of it. setDefaultConfig must therefore
 * be called before a getter's first use, because a flag resolved from 0 or a copied value is never
 * looked up again.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

public class AppConfig {

    /**
     * Fallback source for unset flags; null means each unset flag becomes 0.
     */
    private AppConfig defaultConfig;

    /**
     * A value of -1 in the JSON itself is treated the same as an absent field.
     */
    @SerializedName("clean_cache")
    protected int cleanCache;
    @SerializedName("clean_cache_dev")
    protected int cleanCacheDev;

    @SerializedName("whitelist")
    protected int whitelist;
    @SerializedName("whitelist_dev")
    protected int whitelistDev;

    @SerializedName("visualizations")
    private int visualizations;
    @SerializedName("visualizations_dev")
    private int visualizationsDev;

    @SerializedName("mode_ydev")
    private int modeYdev;
    @SerializedName("mode_ydev_dev")
    private int modeYdevDev;

    @SerializedName("image_containers")
    private int newImageContainer;
    @SerializedName("image_containers_dev")
    private int newImageContainerDev;

    public AppConfig() {
        this.cleanCache = -1;
        this.cleanCacheDev = -1;

        this.whitelist = -1;
        this.whitelistDev = -1;

        this.visualizations = -1;
        this.visualizationsDev = -1;

        this.modeYdev = -1;
        this.modeYdevDev = -1;

        this.newImageContainer = -1;
        this.newImageContainerDev = -1;
    }

    public boolean getCleanCache() {
        // E.g. cleanCache is -1 and the default's cleanCache is 1: the field becomes 1 and later
        // calls skip this branch. If the default's field is also -1, -1 is copied and the lookup
        // repeats on the next call.
        if (cleanCache == -1) {
            if (defaultConfig != null) {
                // The default's raw field is read directly, not through its getter, so the
                // default's own fallback is never applied.
                this.cleanCache = defaultConfig.cleanCache;
            } else {
                this.cleanCache = 0;
            }
        }
        return AppUtils.isFirstValue(cleanCache);
    }

    /**
     * The same resolution as getCleanCache, applied to the dev field; the remaining getters repeat
     * it for their own fields.
     */
    public boolean getCleanCacheDev() {
        if (cleanCacheDev == -1) {
            if (defaultConfig != null) {
                this.cleanCacheDev = defaultConfig.cleanCacheDev;
            } else {
                this.cleanCacheDev = 0;
            }
        }
        return AppUtils.isFirstValue(cleanCacheDev);
    }

    public boolean getModeYdev() {
        if (modeYdev == -1) {
            if (defaultConfig != null) {
                this.modeYdev = defaultConfig.modeYdev;
            } else {
                this.modeYdev = 0;
            }
        }

        return AppUtils.isFirstValue(modeYdev);
    }

    public boolean getModeYdevDev() {
        if (modeYdevDev == -1) {
            if (defaultConfig != null) {
                this.modeYdevDev = defaultConfig.modeYdevDev;
            } else {
                this.modeYdevDev = 0;
            }
        }

        return AppUtils.isFirstValue(modeYdevDev);
    }

    public boolean getNewImageContainer() {
        if (newImageContainer == -1) {
            if (defaultConfig != null) {
                this.newImageContainer = defaultConfig.newImageContainer;
            } else {
                this.newImageContainer = 0;
            }
        }
        return AppUtils.isFirstValue(newImageContainer);
    }

    public boolean getNewImageContainerDev() {
        if (newImageContainerDev == -1) {
            if (defaultConfig != null) {
                this.newImageContainerDev = defaultConfig.newImageContainerDev;
            } else {
                this.newImageContainerDev = 0;
            }
        }
        return AppUtils.isFirstValue(newImageContainerDev);
    }

    public boolean getVisualizations() {
        if (visualizations == -1) {
            if (defaultConfig != null) {
                this.visualizations = defaultConfig.visualizations;
            } else {
                this.visualizations = 0;
            }
        }
        return AppUtils.isFirstValue(visualizations);
    }

    public boolean getVisualizationsDev() {
        if (visualizationsDev == -1) {
            if (defaultConfig != null) {
                this.visualizationsDev = defaultConfig.visualizationsDev;
            } else {
                this.visualizationsDev = 0;
            }
        }
        return AppUtils.isFirstValue(visualizationsDev);
    }

    public boolean getWhitelist() {
        if (whitelist == -1) {
            if (defaultConfig != null) {
                this.whitelist = defaultConfig.whitelist;
            } else {
                this.whitelist = 0;
            }
        }
        return AppUtils.isFirstValue(whitelist);
    }

    public boolean getWhitelistDev() {
        if (whitelistDev == -1) {
            if (defaultConfig != null) {
                this.whitelistDev = defaultConfig.whitelistDev;
            } else {
                this.whitelistDev = 0;
            }
        }
        return AppUtils.isFirstValue(whitelistDev);
    }

    /**
     * Replacing the default later has no effect on flags that were already resolved.
     */
    public void setDefaultConfig(AppConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }
}
