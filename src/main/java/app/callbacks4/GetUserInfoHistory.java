package app.callbacks4;

import Vn.e_2;

/**
 * The result comes back as an untyped Object; callers must cast it.
 */
public interface GetUserInfoHistory {
    Object invoke(String id, e_2 continuation);
}
