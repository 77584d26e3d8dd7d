/*
 * Callbacks from the interactor to the presenter; each success or failure callback ends with
 * finishLoading, which clears any text sent through showMessage.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.dto.response.ResponseRawList;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ContentHomeListener {

    void onContentLoaded(ResponseRawList responseDto);
    void showMessage(String message);
    void errorService(HappyException e);
    void finishLoading();

}
