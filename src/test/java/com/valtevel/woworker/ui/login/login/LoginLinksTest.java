/*
 * Follows the links of the login and client code screens through their screens against a stub
 * server started fresh for each test. The @Before method starts the stub and opens the login
 * through the splash, and @After stops the stub. Each flow builds every started activity itself,
 * reads the codes the stub "mails" from its store, and finally hands each finished screen's result
 * back along the chain with passResults. The registration and forgotten password flows end by
 * logging in with the new credentials through the helpers of LoginActivityTest.
 */
package com.valtevel.woworker.ui.login.login;

import static com.valtevel.woworker.ui.login.login.LoginActivityTest.dialogMessage;
import static com.valtevel.woworker.ui.login.login.LoginActivityTest.enterMail;
import static com.valtevel.woworker.ui.login.login.LoginActivityTest.enterPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.client_code_recover.ClientCodeRecoverActivity;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The links of the login and client code screens against the stub: recovering the client code,
 * registering an account and the forgotten password, with the codes the stub mails.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLinksTest {
    /**
     * A new stub per test, so store changes made by one test never reach another.
     */
    private StubServer stub;
    private LoginActivity login;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
        // The program's start: the splash readies the bundled texts the login screen shows, then opens it.
        login = LoginActivityTest.open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
    }

    @After
    public void stopStub() {
        // Stopped after each test so that the next one starts its own stub.
        stub.stop();
    }

    @Test
    public void theRecoverLinkMailsTheUsersClientCode() {
        // The client code screen as the login screen's link opens it.
        ClientCodeActivity codeScreen = Robolectric.buildActivity(ClientCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientCodeActivity.class)).setup().get();
        // On this screen the subtitle text is the recover link.
        TextView link = codeScreen.findViewById(R.id.subtitle_text);
        assertEquals("I don't know my client code", link.getText().toString());
        link.performClick();
        Intent intent = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(ClientCodeRecoverActivity.class.getName(), intent.getComponent().getClassName());
        ClientCodeRecoverActivity screen = Robolectric.buildActivity(ClientCodeRecoverActivity.class, intent).setup().get();
        // Pressing with the field empty only shows a prompt and sends no request.
        screen.findViewById(R.id.edit_title_text).performClick();
        assertEquals("Enter your email", dialogMessage());
        ((TextView) screen.findViewById(R.id.input_edit_text)).setText("Eva@demo.test");
        screen.findViewById(R.id.edit_title_text).performClick();

        // Success is judged by the text anywhere in the latest dialog's window, not only its
        // message view.
        assertTrue(StubApp.until(() -> StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("We mailed you your client code"), 10));
        Map<String, Object> mail = stub.store().find("mails", "to", "eva@demo.test");
        assertEquals("client_code", mail.get("subject"));
        assertEquals("DEMO1001", mail.get("code"));
    }

    @Test
    public void theRegisterLinkRegistersAVerifiedMailWhoThenLogsIn() {
        // The app's own client is open to registration.
        TextView link = login.findViewById(R.id.textE);
        assertEquals("Register", link.getText().toString());
        link.performClick();
        Intent registerIntent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        // Pressing with no mail shows the prompt; trim allows for padding around the message.
        register.findViewById(R.id.label).performClick();
        assertEquals("Enter your email", dialogMessage().trim());
        ((TextView) register.findViewById(R.id.inputText)).setText("new@mail.test");
        register.findViewById(R.id.label).performClick();

        Intent codeIntent = StubApp.nextStarted(register, 10);
        assertEquals(VerificationCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, codeIntent).setup().get();
        // The code screen's fields are R.id.input and R.id.formLabel here; the forgot flow uses
        // other ids.
        Intent userIntent = enterMailedCode(code, R.id.input, R.id.formLabel, "new@mail.test");
        RegisterUserActivity user = Robolectric.buildActivity(RegisterUserActivity.class, userIntent).setup().get();
        ((TextView) user.findViewById(R.id.inputA)).setText("Nora");
        ((TextView) user.findViewById(R.id.inputB)).setText("Vidal");
        ((TextView) user.findViewById(R.id.inputC)).setText("Welcome2024");
        ((TextView) user.findViewById(R.id.inputD)).setText("Welcome2024");
        user.findViewById(R.id.title).performClick();
        // The registration screen finishes once the stub accepts the user.
        assertTrue("the user was not registered", StubApp.until(user::isFinishing, 10));

        // Results flow from the user screen to the code screen, then to register, then to the
        // login, which shows the confirmation.
        passResults(user, userIntent, code, codeIntent, register, registerIntent, login);
        assertEquals("Your account was created", dialogMessage());
        Map<String, Object> stored = stub.store().find("users", "mail", "new@mail.test");
        assertEquals("Nora", stored.get("name"));
        // The new user belongs to client 665, the app's own client that the login screen starts
        // on.
        assertEquals("665", String.valueOf(stored.get("client_id")));
        enterMail(login, "new@mail.test");
        Intent home = enterPassword(login, "Welcome2024");
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        // The session after the first login is the new user's id as stored by the stub.
        assertEquals(stored.get("id"), ResponseLogin.reload(login).getId());
    }

    @Test
    public void theForgotLinkSetsANewPasswordThatLogsInInsteadOfTheOld() {
        // The forgot link is asserted after the mail step.
        enterMail(login, "ana@demo.test");
        TextView link = login.findViewById(R.id.textB);
        assertEquals("Forgot your password?", link.getText().toString());
        link.performClick();
        Intent forgotIntent = shadowOf(login).getNextStartedActivity();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, forgotIntent).setup().get();
        ((TextView) forgot.findViewById(R.id.input)).setText("ana@demo.test");
        forgot.findViewById(R.id.label).performClick();

        Intent codeIntent = StubApp.nextStarted(forgot, 10);
        assertEquals(VerificationCodeForgotActivity.class.getName(), codeIntent.getComponent().getClassName());
        VerificationCodeForgotActivity code = Robolectric.buildActivity(VerificationCodeForgotActivity.class, codeIntent).setup().get();
        Intent passwordIntent = enterMailedCode(code, R.id.input_text, R.id.form_title_text, "ana@demo.test");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, passwordIntent).setup().get();
        ((TextView) change.findViewById(R.id.passwordPasswordLogin)).setText("newpass1");
        ((TextView) change.findViewById(R.id.emailPasswordLogin)).setText("newpass2");
        change.findViewById(R.id.emailTextView).performClick();
        // Mismatched passwords show an error and the screen stays open.
        assertEquals("The passwords don't match", dialogMessage());
        ((TextView) change.findViewById(R.id.emailPasswordLogin)).setText("newpass1");
        change.findViewById(R.id.emailTextView).performClick();
        assertTrue("the new password was not saved", StubApp.until(change::isFinishing, 10));

        passResults(change, passwordIntent, code, codeIntent, forgot, forgotIntent, login);
        assertEquals("Your password was changed", dialogMessage());
        // The stub stores the MD5 of the new password.
        assertEquals(AppUtils.md5("newpass1"), stub.store().find("users", "id", "501").get("password"));
        ((TextView) login.findViewById(R.id.inputC)).setText("secret1");
        // The old password is now refused on the screen's password step.
        login.findViewById(R.id.label).performClick();
        assertTrue(StubApp.until(() -> "Wrong user or password".equals(dialogMessage()), 10));
        Intent home = enterPassword(login, "newpass1");
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("501", ResponseLogin.reload(login).getId());
    }

    /** A wrong code, refused by the stub, then the code it mailed there: the next screen's intent. */
    private Intent enterMailedCode(Activity screen, int field, int button, String mail) {
        ((TextView) screen.findViewById(field)).setText("wrong");
        screen.findViewById(button).performClick();
        assertTrue(StubApp.until(() -> "The code is wrong".equals(dialogMessage()), 10));
        ((TextView) screen.findViewById(field)).setText(String.valueOf(stub.store().find("mails", "to", mail).get("code")));
        screen.findViewById(button).performClick();
        return StubApp.nextStarted(screen, 10);
    }

    /** Hands each finished screen's result to the one that started it, as Android does: screen, its intent, caller... */
    private static void passResults(Object... chain) {
        // With (user, userIntent, code, codeIntent, register, registerIntent, login), length 7:
        // i=0 passes user's result to code, i=2 code's to register, i=4 register's to login, and
        // i=6 stops since 8 < 7 fails.
        for (int i = 0; i + 2 < chain.length; i += 2) {
            Activity done = (Activity) chain[i];
            // Only the result code is passed; the result data is always null.
            shadowOf((Activity) chain[i + 2]).receiveResult((Intent) chain[i + 1], shadowOf(done).getResultCode(), null);
        }
    }
}
