/*
 * Operations the documents screen calls on its presenter: attaching the view, reading the cached
 * user, profile and document lists, and caching profile JSON. It also starts option, update,
 * download and PIN requests, whose outcomes come back through ProfileDocumentsView rather than as
 * return values.
 */
package app.documents4;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

public abstract interface ProfileDocumentsPresenter
{
public abstract void setView(ProfileDocumentsView view);
  
public abstract void loadDocumentOptions();
  
public abstract ResponseLogin getUserData();
  
public abstract void updateDocument(String option, String parentId, boolean isUpdate, DocumentProfile document);
  
public abstract ResponseProfile loadProfile();
  
public abstract ArrayList loadDocuments(String parentId);
  
public abstract void downloadDocument(String fileName, String fileType, DocumentProfile profile, boolean openFile, boolean isReload);
  
public abstract void sendPinDocument(String pin, String password, DocumentProfile document, boolean isRetry);
  
public abstract void saveProfile(String json);
}
