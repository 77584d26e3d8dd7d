/*
 * Holds the three search values of the filter form and turns them into request parameters and a
 * readable summary, skipping any value that is null or empty.
 */
package app.filter;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import java.util.ArrayList;

import app.filter2.BaseDataHolder;

import app.util3.AppSession;

public class SearchFilter extends BaseDataHolder {

    private final String text;
    private final String dateFrom;
    private final String dateTo;

    public SearchFilter(String text, String dateFrom, String dateTo) {
        this.text = text;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public ArrayList toParams() {
        final ArrayList bases;
        bases = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) bases.add(new BaseData("text", text));
        if (!TextUtils.isEmpty(dateFrom)) bases.add(new BaseData("date_from", dateFrom));
        if (!TextUtils.isEmpty(dateTo)) bases.add(new BaseData("date_to", dateTo));
        return bases;
    }

    @Override
    public String describe() {
        // Starts from "" and appends each non-empty value after its session label through the
        // inherited appendDescription, so a filter with nothing set describes as "".
        String desc = "";
        if (!TextUtils.isEmpty(text)) {
            desc = appendDescription(desc, AppSession.getSessionString("TEXT"), text);
        }
        if (!TextUtils.isEmpty(dateFrom)) {
            desc = appendDescription(desc, AppSession.getSessionString("DATE_FROM"), dateFrom);
        }
        if (!TextUtils.isEmpty(dateTo)) {
            desc = appendDescription(desc, AppSession.getSessionString("DATE_TO"), dateTo);
        }
        return desc;
    }

    @Override
    public boolean isEmpty() {
        // FilterFormPresenter.clearData passes "" for missing answers, and TextUtils.isEmpty
        // treats that the same as null.
        return TextUtils.isEmpty(text) && TextUtils.isEmpty(dateFrom) && TextUtils.isEmpty(dateTo);
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getText() {
        return text;
    }
}
