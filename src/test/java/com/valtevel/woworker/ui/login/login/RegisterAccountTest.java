package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J05 register-account: the app's own client's register link, the mailed code, the new user's form, then his login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {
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
    public void aVerifiedMailRegistersAUserWhoLogsIn() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        TextView link = login.findViewById(R.id.textE);
        assertEquals("Register", link.getText().toString());
        link.performClick();
        Intent registerIntent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        register.findViewById(R.id.label).performClick();
        assertEquals("Enter your email", LoginActivityTest.dialogMessage().trim());
        ((TextView) register.findViewById(R.id.inputText)).setText("new@mail.test");
        register.findViewById(R.id.label).performClick();

        Intent codeIntent = StubApp.nextStarted(register, 10);
        assertEquals(VerificationCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, codeIntent).setup().get();
        TextView codeField = code.findViewById(R.id.input);
        codeField.setText("wrong");
        code.findViewById(R.id.formLabel).performClick();
        assertTrue(StubApp.until(() -> "The code is wrong".equals(LoginActivityTest.dialogMessage()), 10));
        codeField.setText(String.valueOf(stub.store().find("mails", "to", "new@mail.test").get("code")));
        code.findViewById(R.id.formLabel).performClick();

        Intent userIntent = StubApp.nextStarted(code, 10);
        RegisterUserActivity user = Robolectric.buildActivity(RegisterUserActivity.class, userIntent).setup().get();
        ((TextView) user.findViewById(R.id.inputA)).setText("Nora");
        ((TextView) user.findViewById(R.id.inputB)).setText("Vidal");
        ((TextView) user.findViewById(R.id.inputC)).setText("Welcome2024");
        ((TextView) user.findViewById(R.id.inputD)).setText("Welcome2024");
        user.findViewById(R.id.title).performClick();
        assertTrue("the user was not registered", StubApp.until(user::isFinishing, 10));

        shadowOf(code).receiveResult(userIntent, shadowOf(user).getResultCode(), null);
        shadowOf(register).receiveResult(codeIntent, shadowOf(code).getResultCode(), null);
        shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(), null);
        assertEquals("Your account was created", LoginActivityTest.dialogMessage());
        Map<String, Object> stored = stub.store().find("users", "mail", "new@mail.test");
        assertEquals("Nora", stored.get("name"));
        assertEquals("665", String.valueOf(stored.get("client_id")));

        LoginActivityTest.enterMail(login, "new@mail.test");
        Intent home = LoginActivityTest.enterPassword(login, "Welcome2024");
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(stored.get("id"), ResponseLogin.reload(login).getId());
    }
}
