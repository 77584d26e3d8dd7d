/*
 * Drives the multimedia grid screen. It reads the area from the Intent, renders the cached first
 * page at once, then requests page 0 from the model. Each page that arrives through showMultimedia
 * is turned into a list with date headers. The first page creates the adapter and the 3-column
 * grid, and later pages are appended to it. The adapter's load-more click advances page and
 * requests the next one, and the page and loading fields are shared by the constructor,
 * renderMultimedia and loadPage.
 */
package app.multimedia;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.gallery.MultimediaAdapter;
import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;

import java.util.ArrayList;

public class MultimediaPresenter implements MultimediaView {
    private final MultimediaScreen view;
    private final MultimediaModel model;
    private final String cachedResponse;
    private MultimediaAdapter adapter;
    private String areaId = "";
    private CompanyArea area;
    /**
     * page is the index of the last requested page; the load-more click and the empty-page skip
     * advance it.
     */
    private int type, page = 0, pageSize = 51;
    /**
     * True only while the constructor requests the first page after a cached render, so the model
     * skips its loading indicator.
     */
    private boolean loading;

    public MultimediaPresenter(MultimediaScreen screen, Intent intent) {
        this.view = screen;
        model = new MultimediaModelImpl(screen.getContext());
        model.setView(this);

        readIntent(intent);//Leemos los datos de entrada

        cachedResponse = model.getCachedResponse(areaId);

        // When a cached response exists, loading is set so that the request that follows shows no
        // loading indicator; a parse failure is only logged, and the request still runs.
        if (cachedResponse != null) {
            loading = true;
            try {
                ResponseMultimedia response = JsonResponseParser.parseMultimedia(cachedResponse);
                renderMultimedia(response);
            } catch (HappyException e) {
                AppLogger.logException("MultimediaPresenter", "json parse", e);
            }
        }

        loadPage(areaId, page, pageSize);

        // Reset after the first request, so later page loads show the indicator.
        loading = false;
    }

    /**
     * A header is a Multimedia object flagged as a header that carries only the date.
     */
    private Multimedia createHeader(String date) {
        Multimedia m = new Multimedia();
        m.setDate(date);
        m.setHeader(true);
        return m;
    }


    private void renderMultimedia(ResponseMultimedia response) {
        ArrayList<Multimedia> multimedia = new ArrayList<>();
        for (int i = 0; i < response.getMultimedia().size(); i++) {
            Multimedia item = response.getMultimedia().get(i);

            // A header goes before the first item and before each item whose day differs from the
            // previous item's, so items dated A, A, B become header A, A, A, header B, B.
            if (i == 0) {
                multimedia.add(createHeader(item.getDate()));
            } else {
                // Both dates are reduced to year-month-day before comparing, so different times on
                // the same day stay in one group.
                boolean dateChanged = DateUtils.isDifferentDay(
                        DateUtils.convertDateString(response.getMultimedia().get(i - 1).getDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.convertDateString(item.getDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));

                if (dateChanged) multimedia.add(createHeader(item.getDate()));
            }

            multimedia.add(item);
        }

        // An empty page shows the empty message even when later pages may still fill the list.
        if (response.getMultimedia().isEmpty()) {
            view.showEmptyMessage(AppSession.getSessionString("NO_ELEMENTS_FOUND"));
        } else {
            view.showList();
            if (adapter == null) {
                // Only the first rendered page creates the adapter; its click listener is the
                // load-more trigger that advances page.
                adapter = new MultimediaAdapter(view.getActivity(), multimedia, response.getMultimedia(), page, response.getTotalPages(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page++;
                                loadPage(areaId, page, pageSize);
                            }
                        });

                // The grid has three columns: header and other full-row types span all 3, so
                // thumbnails sit three to a row.
                GridLayoutManager layoutManager = new GridLayoutManager(view.getActivity(), 3);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int i = adapter.getItemViewType(position);
                        // View types 1 and 3 take the full row
                        return (i == 1 || i == 3) ? 3 : 1;
                    }
                });

                view.getRecyclerView().setLayoutManager(layoutManager);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                // appendItems gets true only for page 0, as when the fresh first page arrives
                // after the cached render has already created the adapter.
                if (page == 0) adapter.appendItems(multimedia, response.getMultimedia(), page, response.getTotalPages(), true);
                else adapter.appendItems(multimedia, response.getMultimedia(), page, response.getTotalPages(), false);
            }
        }

        // If a page produced no items and more pages remain, the next page is requested.
        if (multimedia.size() == 0 && page + 1 < response.getTotalPages())
            loadPage(areaId, ++page, pageSize);
    }

    private void readIntent(Intent data) {
        // "origin_settings" marks an opening with no area; otherwise the Intent must carry a
        // CompanyArea under "area", because its id is read without a null check.
        if (data.hasExtra("origin_settings")) {
            areaId = "";
            type = 0;//Multimedia desde "Más"
        } else {
            area = (CompanyArea) data.getSerializableExtra("area");
            areaId = area.getId();
            type = 1;//Multimedia desde Areas
        }
    }

    @Override
    public void updateTitle() {
        // Type 1 appends the area name, and area is set only on that path of readIntent.
        if (type == 0) {
            view.setTitle(type, AppSession.getSessionString("MULTIMEDIA_CONTENT"));
        } else {
            view.setTitle(type, AppSession.getSessionString("MULTIMEDIA_CONTENT") + " " + area.getName());
        }
    }

    @Override
    public void showMultimedia(ResponseMultimedia response) {
        renderMultimedia(response);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void loadPage(String gid, int page, int pageSize) {
        // The current loading flag is forwarded, and userRefresh is always false from this path.
        model.loadMultimedia(loading, gid, page,
                pageSize, false);
    }

    @Override
    public void startLoading(String v, boolean visible) {
        view.showError(v);
    }
}
