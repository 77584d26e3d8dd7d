/*
 * Maps the numeric type of a deep link to the IntentRouter that builds the matching screen's
 * Intent. The constructor fills the table once. buildIntent parses DeepLinkData.getType(), looks
 * up the number and passes the caller's context and data to that router. A type that does not
 * parse, or that has no entry (such as 0 or 23), yields null, so callers must check the result
 * before starting an activity.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class DeepLinkRouter {

    // numeric link type -> router that builds the screen's intent
    private final HashMap routers;

    public DeepLinkRouter() {
        routers = new HashMap();

        // One instance serves types 4, 5 and 7. It has no fields, so sharing it acts the same as
        // three separate copies.
        IntentRouter wallCategoryRouter = new WallCategoryRouter();

        // The int keys are autoboxed to Integer, which matches the boxed int that containsKey and
        // get receive in buildIntent.
        routers.put(-8, new TicketsRouter());
        routers.put(-9, new AddTicketRouter());
        routers.put(1, new NotifiedPostRouter());
        routers.put(2, new SurveyRouter());
        routers.put(3, new ProfileRouter());
        routers.put(4, wallCategoryRouter);
        routers.put(5, wallCategoryRouter);
        routers.put(6, new ExternalContentRouter());
        routers.put(7, wallCategoryRouter);
        routers.put(8, new PostDetailRouter());
        routers.put(9, new WallRouter());
        routers.put(10, new TicketDetailRouter());
        routers.put(11, new ProfileOptionRouter());
        routers.put(12, new VacationsRouter());
        routers.put(13, new EvaluationsGroupRouter());
        routers.put(14, new EvaluationsListRouter());
        routers.put(15, new MainLeftRouter());
        routers.put(16, new WorkingHoursRouter());
        routers.put(17, new DocumentRouter());
        routers.put(18, new TicketDetailWithOptionRouter());
        routers.put(19, new AwardsRouter());
        routers.put(20, new EvaluationsReviewRouter());
        routers.put(22, new InvitationRouter());
        routers.put(21, new RoomChatRouter());
        routers.put(24, new WikiRouter());
        routers.put(25, new RecordDetailRouter());
        routers.put(26, new GrouperWikiRouter());
        routers.put(27, new ProcessDetailRouter());
        routers.put(28, new DigitalSignRouter());
        routers.put(29, new ExpenseDetailRouter());
        routers.put(30, new SettlementDetailRouter());
        routers.put(31, new CategoriesRouter());
    }

    public Intent buildIntent(DeepLinkData deepLinkData, Context context) {
        // Stays 0 when parsing fails, including for a null type, which parseInt rejects. Since 0
        // has no router, such links return null.
        int type = 0;
        try {
            type = Integer.parseInt(deepLinkData.getType());
        } catch (NumberFormatException ignored) {
        }

        if (routers.containsKey(type)) {
            IntentRouter router = (IntentRouter) routers.get(type);
            if (router != null) {
                return router.createIntent(context, deepLinkData);
            }
        }
        return null;
    }
}
