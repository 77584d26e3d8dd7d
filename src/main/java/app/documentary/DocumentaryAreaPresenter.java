/*
 * Builds the logic behind one documentary area screen. It reads the fragment arguments, creates
 * the interactor and registers itself as its view, then picks a content view by the category's
 * gallery type to render into the screen's RecyclerView. A cached area found during construction
 * is applied at once. Later server results arrive in onAreaLoaded, which replaces the category,
 * re-renders and updates the header. From then on, reloads and canCreate use that replaced
 * category.
 */
package app.documentary;

import app.audio.list.DocumentsPresenter;
import app.documents.DocumentActionHandler;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter for a documentary area.
 * It picks the content view for the category's gallery type and connects it
 * with the interactor.
 */
class DocumentaryAreaPresenter implements DocumentaryAreaView {

    /**
     * The fragment. Its activity and binding are already used during construction, so the binding
     * must exist by then.
     */
    private final DocumentaryAreaScreen screen;
    private final DocumentaryAreaInteractor interactor;
    /**
     * Read once in the constructor and null when no user is logged in. canCreate checks for that
     * null.
     */
    private final ResponseLogin userData;

    /**
     * Chosen once by gallery type in the constructor. applyArea and the header listener go through
     * it.
     */
    private DocumentaryAreaContentView contentView;

    private Category category;
    private boolean alone;
    private boolean showHeader;
    /**
     * Taken from the argument category and not refreshed by onAreaLoaded. The header click uses
     * it, and DocumentsPresenter is told whether it is non-null.
     */
    private String parentId;
    private CompanyArea companyArea;

    public DocumentaryAreaPresenter(DocumentaryAreaScreen screen, Bundle args) {
        this.screen = screen;
        this.interactor = new DocumentaryAreaInteractorImpl(screen.getContext());
        // Must come before the getDocumentaryArea call below, because that call may already invoke
        // startLoading, and its server reply is delivered to this view.
        this.interactor.setView(this);

        // Must run first, because parentId and the gallery type both read the category it sets.
        readArguments(args);
        this.parentId = category.getParentId();

        this.userData = interactor.getUserData();

        // the content view depends on the category's gallery type
        int galleryType = getGalleryType();
        if (galleryType == 1) {
            contentView = new app.documents3.DocumentaryAreaPresenter(screen.getActivity(), userData, category, companyArea, screen.getBinding().recyclerView, this);
        } else if (galleryType == 0) {
            contentView = new DocumentActionHandler(screen.getActivity(), userData, category, companyArea, screen.getBinding().recyclerView, this);
        } else if (galleryType == 2) {
            contentView = new DocumentsPresenter(screen.getActivity(), screen.asFragment(), userData, category, parentId != null, companyArea, screen.getBinding(), this);
        }
        // The header click navigates to the parent only when the category is not alone and the
        // header is shown. Otherwise the listener is cleared with null.
        if (!alone && showHeader) {
            contentView.setOnRefreshListener(this::onHeaderClick);
        } else {
            contentView.setOnRefreshListener(null);
        }
        // Returns the cached area or null. Either way, a server request has already been started.
        ResponseDocumentaryArea documentaryArea = interactor.getDocumentaryArea(category.getId(), category.getExternalId());
        if (documentaryArea != null) {
            applyArea(documentaryArea);
            // Only a DocumentaryAreaActivity host gets its toolbar set from the cached category.
            if (screen.getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) screen.getActivity()).setupToolbar(documentaryArea.getCategory().getName(), documentaryArea.getCategory().getImage(), documentaryArea.getCategory().getProviderIcon());
            }
        }
    }

    private void onHeaderClick(View view) {
        // Looks the parent up in the company area and navigates only if it is found.
        Category parent = companyArea.findCategoryById(parentId);
        if (parent != null) {
            screen.openCategory(parent);
        }
    }

    private void applyArea(ResponseDocumentaryArea response) {
        // Toggles the empty state before rendering. For example, 0 documents shows it, and 4
        // documents hides it.
        if (response.getDocuments().size() > 0) {
            screen.showEmptyState(false);
        } else {
            screen.showEmptyState(true);
        }
        contentView.showArea(response);
    }

    /**
     * Reads the category, the company area and the header flags from the
     * arguments.
     *
     * @param args arguments fragment was created with.
     */
    private void readArguments(Bundle args) {
        category = (Category) args.getSerializable("category");
        companyArea = (CompanyArea) args.getSerializable("compary_area");
        alone = args.getBoolean("alone");
        showHeader = args.getBoolean("showHeader");
    }

    @Override
    public int getGalleryType() {
        return category.getGalleryType();
    }

    @Override
    public boolean canCreate() {
        // All four conditions must hold. A null userData stops evaluation before getConfig is
        // called.
        return companyArea.isInteractiveEnabled() && userData != null && userData.getConfig().isInteractiveEnabled() && category.isCreateEnabled();
    }


    @Override
    public void onAreaLoaded(ResponseDocumentaryArea response) {
        // Replaces the argument category with the server's copy, so later reloads and canCreate
        // use the updated data.
        this.category = response.getCategory();
        applyArea(response);
        // Through the fragment, this also re-evaluates the FAB against the new category.
        screen.setHeader(category.getName(), category.getImage(), category.getProviderIcon());
    }

    @Override
    public void onAutoplayToggle() {
        // The cached copy returned here is ignored. Only a changed server reply re-renders,
        // through onAreaLoaded, and finishLoading always follows.
        interactor.getDocumentaryArea(category.getId(), category.getExternalId());
    }

    @Override
    public void startLoading(String message, boolean isBackground) {
        screen.showLoading(message);
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }


    @Override
    public Category getCategory() {
        return category;
    }

}
