/*
 * Extends BaseView with detail-screen operations: receiving the adapter, restoring a saved Bundle,
 * opening a file URL into a directory Uri, loading, read-only and editable switches, and error or
 * message display.
 */
package evaluation;

import base.BaseView;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationDetailView extends BaseView {
  void setAdapter(EvaluationDetailAdapter adapter);

  void restoreState(Bundle savedState);

  void openFile(String url, Uri directory);

  void setLoading(boolean show);

  void setReadOnly(boolean readOnly);

  void setEditable(boolean editable);

  void errorService(HappyException error);

  void showMessageRes(int messageRes);
}
