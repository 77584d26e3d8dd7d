/*
 * Model contract for multimedia lists: it reads the cached first page for an area, requests pages,
 * and reports back to a MultimediaView.
 */
package app.multimedia;

import base.ProfileDataProvider;

public interface MultimediaModel extends ProfileDataProvider {

    String getCachedResponse(String areaId);

    void loadMultimedia(boolean loading, String areadId, int page, int pageSize, boolean userRefresh);

    void setView(MultimediaView callback);

}
