/*
 * Lists the saved locations of an area for picking one. onCreate reads the area and the earlier
 * choice from the bundle, initPresenter asks EventTagLoader for the area's list, and the loader
 * answers through onTags or failureCall. showResults puts the extra entries in front, keeps that
 * list in locations and shows it. showMessage filters that stored list by title, and a clicked row
 * hands its tagged location to the view through onItemClick.
 */
package app.event.location;

import app.event.EventTagLoader;
import app.presenter.ListView;
import app.presenter.Presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

/**
 * Drives the event-location picker (type 1 of the list selector): the area's saved locations from
 * the event_locations endpoint, led by the "no location" entry with id "0" and keeping the chosen
 * location even when the server no longer lists it. The add button opens the map to make a new one.
 */
public class LocationPickerPresenter implements Presenter, EventTagLoader.EventTagCallback {

    private final ListView view;
    private final Context context;
    /**
     * The whole list from the last showResults. showMessage always filters this list, not the rows
     * on screen, so a new query never narrows an earlier one; before the load answers, any query
     * finds nothing.
     */
    private ArrayList locations = new ArrayList();
    private CompanyArea area;
    /**
     * The location chosen before, when the bundle passes one; it stays null otherwise.
     */
    private LocationEvent location;

    public LocationPickerPresenter(ListView view) {
        this.view = view;
        this.context = view.getContext();
    }

    @Override
    public void onCreate(Bundle data) {
        // With no bundle, area stays null, so initPresenter sends no request.
        if (data != null) {
            area = (CompanyArea) data.getSerializable("area");
            if (data.containsKey("location")) {
                location = (LocationEvent) data.getSerializable("location");
            }
        }
    }

    @Override
    public void initPresenter() {
        view.showTitle(AppSession.getSessionString("LOCATION"));
        view.setRefreshing(true);
        ResponseLogin userData = ResponseLogin.getInstance(context);
        // Without an area or a stored login, no request goes out and the view is left in its
        // refreshing state with an empty list.
        if (area != null && userData != null) {
            view.showError(AppSession.getSessionString("LOADING"));
            EventTagLoader.load(RequestBuilder.buildAreaIdiomRequest(userData.getSessionId(), area.getId(),
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), this);
        }
    }

    /**
     * The loader's list is handed on as it is, and showResults then changes it in place.
     */
    @Override
    public void onTags(ArrayList response) {
        view.finishLoading();
        showResults(response);
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        errorService(exception);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    /** Mutates the list passed in: the no-location entry goes first, the chosen location next when missing. */
    @Override
    public void showResults(ArrayList items) {
        LocationEvent empty = new LocationEvent();
        empty.setId("0");
        empty.setTitle(AppSession.getSessionString("NO_LOCATION"));
        items.add(0, empty);
        // For example, with server ids "5" and "7" and a chosen id "9", the list becomes "0", "9",
        // "5", "7". With a chosen id "7" or "0", it is already listed, so nothing more is added.
        if (location != null && location.getId() != null && !containsId(items, location.getId())) {
            items.add(1, location);
        }
        locations = items;
        showItems(locations);
    }

    @Override
    public void showItems(ArrayList items) {
        // The view gets the no-results text and whether the list is empty. Each call builds a new
        // adapter over the given list.
        view.showLoading(AppSession.getSessionString("SEARCH_NO_RESULTS"), items.isEmpty());
        view.getRecyclerView().setAdapter(new LocationAdapter(items, this::onItemClick));
    }

    /** Filters by a case-insensitive title substring; with sendResult a single shown entry is picked. */
    @Override
    public void showMessage(String query, boolean sendResult) {
        RecyclerView.Adapter shown = view.getRecyclerView().getAdapter();
        // Only a sendResult call with exactly one shown row picks that row. Any other call
        // filters, including sendResult with several rows.
        if (sendResult && shown instanceof LocationAdapter && shown.getItemCount() == 1) {
            view.showValue(((LocationAdapter) shown).items.get(0));
            return;
        }
        ArrayList results = new ArrayList();
        for (LocationEvent item : (ArrayList<LocationEvent>) locations) {
            if (item.getTitle() != null && item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                results.add(item);
            }
        }
        showItems(results);
    }

    /**
     * The tag is the location bound to this row in onBindViewHolder.
     */
    private void onItemClick(View row) {
        view.showValue(row.getTag());
    }

    /**
     * The caller has already checked that id is not null, so id.equals never throws here.
     */
    private static boolean containsId(ArrayList items, String id) {
        for (LocationEvent item : (ArrayList<LocationEvent>) items) {
            if (id.equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /** One row per location, its title; the row's tag is the location. */
    static class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Left package-visible so that showMessage can read the single shown entry.
         */
        final ArrayList items;
        private final View.OnClickListener listener;

        LocationAdapter(ArrayList items, View.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LocationEvent item = (LocationEvent) items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
            // The tag and listener are set on every bind because rows are recycled and would
            // otherwise keep an older location.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
