/*
 * Declares the data side of the skills screen: database and user access, plus load, add and delete
 * skill requests whose results go to the presenter given to setPresenter.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface IProfileOptionSkillsInteractor {

    void setPresenter(IProfileOptionSkillsPresenter presenter);

    DbHelper getDataBase();
    ResponseLogin getUserData();
    void requestSkills();
    void sendAddSkill(String idCategory, String categoryName, String skill, int level, String msg);
    void sendDeleteSkill(String idCategory, String skill, int level);

}
