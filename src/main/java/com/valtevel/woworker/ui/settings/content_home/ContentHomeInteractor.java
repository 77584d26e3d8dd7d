/*
 * Data access for the home-content screen: a cache-first read, a per-group toggle request, and the
 * listener that receives asynchronous results.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseRawList;

interface ContentHomeInteractor {

    ResponseRawList getContentHome();

    void updateGroup(GroupContentHome group, boolean checked);

    void setListener(ContentHomeListener listener);
}
