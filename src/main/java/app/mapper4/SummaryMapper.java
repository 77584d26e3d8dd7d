/*
 * Copies a parent response's id, name and order into a UserInfoParent2; a null argument throws
 * NullPointerException.
 */
package app.mapper4;

import profile.userinfo2.UserInfoParent2;

import userinfo.response.UserInfoParentResponse;

public abstract class SummaryMapper
{
	public static final UserInfoParent2 toSummary(UserInfoParentResponse userInfoParentResponse) {
		return new UserInfoParent2(userInfoParentResponse.getParentId(), userInfoParentResponse.getParentName(), userInfoParentResponse.getParentOrder());
	}
}
