/*
 * Loads the files of a category for the logged-in user. It reads a stored string from DbHelper
 * keyed by the category ID, the login ID and the category's external ID, parses it as a
 * documentary area, and turns its non-folder documents into MultimediaFile entries. With no login,
 * or when parsing throws HappyException, the result is an empty list.
 */
package app.multimedia2;

import android.content.Context;

import app.storage2.DbHelper;

import app.util3.JsonResponseParser;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryFilesRepository implements CategoryFilesSource {

  private final Context context;
  private final DbHelper documentService;

  public CategoryFilesRepository(Context context) {
    this.context = context;
    this.documentService = DbHelper.getInstance(context);
  }

  @Override
  public ArrayList loadFiles(Category category) {
    ArrayList files = new ArrayList();
    // The login is read again on each call, so a changed login applies from the next load.
    ResponseLogin login = getLogin();
    if (login != null) {
      String value = documentService.getScopedValue(category.getId(),
          login.getId(), category.getExternalId());
      try {
        ArrayList documents = JsonResponseParser.parseDocumentaryArea(value).getDocuments();
        files = toMultimediaFiles(documents);
      } catch (HappyException e) {
        // a parse failure leaves the list empty
      }
    }

    return files;
  }

  public ResponseLogin getLogin() {
    return ResponseLogin.getInstance(context);
  }

  private ArrayList toMultimediaFiles(ArrayList documents) {
    ArrayList files = new ArrayList<>();
    Iterator iterator = documents.iterator();

    while (iterator.hasNext()) {
      Document file = (Document) iterator.next();
      // Folders are skipped, so a parsed list of three documents with one folder gives two files.
      if (!file.isFolder()) {
        MultimediaFile multimediaFile = new MultimediaFile(file
            .getUrl(), file
            .getType(), file, true);
        files.add(multimediaFile);
      }
    }

    return files;
  }
}
