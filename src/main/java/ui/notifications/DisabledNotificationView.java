package ui.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import ui.datetext.DateUtils;

/**
 * One notification type of a settings screen: its name, a switch that enables or disables it, and
 * a line that tells when it is disabled or muted by a more general setting.
 */
public class DisabledNotificationView extends LinearLayout {

    private final NotificationType type;
    private final TextView nameText;
    private final TextView stateText;
    private final Switch toggle;
    private NotificationListener listener;

    public DisabledNotificationView(Context context, NotificationType type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        nameText = new TextView(context);
        row.addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggle = new Switch(context);
        row.addView(toggle);
        addView(row);

        stateText = new TextView(context);
        stateText.setVisibility(GONE);
        addView(stateText);
    }

    public void setOnCheckedChanged(NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the type's name and state; the switch is on while the type is not disabled, and a
     * change goes to the listener.
     */
    public void bindNotification() {
        nameText.setText(type.getName());
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(type.getDisabled() == 0);
        AppUtils.tintSwitch(toggle, AppUtils.primaryColor);
        toggle.setOnCheckedChangeListener(this::onToggled);
    }

    /**
     * A row is off while the general setting, the board setting or its own counterpart is
     * disabled, and says until when while one of them is muted.
     */
    public void bindStates(NotificationType general, NotificationType board, NotificationType counterpart) {
        NotificationType disabled = firstMatching(true, general, board, counterpart);
        NotificationType muted = firstMatching(false, general, board, counterpart);
        if (disabled != null && disabled != type) {
            toggle.setEnabled(false);
            showState(AppSession.getSessionString("NOTIFICATION_TYPE_DISABLED"));
        } else if (muted != null) {
            toggle.setEnabled(true);
            String until = DateUtils.formatStringDate(muted.getExpirationDate(), "dd/MM/yyyy HH:mm");
            showState(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("DISABLED_UNTIL"), until));
        } else {
            toggle.setEnabled(true);
            stateText.setVisibility(GONE);
        }
    }

    private static NotificationType firstMatching(boolean disabled, NotificationType... types) {
        for (NotificationType candidate : types) {
            if (candidate != null && (disabled ? candidate.getDisabled() == 1 : candidate.getMuted() == 1)) {
                return candidate;
            }
        }
        return null;
    }

    private void showState(String text) {
        if (TextUtils.isEmpty(text)) {
            stateText.setVisibility(GONE);
        } else {
            stateText.setText(text);
            stateText.setVisibility(View.VISIBLE);
        }
    }

    private void onToggled(CompoundButton button, boolean isChecked) {
        type.setDisabled(isChecked ? 0 : 1);
        if (listener != null) {
            listener.onNotificationUpdated(type, isChecked, 0, "");
        }
    }
}
