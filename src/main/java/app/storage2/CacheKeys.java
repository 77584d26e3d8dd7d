package app.storage2;

import app.threading.StringUtils;
import cache.SeparatedJoiner;

import app.api.GetCategoriesRequest;
import app.api.ExpenseItemRequest;
import app.api.TimeWhatsupOpenRequest;
import app.api.ExpensesCategoryRequest;
import app.api.TokenRequest;
import app.api.FirstLoginRequest;
import app.api.OldTokenRequest;
import app.api.FollowCoworkersRequest;
import app.api.UnsentMessagesRequest;
import app.api.FollowsRequest;
import app.api.UpdateTranslationRequest;
import app.api.ActiveCalendarsRequest;
import app.api.UrlMetasRequest;
import app.api.ComparativeRequest2;
import app.api.UserCodeRequest;
import app.api.ConversionsRequest;
import app.api.UserEvaluationsRequest;
import app.api.LaborComparativeRequest;
import app.api.UserInfoTypeRequest;
import app.api.HideHelpRequest;
import app.api.UserLegalTextRequest;
import app.api.NotificationNoReadRequest;
import app.api.UserPeriodRequest;
import app.api.LanguageRequest;
import app.api.LastAreaRequest;
import app.api.UserTicketsRequest;
import app.api.CalendarRequest;
import app.api.LastMessageRequest;
import app.api.WhIntervalTypeRequest;
import app.api.ChatsListRequest;
import app.api.WallItemEventRequest;
import app.api.ExpensesListRequest;
import app.api.WallItemRequest;
import app.api.PersonalGroupsRequest;
import app.api.WallSettingsRequest;
import app.api.WhatsupRequest;
import app.api.SessionsListRequest;
import app.api.WhatsupValueRequest;
import app.api.SettlementsListRequest;
import app.api.WikiIndexRequest;
import app.api.NewLoginClientRequest;
import app.api.WikiRecordRequest;
import app.api.LoginRequest;
import app.api.WorkingHoursConfigRequest;
import app.api.ManagedTicketRequest;
import app.api.YwikiRequest;
import app.api.ManagedTicketsRequest;
import app.api.MeetingRoomChatRequest;
import app.api.MeetingRoomMsgOutRequest;
import app.api.MeetingRoomWallRequest;
import app.api.AdvancedDocumentsRequest;
import app.api.MultimediaSentRequest;
import app.api.AdvancedWallRequest;
import app.api.NotificationsListRequest;
import app.api.AdvancedWallProfileRequest;
import app.api.OpenIdAuthStateRequest;
import app.api.AdvancedChatHistoryRequest;
import app.api.OpenIdRequiredConfigRequest;
import app.api.AlertSortRequest;
import app.api.PeriodRequest;
import app.api.AutoplayState;
import app.api.PostDraft;
import app.api.AwardsCategories;
import app.api.PostponeSurvey2;
import app.api.Awards;
import app.api.ProcessWall;
import app.api.BlockedUser;
import app.api.Profile;
import app.api.Catalog;
import app.api.PublicWall;
import app.api.CategoryHelp;
import app.api.ReactionList;
import app.api.ChatDraft;
import app.api.ReadImportantPost;
import app.api.ClearLogin;
import app.api.ReadProcess;
import app.api.ClientCode;
import app.api.Documents;
import app.api.CommentsDraft;
import app.api.ReviewerEvaluations;
import app.api.ListCounter;
import app.api.SettlementItem;
import app.api.Coworkers;
import app.api.ShowReaction;
import app.api.CurrentSession;
import app.api.Skills;
import app.api.DateUpdateTranslation;
import app.api.StatusList;
import app.api.DetailProcess;
import app.api.SurveyElapsedTime;
import app.api.DraftSurvey;
import app.api.AdvancedSurvey;
import app.api.EvaluatorEvaluations;
import app.api.SurveyList;
import app.api.EventLocations;
import app.api.SurveyStartDate;
import app.api.EventTypes;
import app.api.ThumbVimeo;
import app.api.Events;
import app.api.Ticket2;
import app.api.ExpenseDraft;

/**
 * Static builders for cache key strings. Each one wraps a request or path object and returns its
 * buildQuery or buildPath text. Every string argument passes through StringUtils.nullToText before
 * it is used.
 */
public abstract class CacheKeys {
    public static String eventLocationsKey(String first, String second)
    {
        return new EventLocations(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String ticketKey(String first, String second)
    {
        return new Ticket2(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String eventTypesKey(String first, String second)
    {
        return new EventTypes(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    /**
     * The number is passed ahead of the string, in the same order the request object takes.
     */
    public static String categoriesKey(int number, String first)
    {
        return new GetCategoriesRequest(number, StringUtils.nullToText(first)).buildQuery();
    }

    public static String eventsKey(String first, String second, String third, String fourth)
    {
        return new Events(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third), StringUtils.nullToText(fourth)).buildPath();
    }

    public static String whatsupKey(String first)
    {
        return new WhatsupRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String expenseDraftKey(String first)
    {
        return new ExpenseDraft(StringUtils.nullToText(first)).buildPath();
    }

    public static String timeWhatsupOpenKey(String first)
    {
        return new TimeWhatsupOpenRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String expenseItemKey(String first, String second)
    {
        return new ExpenseItemRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String tokenKey(String first)
    {
        return new TokenRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String expensesCategoryKey(int number, String first)
    {
        return new ExpensesCategoryRequest(number, StringUtils.nullToText(first)).buildQuery();
    }

    /**
     * Keys that take no arguments always return the same string, so each names a single shared
     * entry.
     */
    public static String unsentMessagesKey()
    {
        return new UnsentMessagesRequest().buildQuery();
    }

    public static String firstLoginKey()
    {
        return new FirstLoginRequest().buildQuery();
    }

    public static String urlMetasKey(String first)
    {
        return new UrlMetasRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String followCoworkersKey(String first, String second)
    {
        return new FollowCoworkersRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String userCodeKey(String first)
    {
        return new UserCodeRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String followsKey(String first, String second)
    {
        return new FollowsRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String userInfoTypeKey(String first)
    {
        return new UserInfoTypeRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String hideHelpKey()
    {
        return new HideHelpRequest().buildQuery();
    }

    public static String userLegalTextKey(String first)
    {
        return new UserLegalTextRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String laborComparativeKey(String first, String second, String third, String fourth, String fifth)
    {
        return new LaborComparativeRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third), StringUtils.nullToText(fourth), StringUtils.nullToText(fifth)).buildQuery();
    }

    public static String userTicketsKey(String first, String second)
    {
        return new UserTicketsRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String languageKey()
    {
        return new LanguageRequest().buildQuery();
    }

    public static String calendarKey(String first, String second, String third)
    {
        return new CalendarRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildQuery();
    }

    public static String updateTranslationKey(String first)
    {
        return new UpdateTranslationRequest(StringUtils.nullToText(first)).buildQuery();
    }

    /**
     * The number is passed after the string, which is the reverse of categoriesKey.
     */
    public static String whIntervalTypeKey(String first, int number)
    {
        return new WhIntervalTypeRequest(StringUtils.nullToText(first), number).buildQuery();
    }

    public static String lastAreaKey(String first)
    {
        return new LastAreaRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String advancedWallKey(String first, String second, String third)
    {
        return new AdvancedWallRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildQuery();
    }

    public static String lastMessageKey(String first)
    {
        return new LastMessageRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String wallItemKey(String first, String second)
    {
        return new WallItemRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String readImportantPostKey(String first, String second)
    {
        return new ReadImportantPost(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String wallItemEventKey(String first, String second, String third)
    {
        return new WallItemEventRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildQuery();
    }

    public static String readProcessKey(String first, String second)
    {
        return new ReadProcess(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String advancedWallProfileKey(String first)
    {
        return new AdvancedWallProfileRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String expensesListKey(int number, String first, String second)
    {
        return new ExpensesListRequest(number, StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String publicWallKey(String first, String second, String third)
    {
        return new PublicWall(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildPath();
    }

    /**
     * DbHelper joins session ids into this single entry, mostly with hyphens.
     */
    public static String sessionsListKey()
    {
        return new SessionsListRequest().buildQuery();
    }

    public static String wallSettingsKey(String first)
    {
        return new WallSettingsRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String settlementsListKey(int number, String first)
    {
        return new SettlementsListRequest(number, StringUtils.nullToText(first)).buildQuery();
    }

    public static String whatsupValueKey(String first)
    {
        return new WhatsupValueRequest(StringUtils.nullToText(first)).buildQuery();
    }

    /**
     * DbHelper.rebuildAccountKeys also saves this entry across a full clear.
     */
    public static String newLoginClientKey()
    {
        return new NewLoginClientRequest().buildQuery();
    }

    public static String wikiIndexKey(String first, String second)
    {
        return new WikiIndexRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String loginKey(String first)
    {
        return new LoginRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String workingHoursConfigKey(String first)
    {
        return new WorkingHoursConfigRequest(StringUtils.nullToText(first)).buildQuery();
    }

    /**
     * The number goes last, after both strings.
     */
    public static String managedTicketKey(String first, String second, int number)
    {
        return new ManagedTicketRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), number).buildQuery();
    }

    public static String ywikiKey(String first)
    {
        return new YwikiRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String managedTicketsKey(String first, String second)
    {
        return new ManagedTicketsRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String meetingRoomWallKey(String first, String second)
    {
        return new MeetingRoomWallRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String multimediaSentKey(String first, String second)
    {
        return new MultimediaSentRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String activeCalendarsKey(String first)
    {
        return new ActiveCalendarsRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String chatsListKey(String first)
    {
        return new ChatsListRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String alertSortKey()
    {
        return new AlertSortRequest().buildQuery();
    }

    public static String notificationNoReadKey(String first)
    {
        return new NotificationNoReadRequest(StringUtils.nullToText(first)).buildQuery();
    }

    /**
     * The request object takes the number first, while this method takes it last.
     */
    public static String notificationsListKey(String first, int number)
    {
        return new NotificationsListRequest(number, StringUtils.nullToText(first)).buildQuery();
    }

    public static String oldTokenKey(String first)
    {
        return new OldTokenRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String autoplayStateKey(String first)
    {
        return new AutoplayState(StringUtils.nullToText(first)).buildPath();
    }

    public static String openIdAuthStateKey(String first)
    {
        return new OpenIdAuthStateRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String awardsKey(String first)
    {
        return new Awards(StringUtils.nullToText(first)).buildPath();
    }

    public static String openIdRequiredConfigKey(String first)
    {
        return new OpenIdRequiredConfigRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String awardsCategoriesKey(String first)
    {
        return new AwardsCategories(StringUtils.nullToText(first)).buildPath();
    }

    public static String personalGroupsKey(String first)
    {
        return new PersonalGroupsRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String blockedUserKey(String first)
    {
        return new BlockedUser(StringUtils.nullToText(first)).buildPath();
    }

    public static String postDraftKey(String first, String second, String third)
    {
        return new PostDraft(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildPath();
    }

    public static String catalogKey(String first)
    {
        return new Catalog(StringUtils.nullToText(first)).buildPath();
    }

    public static String postponeSurveyKey()
    {
        return new PostponeSurvey2().buildPath();
    }

    public static String categoryHelpKey(String first)
    {
        return new CategoryHelp(StringUtils.nullToText(first)).buildPath();
    }

    public static String processWallKey(String first, String second)
    {
        return new ProcessWall(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String chatDraftKey(String first, String second, String third)
    {
        return new ChatDraft(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildPath();
    }

    public static String profileKey(String first)
    {
        return new Profile(StringUtils.nullToText(first)).buildPath();
    }

    public static String advancedChatHistoryKey(String first, String second)
    {
        return new AdvancedChatHistoryRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String documentsKey(String first, String second)
    {
        return new Documents(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String clearLoginKey(String first)
    {
        return new ClearLogin(StringUtils.nullToText(first)).buildPath();
    }

    public static String reactionListKey(String first, String second)
    {
        return new ReactionList(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String clientCodeKey(String first)
    {
        return new ClientCode(StringUtils.nullToText(first)).buildPath();
    }

    public static String wikiRecordKey(String first, String second)
    {
        return new WikiRecordRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String commentsDraftKey(String first, String second, String third)
    {
        return new CommentsDraft(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildPath();
    }

    public static String reviewerEvaluationsKey(String first)
    {
        return new ReviewerEvaluations(StringUtils.nullToText(first)).buildPath();
    }

    public static String comparativeKey(String first, String second, String third)
    {
        return new ComparativeRequest2(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildQuery();
    }

    public static String meetingRoomChatKey(String first, String second)
    {
        return new MeetingRoomChatRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String conversionsKey(String first)
    {
        return new ConversionsRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String settlementItemKey(String first, String second)
    {
        return new SettlementItem(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String listCounterKey(String first, String second, String third)
    {
        return new ListCounter(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildPath();
    }

    /**
     * The arguments reach the request object in reverse order, second before first.
     */
    public static String meetingRoomMsgOutKey(String first, String second)
    {
        return new MeetingRoomMsgOutRequest(StringUtils.nullToText(second), StringUtils.nullToText(first)).buildQuery();
    }

    public static String coworkersKey(String first, String second)
    {
        return new Coworkers(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String showReactionKey()
    {
        return new ShowReaction().buildPath();
    }

    /**
     * DbHelper.rebuildAccountKeys saves this entry across a full clear.
     */
    public static String currentSessionKey()
    {
        return new CurrentSession().buildPath();
    }

    public static String skillsKey(String first, String second)
    {
        return new Skills(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String dateUpdateTranslationKey(String first)
    {
        return new DateUpdateTranslation(StringUtils.nullToText(first)).buildPath();
    }

    public static String statusListKey(String first, String second)
    {
        return new StatusList(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String detailProcessKey(String first, String second)
    {
        return new DetailProcess(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String advancedSurveyKey(String first, String second)
    {
        return new AdvancedSurvey(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    /**
     * DbHelper.getScopedValue calls this with its second and third arguments exchanged.
     */
    public static String advancedDocumentsKey(String first, String second, String third)
    {
        return new AdvancedDocumentsRequest(StringUtils.nullToText(first), StringUtils.nullToText(second), StringUtils.nullToText(third)).buildQuery();
    }

    public static String draftSurveyKey(String first, String second)
    {
        return new DraftSurvey(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String periodKey(String first, String second)
    {
        return new PeriodRequest(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildQuery();
    }

    public static String surveyElapsedTimeKey(String first, String second)
    {
        return new SurveyElapsedTime(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    /**
     * Only the second argument takes part in the key, so calls that differ only in the first
     * argument produce the same key.
     */
    public static String userEvaluationsKey(String first, String second)
    {
        return new UserEvaluationsRequest(StringUtils.nullToText(second)).buildQuery();
    }

    public static String surveyListKey(String first, String second)
    {
        return new SurveyList(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String userPeriodKey(String first)
    {
        return new UserPeriodRequest(StringUtils.nullToText(first)).buildQuery();
    }

    public static String surveyStartDateKey(String first, String second)
    {
        return new SurveyStartDate(StringUtils.nullToText(first), StringUtils.nullToText(second)).buildPath();
    }

    public static String evaluatorEvaluationsKey(String first)
    {
        return new EvaluatorEvaluations(StringUtils.nullToText(first)).buildPath();
    }

    public static String thumbVimeoKey(String first)
    {
        return new ThumbVimeo(StringUtils.nullToText(first)).buildPath();
    }

    public static String areaKey(String areaId, String userId)
    {
        return key("area", areaId, userId);
    }

    public static String buildKey62(String userId)
    {
        return key("user_option_url", userId);
    }

    /** Where the login presenter keeps the raw login answer: the key getLogin reads. */
    public static String clientIdKey(String userId)
    {
        return loginKey(userId);
    }

    public static String clientStateKey(String userId)
    {
        return key("client_state", userId);
    }

    public static String credentialsHashKey(String userId)
    {
        return key("credentials_hash", userId);
    }

    public static String deviceIdKey(String userId)
    {
        return key("device_id", userId);
    }

    public static String emailKey(String userId)
    {
        return key("email", userId);
    }

    public static String indexKey(String userId)
    {
        return key("login_index", userId);
    }

    public static String keyForUser(String userId)
    {
        return key("hashtag_search", userId);
    }

    public static String loginDataKey()
    {
        return key("login_data");
    }

    public static String mentionUsersKey(String companyId, String userId)
    {
        return key("mention_users", companyId, userId);
    }

    public static String notificationsDateKey(String userId)
    {
        return key("notifications_date", userId);
    }

    public static String passwordKey(String userId)
    {
        return key("password", userId);
    }

    public static String selectedCompanyKey()
    {
        return key("selected_company");
    }

    public static String sessionIdKey(String userId)
    {
        return key("session_id", userId);
    }

    public static String statusFlagKey()
    {
        return key("status_flag");
    }

    public static String userEmailKey(String userId)
    {
        return key("user_email", userId);
    }

    public static String userFilterKey(String userId)
    {
        return key("user_filter", userId);
    }

    public static String userSiteKey(String userId)
    {
        return key("user_site", userId);
    }

    /**
     * Joins the source text and the values with "_" through SeparatedJoiner, as the request
     * objects above do, for the entries that have no request object of their own.
     */
    private static String key(String source, String... values)
    {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            texts[i] = StringUtils.nullToText(values[i]);
        }
        return SeparatedJoiner.joinWithDefaults(new Entry(source), texts, null, 2, null);
    }

    private static final class Entry extends SeparatedJoiner {
        private final String source;

        Entry(String source) {
            this.source = source;
        }

        @Override
        protected String getSourceText() {
            return source;
        }
    }
}
