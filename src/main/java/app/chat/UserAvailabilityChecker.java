package app.chat;

import android.os.AsyncTask;

import app.util3.AppLogger;

/**
 * Waits one minute on a background thread, then has the ChatView refresh availability on the UI
 * thread through onProgressUpdate.
 */
public class UserAvailabilityChecker extends AsyncTask<Void, Void, Void> {
    private ChatView chatView;

    public UserAvailabilityChecker(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        while (true) {
            if (isCancelled()) {
                return null;
            }
            try {
                // If cancel(true) arrives during this sleep, the interrupt lands in the catch
                // below and no progress is published.
                Thread.sleep(60000);
                publishProgress();
                // Tras la primera notificación se cancela la tarea
                throw new InterruptedException();
            } catch (InterruptedException e) {
                // The exception thrown just after publishProgress also lands here, so the task
                // cancels itself and the next isCancelled check ends the loop; the wait therefore
                // runs once.
                AppLogger.logException("UserAvailabilityChecker", "sleep", e);
                cancel(true);
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // A null view skips the refresh.
        if (chatView != null) {
            chatView.refreshAvailability();
        }
    }
}
