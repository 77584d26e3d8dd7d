/*
 * Converts a profile network response into the profile domain model in one pass. toDto reads the
 * scalar fields and turns the flag fields into primitive booleans through
 * HttpClientConfigKt.toBoolean. It maps each nested list element by element through its own
 * mapper: LegalMapper for skills and competences, ModelMapper for user info, TermsMapper for
 * documents, ModelMappersKt for cards, and dedicated mappers for external content and user info
 * logs. The results go positionally into the Profile constructor, so argument order alone links
 * response fields to model fields.
 */
package app.detail;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.HttpClientConfigKt;

import app.legal.mapper.LegalMapper;
import app.profile.response.SkillResponse;
import externalcontent.ExternalContentMapper;
import content.ExternalContentResponse;
import app.userinfo3.UserInfoLogResponse;
import userinfolog.UserInfoLogMapper;
import userinfo.response.UserInfoResponse;
import app.mapper4.ModelMapper;
import app.terms.TermsMapper;
import document.TermsResponse;
import mapping2.CollectionMapper;
import app.score2.ScoreProfile2;
import profile.card.CardResponse;
import app.model.mapping.ModelMappersKt;
import converter.ModelConvertersKt;

public abstract class DetailMappersKt {
    public static final profile.model.Profile toDto(app.profile.response.ProfileResponse profileResponse) {
        // Rejects a null receiver with an exception before any getter runs, so no partial state is
        // built.
        Intrinsics.checkNotNullParameter(profileResponse, "<this>");
        String id = profileResponse.getId();
        boolean guest = HttpClientConfigKt.toBoolean(profileResponse.getGuest());
        String name = profileResponse.getName();
        String lastName = profileResponse.getLastName();
        String image = profileResponse.getImage();
        String originalImage = profileResponse.getOriginalImage();
        String header = profileResponse.getHeader();
        Iterable<SkillResponse> skills = profileResponse.getSkills();

        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection
        // and to 10 otherwise, so 3 skills give capacity 3. Each list below repeats this pattern
        // and keeps the source order.
        ArrayList mappedSkills = new ArrayList(CollectionsKt.collectionSizeOrDefault(skills, 10));
        for (SkillResponse skill : skills) {

            mappedSkills.add(LegalMapper.toDomain(skill));
        }
        Iterable<SkillResponse> competences = profileResponse.getCompetences();

        ArrayList mappedCompetences = new ArrayList(CollectionsKt.collectionSizeOrDefault(competences, 10));
        for (SkillResponse competence : competences) {

            mappedCompetences.add(LegalMapper.toDomain(competence));
        }
        // Areas are not converted: the model receives the same List reference that getAreas
        // returned.
        List areas = profileResponse.getAreas();
        Iterable userInfo = profileResponse.getUserInfo();

        ArrayList mappedUserInfo = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfo, 10));
        Iterator userInfoIterator = userInfo.iterator();
        while (userInfoIterator.hasNext()) {
            // Elements are cast to UserInfoResponse as they are read, so a list holding any other
            // type throws ClassCastException here.
            mappedUserInfo.add(ModelMapper.toModel((UserInfoResponse) userInfoIterator.next()));
        }
        boolean followsMe = HttpClientConfigKt.toBoolean(profileResponse.getFollowsMe());
        boolean follow = HttpClientConfigKt.toBoolean(profileResponse.getFollow());
        int numFollowsMe = profileResponse.getNumFollowsMe();
        int numFollow = profileResponse.getNumFollow();

        // The score is a single object rather than a list, so it is mapped once instead of
        // iterated.
        final ScoreProfile2 scoreProfile = CollectionMapper.toCollectionModel(profileResponse.getScore());
        Iterable documents = profileResponse.getDocuments();
        ArrayList mappedDocuments = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        Iterator documentIterator = documents.iterator();
        while (documentIterator.hasNext()) {

            mappedDocuments.add(TermsMapper.toTermsModel((TermsResponse) documentIterator.next()));
        }
        Iterable cards = profileResponse.getCards();
        ArrayList mappedCards = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator cardIterator = cards.iterator();
        while (cardIterator.hasNext()) {
            mappedCards.add(ModelMappersKt.toModel((CardResponse) cardIterator.next()));
        }
        Iterable externalContents = profileResponse.getExternalContents();
        ArrayList mappedExternalContents = new ArrayList(CollectionsKt.collectionSizeOrDefault(externalContents, 10));
        Iterator externalContentIterator = externalContents.iterator();
        while (externalContentIterator.hasNext()) {
            mappedExternalContents.add(ExternalContentMapper.toExternalContent((ExternalContentResponse) externalContentIterator.next()));
        }
        Iterable userInfoLogs = profileResponse.getUserInfoLogs();
        ArrayList mappedUserInfoLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfoLogs, 10));
        Iterator userInfoLogIterator = userInfoLogs.iterator();
        while (userInfoLogIterator.hasNext()) {
            mappedUserInfoLogs.add(UserInfoLogMapper.toUserInfoLog((UserInfoLogResponse) userInfoLogIterator.next()));
        }
        // Argument order must match the Profile constructor, and many neighbouring arguments are
        // booleans, so a swap still compiles. Block type and user availability are converted to
        // model values through ModelConvertersKt, while securityPin and numSign pass through
        // unchanged.
        return new profile.model.Profile(id, guest, name, lastName, image, originalImage, header, mappedSkills, mappedCompetences, areas, mappedUserInfo, followsMe, follow, numFollowsMe, numFollow, scoreProfile, mappedDocuments, HttpClientConfigKt.toBoolean(profileResponse.getDisablePrivateChat()), HttpClientConfigKt.toBoolean(profileResponse.getLaborEnable()), HttpClientConfigKt.toBoolean(profileResponse.getConvertiblesEnabled()), HttpClientConfigKt.toBoolean(profileResponse.getHasAssignedAwards()), profileResponse.getSecurityPin(), HttpClientConfigKt.toBoolean(profileResponse.getEvaluatedEnable()), HttpClientConfigKt.toBoolean(profileResponse.getEvaluatorEnable()), HttpClientConfigKt.toBoolean(profileResponse.getReviewerEnable()), mappedCards, HttpClientConfigKt.toBoolean(profileResponse.getChangeName()), HttpClientConfigKt.toBoolean(profileResponse.getChangePhoto()), ModelConvertersKt.toBlockStatus(profileResponse.getBlockType()), HttpClientConfigKt.toBoolean(profileResponse.getBlockedMe()), ModelConvertersKt.toItemKind(profileResponse.getUserAvailability()), mappedExternalContents, mappedUserInfoLogs, profileResponse.getNumSign(), HttpClientConfigKt.toBoolean(profileResponse.getExpenses()), HttpClientConfigKt.toBoolean(profileResponse.getUserHasMail()), HttpClientConfigKt.toBoolean(profileResponse.getPreregistered()), HttpClientConfigKt.toBoolean(profileResponse.getPrivatePostEnable()));
    }
}
