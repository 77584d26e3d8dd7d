/*
 * Presenter contract that stores paging figures, attaches an InvitationsView, and returns
 * ResponseLogin user data.
 */
package app.invitation.footer;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface InvitationsPresenter {
    void setPagination(int page, int registerPerPage, int totalCount, int totalPages);

    void attachView(InvitationsView view);

    ResponseLogin getUserData();
}
