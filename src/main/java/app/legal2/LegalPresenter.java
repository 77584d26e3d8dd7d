/*
 * Ties the legal view to a LegalInteractor. The constructor registers itself as listener, shows
 * any cached items at once, and records whether it did so in loaded, which makes later reloads run
 * in the background.
 */
package app.legal2;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class LegalPresenter implements LegalCallback {
    private final LegalView view;
    private final LegalInteractor interactor;
    private boolean loaded = false;
    ArrayList items = new ArrayList();

    public LegalPresenter(LegalView view) {
        this.view = view;
        this.interactor = new LegalInteractor(view.getContext());
        // Registered before the first load so that the interactor's startLoading and its later
        // callbacks reach this presenter.
        this.interactor.setListener(this);

        // loaded is still false here, so the first load shows the loading indicator.
        items = this.interactor.loadItems(loaded);
        int legalCount = items.size();

        if (legalCount > 0) {
            this.view.showLegalItems(items);
            this.loaded = true;
        }
    }

    public void onItemsLoaded(ArrayList items) {
        this.view.finishLoading();
        this.items = items;
        this.view.showLegalItems(this.items);
    }

    public void reload() {
        // The returned cached list is ignored here; the fresh list arrives through onItemsLoaded.
        this.interactor.loadItems(this.loaded);
    }

    public void errorService(HappyException badRequestError) {
        this.view.errorService(badRequestError);
    }

    public void finishLoading() {
        this.view.finishLoading();
    }

    public void startLoading(String message, boolean backgroundLoading) {
        this.view.showError(message);
    }
}
