/*
 * Empty abstract base type that declares no members and no behavior.
 */
package app.survey.base;

public abstract class SurveyBase {
}
