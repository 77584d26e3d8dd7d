/*
 * Lists what the comparison presenter needs from its screen: month and year spinners, the adapter
 * holder, and hooks for title, color, items, errors and refresh. It extends BaseView, which
 * supplies the getContext and showError the presenter also calls.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;
import fabmenu.CategoryFabMenuView;

interface ComparativeScreen extends BaseView {

    void showProgress();
    RecyclerView getRecyclerView();
    void showItems(ArrayList items);
    Spinner getMonthSpinner();
    Spinner getYearSpinner();
    void showTitle(String text, int mode);
    void hideProgress();
    void errorService(HappyException error);
    void notifyDataChanged();
    void setColor(int color);
    LinearLayout getRootLayout();
    void clearSpinners();
    CategoryFabMenuView getAdapterHolder();
}
