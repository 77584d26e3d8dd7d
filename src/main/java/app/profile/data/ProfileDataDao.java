/*
 * Room access contract for ProfileDataEntity rows: observe one row by userId and requestedUserId
 * as a Flow, upsert by suspending, and delete by user or all.
 */
package app.profile.data;

import kotlinx.coroutines.flow.Flow;

import profile.entity.ProfileDataEntity;

import kotlin.coroutines.Continuation;

public interface ProfileDataDao {
    Flow<ProfileDataEntity> observeProfile(String userId, String requestedUserId);

    Object upsert(ProfileDataEntity profileDataEntity, Continuation continuation);

    void deleteByUserId(String userId);

    void deleteAll();
}
