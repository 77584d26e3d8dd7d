/*
 * Turns a loaded process into detail-list rows and handles taps on them. restoreState picks the
 * process id, and onResume loads it and builds the list once from the cached copy the repository
 * returns. Later data arriving through showProcess rebuilds the rows via refreshList. Row taps
 * open an action's screen, and button taps show a status message chosen from the item.
 */
package process.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.ProcessAction;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import processaction2.ProcessActionItem;
import app.navigation2.ActionIntentFactory;
import app.util3.AppSession;

import java.util.ArrayList;

public class ProcessDetailPresenter implements ProcessDetailCallbacks {

    // Properties
    private final ProcessDetailView view;
    private final ProcessRepository repository;
    private Process process;
    private String identifier;
    private ProcessAdapter adapter;
    /**
     * Makes onResume build the list only on the first resume; later results come through
     * showProcess instead.
     */
    private boolean firstLoad = true;

    public ProcessDetailPresenter(ProcessDetailView view) {

        this.view = view;

        repository = new ProcessRepositoryImpl(view.getContext());
        repository.setView(this);
    }

    // ----------------------------------------

    private ArrayList buildItems() {

        // i is the index of the last appended item, and lastActive is the last item of the latest
        // action with status 1 and at least one detail. Example: a status-1 action with two
        // details gives items 0 and 1 and lastActive 1; a following status-0 action adds item 2,
        // so a blocked row goes to index 2, between them. With no such action it goes to index 0.
        ArrayList<ProcessActionItem> list = new ArrayList<>();
        int i = -1;
        int lastActive = -1;

        for (ProcessAction action : process.getConfig()) {
            ArrayList<ProcessActionDetail> details = action.getDetail();

            for (ProcessActionDetail detail : details) {

                ProcessActionItem item = new ProcessActionItem(
                        process.getId(),
                        action.getActionId(),
                        action.getTypeId(),
                        resolveStatus(action, detail),
                        action.getStartDate(),
                        detail, ""
                );
                list.add(item);
                i++;
            }

            if (action.getStatus() == 1 && !details.isEmpty()) {lastActive = i;}
        }

        if (process.isBlocked()) {
            ProcessActionItem blocked = new ProcessActionItem(
                    process.getId(),
                    "",-1, -1,
                    "", null, process.getBlockedMsg()
            );
            list.add(lastActive + 1, blocked);
        }
        return list;
    }

    // ----------------------------------------

    private int resolveStatus(ProcessAction action, ProcessActionDetail detail) {

        // Completed is checked first, so ticket status 3, 4 or 15 yields 1 even though isEditable
        // would also hold. Example: action status 2, type 4 and ticket 13 gives 2; ticket 5 gives
        // -2; status 2 with type 1 gives 2; status 0 gives 0.
        if (action.getStatus() == 1 || isCompleted(action, detail)) {
            return 1;
        }
        if (action.getStatus() == 0) {
            return 0;
        }
        return isEditable(action, detail) ? -2 : 2;
    }

    // ----------------------------------------

    private boolean isEditable(ProcessAction action, ProcessActionDetail detail) {
        return (action.getStatus() == 2 && action.getTypeId() == 4 && detail.getTicketStatusId() != 13);
    }

    // ----------------------------------------

    private boolean isCompleted(ProcessAction action, ProcessActionDetail detail) {
        return (action.getStatus() == 2 && action.getTypeId() == 4 && (
                detail.getTicketStatusId() == 3 ||
                        detail.getTicketStatusId() == 4 ||
                        detail.getTicketStatusId() == 15));
    }

    // ----------------------------------------

    private void openAction(ProcessActionItem item) {

        if (item != null) {
            ActionIntentFactory intent = new ActionIntentFactory(view.getActivity());
            // When getPosition() is 3 and getCount() is 2, the action is also sent through the
            // repository before its screen opens; the success callback for that request does
            // nothing.
            if (item.getPosition() == 3 && item.getCount() == 2) {
                repository.sendAction(process.getId(), item.getDescription());
            }
            view.startActivity3(intent.createIntent(item, view.getContext()));
        }
    }

    // ----------------------------------------

    private void showActionStatus(ProcessActionItem item) {

        // Starts from the ready message and icon; a getCount() of -2 or 1 takes precedence over a
        // getPosition() of -1, in that order.
        int icon = 2131231738;
        String message = AppSession.getSessionString("PROCESS_STATUS_READY_MSG");

        if (item.getCount() == -2) {
            message = AppSession.getSessionString("PROCESS_STATUS_PENDING_MANAGER_MSG");
            icon = 2131231739;
        }
        else if (item.getCount() == 1) {
            message = AppSession.getSessionString("PROCESS_STATUS_COMPLETED_MSG");
            icon = 2131231737;
        }
        else if (item.getPosition() == -1) {
            message = AppSession.getSessionString("PROCESS_STATUS_NOT_READY");
            icon = 2131231736;
        }
        view.showStatus(item.getDetail().getName(), message, icon);
    }

    private void refreshList() {
        if (process != null) {
            ArrayList list = buildItems();
            // The adapter is created once, with listeners that route row and button taps back
            // here, and is handed to the view; later calls only swap its data.
            if (adapter == null) {
                ProcessDetailPresenter P = this;

                adapter = new ProcessAdapter(process, list,
                        v -> P.onItemClick(v),
                        v -> P.onButtonClick(v)
                );
                view.setAdapter(adapter);
            } else {
                adapter.updateData(process, list);
            }
        }
    }

    // ----------------------------------------

    private void onItemClick(View view) {
        // The clicked view's tag is expected to hold its ProcessActionItem; a null tag makes
        // openAction do nothing.
        ProcessActionItem item = (ProcessActionItem) view.getTag();
        openAction(item);
    }

    private void onButtonClick(View view) {
        ProcessActionItem item = (ProcessActionItem) view.getTag();
        showActionStatus(item);
    }

    // --------------------------------------------------
    // Process Detail Callback
    // --------------------------------------------------

    @Override
    public void showProcess(ResponseDetailProcess processDetail) {
        process = processDetail.getProcess();
        refreshList();
    }

    // --------------------------------------------------
    // Activity Events
    // --------------------------------------------------

    @Override
    public void onReload() {
        view.reload();
    }

    @Override
    public void showLoading(String message) {
        view.showError(message);
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // A saved process wins over the saved identifier, so its id is what onResume will
            // load.
            process = (Process) bundle.getSerializable("Process");
            identifier = bundle.getString("identifier", "");
            if (process != null) {
                identifier = process.getId();
            }
        }
    }

    @Override
    public void onResume() {
        if (!TextUtils.isEmpty(identifier)) {
            // The returned value is the cached copy and may be null; the repository also starts a
            // request whose newer result arrives through showProcess.
            ResponseDetailProcess processDetail = repository.loadProcess(identifier);
            if (processDetail != null && processDetail.getProcess() != null) {
                process = processDetail.getProcess();
            }

            if (firstLoad) {
                firstLoad = false;
                refreshList();
            }
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
