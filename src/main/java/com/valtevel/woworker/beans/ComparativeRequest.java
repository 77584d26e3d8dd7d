/*
 * Mutable holder with no JSON mapping or Serializable marker that groups a request's start and end
 * date strings with an info text and a color. All four fields start empty, and the setters accept
 * any string, null included, with no check that the end comes after the start.
 */
package com.valtevel.woworker.beans;

public class ComparativeRequest {

    private String startRequestDate = "";
    private String endRequestDate = "";
    private String info = "";
    private String color = "";

    public String getColor() {
        return color;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public String getInfo() {
        return info;
    }

    public String getStartRequestDate() {
        return startRequestDate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStartRequestDate(String startRequestDate) {
        this.startRequestDate = startRequestDate;
    }
}
