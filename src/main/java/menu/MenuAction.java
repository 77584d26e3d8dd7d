/*
 * Command run when a menu entry is chosen, optionally exposing its company area.
 */
package menu;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public interface MenuAction {
    void execute(@NonNull MenuHost host, @NonNull MenuView menuView);

    CompanyArea getCompanyArea();
}
