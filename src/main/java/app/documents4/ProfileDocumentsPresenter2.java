/*
 * Drives the document list for one profile folder. It builds a ProfileDocumentsInteractor as its
 * data source and renders the list into the RecyclerView through a DocumentsAdapter. Taps and menu
 * actions are routed to open, download, share, delete and PIN-unlock flows. The interactor reports
 * back through the ProfileDocumentsView callbacks, so initPresenter must run before any method
 * that uses presenter. Files are looked up through DocumentStorageController, first in public
 * downloads and then in app document storage. The folder, cached profile, item list and dataLoaded
 * flag are the state these flows share.
 */
package app.documents4;

import app.base.BaseActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.documents.DocumentOpener;
import com.gun0912.tedpermission.PermissionListener;
import app.preferences.AppPreferences;
import app.storage3.DocumentStorageController;
import app.ticket.TicketCategoryPresenter;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.view.DefaultWrappers;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import profile.ProfileOptionContract;
import profile.ProfileOptionView;

import java.util.ArrayList;
import java.util.List;

import ui.dialogs.DialogHelper;

public class ProfileDocumentsPresenter2 implements ProfileDocumentsView, ProfileOptionContract {

    private final ProfileOptionView view;
    private ProfileDocumentsPresenter presenter;
    /**
     * Raw item list for the folder. initPresenter may replace it with cached data or clear it for
     * PIN-protected folders, and rendering may append a "download all" item to it.
     */
    private ArrayList documents;
    private int originType;
    private DocumentProfile folder;
    /**
     * Set only after a non-empty cached list has been rendered in initPresenter; it is forwarded
     * with every updateDocument request.
     */
    private boolean dataLoaded;
    private RecyclerView recyclerView;
    /**
     * Created lazily on the first non-empty render and reused afterwards. showDocumentPin,
     * deleteFile and shareDocument call it directly, so they need a list to have been shown first.
     */
    private DocumentsAdapter adapter;
    private ResponseProfile profile;
    private final DocumentStorageController fileStorage;
    private final int maxSelection = 3;
    private List<DocumentProfile> selection = new ArrayList<>();

    /**
     * Only stores collaborators and binds file storage to the view's context; nothing loads until
     * initPresenter is called.
     */
    public ProfileDocumentsPresenter2(ProfileOptionView view,
                                      RecyclerView recyclerView,
                                      ResponseProfile profile,
                                      ArrayList documents,
                                      DocumentProfile folder, int originType) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.dataLoaded = false;
        this.profile = profile;
        this.documents = documents;
        this.originType = originType;
        this.folder = folder;
        this.fileStorage = new DocumentStorageController(view.getContext());
    }

    @Override
    public void addActionButton() {

    }

    @Override
    public void showDocumentEdit(final DocumentProfile d, final boolean withPin) {
        // With withPin set, the user first sees an incorrect-PIN dialog: retry reopens PIN entry
        // for the same document with isLastError true, and cancel leaves the screen. Without
        // withPin, PIN entry opens directly.
        if (withPin) {
            DialogInterface.OnClickListener positiveAction = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDocumentSent(d, true, withPin);
                }
            };
            DialogInterface.OnClickListener negativeAction = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goBack();
                }
            };
            DialogHelper.showYesNoDialog((BaseActivity) view.getActivity(),
                    AppSession.getSessionString("ERROR"),
                    AppSession.getSessionString("INCORRECT_SECURITY_PIN"),
                    AppSession.getSessionString("RETRY"),
                    AppSession.getSessionString("CANCEL"),
                    positiveAction, negativeAction);
        } else {
            showDocumentSent(d, true, withPin);
        }
    }

    @Override
    public void showDocumentSent(final DocumentProfile d, boolean isLastError, boolean hasLockedFolder) {
        // The entered PIN (key "retry_pin", empty if absent) is stored on the document before
        // deciding the next step. Verification is requested only when hasLockedFolder is false.
        // The second callback starts the forgotten-PIN flow.
        DialogHelper.showPinDialog((BaseActivity) view.getActivity(), hasLockedFolder,
                bundle -> {
                    d.setSecurityPin(bundle.getString("retry_pin", ""));
                    continueAfterPin(d, !hasLockedFolder, isLastError);
                },
                bundle -> showPinDialog());
    }

    /**
     * Example from showDocumentEdit(d, true): retry gives showDocumentSent(d, true, true), then
     * continueAfterPin(d, false, true), which rebuilds the list through initPresenter. From
     * openOrDetail with a profile that has no PIN, verify is true, so the hashed PIN is sent with
     * isLastError false.
     */
    public void continueAfterPin(DocumentProfile d, boolean verify, boolean isLastError) {
        if (verify) {
            verifyPin(d, isLastError);
        } else {
            if (isLastError) {
                initPresenter();
            } else {
                openDocumentDetail(d);
            }
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void showDocumentFiles(DocumentProfile d, ArrayList documents) {
        showDocuments(documents);
    }

    @Override
    public void showEmptyState() {
        // Opens the PIN change screen with "reset_true" set in its extras.
        Intent intent = new Intent(view.getActivity(), ChangePinActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("reset_true", true);
        intent.putExtras(b);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void showDocumentRetry(DocumentProfile folder, boolean openFolder) {
        // openFolder reloads the whole list. Otherwise it marks the cached profile's security PIN
        // as 1 and opens the detail screen for the given folder.
        if (openFolder) {
            initPresenter();
        } else {
            profile.setSecurityPin(1);
            openDocumentDetail(folder);
        }
    }

    @Override
    public void showDocumentPin(DocumentProfile document, boolean withPin) {
        // For a private folder, the stored counter grows by at most one per day: the first call on
        // a day finds the stored date is not today, adds 1 and stamps the current time, and later
        // calls that day skip the update. The folder field must be non-null here.
        if (folder.isPrivateAccess() && !DateUtils.isTodayString(AppPreferences.loadString(
                "date_downloads_privated_files"))) {
            AppPreferences.saveInt("NUM_DOWNLOADS_PRIVATED_FILES",
                    AppPreferences.loadInt("NUM_DOWNLOADS_PRIVATED_FILES") + 1);
            AppPreferences.saveString("date_downloads_privated_files",
                    DateUtils.nowUtcString());
        }
        // The file is opened only when withPin is true, but every row is refreshed either way.
        if (withPin) {
            openFile(document);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startLoading(String tag, boolean requestSent) {
        view.showError(tag);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void initPresenter() {
        // A new interactor is built on every call, so a reload after a PIN retry replaces the
        // earlier one.
        presenter = new ProfileDocumentsInteractor(view.getContext());
        presenter.setView(this);

        view.setListVisible(false);

        if (folder != null) {
            view.setHeaderColors(folder.getFileName(), new int[]{
                    view.getContext().getResources().getColor(2131100582),
                    view.getContext().getResources().getColor(2131100583)
            });
            view.showContent();
            view.setLoadingVisible(false);
            // An unprotected folder with a known profile loads its cached items for the container.
            // A folder holding a PIN instead empties the held list, so nothing is rendered until
            // fetchDocuments returns.
            if (TextUtils.isEmpty(folder.getSecurityPin()) && profile != null) {
                documents = presenter.loadDocuments(folder.getContainer());
            } else if (documents != null) {
                documents.clear();
            }
        }

        // dataLoaded becomes true only when the cached list had at least one item.
        if (documents != null && documents.size() > 0) {
            showDocuments(documents);
            dataLoaded = true;
        }

        // Without a profile, the stored one is loaded, and the fetch runs only if that profile has
        // a non-empty id. An existing profile fetches right away.
        if (folder != null) {
            if (profile == null) {
                profile = presenter.loadProfile();
                if (profile != null && !TextUtils.isEmpty(profile.getId())) {
                    fetchDocuments(folder);
                }
            } else {
                fetchDocuments(folder);
            }
        }
    }

    @Override
    public void showProfile(ResponseProfile profile, String md5) {
        // Saves the md5 and refreshes the folder only for a non-null profile. fetchDocuments
        // expects the folder field to be set.
        this.profile = profile;
        if (this.profile != null) {
            presenter.saveProfile(md5);
            fetchDocuments(folder);
        }
    }

    private void showDocuments(ArrayList docs) {
        if (docs != null && !docs.isEmpty()) {
            view.showNoData();
            // The "download all" entry is appended before the adapter sees the list, so it appears
            // as the last row.
            addDownloadAllItem(docs);

            if (adapter == null) {
                // The adapter is built once with the negated isAccessRestricted flag from the user
                // data. Container rows go to openOrDetail, all other rows to downloadOrOpen, and
                // row menu actions to handleMenuAction. Later renders only swap the data.
                adapter = new DocumentsAdapter(view.getContext(), docs, !presenter.getUserData().isAccessRestricted(), new DocumentsAdapter.ItemActionListener() {
                    @Override
                    public void onItemClick(View view, DocumentProfile document) {
                        if (document.getType() == DocumentProfile.TYPE_CONTAINER) {
                            openOrDetail(document);
                        } else {
                            downloadOrOpen(document);
                        }
                    }

                    @Override
                    public void onAction(View v, DocumentProfile document, int typeAction) {
                        handleMenuAction(document,typeAction);
                    }

                });
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(docs);
            }

        } else {
            // A null or empty list shows the no-documents header instead.
            view.showHeader(AppSession.getSessionString("NO_DOCUMENTS_FOUND"),
                    2131232023);
        }
    }

    private void openDocumentDetail(DocumentProfile document) {
        Intent intent;
        intent = new Intent(view.getActivity(), ProfileOptionDetailActivity.class);
        // The detail screen receives the profile, the full item list, the chosen document and
        // origin type 202 as extras.
        intent.putExtra("profile_data", profile);
        intent.putExtra("profile_documents", documents);
        intent.putExtra("document", document);
        intent.putExtra("origin_type", 202);
        view.getActivity().startActivity(intent);
    }

    private void openFile(DocumentProfile document) {
        String fileName = AppUtils.getDocumentFileName(document);

        // The public downloads copy takes priority. A "download all" item is opened under the
        // container path's file name plus ".zip", and any other item under its own file name.
        if (fileStorage.isInDownloads(fileName)) {
            Uri uri = fileStorage.getDownloadUri(fileName);
            new DocumentOpener(view.getActivity()).open( document.isTypeAllDocuments() ?
                    AppUtils.getFileNameFromPath(document.getContainer()) + ".zip" :
                    document.getFileName(), uri);
            return;
        }

        // Falls back to app document storage; if the file is in neither place, nothing happens.
        Uri uri = fileStorage.getDocumentUri(fileName);
        if (uri != null) {
            new DocumentOpener(view.getActivity()).open( document.getFileName(), uri);
        }
    }

    private void openAddTicket(TypeTicket typeTicket) {
        // A null category shows a warning instead of opening the request form.
        if (typeTicket != null) {
            Intent intent = new Intent(view.getActivity(), AddTicketActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("type_ticket", typeTicket);
            b.putString("default_pin_msg", AppSession.getSessionString("FORGOTTEN_AND_RESET_PIN"));
            intent.putExtras(b);
            view.getActivity().startActivity(intent);
        } else {
            view.showAlert(AppSession.getSessionString("WARNING"),
                    AppSession.getSessionString("FORGOT_PIN_TICKET_CATEGORY_ERROR"));
        }
    }

    /*
        Download methods
     */

    private void downloadFile(DocumentProfile d, boolean openAfterDownload, boolean withPin) {
        // Any download is refused when AppUtils reports less than 100 MB free.
        if (AppUtils.getAvailableStorageMb() < 100.0F) {
            DialogHelper.showErrorDialog((BaseActivity) view.getActivity(),
                    AppSession.getSessionString("WARNING"),
                    AppSession.getSessionString("NOT_ENOUGH_STORAGE"));
            return;
        }
        // Only downloads with withPin ask for WRITE_EXTERNAL_STORAGE, and only below Android 13
        // (TIRAMISU). On newer versions, or without withPin, the request starts directly. A denied
        // permission does nothing. For "download all" items an empty file name is sent along with
        // the container.
        if (withPin) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                presenter.downloadDocument(d.getContainer(), !d.isTypeAllDocuments() ? d.getFileName() : "", d, openAfterDownload, withPin);
            } else {
                DefaultWrappers.newWrapper()
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                presenter.downloadDocument(d.getContainer(), d.isTypeAllDocuments() ? "" : d.getFileName(), d, openAfterDownload, withPin);
                            }

                            @Override
                            public void onPermissionDenied(List<String> list) {
                            }
                        })
                        .setDeniedMessage(AppSession.getSessionString("STORAGE_PERMISSION_DENIED"))
                        .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                        .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
            }
        } else {
            presenter.downloadDocument(d.getContainer(), !d.isTypeAllDocuments() ? d.getFileName() : "", d, openAfterDownload, withPin);
        }
    }

    private void verifyPin(DocumentProfile d, boolean isLastError) {
        // The PIN is md5-hashed before sending; the first argument is always empty here.
        String pin = AppUtils.md5(d.getSecurityPin());
        presenter.sendPinDocument("", pin, d, isLastError);
    }

    private void fetchDocuments(DocumentProfile folder) {
        // Requests the folder's contents using the PIN stored on the folder and the current
        // dataLoaded flag.
        presenter.updateDocument(folder.getContainer(), folder.getSecurityPin(), dataLoaded, folder);
    }

    /*
      Options
      * */

    private void downloadOrOpen(DocumentProfile d) {
        String fileName = AppUtils.getDocumentFileName(d);

        // An item found in neither downloads nor app storage is downloaded; otherwise it is
        // opened.
        if (!fileStorage.isInDownloads(fileName) && fileStorage.getDocumentUri(fileName) == null) {
            String title = AppSession.getSessionString(d.isTypeAllDocuments() ?
                    "FOLDER_NOT_DOWNLOADED" :
                    "DOWNLOAD");

            boolean shouldShowMessage = false;
            String message = "";

            // Only "download all" items get a confirmation dialog. A plain file not on the device
            // downloads at once through downloadFile(d, true, false), which skips the permission
            // check. A "download all" item with a non-empty message goes through the dialog and
            // then downloadFile(d, true, true).
            if (d.isTypeAllDocuments()) {
                shouldShowMessage = true;
                message = AppSession.getSessionString("WANT_DOWNLOAD");
            }

            // If the localized message is empty, the dialog is skipped but shouldShowMessage stays
            // true, so the download still runs with withPin set.
            if (shouldShowMessage && !TextUtils.isEmpty(message)) {
                boolean finalShouldShowMessage = shouldShowMessage;
                DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(), title, message,
                        AppSession.getSessionString("ACCEPT"),
                        AppSession.getSessionString("CANCEL"),
                        (dialog, which) -> onDownloadConfirmed(d, finalShouldShowMessage, dialog, which)
                );
            } else {
                downloadFile(d, true, shouldShowMessage);
            }
        } else {
            openFile(d);
        }
    }

    private void openOrDetail(DocumentProfile d) {
        // Private containers need PIN entry first. The locked flag comes from the profile, which
        // must be non-null here.
        if (d.isPrivateAccess()) {
            showDocumentSent(d, false, profile.hasSecurityPin());
        } else {
            openDocumentDetail(d);
        }
    }

    private void addDownloadAllItem(ArrayList docs) {
        boolean exceedMaxFiles = false;

        // No "download all" entry is added without a folder or for an external folder.
        if (folder == null || folder.isExternal()) {
            return;
        }

        int countFiles = 0;
        // Counting stops at the second TYPE_FILE row, and rows of other types are ignored. For
        // [container, file, file] the count reaches 2 at index 2, and the new item takes the
        // container of the first row, even when that row is itself a container.
        for (int i = 0; (i < docs.size() && !exceedMaxFiles); i++) {
            if (((DocumentProfile) docs.get(i)).getType() == DocumentProfile.TYPE_FILE) {
                countFiles++;
                if (countFiles == 2) {
                    exceedMaxFiles = true;
                }
            }
        }

        if (exceedMaxFiles) {
            DocumentProfile downloadAllDocumentsItem = new DocumentProfile();
            downloadAllDocumentsItem.setContainer(((DocumentProfile) docs.get(0)).getContainer());
            downloadAllDocumentsItem.setFileName(AppSession.getSessionString("DOWNLOAD_ALL_DOCUMENTS"));
            downloadAllDocumentsItem.setType(DocumentProfile.TYPE_ALL_FILE);
            docs.add(docs.size(), downloadAllDocumentsItem);
        }
    }

    private void deleteFile(String filename) {
        // Rows are refreshed only when the delete reports success.
        if (fileStorage.deleteFromDownloads(filename)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void shareDocument(DocumentProfile d) {
        // Copies the app-storage file into public downloads and refreshes just that row. Below
        // Android 13 this happens only after write permission is granted, and a denial does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fileStorage.copyToDownloads(AppUtils.getDocumentFileName(d));
            adapter.refreshItem(d);
        } else {
            DefaultWrappers.newWrapper()
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            fileStorage.copyToDownloads(AppUtils.getDocumentFileName(d));
                            adapter.refreshItem(d);
                        }

                        @Override
                        public void onPermissionDenied(List<String> list) {
                        }
                    })
                    .setDeniedMessage(AppSession.getSessionString("STORAGE_PERMISSION_DENIED"))
                    .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                    .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
        }
    }

    /*
        Menu actions
     */

    private void handleMenuAction(DocumentProfile document, int action) {
        // Action 2 depends on where the file is: a downloads copy is offered for deletion, a copy
        // only in app storage is copied to downloads, and a missing file is offered for download.
        if (action == 2) {
            if (fileStorage.isInDownloads(AppUtils.getDocumentFileName(document))) {
                String title = AppSession.getSessionString("DELETE");
                String message = AppSession.getSessionString(document.isTypeAllDocuments() ?
                        "DELETE_FROM_DEVICE" :
                        "DELETE_LOCAL");
                DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(), title, message,
                        AppSession.getSessionString("DELETE"),
                        AppSession.getSessionString("CANCEL"),
                        (dialog, which) -> onDeleteConfirmed(document, dialog, which)
                );
            } else if (fileStorage.getDocumentUri(AppUtils.getDocumentFileName(document)) != null) {
                shareDocument(document);
            } else {
                String title, message;
                boolean hasSecondMessage = false;

                title = AppSession.getSessionString(
                        document.isTypeAllDocuments() ?
                                "FOLDER_NOT_DOWNLOADED" :
                                "DOWNLOAD");

                if (document.isTypeAllDocuments()) {
                    message = AppSession.getSessionString("WANT_DOWNLOAD");
                } else {
                    // Example: the counter at 2, the last private download dated yesterday, and a
                    // private folder give WARNING_ENCRYPTED_FILE. A counter of 3, or a download
                    // already today, gives the normal message. The folder field must be non-null.
                    hasSecondMessage = AppPreferences.loadInt(
                            "NUM_DOWNLOADS_PRIVATED_FILES") < 3;

                    boolean todayDateDownload = DateUtils.isTodayString(
                            AppPreferences.loadString("date_downloads_privated_files"));

                    message = hasSecondMessage && folder.isPrivateAccess() && !todayDateDownload ?
                            AppSession.getSessionString("WARNING_ENCRYPTED_FILE") :
                            AppSession.getSessionString("DOWNLOAD_DOCUMENT_MSG");
                }

                // Accepting downloads without opening afterwards, and with withPin set, so the
                // permission check applies below Android 13.
                DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(), title, message,
                        AppSession.getSessionString("ACCEPT"),
                        AppSession.getSessionString("CANCEL"),
                        (dialog, which) -> onDownloadAccepted(document, dialog, which)
                );
            }
        } else if (action == 1) {
            // Action 1 opens a local copy from either store, or downloads and opens it without the
            // permission path.
            if (fileStorage.isInDownloads(AppUtils.getDocumentFileName(document)) || fileStorage.getDocumentUri(AppUtils.getDocumentFileName(document)) != null) {
                openFile(document);
            } else {
                downloadFile(document, true, false);
            }
        } else if (action == 3) {
            // Action 3 hands the document to the view; other action values are ignored.
            view.showDocument(document);
        }
    }

    /*
        Dialogs
     */

    private void showPinDialog() {
        // A profile with a mail address gets a confirmation dialog before the document options
        // load. Otherwise request categories are fetched with the session id and the add-request
        // screen opens with the result. Without user data nothing happens, and the profile must be
        // non-null.
        if (profile.hasUserMail()) {
            DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(),
                    "", AppSession.getSessionString("CONFIRMATION_MSG_PIN"),
                    AppSession.getSessionString("CONTINUE"),
                    AppSession.getSessionString("CANCEL"),
                    (dialog, which) -> onPinConfirmed(dialog, which));
        } else {
            ResponseLogin user = presenter.getUserData();
            if (user != null) {
                new TicketCategoryPresenter((response) -> {
                    openAddTicket(response);
                }, view).requestTicketCategory(2,
                        2, user.getSessionId());
            }
        }
    }

    /*
        Dialog callbacks
     */

    private void onPinConfirmed(DialogInterface dialogInterface, int i) {
        // Both dialog arguments are ignored; confirming simply loads the document options.
        presenter.loadDocumentOptions();
    }

    private void onDownloadAccepted(DocumentProfile document, DialogInterface dialog, int which) {
        // Passes false for opening after download and true for withPin.
        downloadFile(document, false, true);
    }

    private void onDeleteConfirmed(DocumentProfile document, DialogInterface dialogInterface, int i) {
        // Deletes by the same derived file name that the storage lookups use.
        deleteFile(AppUtils.getDocumentFileName(document));
    }

    private void onDownloadConfirmed(DocumentProfile document, boolean shouldShowMessage, DialogInterface dialog, int which) {
        // Forwards the shouldShowMessage value captured when the dialog was built as the withPin
        // flag.
        downloadFile(document, true, shouldShowMessage);
    }

    public void goBack() {
        // Leaves the screen through the activity's normal back handling.
        view.getActivity().onBackPressed();
    }

}
