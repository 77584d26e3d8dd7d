/*
 * Storage contract for loading and saving postpone entries and fetching the user id.
 */
package app.survey.postpone;

import com.valtevel.woworker.beans.PostponeSurvey;

import java.util.ArrayList;

public interface PostponeSurveySource {

    PostponeSurvey getPostponeSurvey();

    void savePostponeSurvey(ArrayList list);

    String getUserId();
}
