package profile.mapper;

import coworker.profile.CoworkerEntity;

import com.melnenix.features.profile.main.api.model.coworker.BlockType;
import com.melnenix.features.profile.main.api.model.coworker.Coworker;
import com.melnenix.features.profile.main.api.model.coworker.UserAvailable;

import data.mapper.PostMapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import profile.userinfo.UserInfoEntity;

import profile.userinfo2.UserInfo2;

public abstract class ProfileMapper {
    /**
     * Throws before reading any field when the entity is null. The fifteen constructor arguments
     * are positional, so their order must match Coworker's constructor exactly. For example,
     * swapping name and lastName would still compile and would silently exchange them.
     */
    public static final Coworker toStateModel(CoworkerEntity coworkerEntity) {
        Intrinsics.checkNotNullParameter(coworkerEntity, "<this>");
        String id = coworkerEntity.getId();
        boolean guest = coworkerEntity.getGuest();
        String image = coworkerEntity.getImage();
        String name = coworkerEntity.getName();
        String lastName = coworkerEntity.getLastName();
        boolean followsMe = coworkerEntity.getFollowsMe();
        boolean follow = coworkerEntity.getFollow();
        boolean isAdmin = coworkerEntity.isAdmin();
        int numberPublications = coworkerEntity.getNumberPublications();
        List areas = coworkerEntity.getAreas();
        BlockType blockType = coworkerEntity.getBlockType();
        UserAvailable userAvailable = coworkerEntity.getUserAvailability();
        boolean inVideoCall = coworkerEntity.getInVideoCall();
        Iterable iterable = coworkerEntity.getUserInfo();
        // Sizes the new list to the source size when the user info is a Collection and to 10
        // otherwise. An empty source gives an empty list.
        ArrayList userInfo = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UserInfoEntity userInfoEntity : (Iterable<UserInfoEntity>) iterable) {
            userInfo.add(PostMapper.toDomainPost(userInfoEntity));
        }
        boolean preregistered = coworkerEntity.getPreregistered();
        return new Coworker(id, guest, image, name, lastName, followsMe, follow, isAdmin, numberPublications, areas, blockType, userAvailable, inVideoCall, userInfo, preregistered);
    }

    /**
     * Does the reverse of toStateModel with the same field order, converting the user info list
     * back through PostMapper.toApiPost. A round trip keeps every plain field and relies on
     * PostMapper for the list.
     */
    public static final CoworkerEntity toDomainModel(Coworker coworker) {
        Intrinsics.checkNotNullParameter(coworker, "<this>");
        String id = coworker.getId();
        boolean guest = coworker.getGuest();
        String image = coworker.getImage();
        String name = coworker.getName();
        String lastName = coworker.getLastName();
        boolean followsMe = coworker.getFollowsMe();
        boolean follow = coworker.getFollow();
        boolean isAdmin = coworker.isAdmin();
        int numberPublications = coworker.getNumberPublications();
        List areas = coworker.getAreas();
        BlockType blockType = coworker.getBlockType();
        UserAvailable userAvailable = coworker.getUserAvailability();
        boolean inVideoCall = coworker.getInVideoCall();
        Iterable iterable = coworker.getUserInfo();
        ArrayList userInfo = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UserInfo2 userInfo2 : (Iterable<UserInfo2>) iterable) {
            userInfo.add(PostMapper.toApiPost(userInfo2));
        }
        boolean preregistered = coworker.getPreregistered();
        return new CoworkerEntity(id, guest, image, name, lastName, followsMe, follow, isAdmin, numberPublications, areas, blockType, userAvailable, inVideoCall, userInfo, preregistered);
    }
}
