/*
 * Lists log entries as two-line rows, with the entry text in one line and its date below it. The
 * stored "yyyy-MM-dd HH:mm:ss" timestamp is reformatted into day, short month and 24-hour time,
 * joined by localized session words.
 */
package userlog;

import app.binding.TwoTextRowBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

import app.util3.AppSession;
import ui.datetext.DateUtils;

public class UserLogAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be a UserInfoLog, because every bind casts it.
     */
    private List logs;

    public UserLogAdapter(List logs) {
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates LogViewHolder, so this cast holds.
        LogViewHolder viewHolder = (LogViewHolder) holder;
        UserInfoLog log = (UserInfoLog) logs.get(position);
        viewHolder.binding.textView2.setText(log.getText());

        // The session words are quoted as literals in the pattern. For example, with OF as "of"
        // and AT as "at", the pattern reads dd 'of' MMM 'at' HH:mm.
        String pattern = "dd '" + AppSession.getSessionString("OF") +
                "' MMM '" +
                AppSession.getSessionString("AT") +
                "' HH:mm";
        // The input pattern uses 24-hour "HH", so a stored hour from 00 to 23 is parsed under that
        // rule.
        viewHolder.binding.textView1.setText(DateUtils.convertDateString(log.getDate(), "yyyy-MM-dd HH:mm:ss", pattern));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TwoTextRowBinding binding = TwoTextRowBinding.inflate(inflater, parent, false);

        return new LogViewHolder(binding);
    }

    /**
     * Keeps the inflated row binding, so a bind can reach both text views directly.
     */
    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public final TwoTextRowBinding binding;

        public LogViewHolder(TwoTextRowBinding view) {
            super(view.getRoot());
            binding = view;
        }

    }

}
