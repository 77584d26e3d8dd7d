/*
 * Operations the multimedia viewer screen calls on its presenter: restore saved state, start the
 * pager, and read or change files by page position.
 */
package app.multimedia2;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

public interface MultimediaContract {

  void start();

  boolean isDownloadEnabled();

  void restoreState(Bundle bundle);

  void replaceFile(Uri uri, int position);

  void removeItem(int position);

  ArrayList getUrls();

  MultimediaFile getFile(int position);
}
