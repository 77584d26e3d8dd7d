/*
 * Loads document entries for one company area, or for all areas, page by page and shows them
 * grouped under month headers. The constructor reads the area from the launching Intent, shows any
 * cached response for it at once, then requests page 0. Each response reaches showDocuments
 * through showMultimedia, which inserts headers and creates or updates the DocumentListAdapter.
 * The footer click advances the page and fetches again, and tapping a document builds an Intent
 * from its destination type and opens it. The page counter is shared by fetching, the adapter
 * update and the reset decision.
 */
package app.documents2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.multimedia.MultimediaModelImpl;
import app.multimedia.MultimediaScreen;
import app.multimedia.MultimediaView;
import app.multimedia.NotificationRouter;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class DocumentsPresenterImpl implements MultimediaView {
    /**
     * Entries requested per page, passed to every loadMultimedia call.
     */
    private final int pageSize = 51;

    private final MultimediaScreen view;
    private final MultimediaModelImpl repository;

    private String areaId;
    private int areaMode;
    /**
     * Zero-based; advanced before each next-page fetch, so each response is handled as the page
     * currently stored.
     */
    private int page = 0;
    private CompanyArea area;

    /**
     * True only during the constructor's fetch after a cached response was shown; it is the first
     * argument to loadMultimedia.
     */
    private boolean loading;

    private DocumentListAdapter adapter;

    public DocumentsPresenterImpl(MultimediaScreen view, Intent intent) {
        this.view = view;
        this.repository = new MultimediaModelImpl(view.getContext());
        repository.setView(this);

        // Must run before the cache lookup, which is keyed by the areaId set here.
        this.readArea(intent);

        final String cachedResponse = repository.getCachedResponse(areaId);
        if (cachedResponse != null) {
            loading = true;
            try {
                showDocuments(JsonResponseParser.parseMultimedia(cachedResponse));
            } catch (HappyException e) {
                e.printStackTrace();
            }
        }

        fetchPage(areaId, page, pageSize);
        loading = false;
    }

    private Multimedia createHeaderItem(String date) {
        Multimedia multimedia = new Multimedia();
        multimedia.setDate(date);
        multimedia.setHeader(true);
        return multimedia;
    }

    private void onItemClicked(View view) {
        openDocument((Multimedia) view.getTag());
    }

    private void onLoadMoreClicked(View view) {
        loadNextPage();
    }

    private void showDocuments(ResponseMultimedia response) {
        ArrayList items = new ArrayList();

        // A header item goes before the first entry and before each entry whose month differs from the previous one
        for (int i = 0; i < response.getMultimedia().size(); i++) {
            final Multimedia multimedia = response.getMultimedia().get(i);

            if (i == 0) {
                items.add(createHeaderItem(multimedia.getDate()));
            } else {
                final String previousDate = response.getMultimedia().get(i - 1).getDate();
                // Both dates pass through the same conversion so isDifferentMonth compares them in
                // one format; entries in months A, A, B give header, e1, e2, header, e3.
                final String previousDateFormatted = DateUtils.convertDateString(previousDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                final String currentDateFormatted = DateUtils.convertDateString(multimedia.getDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");

                if (DateUtils.isDifferentMonth(previousDateFormatted, currentDateFormatted)) {
                    items.add(createHeaderItem(multimedia.getDate()));
                }
            }
            items.add(multimedia);
        }

        // An empty page shows the empty message and leaves any existing adapter untouched.
        if (response.getMultimedia().isEmpty()) {
            view.showEmptyMessage(AppSession.getSessionString("NO_DOCUMENTS_FOUND"));
        } else {
            view.showList();

            if (adapter == null) {
                // The first non-empty page creates the adapter and wires the layout; both click
                // handlers route back into this presenter.
                adapter = new DocumentListAdapter(view.getActivity(), items, response.getMultimedia(), page, response.getTotalPages(), v -> onItemClicked(v), v -> onLoadMoreClicked(v));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getActivity());
                view.getRecyclerView().setLayoutManager(linearLayoutManager);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                // Page 0 resets the list, so a fresh page 0 replaces a cached page 0 shown earlier
                // instead of being appended; later pages append.
                adapter.updateItems(items, response.getMultimedia(), page, response.getTotalPages(), page == 0);
            }
        }

        // items is empty only when the response had no entries; this advances the page number
        // and fetches the next page.
        if (items.size() == 0 && page + 1 < response.getTotalPages()) {
            page++;
            fetchPage(areaId, page, pageSize);
        }
    }

    private void readArea(Intent intent) {
        // Mode 0 lists documents of all areas, mode 1 those of the given area
        if (intent.hasExtra("origin_settings")) {
            this.areaId = "";
            this.areaMode = 0;
        } else {
            // The area extra must be present, since its id is read at once; the area is kept for
            // updateTitle.
            this.area = (CompanyArea) intent.getSerializableExtra("area");
            this.areaId = area.getId();
            this.areaMode = 1;
        }
    }

    private void openDocument(Multimedia multimedia) {
        final NotificationRouter notificationRouter = new NotificationRouter(view.getContext());
        // The destination type picks both the target Intent and the type extra below; identifier
        // defaults to the destination id.
        final Intent intent = notificationRouter.getIntentFor(String.valueOf(multimedia.getDestinationType()));
        intent.putExtra("identifier", String.valueOf(multimedia.getDestinationId()));

        final ResponseLogin userData = repository.getUserData();
        // user_id is added only when stored login data exists.
        if (userData != null) {
            intent.putExtra("user_id", userData.getId());
        }

        switch (multimedia.getDestinationType()) {
            case 0:
                intent.putExtra("type", String.valueOf(1));
                break;

            case 1:
                intent.putExtra("type", String.valueOf(8));
                intent.putExtra("is_event", 1);
                break;

            case 2:
                intent.putExtra("type", String.valueOf(2));
                break;

            case 3:
                intent.putExtra("type", String.valueOf(9));
                intent.putExtra("idCategory", multimedia.getDestinationId());
                // For this destination type identifier is overwritten with the entry's area id,
                // and the destination id moves to idCategory.
                intent.putExtra("identifier", String.valueOf(multimedia.getAreaId()));
                break;

            case 4:
                intent.putExtra("type", String.valueOf(4));
                break;

            default:
                // Any destination type not listed above gets type 0.
                intent.putExtra("type", String.valueOf(0));
        }

        view.openIntent(intent);
    }

    private void loadNextPage() {
        // The counter moves before the fetch, so showDocuments sees a nonzero page and appends
        // instead of resetting.
        page++;
        fetchPage(areaId, page, pageSize);
    }

    @Override
    public void updateTitle() {
        if (areaMode == 0) {
            view.setTitle(areaMode, AppSession.getSessionString("DOCUMENTS"));
        } else {
            String areaName = area.getName();
            // The title is DOCUMENTS, a space and the area name.
            view.setTitle(areaMode, AppSession.getSessionString("DOCUMENTS") + " " + areaName);
        }
    }

    @Override
    public void showMultimedia(ResponseMultimedia response) {
        showDocuments(response);
    }

    @Override
    public void startLoading(String areaId, boolean isRefresh) {
        view.showError(areaId);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    public void fetchPage(String areaId, int page, int pageSize) {
        repository.loadMultimedia(loading, areaId, page, pageSize, true);
    }
}
