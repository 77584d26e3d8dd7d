/*
 * Builds one content presenter per profile option and looks them up by origin type: skills at 1,
 * competences at 2, documents at 202 and score at 203. All four are created at once with the same
 * activity, list, profile and origin type, whichever option the screen shows.
 */
package profile;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences.ProfileOptionSkillsPresenter;

import app.documents4.ProfileDocumentsPresenter2;

import java.util.ArrayList;
import java.util.HashMap;

import app.score.ScorePresenter;

public class ProfileOptionPresenters {

    /**
     * Raw map keyed by boxed origin type; values are cast to ProfileOptionContract on lookup.
     */
    private final HashMap presenters = new HashMap();

    public ProfileOptionPresenters(ProfileOptionDetailActivity view, RecyclerView recyclerView, ResponseProfile profile, ArrayList documents, DocumentProfile document, int originType) {
        ProfileOptionSkillsPresenter skillsPresenter = new ProfileOptionSkillsPresenter(view, recyclerView, profile, originType);
        ProfileOptionSkillsPresenter competencesPresenter = new ProfileOptionSkillsPresenter(view, recyclerView, profile, originType);
        ProfileDocumentsPresenter2 documentPresenter = new ProfileDocumentsPresenter2(view, recyclerView, profile, documents, document, originType);
        ScorePresenter scorePresenter = new ScorePresenter(view, recyclerView, profile, originType);
        this.presenters.put(1, skillsPresenter);
        this.presenters.put(2, competencesPresenter);
        this.presenters.put(202, documentPresenter);
        this.presenters.put(203, scorePresenter);
    }

    /**
     * Returns null for origin types without an entry, such as 205 or 0.
     */
    public ProfileOptionContract getPresenter(int originType) {
        return (ProfileOptionContract) this.presenters.get(originType);
    }
}
