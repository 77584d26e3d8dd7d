/*
 * Turns a UserInfoResponse into a UserInfo2 model. toModel reads every field, turns int flags into
 * booleans and maps the type number to a UserInfoType. It maps the parent through SummaryMapper
 * and each value through AttachmentMapper, then passes everything to the UserInfo2 constructor in
 * one call.
 */
package app.mapper4;

import attachment.AttachmentMapper;

import kotlin.collections.CollectionsKt;

import content.DefaultContentResponse;

import network.HttpClientConfigKt;

import profile.userinfo2.UserInfo2;

import profile.userinfo2.UserInfoParent2;

import profile.userinfo2.UserInfoType;

import userinfo.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ModelMapper
{
	// Uses the fallback value when the primary one is -1
	public static final boolean resolveFlag(int primary, int fallback) {
		// -1 marks an unset primary value; e.g. resolveFlag(-1, 1) converts 1, while
		// resolveFlag(0, 1) converts 0.
		if (primary == -1) {
			primary = fallback;
		}
		return HttpClientConfigKt.toBoolean(primary);
	}

	public static final UserInfoType userInfoTypeOf(int value) {
		// The number is used as an index into the entries in declaration order, and negatives or
		// numbers past the last entry fall back to USER_INFO_OTHER.
		if (value >= 0 && value < UserInfoType.getEntries().size()) {
			return (UserInfoType) UserInfoType.getEntries().get(value);
		}
		return UserInfoType.USER_INFO_OTHER;
	}

	public static final UserInfo2 toModel(UserInfoResponse userInfoResponse) {
		final int userInfoId = userInfoResponse.getUserInfoId();
		final UserInfoType userInfoTypeOf = userInfoTypeOf(userInfoResponse.getType());
		final String title = userInfoResponse.getTitle();
		final String value = userInfoResponse.getValue();
		final boolean intToBoolean = HttpClientConfigKt.toBoolean(userInfoResponse.getHidden());
		final String icon = userInfoResponse.getIcon();
		final String key = userInfoResponse.getKey();
		final boolean intToBoolean2 = HttpClientConfigKt.toBoolean(userInfoResponse.getVisibleToUser());
		final boolean intToBoolean3 = HttpClientConfigKt.toBoolean(userInfoResponse.getEditableByUser());
		final int order = userInfoResponse.getOrder();
		// The parent must not be null, since toSummary calls its getters directly.
		final UserInfoParent2 summary = SummaryMapper.toSummary(userInfoResponse.getParent());
		// hiddenEditable falls back to editableByUser when it is -1.
		final boolean resolveFlag = resolveFlag(userInfoResponse.getHiddenEditable(), userInfoResponse.getEditableByUser());
		final int maxCount = userInfoResponse.getMaxCount();
		final String documentUrl = userInfoResponse.getDocumentUrl();
		final String documentId = userInfoResponse.getDocumentId();
		final String url = userInfoResponse.getUrl();
		final int idTypeUserInfo = userInfoResponse.getIdTypeUserInfo();
		final boolean intToBoolean4 = HttpClientConfigKt.toBoolean(userInfoResponse.getVerified());
		final boolean intToBoolean5 = HttpClientConfigKt.toBoolean(userInfoResponse.getVerifiable());
		// values must not be null, since its iterator is taken below; an empty list gives an empty
		// result list.
		final Iterable values = userInfoResponse.getValues();
		// Capacity comes from CollectionsKt.collectionSizeOrDefault, with 10 as the default. Each element
		// must be a DefaultContentResponse or the cast throws.
		final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
		final Iterator iterator = values.iterator();
		while (iterator.hasNext()) {
			collection.add(AttachmentMapper.toModel((DefaultContentResponse)iterator.next()));
		}
		// Arguments are positional and must follow the UserInfo2 constructor order, and the
		// highlight type is passed through unconverted.
		return new UserInfo2(userInfoId, userInfoTypeOf, title, value, intToBoolean, icon, key, intToBoolean2, intToBoolean3, order, summary, resolveFlag, maxCount, documentUrl, documentId, url, idTypeUserInfo, intToBoolean4, intToBoolean5, (List)collection, userInfoResponse.getHighlightType());
	}
}
