package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for surveys; every call posts one params body and returns a String.
 */
public interface SurveyApi {
    @o_2("/api/survey/survey_list")
    d_2<String> listSurveys(@a_2 C_2 params);

    @o_2("/api/survey/add_survey")
    d_2<String> addSurvey(@a_2 C_2 params);

    @o_2("/api/survey/advanced_survey")
    d_2<String> getAdvancedSurvey(@a_2 C_2 params);

    /**
     * Starting a survey is its own endpoint, separate from adding one.
     */
    @o_2("/api/survey/start_survey")
    d_2<String> startSurvey(@a_2 C_2 params);
}
