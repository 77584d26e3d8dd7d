/*
 * View contract for the survey screen, adding nothing to BaseView.
 */
package app.survey2;

import base.BaseView;

public interface SurveyView extends BaseView {

}
