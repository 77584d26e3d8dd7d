/*
 * Declares the cache layer the comparison presenter talks to. It reads and saves JSON strings for
 * comparatives, keyed by search text, area, month and year, and for tickets, keyed by hash and
 * area. It also starts ticket and calendar loads, which report back through the callback passed to
 * setCallback.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

interface ComparativeCache {

    void setCallback(ComparativeCallback callback);
    void loadTicket(String hashCode);
    String getCachedComparative(String textSearch, String areaId, String month, String year);
    void saveComparative(String textSearch, String areaId, String month, String year, String jsonStr);
    String getCachedTicket(String hashCode, String areaId);
    void saveTicket(String hashCode, String areaId, String jsonStr);
    void loadCalendars();
}
