/*
 * Data operations for group creation. Results arrive asynchronously at the callback given to
 * setCallback, which must be set first or they are dropped.
 */
package groupcreation;

import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface GroupCreationRepository {

    void uploadImage(Uri imagePath);

    void setCallback(GroupCreationCallback callback);

    void removeFiles(DataRemoveFiles files);

    void createGroup(String name, String description, ArrayList coworkers, boolean isPrivate, String imagePath);

    ResponseLogin getUserData();
}
