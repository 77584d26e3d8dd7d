/*
 * Represents one node of a company's area tree, bound to JSON keys by Gson, carrying display data,
 * last-message details, integer flags, its own categories and its child areas. The integer flags
 * are turned into booleans through AppUtils.isFirstValue. Most methods filter or search only this
 * node's own categories by numeric type. groupingCategories builds the ordered list of categories
 * to show and marks each category as alone or not as a side effect, and getCategoryPosition
 * indexes into that list. The static isDistinct compares two nodes field by field, recursing
 * through categories and child areas.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable and holding a list of its own type, so a node is serialized together with its whole
 * subtree.
 */
public class CompanyArea implements Serializable {

    public static final String KEY = "compary_area";

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name= "";

    @SerializedName("icon")
    private String icon = "";

    @SerializedName("header_url")
    private String headerUrl = "";

    @SerializedName("type")
    private String type = "";

    /**
     * The interactive, personal, private, individual, admin, recommended, include-all,
     * meeting-room and corporative-chat ints are exposed only as booleans, each passed through
     * AppUtils.isFirstValue.
     */
    @SerializedName("interactive_share")
    private int interactiveShare =0;

    @SerializedName("interactive_enabled")
    private int interactiveEnabled =0;

    @SerializedName("interactive_comment")
    private int interactiveComment =0;

    @SerializedName("interactive_reaction")
    private int interactiveReaction =0;

    @SerializedName("interactive_like")
    private int interactiveLike =0;

    @SerializedName("priority")
    private int priority =0;

    @SerializedName("personal")
    private int personal =0;

    @SerializedName("private")
    private int isPrivate =0;

    @SerializedName("individual")
    private int individual =0;

    @SerializedName("is_admin")
    private int isAdmin = 0;

    @SerializedName("num_comments")
    private int numComments = 0;

    @SerializedName("datetime")
    private String datetime = "";

    @SerializedName("date_utc")
    private String datetimeUtc = "";

    @SerializedName("user_id")
    private String userId = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("last_message")
    private String lastMessage = "";

    @SerializedName("user_id_last_message")
    private String userIdLastMessage = "";

    @SerializedName("user_name_last_message")
    private String userNameLastMessage = "";

    @SerializedName("recommended_group")
    private int recommendedGroup = 0;

    @SerializedName("number_publications")
    private int numberPublications = 0;

    @SerializedName("include_all")
    private int includeAll = 0;

    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();

    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();

    @SerializedName("user_availability")
    private int userAvailability = 0;

    @SerializedName("meeting_room")
    private int meetingRoom = 0;

    @SerializedName("is_corporative_chat")
    private int corporativeChat = 0;

    /**
     * Read through getMeetingRoomList, which replaces a null list with an empty one.
     */
    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    /**
     * True when some category of type 7, 5 or 6 has creation enabled; such a category with
     * creation disabled does not count and the scan continues. Uses getCategories, so a null list
     * counts as empty.
     */
    public boolean containsCategoryWrite() {
        boolean contains = false;
        boolean found = false;
        ArrayList<Category> categories = getCategories();
        for (int i = 0; i < categories.size() && !found; i++) {
            Category category = categories.get(i);
            int type = category.getType();
            if ((type == 7) || (type == 5)
                    || (type == 6)) {
                if (category.isCreateEnabled()) {
                   found = true;
                    contains = true;
                }
            }
        }
        return contains;
    }

    /**
     * Searches only this area's own categories, not child areas. A null or empty id returns null
     * at once, since TextUtils.isEmpty covers both.
     */
    public Category findCategoryById(String id) {
        Category category = null;
        boolean found = false;

        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < categories.size() && !found; i++) {
                Category categoryItem = categories.get(i);
                if (id.equals(categoryItem.getId())) {
                    category = categoryItem;
                    found = true;
                }
            }
        }


        return category;
    }

    /**
     * Builds the full filtered list and returns its first element, so it gives the first category
     * of that type in list order, or null when there is none.
     */
    public Category findCategoryByType(int typeId) {
        ArrayList<Category> categories = getCategoriesByType(typeId);
        if (categories.size() > 0) {
            return categories.get(0);
        } else {
            return null;
        }
    }

    public ArrayList<CompanyArea> getAreas() {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    public ArrayList<Category> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    /**
     * Returns a new list in the original order; an empty result means no category of that type.
     */
    public ArrayList<Category> getCategoriesByType(int categoryType) {
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < this.categories.size(); i++) {
            Category category = this.categories.get(i);
            if (category.getType() == categoryType) {
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Keeps categories of the given type whose parent id equals categoryId. categoryId must not be
     * null because it is the receiver of equals, while a null parent id simply fails to match.
     */
    public ArrayList<Category> getCategoriesByTypeAndParent(int categoryType, String categoryId) {
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < this.categories.size(); i++) {
            Category category = this.categories.get(i);
            if (category.getType() == categoryType) {
                if (categoryId.equals(category.getParentId())) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * Keeps categories of types 3, 5, 7, 6, 4, 1 and 10 in their original order; this is the
     * non-normal set of groupingCategories plus type 10.
     */
    public ArrayList<Category> getCategoriesWall() {
        ArrayList<Category> categories = new ArrayList<>();
        for (Category category : this.categories) {
            if (category.getType() == 3 ||
                    category.getType() == 5 ||
                    category.getType() == 7 ||
                    category.getType() == 6 ||
                    category.getType() == 4 ||
                    category.getType() == 1 ||
                    category.getType() == 10) {
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Index of the first category of the given type in the list groupingCategories builds for the
     * same flag. Returns 0 both when that category is first and when none matches. Calling it also
     * runs the setAlone side effect of groupingCategories on every category.
     */
    public int getCategoryPosition(int categoryType, boolean disabledCategories) {
        int position = 0;
        boolean found = false;

        ArrayList<Category> tempList = groupingCategories(disabledCategories);

        for (int i = 0; i < tempList.size() && !found; i++) {
            Category category = tempList.get(i);
            if (category.getType() == categoryType) {
                position = i;
                found = true;
            }
        }

        return position;
    }

    /**
     * Keeps categories whose type matches and whose create flag equals createEnabled exactly, so
     * passing false selects only categories with creation disabled.
     */
    public ArrayList<Category> getCreateCategoriesByType(int categoryType, boolean createEnabled) {
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < this.categories.size(); i++) {
            Category category = this.categories.get(i);
            if (category.getType() == categoryType) {
                if (category.isCreateEnabled() == createEnabled) {
                   categories.add(category);
                }
            }
        }
        return categories;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDatetimeUtc() {
        return datetimeUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public ArrayList<MeetingRoom> getMeetingRoomList() {
        if (meetingRoomList == null) {
            meetingRoomList = new ArrayList<>();
        }

        return meetingRoomList;
    }

    public String getName() {
        return name;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    /**
     * Maps a null user id to an empty string; the other string getters return their field as is.
     */
    public String getUserId() {
        return (userId != null? userId : "");
    }

    public String getUserIdLastMessage() {
        return userIdLastMessage;
    }

    public String getUserNameLastMessage() {
        return userNameLastMessage;
    }

    /**
     * Builds the ordered list of this area's categories to show. Types 3, 5, 7, 6, 4 and 1 are
     * non-normal and are dropped whenever the area has a wall, a type-13 category; with a wall,
     * type 14 is dropped too. Separately, a category of type 1, 2, 15 or 18 that has a parent id
     * is dropped when its partner type (14, 12, 16 or 19 respectively) exists. Example: with types
     * [13, 3, 14, 9], the wall drops 3 and 14, giving [13, 9].
     */
    public ArrayList<Category> groupingCategories(boolean disabledCategories) {
        ArrayList<Category> tempList = new ArrayList<>();

        // Partner lookups run once, before the loop; only whether each one is null matters below.
        Category categoryMeetingRoom = findCategoryByType(14);
        Category categoryAvailability = findCategoryByType(12);
        Category categoryMeeting = findCategoryByType(16);
        Category categoryMentorShip = findCategoryByType(19);
        boolean communityHasWall = hasWall();


        for (Category category: getCategories()) {
            boolean isNormal = true;

            if (category.getType() == 3 ||
                    category.getType() == 5 ||
                    category.getType() == 7 ||
                    category.getType() == 6 ||
                    category.getType() == 4 ||
                    category.getType() == 1) {
                isNormal = false;
            }

            // A type-1 category with a parent id is hidden only while a type-14 category exists;
            // with no type-14 category, or with an empty parent id, it stays.
            boolean isValidAvailability = true;
            if (category.getType() == 1) {
                if (categoryMeetingRoom != null) {
                    if (!TextUtils.isEmpty(category.getParentId())) {
                        isValidAvailability = false;
                    }
                }
            }

            // This block and the next two repeat the same rule for the pairs 2 and 12, 15 and 16,
            // and 18 and 19.
            boolean isValidMeeting = true;
            if (category.getType() == 2) {
                if (categoryAvailability != null) {
                    if (!TextUtils.isEmpty(category.getParentId())) {
                        isValidMeeting = false;
                    }
                }
            }

            boolean isValidMentorShip = true;
            if (category.getType() == 15) {
                if (categoryMeeting != null) {
                    if (!TextUtils.isEmpty(category.getParentId())) {
                        isValidMentorShip = false;
                    }
                }
            }

            boolean isValidMeetingRoomList = true;
            if (category.getType() == 18) {
                if (categoryMentorShip != null) {
                    if (!TextUtils.isEmpty(category.getParentId())) {
                        isValidMeetingRoomList = false;
                    }
                }
            }

            // A category is added only if it passes the wall rule, then every partner rule, then
            // the wall-specific exclusion of type 14.
            if (!communityHasWall || isNormal) {
                if (isValidAvailability && isValidMeeting && isValidMentorShip && isValidMeetingRoomList) {
                    if (!(communityHasWall && category.getType() == 14)) {
                        tempList.add(category);
                    }
                }
            }

            // setAlone runs for every category, including those left out of the list, so each call
            // to this method rewrites the alone flag on the shared Category objects.
            category.setAlone(isAlone(category, categoryMeetingRoom, categoryAvailability, categoryMeeting, categoryMentorShip));
        }

        // When disabledCategories is set and the area has no type-23 category, a settings category
        // built by AppUtils is appended after all real categories.
        if (disabledCategories && findCategoryByType(23) == null) {
            tempList.add(AppUtils.createSettingsCategory());
        }

        return tempList;
    }

    /**
     * Since && binds tighter than ||, this is four type-specific clauses joined by OR. For types
     * 1, 2, 15 and 18 it matches the corresponding validity flag in groupingCategories: true
     * unless the partner category exists and this category has a parent id. Every other type
     * yields false. Example: a type-2 category with a parent id while no type-12 category exists
     * is alone.
     */
    private boolean isAlone(Category category, Category categoryMeetingRoom,
                            Category categoryAvailability, Category categoryMeeting,
                            Category categoryMentorShip) {
        return  category.getType() == 1
                && (categoryMeetingRoom == null
                    || TextUtils.isEmpty(category.getParentId())) ||
                category.getType() == 2
                && (categoryAvailability == null
                    || TextUtils.isEmpty(category.getParentId())) ||
                category.getType() == 15
                && (categoryMeeting == null
                    || TextUtils.isEmpty(category.getParentId())) ||
                category.getType() == 18
                && (categoryMentorShip == null
                || TextUtils.isEmpty(category.getParentId()));
    }

    /**
     * True when any of this area's own categories has type 8; child areas are not checked.
     */
    public boolean hasChat() {
        boolean result = false;
        boolean found = false;

        for (int i = 0; i < categories.size() && !found; i++) {
            Category category = categories.get(i);
            if (category.getType() == 8) {
                result = true;
                found = true;
            }
        }
        return result;
    }

    /**
     * A type-13 category in this area's own list switches groupingCategories into wall mode.
     */
    public boolean hasWall() {
        boolean result = false;
        boolean found = false;

        for (int i = 0; i < categories.size() && !found; i++) {
            Category category = categories.get(i);
            if (category.getType() == 13) {
                result = true;
                found = true;
            }
        }
        return result;
    }

    public boolean isAdmin() {
        return AppUtils.isFirstValue(isAdmin);
    }

    public boolean isCorporativeChat() {
        return AppUtils.isFirstValue(corporativeChat);
    }

    /**
     * Only a single type-8 category decides: with none, or with two or more, the result is false.
     */
    public boolean isHistoryChatEnabled() {
        ArrayList<Category> categories = getCategoriesByType(8);
        if (categories.size() == 1) {
            return categories.get(0).isHistoryChatEnabled();
        }
        return false;
    }

    public boolean isIncludeAll() {
        return AppUtils.isFirstValue(includeAll);
    }

    public boolean isIndividual() {
        return AppUtils.isFirstValue(individual);
    }

    public boolean isInteractiveComment() {
        return AppUtils.isFirstValue(interactiveComment);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isFirstValue(interactiveEnabled);
    }

    public boolean isInteractiveLike() {
        return AppUtils.isFirstValue(interactiveLike);
    }

    public boolean isInteractiveReaction() {
        return AppUtils.isFirstValue(interactiveReaction);
    }

    public boolean isInteractiveShare() {
        return AppUtils.isFirstValue(interactiveShare);
    }

    public boolean isMeetingRoom() {
        return AppUtils.isFirstValue(meetingRoom);
    }

    public boolean isPersonal() {
        return AppUtils.isFirstValue(personal);
    }

    public boolean isPrivate() {
        return AppUtils.isFirstValue(isPrivate);
    }

    public boolean isRecommendedGroup() {
        return AppUtils.isFirstValue(recommendedGroup);
    }

    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDatetimeUtc(String datetimeUtc) {
        this.datetimeUtc = datetimeUtc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractiveComment(int interactiveComment) {
        this.interactiveComment = interactiveComment;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setInteractiveLike(int interactiveLike) {
        this.interactiveLike = interactiveLike;
    }

    public void setInteractiveReaction(int interactiveReaction) {
        this.interactiveReaction = interactiveReaction;
    }

    public void setInteractiveShare(int interactiveShare) {
        this.interactiveShare = interactiveShare;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Two nulls give false and exactly one null gives true. Otherwise it compares id, name, icon,
     * type and the enabled, comment, reaction, private and admin flags; like, share, description,
     * counters and message fields are not compared. Categories are compared pairwise by index
     * through Category.isDistinct, so the same categories in another order count as distinct, and
     * child areas recurse the same way.
     */
    public static boolean isDistinct(CompanyArea areaOld, CompanyArea areaNew) {
        boolean result = false;

        if (areaOld == null && areaNew == null) {
            result = false;
        } else if (areaOld == null || areaNew == null) {
            result = true;
        } else {
            // Each check can only set result to true, so every comparison still runs after a
            // difference is found.
            if (!areaOld.getId().equals(areaNew.getId())) result = true;
            if (!areaOld.getName().equals(areaNew.getName())) result = true;
            if (!areaOld.getIcon().equals(areaNew.getIcon())) result = true;
            if (!areaOld.getType().equals(areaNew.getType())) result = true;
            if (areaOld.isInteractiveEnabled() != areaNew.isInteractiveEnabled())
                result = true;
            if (areaOld.isInteractiveComment() != areaNew.isInteractiveComment())
                result = true;
            if (areaOld.isInteractiveReaction() != areaNew.isInteractiveReaction())
                result = true;
            if (areaOld.isPrivate() != areaNew.isPrivate()) result = true;
            if (areaOld.isAdmin() != areaNew.isAdmin()) result = true;

            // Lists of different sizes count as distinct without comparing elements, which also
            // keeps the index loop within bounds for both lists.
            if (areaOld.getCategories().size() != areaNew.getCategories().size()) result = true;
            else {
                for (int j = 0; j < areaOld.getCategories().size(); j++) {
                    Category categoryOld = areaOld.getCategories().get(j);
                    Category categoryNew = areaNew.getCategories().get(j);
                    if (categoryOld.isDistinct(categoryNew)) result = true;
                }
            }
            // The recursion reaches every level of both subtrees, so the cost grows with the size
            // of the whole tree.
            if (areaOld.getAreas().size() != areaNew.getAreas().size()) result = true;
            else {
                for (int j = 0; j < areaOld.getAreas().size(); j++) {
                    CompanyArea areaOldChild = areaOld.getAreas().get(j);
                    CompanyArea areaNewChild = areaNew.getAreas().get(j);
                    if (CompanyArea.isDistinct(areaOldChild, areaNewChild)) result = true;
                }
            }
        }

        return result;
    }
}
