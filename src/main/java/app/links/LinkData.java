/*
 * Holds a link's URL and an optional raw map of parameters; the one-argument constructor leaves
 * the map null, which hasParams treats the same as an empty map.
 */
package app.links;

import java.util.Map;

public class LinkData {

    private String url;
    private Map params;

    public LinkData(String url){
        this.url = url;
    }

    public LinkData(String url, Map params) {
        this.url = url;
        this.params = params;
    }

    public Map getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasParams() {
        return null != params && !getParams().isEmpty();
    }
}
