/*
 * Holds an immutable expense filter made of free text, cost center, category and a date range, and
 * renders it in two ways. toParams turns the fields that are set into request key/value pairs, and
 * toDescription turns them into a localized, readable summary. isEmpty reports whether anything is
 * set.
 */
package app.expense.filter;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import java.util.ArrayList;

import common.StringProvider;

import app.filter2.BaseDataHolder;

public class ExpenseFilter extends BaseDataHolder {

    /**
     * Dates are kept as the strings they were given; nothing here parses them.
     */
    private final String text;
    private final BaseData costCenter;
    private final BaseData category;
    private final String dateFrom;
    private final String dateTo;

    public ExpenseFilter(String text, BaseData costCenter, BaseData category, String dateFrom, String dateTo) {
        this.text = text;
        this.costCenter = costCenter;
        this.category = category;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * Null or empty fields are skipped, in a fixed order; cost center and category send their
     * keys, not their display values. Example: text "taxi" plus a category with key "7" gives
     * [text=taxi, category_id=7]. The list is empty exactly when isEmpty is true.
     */
    @Override
    public ArrayList toParams() {
        ArrayList params = new ArrayList();
        if (!TextUtils.isEmpty(text)) {
            params.add(new BaseData("text", text));
        }

        if (costCenter != null) {
            params.add(new BaseData("costcenter_id", costCenter.getKey()));
        }

        if (category != null) {
            params.add(new BaseData("category_id", category.getKey()));
        }

        if (!TextUtils.isEmpty(dateFrom)) {
            params.add(new BaseData("date_from", dateFrom));
        }

        if (!TextUtils.isEmpty(dateTo)) {
            params.add(new BaseData("date_to", dateTo));
        }

        return params;
    }

    /**
     * Uses the same fields and order as toParams, but labels them with StringProvider strings and
     * shows cost center and category values instead of keys; with nothing set, the description
     * stays empty.
     */
    @Override
    public String toDescription() {
        String description = "";

        if (!TextUtils.isEmpty(text)) {
            description = appendField(description, StringProvider.getString("TEXT"), text);
        }

        if (costCenter != null) {
            description = appendField(description, StringProvider.getString("COST_CENTER"), costCenter.getValue());
        }

        if (category != null) {
            description = appendField(description, StringProvider.getString("CATEGORY"), category.getValue());
        }

        if (!TextUtils.isEmpty(dateFrom)) {
            description = appendField(description, StringProvider.getString("DATE_FROM"), dateFrom);
        }

        if (!TextUtils.isEmpty(dateTo)) {
            description = appendField(description, StringProvider.getString("DATE_TO"), dateTo);
        }

        return description;
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(text) &&
                costCenter == null &&
                category == null &&
                TextUtils.isEmpty(dateFrom) &&
                TextUtils.isEmpty(dateTo);
    }

    public BaseData getCategory() {
        return category;
    }

    public BaseData getCostCenter() {
        return costCenter;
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
