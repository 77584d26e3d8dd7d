/*
 * Hides how a category's files are loaded, so the presenter depends only on this one method.
 */
package app.multimedia2;

import com.valtevel.woworker.beans.Category;

import java.util.ArrayList;

public interface CategoryFilesSource {

  ArrayList loadFiles(Category category);
}
