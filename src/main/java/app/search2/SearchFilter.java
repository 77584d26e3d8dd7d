/*
 * Holds a search filter made of free text, a type and a subtype, and turns it into a query string
 * through the inherited append, using session labels as the keys.
 */
package app.search2;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import app.util3.AppSession;
import app.filter2.BaseDataHolder;

public class SearchFilter extends BaseDataHolder {

    private BaseData subtype;
    private BaseData type;
    private String text;

    public SearchFilter(String textFilter, BaseData type, BaseData subtype) {
        this.text = textFilter;
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toQueryString() {
        // Only the parts that are set are added, in the order text, type, subtype; when none is
        // set the result stays an empty string.
        String query = "";

        if (!TextUtils.isEmpty(text))
            query = append(query, AppSession.getSessionString("TEXT"), text);

        if (type != null) {
            query = append(query, AppSession.getSessionString("TYPE"), type.getValue());
        }

        if (subtype != null) {
            query = append(query, AppSession.getSessionString("SUBTYPE"), subtype.getValue());
        }

        return query;
    }

    @Override
    public boolean isEmpty() {
        // The filter counts as empty only when the text is empty and both type and subtype are
        // null.
        return TextUtils.isEmpty(text) &&
               type == null && subtype == null;
    }

    public BaseData getType() {
        return type;
    }

    public BaseData getSubtype() {
        return subtype;
    }

    public String getText() {
        return text;
    }

}
