/*
 * Performs the login request and, on a parsed response, persists the session through a set of use
 * cases before handing the result to the caller. login sends the JSON, checks the status, parses a
 * ResponseLogin and passes it to processLogin. processLogin stores the user id and then runs
 * saveSession on a BackgroundExecutor. Each store helper resolves its use case from Koin when
 * called and runs it through DispatcherRunner, whose continuation is passed into an invokeWith
 * helper that makes the suspend call from Java.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.MainApi;
import usecases.SetConfigAppUseCase;
import usecases.SetCurrentClientUseCase;
import usecases.SetCurrentLanguageUseCase;
import usecases.SetLanguagesUseCase;
import usecases.SetSessionIdUseCase;
import usecases.SetCurrentUserUseCase;
import usecases.SetCurrentVersionUseCase;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.network2.SharedFlags;
import app.threading.BackgroundExecutor;
import app.util3.DispatcherRunner;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Response;
import mapper.DomainMapper;
import base.ApiBase;
import base.BaseCallback;

public abstract class LoginApi extends ApiBase {
    public LoginApi() {}

    /**
     * Only the login id from the response is stored, not the whole object.
     */
    private static void storeLoggedUser(ResponseLogin dto) {
        usecases.SetCurrentUserUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetCurrentUserUseCase.class);
        DispatcherRunner.run(continuation -> invokeWithLoginId(useCase, dto, (Continuation) continuation));

    }

    private static void storeVersion (String token) {
        usecases.SetCurrentVersionUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetCurrentVersionUseCase.class);
        DispatcherRunner.run(continuation -> invokeWithToken(useCase, token, (Continuation) continuation));
    }

    private static void storeLanguages (ArrayList languages) {
        usecases.SetLanguagesUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetLanguagesUseCase.class);
        DispatcherRunner.run(continuation -> invokeWithLanguages(useCase, languages, (Continuation) continuation));
    }

    private static void storeRegion (String sessionId) {
        usecases.SetSessionIdUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetSessionIdUseCase.class);
        DispatcherRunner.run(continuation -> invokeWithRegion(useCase, sessionId, (Continuation) continuation));
    }

    /**
     * Package-visible wrapper over processLogin, so a null response is ignored here too.
     */
    static void handleLogin(String json, ResponseLogin responseLogin) {
        processLogin(json, responseLogin);
    }

    public static void login(final String json, final Bundle extras, final LoginCallback callback) {
        // The service is built through createService with SharedFlags.enabled, and no
        // shouldSendSession check precedes the call, so login has no BadRequestException path.
        MainApi api = createService(HttpClients.getClient(), MainApi.class, SharedFlags.enabled);
        api.login(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkStatus(response.code());
                    ResponseLogin dto = JsonResponseParser.parseLogin((String) response.body());
                    // Session storing is started before onLoginLoaded runs, so the caller is
                    // notified only after the store calls have been issued.
                    LoginApi.handleLogin(json, dto);
                    callback.onLoginLoaded(dto, (String) response.body());
                } catch (HappyException e) {
                    // Errors carry the caller's extras back, while success returns the raw body
                    // instead.
                    callback.onLoginError(e, extras);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable throwable) {
                callback.onLoginError(new ConnectionServiceException(), extras);
            }
        });
    }

    /**
     * Reads idiom and version from the request JSON and everything else from the response, then
     * issues six store calls in this order. dto.getCompany() is read twice, so the response must
     * contain a company.
     */
    private static void saveSession(String json, ResponseLogin dto) {
        String idiom = RequestBuilder.extractParam("idiom", json);
        storeIdiom(idiom);
        storeLanguages(dto.getCompany().getLanguages());
        String version = RequestBuilder.extractParam("version", json);
        storeVersion(version);
        storeCompany(dto.getCompany());
        storeRegion(dto.getSessionId());
        storeConfig(dto.getConfig());
    }

    /**
     * Each invokeWith helper calls a use case's suspend invoke from Java by passing the
     * Continuation from DispatcherRunner explicitly, as Kotlin requires for suspend calls made
     * from Java. Here the config is first mapped to its domain form by DomainMapper.
     */
    private static Object invokeWithConfig(SetConfigAppUseCase setConfigAppUseCase, Config config, Continuation continuation) {
        return setConfigAppUseCase.invoke(DomainMapper.mapConfig(config), continuation);
    }

    /**
     * Only the company id is passed on, not the company object.
     */
    private static Object invokeWithCompanyId(SetCurrentClientUseCase setCurrentClientUseCase, Company company, Continuation continuation) {
        return setCurrentClientUseCase.invoke(company.getId(), continuation);
    }

    private static Object invokeWithKey(SetCurrentLanguageUseCase setCurrentLanguageUseCase, String idiom, Continuation continuation) {
        return setCurrentLanguageUseCase.invoke(idiom, continuation);
    }

    private static Object invokeWithLoginId(SetCurrentUserUseCase setCurrentUserUseCase, ResponseLogin responseLogin, Continuation continuation) {
        return setCurrentUserUseCase.invoke(responseLogin.getId(), continuation);
    }

    private static Object invokeWithToken(SetCurrentVersionUseCase setCurrentVersionUseCase, String version, Continuation continuation) {
        return setCurrentVersionUseCase.invoke(version, continuation);
    }

    /**
     * The raw ArrayList from the company is mapped by DomainMapper before it is passed to the use
     * case.
     */
    private static Object invokeWithLanguages(SetLanguagesUseCase setCurrentLanguagesUseCase, ArrayList languages, Continuation continuation) {
        return setCurrentLanguagesUseCase.invoke(DomainMapper.mapLanguages(languages), continuation);
    }

    private static Object invokeWithRegion(SetSessionIdUseCase setCurrentRegionUseCase, String sessionId, Continuation continuation) {
        return setCurrentRegionUseCase.invoke(sessionId, continuation);
    }

    /**
     * As in the other store helpers, the use case is fetched from Koin outside the lambda, so it
     * is resolved on the calling thread. For this helper, that is the BackgroundExecutor worker.
     */
    private static void storeConfig(Config config) {
        usecases.SetConfigAppUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetConfigAppUseCase.class);

        DispatcherRunner.run(continuation -> invokeWithConfig(useCase, config, (Continuation) continuation));
    }

    private static void processLogin(String json, ResponseLogin dto) {
        // A null response is ignored: nothing is stored and no executor is started.
        if (dto == null) return;

        storeLoggedUser(dto);

        // The user is stored first; the rest of the session is saved through the executor
        java.lang.Runnable worker = () -> {
            saveSession(json, dto);
        };

        // A new BackgroundExecutor is created for each login, and runAndQuit receives the whole
        // saveSession sequence as one task.
        new BackgroundExecutor().runAndQuit(worker);
    }

    private static void storeCompany (Company company) {
        usecases.SetCurrentClientUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetCurrentClientUseCase.class);

        DispatcherRunner.run(continuation -> invokeWithCompanyId(useCase, company, (Continuation) continuation));
    }

    private static void storeIdiom (String idiom) {
        usecases.SetCurrentLanguageUseCase useCase = org.koin.java.KoinJavaComponent.get(usecases.SetCurrentLanguageUseCase.class);

        DispatcherRunner.run(continuation -> invokeWithKey(useCase, idiom, (Continuation) continuation));
    }

    public interface LoginCallback extends BaseCallback {
        void onLoginLoaded(ResponseLogin dto, String body);

        void onLoginError(HappyException e, Bundle extras);
    }
}
