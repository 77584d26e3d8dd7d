/*
 * Contract for one search section: bindItem fills a shared row holder from a result, and
 * onItemClick acts on a tapped result.
 */
package app.search.handler;

import app.search.GroupedSearchAdapter;
import com.androidquery.AQuery;

public interface SearchResultHandler {

    void onItemClick(Object item);

    void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader);
}
