package app.api2;

import hs.d_2;
import ks.f_2;
import ks.i_2;
import ks.y_2;

/**
 * Generic GET whose full URL is given at call time, with the Authorization header value passed per
 * call.
 */
public interface UrlApi {
    @f_2
    d_2<String> fetchUrl(@y_2 String url, @i_2("Authorization") String authorization);
}
