/*
 * Callbacks the presenter uses to drive the documents screen. They show the profile, document
 * files, an empty state, and the PIN, retry, sent and edit steps for a document. They also report
 * service errors and control a loading indicator that requests start and callbacks finish.
 */
package app.documents4;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public abstract interface ProfileDocumentsView
{
public abstract void showProfile(ResponseProfile profile, String json);
  
public abstract void showEmptyState();
  
public abstract void showDocumentFiles(DocumentProfile document, ArrayList files);
  
public abstract void showDocumentRetry(DocumentProfile document, boolean retryPin);
  
public abstract void showDocumentSent(DocumentProfile document, boolean openFile, boolean isReload);
  
public abstract void showDocumentPin(DocumentProfile document, boolean forceDownload);
  
public abstract void showDocumentEdit(DocumentProfile document, boolean isUpdate);
  
public abstract void errorService(HappyException exception);
  
public abstract void startLoading(String message, boolean cancelable);
  
public abstract void finishLoading();
}
