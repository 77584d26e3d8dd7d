/*
 * Sets up a profile detail screen from the intent that launched it: readIntent takes the profile,
 * documents, origin type and document, configureHeader sets the header title and colors for that
 * origin, and a ProfileOptionPresenters is then built for the content list. The constructor order
 * matters, because the header and the option presenters both read fields that readIntent fills.
 * Mailing a document goes through ProfileDocumentRepository, whose callbacks come back here and
 * are forwarded to the view.
 */
package profile;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import com.valtevel.woworker.utils.AppUtils;

import androidx.core.graphics.ColorUtils;

public class ProfileDetailPresenter implements ProfileDetailView {

    private final ProfileOptionView view;

    private final ProfileDocumentModel model;

    private ResponseProfile profile;

    private DocumentProfile document;

    private ArrayList documents = new ArrayList();

    /**
     * Selects the header and the content presenter: 1 skills, 2 competences, 202 documents, 203
     * score, and 205 the labor calendar header.
     */
    private int originType;
    private ProfileOptionPresenters optionPresenters;

    public ProfileDetailPresenter(ProfileOptionView view, Intent intent) {
        this.view = view;
        this.model = new ProfileDocumentRepository(view.getContext());
        this.model.setView(this);
        readIntent(intent);
        configureHeader();

        this.optionPresenters = new ProfileOptionPresenters((ProfileOptionDetailActivity) view.getActivity(), view.getRecyclerView(), profile, documents, document, originType);
    }

    private void configureHeader() {
        // Each known origin gets a localized title and two colors; for 1 and 2 the second color is
        // the primary color with alpha 150 out of 255. Any other origin leaves the header
        // untouched.
        switch (this.originType) {
            case 2:
                this.view.setHeaderColors(AppSession.getSessionString("COMPETENCES"), new int[]{AppUtils.primaryColor, ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)});
                break;
            case 1:
                this.view.setHeaderColors(AppSession.getSessionString("SKILLS"), new int[]{AppUtils.primaryColor, ColorUtils.setAlphaComponent(AppUtils.primaryColor,150)});
                break;
            case 202:
                this.view.setHeaderColors(AppSession.getSessionString("MY_DOCUMENTS"), new int[]{this.view.getContext().getResources().getColor(2131100582), this.view.getContext().getResources().getColor(2131100583)});
                break;
            case 203:
                this.view.setHeaderColors(AppSession.getSessionString("SCORE"), new int[]{this.view.getContext().getResources().getColor(2131100594), this.view.getContext().getResources().getColor(2131100595)});
                break;
            case 205:
                this.view.setHeaderColors(AppSession.getSessionString("LABOR_CALENDAR"), new int[]{this.view.getContext().getResources().getColor(2131100598), this.view.getContext().getResources().getColor(2131100599)});
                break;
            default:
                break;
        }
    }

    private void readIntent(Intent intent) {
        // With no extras at all, every field keeps its default: null profile, empty document list
        // and origin 0.
        if (intent.getExtras() != null) {
            this.profile = (ResponseProfile) intent.getSerializableExtra("profile_data");
            this.documents = (ArrayList) intent.getSerializableExtra("profile_documents");
            this.originType = intent.getIntExtra("origin_type", 0);
            this.document = (DocumentProfile) intent.getSerializableExtra("document");
            // An identifier extra overrides the origin and the document: it becomes a container
            // document under origin 202, named by its last path segment, so "a/b/report.pdf" gives
            // the file name "report.pdf".
            if(intent.hasExtra("identifier")) {
                String container = intent.getStringExtra("identifier");
                this.originType = 202;
                document = new DocumentProfile();
                document.setType(DocumentProfile.TYPE_CONTAINER);
                document.setContainer(container);
                String[] split = container.split("/");
                document.setFileName(split[split.length - 1]);
            }
        }
    }

    @Override
    public void sendDocument(DocumentProfile document, String titulo, String mail) {
        // Mails the document's container and file name with the given title and address; the
        // result returns through showResult or errorService.
        this.model.sendDocument(document.getContainer(), document.getFileName(), titulo, mail);
    }

    @Override
    public void showResult(Bundle bundle) {
        // Reads back the keys ProfileDocumentRepository put in the bundle, so the view can say
        // which title was sent to which address.
        String title = bundle.getString("title");
        String mail = bundle.getString("email");
        this.view.showSentTo(title, mail);
    }

    @Override
    public ProfileOptionPresenters getPresenter() {
        return this.optionPresenters;
    }

    @Override
    public int getOriginType() {
        return this.originType;
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean isSender) {
        this.view.showError(message);
    }
}
