/*
 * Drives the multimedia viewer. restoreState rebuilds the file list and display settings from a
 * Bundle; start then shows the message, sets comment visibility and builds the pager adapter over
 * the current images list. The adapter holds that same list, so replaceFile changes a page's data
 * in place before asking the adapter to reload that page's fragment. Files come from saved
 * KEY_IMAGES, from saved Multimedia entries, or from the repository when a category is saved.
 */
package app.multimedia2;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class MultimediaPresenter implements MultimediaContract {

  private final MultimediaView view;
  private MultimediaPagerAdapter adapter;
  private ArrayList multimediaList;
  private final CategoryFilesSource repository;
  private ArrayList images = new ArrayList<>();//contendrá las imagenes para ser presentadas.
  private Category category;
  private boolean commentView;
  private int position;
  private String message;
  private int downloadDisabled;

  public MultimediaPresenter(MultimediaView view) {
    this.multimediaList = new ArrayList();
    this.view = view;
    this.repository = new CategoryFilesRepository(view.getContext());
  }

  @Override
  public void start() {
    if (message != null && message.length() > 0) {
      view.setMessage(message);
    }

    view.setCommentVisible(commentView);
    setupAdapter();
  }

  private void setupAdapter() {
    adapter = new MultimediaPagerAdapter(
        view.getFragmentActivity(),
        images,
        multimediaList,
        category
    );
    view.setPagerAdapter(adapter, position, images.size());
  }

  @Override
  public boolean isDownloadEnabled() {
    // Any non-zero saved isDownloadDisabled value turns downloads off; a missing key reads as 0
    // and leaves them on.
    return downloadDisabled == 0;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("KEY_IMAGES")) {
        images = (ArrayList) savedInstanceState
            .getSerializable("KEY_IMAGES");
      } else {
        // Without KEY_IMAGES, each saved Multimedia URL becomes a MultimediaFile typed by the
        // URL's file extension and is appended to the current images list.
        multimediaList = (ArrayList)
            savedInstanceState.getSerializable("KEY_MULTIMEDIA");
        if (multimediaList == null) {
          multimediaList = new ArrayList();
        }
        for (Multimedia value : (ArrayList<Multimedia>) multimediaList) {
          images.add(new MultimediaFile(value
              .getUrl(), AppUtils.getFileExtension(value.getUrl()), true));
        }
      }

      // A saved category wins: the repository result replaces whatever images the earlier branch
      // built.
      if (savedInstanceState.containsKey("category_id")) {
        category = (Category) savedInstanceState.getSerializable("category_id");
        images = repository.loadFiles(category);
      }
      commentView = savedInstanceState.getBoolean("KEY_COMMENTVIEW", false);
      // A missing KEY_POSITION reads as 0, so the pager then opens on the first page.
      position = savedInstanceState.getInt("KEY_POSITION");
      message = savedInstanceState.getString("message");
      downloadDisabled = savedInstanceState.getInt("isDownloadDisabled");
    }
  }

  @Override
  public void replaceFile(Uri value, int position) {
    if (value != null) {
      // The type comes from the URI path, while the stored URL is the full URI string.
      String path = value.getPath();
      if (path != null) {
        images.set(position, new MultimediaFile(value
            .toString(), AppUtils.getFileExtension(path), true));
        adapter.updateFile((MultimediaFile) images.get(position), position);
      }
    }
  }

  @Override
  public ArrayList getUrls() {
    ArrayList urls = new ArrayList<>();
    Iterator iterator = images.iterator();

    while (iterator.hasNext()) {
      MultimediaFile item = (MultimediaFile) iterator.next();
      urls.add(item.getUrl());
    }

    return urls;
  }

  @Override
  public void removeItem(int position) {
    adapter.onItemRemoved(position);
  }

  @Override
  public MultimediaFile getFile(int position) {
    return (MultimediaFile) images.get(position);
  }
}
