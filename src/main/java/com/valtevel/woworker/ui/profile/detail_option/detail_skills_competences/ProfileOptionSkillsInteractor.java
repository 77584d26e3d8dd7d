/*
 * Handles server calls and local caching for the skills screen. Each request method reads the
 * logged-in user and builds a request from the session id, app version code and language. It then
 * fires the request with this object as the callback, and nothing is sent when there is no user
 * data. The add and delete methods also tell the presenter to start loading. The callbacks end
 * loading and pass the new profile or an error to the presenter, while a received skills list is
 * only cached in the database. setPresenter must be called before sendAddSkill or sendDeleteSkill.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import api.request.AddSkillRequest;
import api.request.LoadProfileRequest;
import api.request.SkillsRequest;

import android.content.Context;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class ProfileOptionSkillsInteractor implements IProfileOptionSkillsInteractor, AddSkillRequest.AddSkillCallback, LoadProfileRequest.LoadProfileCallback, SkillsRequest.SkillsCallback {

    private final Context mContext;
    private final DbHelper mDb;
    private IProfileOptionSkillsPresenter mPresenter;

    public ProfileOptionSkillsInteractor(Context context) {
        this.mContext = context;
        // Shared database helper, also returned by getDataBase.
        mDb = DbHelper.getInstance(context);
    }

    @Override
    public DbHelper getDataBase() {
        return mDb;
    }

    @Override
    public void setPresenter(IProfileOptionSkillsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public ResponseLogin getUserData() {
        // Read anew on each call; it may be null, and every request method checks for that.
        return ResponseLogin.getInstance(mContext);
    }

    @Override
    public void requestSkills() {
        ResponseLogin userData = getUserData();
        // No loading is shown for this request and no presenter call follows; skillsSuccess only
        // caches the result.
        if(userData != null) {
            String request = RequestBuilder.buildVersionBaseRequest(
                    userData.getSessionId(),
                    ContextUtils.getVersionCode(mContext),
                    ContextUtils.getLanguage(mContext)
            );
            SkillsRequest.requestSkills(request,this);
        }
    }

    @Override
    public void sendAddSkill(String idCategory, String categoryName, String skill, int level, String msg) {
        ResponseLogin userData = getUserData();
        if(userData != null) {
            String request = RequestBuilder.buildSkillUpdateRequest(
                    userData.getSessionId(),
                    idCategory,
                    categoryName,
                    skill,
                    ContextUtils.getVersionCode(mContext),
                    ContextUtils.getLanguage(mContext),
                    level
            );
            // msg is the text shown while the skill is added; isPerform is passed as false.
            mPresenter.startLoading(msg, false);
            AddSkillRequest.addSkill(request, this);
        }
    }

    @Override
    public void sendDeleteSkill(String idCategory, String skill, int level) {
        ResponseLogin userData = getUserData();
        if(userData != null) {
            String request = RequestBuilder.buildSkillRequest(
                    userData.getSessionId(),
                    idCategory,
                    skill,
                    ContextUtils.getVersionCode(mContext),
                    ContextUtils.getLanguage(mContext),
                    level
            );
            // Deletion is sent through LoadProfileRequest, with the REMOVING text shown meanwhile.
            mPresenter.startLoading(AppSession.getSessionString("REMOVING"), false);
            LoadProfileRequest.execute(request, this);
        }
    }

    @Override
    public void addSkillSuccess(ResponseProfile responseProfile) {
        mPresenter.finishLoading();
        // A null profile is reported to the presenter as an UnknownException.
        if (responseProfile != null) {
            mPresenter.reloadProfile(responseProfile);
        }else {
            UnknownException e = new UnknownException();
            mPresenter.errorService(e);
        }
    }

    @Override
    public void skillsSuccess(String data) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Cached under a key built from the company id and the user id, so each user of each
            // company has a separate entry; nothing is stored without user data.
            String key = CacheKeys.skillsKey(userData.getCompany().getId(), userData.getId());
            mDb.putValue(key, data);
        }
    }

    @Override
    public void removeSkillSuccess(ResponseProfile responseProfile) {
        // Handled the same way as addSkillSuccess.
        mPresenter.finishLoading();
        if (responseProfile != null) {
            mPresenter.reloadProfile(responseProfile);
        }else {
            UnknownException e = new UnknownException();
            mPresenter.errorService(e);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Ends the loading started by a send method and passes the exception on.
        mPresenter.finishLoading();
        if (mPresenter != null) {
            mPresenter.errorService(exception);
        }
    }
}
