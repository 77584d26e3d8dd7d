package office365;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.util3.AppLogger;
import app.util3.AppSession;

import com.melnenix.core.config.domain.ConfigJavaHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Stand-in for the Microsoft (Office 365) sign-in, which is not rebuilt here. Construction starts
 * the flow, as the caller expects: a plain dialog stands for Microsoft's account page (continue as
 * the mail typed, or cancel), and the token comes from the stub's stand-in for Microsoft's token
 * service (POST /msal/token on the app's server setting). The token answers the view as the
 * credential to log in to the app with; a cancel or a refusal shows the login error.
 */
public class Office365Login {

    public Office365Login(FooterView view, Object fragment, String clientApi, String action, String mail) {
        view.showLoading();
        new AlertDialog.Builder(view.getContext())
                .setTitle(AppSession.getSessionString("LOGIN_LOGIN_365_BUTTON"))
                .setMessage(mail)
                .setPositiveButton(AppSession.getSessionString("CONTINUE"), (dialog, which) -> signIn(view, clientApi, mail))
                .setNegativeButton(AppSession.getSessionString("CANCEL"), (dialog, which) -> failed(view, action + ": cancelled"))
                .setOnCancelListener(dialog -> failed(view, action + ": cancelled"))
                .show();
    }

    private static void signIn(FooterView view, String clientApi, String mail) {
        String host = ((ConfigJavaHelper) KoinJavaComponent.get(ConfigJavaHelper.class)).getHost().replaceAll("/+$", "");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(host + "/msal/token").openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new JSONObject().put("client_id", clientApi).put("login", mail).toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status != 200) {
                    main.post(() -> failed(view, "token refused: " + status));
                    return;
                }
                String token;
                try (InputStream in = connection.getInputStream()) {
                    token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
                }
                main.post(() -> view.onLoginWithMail(mail, token, mail));
            } catch (Exception e) {
                main.post(() -> failed(view, e.toString()));
            }
        }).start();
    }

    private static void failed(FooterView view, String reason) {
        AppLogger.logWarning("Office365Login", reason);
        view.hideLoading();
        view.showError(AppSession.getSessionString("LOGIN_ERROR"));
    }
}
