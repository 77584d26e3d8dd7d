/*
 * Feeds a ViewPager2 with one MediaViewerFragment per file. Each page gets its MultimediaFile, the
 * Multimedia entry at the same index when that list is non-empty, and the shared category. The
 * page count is the size of files, and created fragments are kept by position so updateFile can
 * make an existing page load a replacement file.
 */
package app.multimedia2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mediaviewer.MediaViewerFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

public class MultimediaPagerAdapter extends FragmentStateAdapter {

  private ArrayList files;
  private final ArrayList fragments;
  private final ArrayList multimediaList;
  private final Category category;

  public MultimediaPagerAdapter(FragmentActivity fm, ArrayList files,
      ArrayList multimediaList,
      Category category) {
    super(fm);
    this.files = files;
    this.multimediaList = multimediaList;
    this.category = category;
    this.fragments = new ArrayList();
  }

  public void onItemRemoved(int position) {
  }

  @Override
  public int getItemCount() {
    return files.size();
  }

  @Override
  public Fragment createFragment(int position) {
    Multimedia m1 = null;
    // When multimediaList is empty, pages get a null Multimedia. When it is not empty, it is
    // indexed by the same position as files, so it must be at least as long.
    if (!multimediaList.isEmpty()) {
      m1 = (Multimedia) multimediaList.get(position);
    }

    MultimediaFile m2 = (MultimediaFile) files.get(position);
    Fragment fragment = MediaViewerFragment.newInstance(m2,
        m1, category);
    // Fragments are kept at their page position, replacing any earlier fragment for that page.
    while (fragments.size() <= position) {
      fragments.add(null);
    }
    fragments.set(position, (MediaViewerFragment) fragment);
    return fragment;
  }

  public void updateFile(MultimediaFile file, int position) {
    ((MediaViewerFragment) fragments.get(position)).loadFile(file);
  }
}
