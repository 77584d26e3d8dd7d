/*
 * Screen operations the presenter drives: the day-view container, title, options popup, extra
 * info, error display and reset menu visibility; getActivity, getContext, showError and
 * finishLoading come from BaseView.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.view.View;
import android.widget.LinearLayout;

import base.BaseView;

import app.useroption.OptionHolder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface ScheduleView extends BaseView {
    void showTimeslotOptions(View anchor, ArrayList<OptionHolder> items);

    LinearLayout getTimeslotContainer();

    void addAdditionalInfo(String additionalInfo);

    void showTitle(String title);

    void errorService(HappyException ex);

    void setMenuItemVisible(boolean isVisible);
}
