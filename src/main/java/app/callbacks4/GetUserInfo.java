package app.callbacks4;

import Vn.e_2;

/**
 * The result comes back as an untyped Object; callers must cast it.
 */
public interface GetUserInfo {
    Object invoke(String userId, e_2 continuation);
}
