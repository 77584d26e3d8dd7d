package com.valtevel.woworker.beans;

/**
 * Notifications the user chose to hide: those of one destination and action, in one area ("-1"
 * for every area).
 */
public class ExcludeType {

    private final String destinationId;
    private final String action;
    private final String areaId;

    public ExcludeType(String destinationId, String action, String areaId) {
        this.destinationId = destinationId;
        this.action = action;
        this.areaId = areaId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }
}
