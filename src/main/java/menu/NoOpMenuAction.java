/*
 * Menu action whose execute does nothing and which exposes no company area.
 */
package menu;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public class NoOpMenuAction implements MenuAction {
    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        // No operation
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
