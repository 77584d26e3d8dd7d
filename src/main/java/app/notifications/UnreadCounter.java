package app.notifications;

import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseNotifications;

import java.util.ArrayList;

public class UnreadCounter {

    private int count = 0;

    public int getCount() {
        return this.count < 0 ? 0 : this.count;
    }

    public boolean updateFromResponse(ResponseNotifications response, String tmpAlerts) {
        return response != null && updateCount(response.getUnread(), tmpAlerts);
    }

    public boolean updateCount(ArrayList unread, String tmpAlerts) {
        if (TextUtils.isEmpty(tmpAlerts)) {
            tmpAlerts = "0";
        }
        if (unread != null){
            this.count = unread.size();
            if( !TextUtils.isEmpty(tmpAlerts) ){
                this.count -= Integer.parseInt(tmpAlerts);
            }
            if (this.count > 0) {
                return true;
            }
        }
        return false;
    }
}
