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
import userinfo.UserInfoMapper;
import app.terms.TermsMapper;
import document.TermsResponse;
import mapping2.CollectionMapper;
import app.score2.ScoreProfile2;
import profile.card.CardResponse;
import card.CardMapper;
import converter.ModelConvertersKt;

public abstract class DetailMappersKt {
    /**
     * Builds the Profile model from the profile response. Nullable flags go through
     * BooleanMapper.toBoolean so the model gets plain booleans. Nested lists are mapped element by
     * element.
     */
    public static final profile.model.Profile toDto(app.profile.response.ProfileResponse profileResponse) {
        Intrinsics.checkNotNullParameter(profileResponse, "<this>");
        String id = profileResponse.getId();
        boolean guest = HttpClientConfigKt.toBoolean(profileResponse.getGuest());
        String name = profileResponse.getName();
        String lastName = profileResponse.getLastName();
        String image = profileResponse.getImage();
        String originalImage = profileResponse.getOriginalImage();
        String header = profileResponse.getHeader();
        Iterable<SkillResponse> skills = profileResponse.getSkills();

        // Pre-sizes each list to the source size when it is a collection, else to 10. Every source
        // iterable is read without a null check, so a null list fails here.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(skills, 10));
        for (SkillResponse legalResponse : skills) {

            // Skills and competences both map through LegalMapper, so they share one domain type.
            arrayList.add(LegalMapper.toDomain(legalResponse));
        }
        Iterable<SkillResponse> competences = profileResponse.getCompetences();

        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(competences, 10));
        for (SkillResponse legalResponse2 : competences) {

            arrayList2.add(LegalMapper.toDomain(legalResponse2));
        }
        // Areas are passed on as the same list, not copied or mapped.
        List areas = profileResponse.getAreas();
        Iterable userInfo = profileResponse.getUserInfo();

        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfo, 10));
        Iterator it = userInfo.iterator();
        while (it.hasNext()) {
            arrayList3.add(UserInfoMapper.toUserInfo((UserInfoResponse) it.next()));
        }
        boolean followsMe = HttpClientConfigKt.toBoolean(profileResponse.getFollowsMe());
        boolean follow = HttpClientConfigKt.toBoolean(profileResponse.getFollow());
        int numFollowsMe = profileResponse.getNumFollowsMe();
        int numFollow = profileResponse.getNumFollow();

        // The score converts once, before the document list.
        final ScoreProfile2 scoreProfile = CollectionMapper.toScoreProfile(profileResponse.getScore());
        Iterable documents = profileResponse.getDocuments();
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        Iterator it2 = documents.iterator();
        while (it2.hasNext()) {

            arrayList4.add(TermsMapper.toTermsModel((TermsResponse) it2.next()));
        }
        Iterable cards = profileResponse.getCards();
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator it3 = cards.iterator();
        while (it3.hasNext()) {
            arrayList5.add(CardMapper.toCard((CardResponse) it3.next()));
        }
        Iterable externalContents = profileResponse.getExternalContents();
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(externalContents, 10));
        Iterator it4 = externalContents.iterator();
        while (it4.hasNext()) {
            arrayList6.add(ExternalContentMapper.toExternalContent((ExternalContentResponse) it4.next()));
        }
        Iterable userInfoLogs = profileResponse.getUserInfoLogs();
        ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(userInfoLogs, 10));
        Iterator it5 = userInfoLogs.iterator();
        while (it5.hasNext()) {
            arrayList7.add(UserInfoLogMapper.toUserInfoLog((UserInfoLogResponse) it5.next()));
        }
        // Positional call matching the Profile constructor order; the flags following the
        // documents are converted inline and share the boolean type. Block type and availability
        // go through ModelConvertersKt; the security pin and sign count pass through unchanged.
        return new profile.model.Profile(id, guest, name, lastName, image, originalImage, header, arrayList, arrayList2, areas, arrayList3, followsMe, follow, numFollowsMe, numFollow, scoreProfile, arrayList4, HttpClientConfigKt.toBoolean(profileResponse.getDisablePrivateChat()), HttpClientConfigKt.toBoolean(profileResponse.getLaborEnable()), HttpClientConfigKt.toBoolean(profileResponse.getConvertiblesEnabled()), HttpClientConfigKt.toBoolean(profileResponse.getHasAssignedAwards()), profileResponse.getSecurityPin(), HttpClientConfigKt.toBoolean(profileResponse.getEvaluatedEnable()), HttpClientConfigKt.toBoolean(profileResponse.getEvaluatorEnable()), HttpClientConfigKt.toBoolean(profileResponse.getReviewerEnable()), arrayList5, HttpClientConfigKt.toBoolean(profileResponse.getChangeName()), HttpClientConfigKt.toBoolean(profileResponse.getChangePhoto()), ModelConvertersKt.toBlockStatus(profileResponse.getBlockType()), HttpClientConfigKt.toBoolean(profileResponse.getBlockedMe()), ModelConvertersKt.toItemKind(profileResponse.getUserAvailability()), arrayList6, arrayList7, profileResponse.getNumSign(), HttpClientConfigKt.toBoolean(profileResponse.getExpenses()), HttpClientConfigKt.toBoolean(profileResponse.getUserHasMail()), HttpClientConfigKt.toBoolean(profileResponse.getPreregistered()), HttpClientConfigKt.toBoolean(profileResponse.getPrivatePostEnable()));
    }
}
