package profile3;

import kotlinx.coroutines.flow.Flow;

import result.AuthResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import profile.model.Profile;

public interface ProfileRepository {
    /**
     * Only getProfile returns directly, without a Continuation; the other methods use the suspend
     * shape.
     */
    Flow<Profile> getProfile(String str, String str2);

    Object fetchProfile(String str, String str2, Continuation<? super AuthResult<Unit>> continuation);

    Object getProfileRaw(String str, Continuation<? super AuthResult<String>> continuation);

    Object syncMicrosoftProfileImage(Continuation<? super AuthResult<String>> continuation);
}
