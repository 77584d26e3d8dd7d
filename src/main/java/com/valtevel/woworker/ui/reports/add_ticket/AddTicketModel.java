/*
 * Requests the presenter can make for ticket data: read the logged-in user, load categories,
 * fields and tickets, and save, attach, update status or assign a user. The presenter binds itself
 * through bindView first.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

interface AddTicketModel {

	void bindView(AddTicketView view);
	ResponseLogin getUserData();
	void loadCategoryChildren(int position);
	void selectCategory(int categoryId);
	void loadCategory(int id);
	void saveTicket(int categoryId, String guid, int canask, int type, ArrayList answers);
	void attachFiles(String guid, String formType, boolean isManager, int levelId, ArrayList answers);
	void loadTicket(String guid);
	void updateProcessStatus(String guid, int processId, int status);
	void assignUser(int userInfoId, String guid);
}
