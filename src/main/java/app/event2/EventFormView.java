/*
 * Operations the event form screen offers its presenter: completion and error callbacks, title and
 * date setters, save-button state, draft clearing, and access to the mentions field and photo
 * picker.
 */
package app.event2;

import base.BaseView;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Date;

public interface EventFormView extends BaseView
{
    void onSendComplete();
    void setCompanyId(String companyId);
    void setTitle(String string);
    void closeForm();
    void errorService(HappyException exception);
    void setStartDate(Date date);
    void setEndDate(Date date);
    void refreshDates();
    MultiAutoCompleteTextView getMentionsView();
    AddPhotoView getPhotoView();
    void clearDraft();
    void setSaveEnabled(boolean state);
}
