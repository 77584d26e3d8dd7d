/*
 * Menu action that only asks the host to show its empty state and carries no company area.
 */
package menu;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public class EmptyMenuAction implements MenuAction {

    public EmptyMenuAction() {
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        host.showEmptyState();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
