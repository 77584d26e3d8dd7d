package profile3;

import kotlinx.coroutines.flow.Flow;

import result.AuthResult;

import kotlin.coroutines.Continuation;

public interface ProfileRepository {
    /**
     * Only getProfile returns directly, without a Continuation; the other methods use the suspend
     * shape.
     */
    Flow getProfile(String str, String str2);

    Object fetchProfile(String str, String str2, Continuation<? super AuthResult> continuation);

    Object getProfileRaw(String str, Continuation<? super AuthResult> continuation);

    Object syncMicrosoftProfileImage(Continuation<? super AuthResult> continuation);
}
