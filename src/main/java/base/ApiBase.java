package base;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import retrofit2.Retrofit;

/**
 * Base of the request classes: each builds its service from the shared Retrofit client, sends one
 * call and, in its response handler, checks the HTTP status here before it parses the body.
 */
public abstract class ApiBase {

    /**
     * Passes a 2xx status; otherwise throws: 401 as AuthorizationException, 403 as
     * NotAssignedException, any other as ServiceBadResponseException naming the status.
     */
    public static void checkResponseCode(int code) throws HappyException {
        if (code >= 200 && code < 300) {
            return;
        }
        if (code == 401) {
            throw new AuthorizationException();
        }
        if (code == 403) {
            throw new NotAssignedException();
        }
        throw new ServiceBadResponseException("HTTP " + code);
    }

    public static void checkStatusCode(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void checkStatus(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void validate(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void checkResponse(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void validateResponseCode(int code) throws HappyException {
        checkResponseCode(code);
    }

    /**
     * The service interface built on the given client. The flag is the caller's shared switch; it
     * does not change how the service is built.
     */
    public static <T> T createService(Retrofit client, Class<T> service, boolean flag) {
        return client.create(service);
    }
}
