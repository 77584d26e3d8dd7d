/*
 * Fills a profile's list with either skills or competences, chosen by origin_type: 1 means skills,
 * any other value means competences. initPresenter must run first, because it creates mInteractor
 * and reads userData, and every later method relies on both. It builds one adapter and attaches it
 * to the RecyclerView; after that, reloadProfile and repeat loads only swap that adapter's list.
 * Clicks from the adapter's rows come back here as deletes, validations or additions. Each of
 * these goes through the interactor with the viewed profile's id.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.base.BaseActivity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;

import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import profile.ProfileOptionContract;
import profile.ProfileOptionView;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class ProfileOptionSkillsPresenter implements IProfileOptionSkillsPresenter, ProfileOptionContract {

    private final ProfileOptionView mView;
    private IProfileOptionSkillsInteractor mInteractor;
    private ResponseProfile profile;
    private RecyclerView recyclerView;
    private ResponseLogin userData;
    private int origin_type;
    /**
     * Holds a ProfileSkillsAdapter when origin_type is 1 and a ProfileCompetencesAdapter
     * otherwise; the casts in reloadProfile and the load methods depend on this pairing.
     */
    private RecyclerView.Adapter mAdapter;

    public ProfileOptionSkillsPresenter(ProfileOptionView view, RecyclerView rv, ResponseProfile profile, int origin_type) {
        mView = view;
        recyclerView = rv;
        this.profile = profile;
        this.origin_type = origin_type;
    }

    @Override
    public void initPresenter() {
        mInteractor = new ProfileOptionSkillsInteractor(mView.getContext());
        mInteractor.setPresenter(this);
        mInteractor.requestSkills();
        userData = mInteractor.getUserData();
        if (origin_type == 1) {
            loadSkillsData(profile.getSkills());
            mView.showOptionMessage(AppUtils.primaryColor);
            // The list is shown only when interactive mode is on and the viewer either owns the
            // profile or may assign skills. For example, with interactive on, another user's
            // profile and assigning off, the list is hidden.
            if(userData.getConfig().isInteractiveEnabled() && (isMyProfile() || userData.getConfig().isAssignSkillsEnabled())) {
                mView.setListVisible(true);
            } else {
                mView.setListVisible(false);
            }
        } else {
            mView.setListVisible(false);
            loadCompetencesData(profile.getCompetences());
        }
    }

    @Override
    public void startLoading(String s, boolean b) {
        // Only the message is passed on, to showError; the boolean is not used.
        mView.showError(s);
    }

    @Override
    public void finishLoading() {
        mView.finishLoading();
    }

    /**
     * Compares the logged-in user's id with the viewed profile's id, so userData must already be
     * set by initPresenter and its id must be non-null.
     */
    private boolean isMyProfile() {
        boolean myProfile = false;
        if (userData.getId().equals(profile.getId())) {
            myProfile = true;
        }
        return myProfile;
    }

    @Override
    public void errorService(HappyException exp) {
        mView.errorService(exp);
    }

    @Override
    public void reloadProfile(ResponseProfile r) {
        mView.showEmptyState();
        if (origin_type == 1) {
            ((ProfileSkillsAdapter) mAdapter).setData(r.getSkills());
        } else {
            ((ProfileCompetencesAdapter) mAdapter).setData(r.getCompetences());
        }
    }

    @Override
    public void addActionButton() {
        // Offers the skills stored locally for the user's company and user id; the picked skill is
        // sent as an addition with type 1 through sendAddSkill.
        DialogHelper.showSkillDialog((BaseActivity) mView.getActivity(), AppSession.getSessionString("ADD_SKILL"),
                mInteractor.getDataBase().getCompanySkills(userData.getCompany().getId(), userData.getId()),
                new DialogHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(Object obj, AlertDialog coworkerDialog) {
                        Skill skill = (Skill) obj;
                        sendAddSkill(skill);
                    }
                });
    }

    /**
     * A null list is ignored. The first non-null call creates the adapter and attaches it; later
     * calls only replace its data, so the listeners and the isMyProfile flag captured here are
     * kept.
     */
    private void loadSkillsData(ArrayList<Skill> data) {
        if (data != null) {
            if (mAdapter == null) {
                mAdapter = new ProfileSkillsAdapter(mView.getContext(), userData, data,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The adapter tags the action icon with its Skill while binding, so the
                        // clicked view carries the row's item.
                        final Skill skill = (Skill) v.getTag();
                        // On the user's own profile the action asks for confirmation before
                        // deleting. On another profile, a skill whose getValidated() is 1 is
                        // deleted at once, and any other skill is sent for validation with type 1.
                        if (isMyProfile()) {
                            DialogHelper.showOkCancelDialog((BaseActivity) mView.getActivity(),
                                    AppSession.getSessionString("DELETE") + " " + skill.getName(),
                                    AppSession.getSessionString("DELETE_SKILL_SKILL"),
                                    AppSession.getSessionString("DELETE"),
                                    AppSession.getSessionString("CANCEL"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sendDeleteSkill(skill.getId());
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            if (skill.getValidated() == 1) {
                                sendDeleteSkill(skill.getId());
                            } else {
                                sendValidationSkill(skill.getName(), skill.getId(), 1);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Skill skill = (Skill) v.getTag();
                        // Unlike the adapter, this does not check getValidations() for null before
                        // reading its size.
                        if (skill.getValidations().size() > 0) {
                            DialogHelper.showCoworkerListDialog((BaseActivity) mView.getActivity(),
                                    AppUtils.formatCountLabel(AppSession.getSessionString("VALIDATIONS"),
                                            AppSession.getSessionString("VALIDATION"),
                                            AppSession.getSessionString("VALIDATIONS"), skill.getValidations().size()),
                                    userData, skill.getValidations());
                        }
                    }
                }, isMyProfile());
                recyclerView.setAdapter(mAdapter);
            } else {
                ((ProfileSkillsAdapter) mAdapter).setData(data);
            }
        }
    }

    /**
     * Same create-once-then-swap pattern as loadSkillsData, but for competences.
     */
    private void loadCompetencesData(ArrayList<Competence> data) {
        if (data != null) {
            if (mAdapter == null) {
                mAdapter = new ProfileCompetencesAdapter(mView.getContext(), userData, data,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Competence competence = (Competence) v.getTag();
                        // Clicks on the user's own competences do nothing. On another profile, a
                        // validated competence is deleted and any other is validated, both with
                        // type 2.
                        if (!isMyProfile()) {
                            if (competence.isValidated()) {
                                // Competence removals and validations both send type 2.
                                mInteractor.sendDeleteSkill(profile.getId(), competence.getId(), 2);
                            } else {
                                sendValidationSkill(competence.getName(), competence.getId(), 2);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Competence competence = (Competence) v.getTag();
                        if (competence.getValidations() != null && competence.getValidations().size() > 0) {
                            DialogHelper.showCoworkerListDialog((BaseActivity) mView.getActivity(),
                                    AppUtils.formatCountLabel(AppSession.getSessionString("VALIDATIONS"),
                                            AppSession.getSessionString("VALIDATION"),
                                            AppSession.getSessionString("VALIDATIONS"), competence.getValidations().size()),
                                    userData, competence.getValidations());
                        }
                    }
                }, isMyProfile());
                recyclerView.setAdapter(mAdapter);
            } else {
                ((ProfileCompetencesAdapter) mAdapter).setData(data);
            }
        }
    }


    private void sendAddSkill(Skill skill) {
        // Uses type 1, which marks skills, and the SENDING label for the progress text.
        mInteractor.sendAddSkill(profile.getId(), skill.getName(), skill.getId(), 1, AppSession.getSessionString("SENDING"));
    }

    private void sendDeleteSkill(String id) {
        // Always sends type 1, so competence deletions call the interactor directly instead of
        // using this helper.
        mInteractor.sendDeleteSkill(profile.getId(), id, 1);
    }

    private void sendValidationSkill(String skillName, String skillId, int type) {
        // Validation uses the same interactor call as addition; only the progress label and the
        // caller's type differ.
        mInteractor.sendAddSkill(profile.getId(), skillName, skillId, type, AppSession.getSessionString("VALIDATING"));
    }
}
