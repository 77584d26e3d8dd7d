/*
 * Screen contract for showing a settlement: its details, title, subtitle and an attachment list
 * through a SettlementAdapter, plus confirmation dialogs, field clearing, service errors and
 * hiding progress.
 */
package app.settlements;

import app.settlement2.SettlementAdapter;

import base.BaseView;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SettlementScreen extends BaseView {
    void showSettlementDetails(Settlement settlement);

    void clearFields();

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showAttachments(SettlementAdapter adapter);

    void showConfirmDialog(String message, DialogInterface.OnClickListener listener);

    void errorService(HappyException e);

    void hideProgress();
}
