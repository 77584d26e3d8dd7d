/*
 * Menu action that opens external content by one of four routes. Content with an external app and
 * a store url launches that app if it can, or opens the store url when no package id is given or
 * no launch intent exists. Without such an app, the content url goes either through UniversalLink
 * redirection or to ExternalContentActivity with the content in its extras.
 */
package menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sidemenu.MenuView;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

public class ExternalContentMenuAction implements MenuAction {

    @NonNull
    private final ExternalContent content;

    public ExternalContentMenuAction(@NonNull ExternalContent content) {
        this.content = content;
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        final ExternalApp app = content.getExternalApp();
        if (app != null && !TextUtils.isEmpty(app.getUrlStore())) {

            if (!TextUtils.isEmpty(app.getIdentifier())) {

                // The launch intent is null when the package has no launchable activity on the
                // device, which sends the user to the store url instead.
                Intent intent = menuView.getActivity()
                        .getPackageManager()
                        .getLaunchIntentForPackage(app.getIdentifier());

                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW);

                    if (!TextUtils.isEmpty(app.getUrlStore())) {
                        intent.setData(Uri.parse(app.getUrlStore()));
                    }
                }

                // startupCount is set to 1 just before starting the other activity, on both app
                // branches.
                AndroidApplication.startupCount = 1;
                menuView.getActivity().startActivity(intent);

            } else {

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(app.getUrlStore()));
                AndroidApplication.startupCount = 1;
                menuView.getActivity().startActivity(intent);

            }
        } else {
            // Urls UniversalLink recognises are redirected in place; any other url opens in
            // ExternalContentActivity under the "external_content" key.
            if (UniversalLink.isUrlApp(Uri.parse(content.getUrl()))){
                final UniversalLink link = new UniversalLink("", content.getUrl());
                link.redirection(menuView.getActivity());
            }else {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("external_content", content);
                host.openActivity(ExternalContentActivity.class, bundle);
            }
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
