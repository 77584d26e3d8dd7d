/*
 * Services that a FieldSectionView and the field views it creates rely on: notifications about
 * answers, selection and changes, option lookup, messages, and the activity, session id, colour,
 * screenshot URI and photo listener used to set up views. FieldSectionView itself calls
 * getActivity, getSessionId, getUriScreenshot and getIAddPhoto to configure photo sections, and
 * getViewColor and onFieldAnswered for its add label.
 */
package app.form.field;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.stories.StoryViewListener;

public interface FieldSectionHost {

    boolean canAddField(GenericField field);

    void onFieldsChanged();

    void onFieldSelected(GenericField field);

    void onFieldRemoved(FieldSectionView section, FieldView fieldView);

    void onFilesChanged(GenericField field, ArrayList<GenericField> list);

    ArrayList getOptions(String id);

    void dismissKeyboard();

    /**
     * A section's add label calls this with a null answer to request a new entry.
     */
    void onFieldAnswered(FieldSectionView fieldSectionWrapper, GenericField field, GenericFieldAnswer answer);

    void showMessage(String errorMessage);

    void onErrorMessage(String message);

    void onDeliveryChanged(int checkedId);

    void onValueChanged(String fieldIdEdit, String stringValue);

    void onFieldsLoaded(ArrayList<GenericField> fields, FieldView excludeBinding);

    int getDeliveryType();

    Intent getFieldIntent(GenericField field);

    int getViewColor();

    Activity getActivity();

    String getSessionId();

    Uri getUriScreenshot();

    StoryViewListener getIAddPhoto();
}
