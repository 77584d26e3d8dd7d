/*
 * Converts a profile between its stored form, ProfileEntity, and its model form, Profile, in
 * either direction. Each converter reads every field of its source, copies scalars, shared types
 * and the areas list unchanged, maps each nested list element by element through a per-type
 * mapper, converts the score through ConfigMappingKt, and passes everything by position to the
 * target constructor. The two methods mirror each other: every nested type has a pair of mappers,
 * one used here in toModel and its counterpart in toEntity, so a round trip keeps only what those
 * pairs keep.
 */
package model.mapper;

import app.dto.ConfigModel;

import profile.userinfolog.UserInfoLogEntity;

import kotlin.collections.CollectionsKt;

import app.barcode.card.BarcodeCard;
import app.cards.entity.CardEntity;
import app.content.ExternalContentEntity;
import app.content2.ExternalContent2;
import app.diagnostics.mapper.DiagnosticsRecordsMapper;
import app.mapping.UserInfoMapper;
import app.mapping2.ConfigMappingKt;
import app.mapping3.MappingKt;
import app.profile.skill.SkillEntity;
import app.score2.ScoreProfile2;

import com.melnenix.features.profile.main.api.model.coworker.BlockType;
import com.melnenix.features.profile.main.api.model.coworker.UserAvailable;

import data.mapper.PostMapper;

import groupmapping.GroupMappers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mappers.HistoryStateMapper;

import entities.DocumentProfileEntity;
import profile.entity.ProfileEntity;
import profile.model.Profile;
import profile.userinfo.UserInfoEntity;
import profile.userinfo2.UserInfo2;

import skillstate.SkillState;

import userinfo.UserInfoLog;

import domain.TermsModel;

public abstract class ModelConverters {
    /**
     * Builds a new Profile from the entity field by field; the entity is only read, and every
     * mapped collection ends up in a freshly allocated list.
     */
    public static final Profile toModel(ProfileEntity profileEntity) {
        // A null entity is rejected here, before any getter runs, so a partly built profile cannot
        // result.
        Intrinsics.checkNotNullParameter(profileEntity, "<this>");
        String id = profileEntity.getId();
        boolean isGuest = profileEntity.getGuest();
        String name = profileEntity.getName();
        String lastName = profileEntity.getLastName();
        String image = profileEntity.getImage();
        String originalImage = profileEntity.getOriginalImage();
        String header = profileEntity.getHeader();
        List<SkillEntity> skills = profileEntity.getSkills();
        // collectionSizeOrDefault returns the real size because a List is a Collection (the 10
        // only applies to other iterables), so 3 skills give an ArrayList of capacity 3 with no
        // resizing; every list below is sized the same way.
        ArrayList mappedSkills = new ArrayList(CollectionsKt.collectionSizeOrDefault(skills, 10));
        Iterator skillIterator = skills.iterator();
        while (skillIterator.hasNext()) {
            // Skills are converted in source order through HistoryStateMapper.toState; an empty
            // list gives an empty result, and a null list makes the whole method throw.
            mappedSkills.add(HistoryStateMapper.toState((SkillEntity) skillIterator.next()));
        }
        // Competences use the same entity type and mapper as skills but must stay in their own
        // list and constructor slot.
        List<SkillEntity> competences = profileEntity.getCompetences();
        ArrayList mappedCompetences = new ArrayList(CollectionsKt.collectionSizeOrDefault(competences, 10));
        Iterator competenceIterator = competences.iterator();
        while (competenceIterator.hasNext()) {
            mappedCompetences.add(HistoryStateMapper.toState((SkillEntity) competenceIterator.next()));
        }
        // areas is a plain string list, so it reaches the Profile as the very reference getAreas
        // returned, neither mapped nor copied here.
        List<String> areas = profileEntity.getAreas();
        List<UserInfoEntity> userInfo = profileEntity.getUserInfo();
        ArrayList mappedUserInfo = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfo, 10));
        Iterator userInfoIterator = userInfo.iterator();
        while (userInfoIterator.hasNext()) {
            mappedUserInfo.add(PostMapper.toDomainPost((UserInfoEntity) userInfoIterator.next()));
        }
        boolean followsMe = profileEntity.getFollowsMe();
        boolean follow = profileEntity.getFollow();
        int numFollowsMe = profileEntity.getNumFollowsMe();
        int numFollow = profileEntity.getNumFollow();
        // The score is a single object, converted once rather than iterated; toEntity reverses it
        // with ConfigMappingKt.toDto.
        ScoreProfile2 score = ConfigMappingKt.toModel(profileEntity.getScore());
        List<DocumentProfileEntity> documents = profileEntity.getDocuments();
        ArrayList mappedDocuments = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        Iterator documentIterator = documents.iterator();
        while (documentIterator.hasNext()) {
            mappedDocuments.add(UserInfoMapper.toUiModel((DocumentProfileEntity) documentIterator.next()));
        }
        boolean disablePrivateChat = profileEntity.getDisablePrivateChat();
        boolean laborEnable = profileEntity.getLaborEnable();
        boolean convertiblesEnabled = profileEntity.getConvertiblesEnabled();
        boolean hasAssignedAwards = profileEntity.getHasAssignedAwards();
        // securityPin is copied as a plain int, so 0 or a negative value passes through unchanged.
        int securityPin = profileEntity.getSecurityPin();
        boolean evaluatedEnable = profileEntity.getEvaluatedEnable();
        boolean evaluatorEnable = profileEntity.getEvaluatorEnable();
        boolean reviewerEnable = profileEntity.getReviewerEnable();
        List<CardEntity> cards = profileEntity.getCards();
        ArrayList mappedCards = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator cardIterator = cards.iterator();
        while (cardIterator.hasNext()) {
            mappedCards.add(GroupMappers.toDomainGroup((CardEntity) cardIterator.next()));
        }
        boolean changeName = profileEntity.getChangeName();
        boolean changePhoto = profileEntity.getChangePhoto();
        // blockType and userAvailability have the same types on both sides, so they pass through
        // without conversion in either direction.
        BlockType blockType = profileEntity.getBlockType();
        boolean blockedMe = profileEntity.getBlockedMe();
        UserAvailable userAvailability = profileEntity.getUserAvailability();
        List<ExternalContentEntity> externalContents = profileEntity.getExternalContents();
        ArrayList mappedExternalContents = new ArrayList(CollectionsKt.collectionSizeOrDefault(externalContents, 10));
        Iterator externalContentIterator = externalContents.iterator();
        while (externalContentIterator.hasNext()) {
            // External contents go through DiagnosticsRecordsMapper.toModel, paired with its
            // toEntity in the reverse method.
            mappedExternalContents.add(DiagnosticsRecordsMapper.toModel((ExternalContentEntity) externalContentIterator.next()));
        }
        List<UserInfoLogEntity> userInfoLogs = profileEntity.getUserInfoLogs();
        ArrayList mappedUserInfoLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfoLogs, 10));
        Iterator userInfoLogIterator = userInfoLogs.iterator();
        while (userInfoLogIterator.hasNext()) {
            // Log entries go through MappingKt.toUserInfoLog, paired with toUserInfoLogData in the
            // reverse method.
            mappedUserInfoLogs.add(MappingKt.toUserInfoLog((UserInfoLogEntity) userInfoLogIterator.next()));
        }
        // Arguments are positional and must follow the Profile constructor order exactly; runs of
        // same-typed neighbours, such as evaluatedEnable, evaluatorEnable and reviewerEnable,
        // would still compile if swapped and would silently cross values. The last five values are
        // read inline without conversion.
        return new Profile(id, isGuest, name, lastName, image, originalImage, header, mappedSkills, mappedCompetences, areas, mappedUserInfo, followsMe, follow, numFollowsMe, numFollow, score, mappedDocuments, disablePrivateChat, laborEnable, convertiblesEnabled, hasAssignedAwards, securityPin, evaluatedEnable, evaluatorEnable, reviewerEnable, mappedCards, changeName, changePhoto, blockType, blockedMe, userAvailability, mappedExternalContents, mappedUserInfoLogs, profileEntity.getNumSign(), profileEntity.getExpenses(), profileEntity.getUserHasMail(), profileEntity.getPreregistered(), profileEntity.getPrivatePostEnable());
    }

    /**
     * Inverse of toModel. Getter names differ from the entity side (isGuest, isFollowsMe,
     * isExpenses) but land in the same constructor positions, so both methods must stay aligned.
     */
    public static final ProfileEntity toEntity(Profile profileModel) {
        // Same up-front null check as toModel, applied to the model.
        Intrinsics.checkNotNullParameter(profileModel, "<this>");
        String profileId = profileModel.getId();
        boolean isGuest = profileModel.isGuest();
        String firstName = profileModel.getName();
        String lastName = profileModel.getLastName();
        String image = profileModel.getImage();
        String originalImage = profileModel.getOriginalImage();
        String header = profileModel.getHeader();
        List<SkillState> skills = profileModel.getSkills();
        ArrayList mappedSkills = new ArrayList(CollectionsKt.collectionSizeOrDefault(skills, 10));
        Iterator skillIterator = skills.iterator();
        while (skillIterator.hasNext()) {
            mappedSkills.add(HistoryStateMapper.toDomain((SkillState) skillIterator.next()));
        }
        List<SkillState> competences = profileModel.getCompetences();
        ArrayList mappedCompetences = new ArrayList(CollectionsKt.collectionSizeOrDefault(competences, 10));
        Iterator competenceIterator = competences.iterator();
        while (competenceIterator.hasNext()) {
            mappedCompetences.add(HistoryStateMapper.toDomain((SkillState) competenceIterator.next()));
        }
        List<String> areas = profileModel.getAreas();
        List<UserInfo2> userInfo = profileModel.getUserInfo();
        ArrayList mappedUserInfo = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfo, 10));
        Iterator userInfoIterator = userInfo.iterator();
        while (userInfoIterator.hasNext()) {
            mappedUserInfo.add(PostMapper.toApiPost((UserInfo2) userInfoIterator.next()));
        }
        boolean followsMe = profileModel.isFollowsMe();
        boolean follow = profileModel.isFollow();
        int numFollowsMe = profileModel.getNumFollowsMe();
        int numFollow = profileModel.getNumFollow();
        // The score returns to its stored type through ConfigMappingKt.toDto, undoing
        // ConfigMappingKt.toModel.
        ConfigModel score = ConfigMappingKt.toDto(profileModel.getScore());
        List<TermsModel> documents = profileModel.getDocuments();
        ArrayList mappedDocuments = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        Iterator documentIterator = documents.iterator();
        while (documentIterator.hasNext()) {
            mappedDocuments.add(UserInfoMapper.toDomainModel((TermsModel) documentIterator.next()));
        }
        boolean disablePrivateChat = profileModel.isDisablePrivateChat();
        boolean laborEnable = profileModel.isLaborEnable();
        boolean convertiblesEnabled = profileModel.isConvertiblesEnabled();
        boolean hasAssignedAwards = profileModel.isHasAssignedAwards();
        int securityPin = profileModel.getSecurityPin();
        boolean evaluatedEnable = profileModel.isEvaluatedEnable();
        boolean evaluatorEnable = profileModel.isEvaluatorEnable();
        boolean reviewerEnable = profileModel.getReviewerEnable();
        List<BarcodeCard> cards = profileModel.getCards();
        ArrayList mappedCards = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator cardIterator = cards.iterator();
        while (cardIterator.hasNext()) {
            // GroupMappers.toDataGroup rebuilds card entities from BarcodeCard values.
            mappedCards.add(GroupMappers.toDataGroup((BarcodeCard) cardIterator.next()));
        }
        boolean changeName = profileModel.isChangeName();
        boolean changePhoto = profileModel.isChangePhoto();
        BlockType blockType = profileModel.getBlockType();
        boolean blockedMe = profileModel.isBlockedMe();
        UserAvailable userAvailability = profileModel.getUserAvailability();
        List<ExternalContent2> externalContents = profileModel.getExternalContents();
        ArrayList mappedExternalContents = new ArrayList(CollectionsKt.collectionSizeOrDefault(externalContents, 10));
        Iterator externalContentIterator = externalContents.iterator();
        while (externalContentIterator.hasNext()) {
            // DiagnosticsRecordsMapper.toEntity undoes the toModel call used on the way in.
            mappedExternalContents.add(DiagnosticsRecordsMapper.toEntity((ExternalContent2) externalContentIterator.next()));
        }
        List<UserInfoLog> userInfoLogs = profileModel.getUserInfoLogs();
        ArrayList mappedUserInfoLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfoLogs, 10));
        Iterator userInfoLogIterator = userInfoLogs.iterator();
        while (userInfoLogIterator.hasNext()) {
            // MappingKt.toUserInfoLogData undoes toUserInfoLog, keeping list order.
            mappedUserInfoLogs.add(MappingKt.toUserInfoLogData((UserInfoLog) userInfoLogIterator.next()));
        }
        // Values must follow the ProfileEntity constructor order, which matches the Profile order
        // used in toModel; adding a field means changing the getter reads, any mapping and this
        // call in both methods.
        return new ProfileEntity(profileId, isGuest, firstName, lastName, image, originalImage, header, mappedSkills, mappedCompetences, areas, mappedUserInfo, followsMe, follow, numFollowsMe, numFollow, score, mappedDocuments, disablePrivateChat, laborEnable, convertiblesEnabled, hasAssignedAwards, securityPin, evaluatedEnable, evaluatorEnable, reviewerEnable, mappedCards, changeName, changePhoto, blockType, blockedMe, userAvailability, mappedExternalContents, mappedUserInfoLogs, profileModel.getNumSign(), profileModel.isExpenses(), profileModel.getUserHasMail(), profileModel.getPreregistered(), profileModel.getPrivatePostEnable());
    }
}
