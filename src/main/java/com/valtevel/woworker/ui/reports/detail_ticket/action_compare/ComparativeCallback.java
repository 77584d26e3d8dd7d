/*
 * Declares what the cache layer can call on the comparison presenter. It is used to report
 * loading, received comparatives, loaded calendars, results and errors. It is also used to read
 * back the current comparative, caption and legends.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface ComparativeCallback {
    void startLoading(String msg, boolean optional);
    void onComparativeReceived(ResponseComparative response);
    void reloadComparative();

    String getCaption();
    void onAreaSelected(String areaId);
    void onCalendarsLoaded(ResponseActiveCalendars response);
    ResponseComparative getComparative();
    void finishLoading();
    void showResults(ArrayList items);
    void errorService(HappyException error);
    ArrayList getLegends();
}
