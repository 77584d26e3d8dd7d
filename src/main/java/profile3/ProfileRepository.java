/*
 * Profile access: a Flow that observes a profile for a user and a requested user, and a suspend
 * fetch of the same pair that reports only success or failure. It also offers a suspend call for
 * the raw profile as a String and a profile-image sync, both wrapped in AuthResult.
 */
package profile3;

import kotlinx.coroutines.flow.Flow;

import result.AuthResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import profile.model.Profile;

public interface ProfileRepository {
    Flow<Profile> getProfile(String userId, String requestedUserId);

    Object fetchProfile(String userId, String requestedUserId, Continuation<? super AuthResult<Unit>> continuation);

    Object getProfileRaw(String userId, Continuation<? super AuthResult<String>> continuation);

    Object syncMicrosoftProfileImage(Continuation<? super AuthResult<String>> continuation);
}
