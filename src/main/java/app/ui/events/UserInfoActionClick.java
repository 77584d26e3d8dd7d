/*
 * Click handler bound to one UserInfo2. Each invocation sends a new OnOptionSelected carrying that
 * item through the action callback and returns Unit.
 */
package app.ui.events;

import kotlin.Unit;
import profile.userinfo2.UserInfo2;

final class UserInfoActionClick implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function1 action;
    final UserInfo2 userInfo;

    UserInfoActionClick(kotlin.jvm.functions.Function1 action, UserInfo2 userInfo) {
        this.action = action;
        this.userInfo = userInfo;
    }

    public final void onClick() {
        this.action.invoke(new UiEvent.OnOptionSelected(this.userInfo));
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
