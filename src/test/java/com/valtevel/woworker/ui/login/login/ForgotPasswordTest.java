package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J06 forgot-password: from the login's password step, the code mailed to the user sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void theMailedCodeSetsANewPasswordThatLogsInInsteadOfTheOld() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginActivityTest.enterMail(login, "ana@demo.test");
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
        TextView codeField = code.findViewById(R.id.input_text);
        codeField.setText("wrong");
        code.findViewById(R.id.form_title_text).performClick();
        assertTrue(StubApp.until(() -> "The code is wrong".equals(LoginActivityTest.dialogMessage()), 10));
        codeField.setText(String.valueOf(stub.store().find("mails", "to", "ana@demo.test").get("code")));
        code.findViewById(R.id.form_title_text).performClick();

        Intent passwordIntent = StubApp.nextStarted(code, 10);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, passwordIntent).setup().get();
        ((TextView) change.findViewById(R.id.passwordPasswordLogin)).setText("newpass1");
        ((TextView) change.findViewById(R.id.emailPasswordLogin)).setText("newpass2");
        change.findViewById(R.id.emailTextView).performClick();
        assertEquals("The passwords don't match", LoginActivityTest.dialogMessage());
        ((TextView) change.findViewById(R.id.emailPasswordLogin)).setText("newpass1");
        change.findViewById(R.id.emailTextView).performClick();
        assertTrue("the new password was not saved", StubApp.until(change::isFinishing, 10));

        shadowOf(code).receiveResult(passwordIntent, shadowOf(change).getResultCode(), null);
        shadowOf(forgot).receiveResult(codeIntent, shadowOf(code).getResultCode(), null);
        shadowOf(login).receiveResult(forgotIntent, shadowOf(forgot).getResultCode(), null);
        assertEquals("Your password was changed", LoginActivityTest.dialogMessage());
        assertEquals(AppUtils.md5("newpass1"), stub.store().find("users", "id", "501").get("password"));
        ((TextView) login.findViewById(R.id.inputC)).setText("secret1");
        login.findViewById(R.id.label).performClick();
        assertTrue(StubApp.until(() -> "Wrong user or password".equals(LoginActivityTest.dialogMessage()), 10));
        Intent home = LoginActivityTest.enterPassword(login, "newpass1");
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("501", ResponseLogin.reload(login).getId());
    }
}
