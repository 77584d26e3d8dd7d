/*
 * Presenter operations. The repository reports the uploaded image, errors, the created area,
 * status text and the end of loading through it; the rest handle screen input and saved state.
 */
package groupcreation;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupCreationCallback {

    void loadInitialData();

    void onNameChanged(String name);

    void restoreState(Bundle bundle);

    void onImageUploaded(String imagePath, String imageName);

    void removeCoworker(Coworker coworker);

    void errorService(HappyException e);

    void onAreaSelected(CompanyArea companyArea);

    void finishLoading();

    void pickImage(String imagePath);

    void submit();

    boolean hasGuests();

    void removeImage();
}
