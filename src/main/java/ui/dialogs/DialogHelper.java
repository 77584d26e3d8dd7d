package ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.attachment_view.AttachmentView;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import app.content2.DefaultContent2;
import app.binding.AttachmentFormBinding;
import app.callbacks3.RequestCallback;
import app.tag.TaggedValue;
import app.util3.AppSession;
import evaluation.EvaluationItemListener;

import app.evaluations.blocks.TalviTixView;

/**
 * The app's dialogs: messages, confirmations, choices and text input, built as AlertDialogs on
 * the given activity. Button texts come from the caller (or the session's translations), a
 * colour given by the caller tints the buttons, and each listener gets the click it asks for.
 */
public final class DialogHelper {

    /** Two-button notice: the positive and the negative answer. */
    public interface SurveyListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /** An item picked from a list dialog, with the dialog that showed it. */
    public interface ItemSelectListener {
        void onItemSelected(Object item, AlertDialog dialog);
    }

    /** A vote option picked, with the dialog that showed it. */
    public interface OnVoteOptionSelected {
        void onOptionSelected(Object option, AlertDialog dialog);
    }

    /** The text entered, with the tag the dialog was opened with (its hint). */
    public interface OnTextEntered {
        void onTextEntered(String text, String tag);
    }

    /** The value entered or picked: its key (a free text is its own key) and the value shown. */
    public interface OnValueEntered {
        void onValueEntered(String key, String value);
    }

    /** The text entered and whether the dialog's check box was ticked. */
    public interface OnTextChecked {
        void onTextChecked(String text, boolean checked);
    }

    /** The address and the note to send a document to. */
    public interface OnMailRequested {
        void onMailRequested(Document document, String email, String message);
    }

    /** The result of a code dialog as a bundle (key "retry_pin" for a PIN). */
    public interface OnBundleResult {
        void onResult(Bundle bundle);
    }

    /** An entry picked from a list. */
    public interface OnItemPicked {
        void onItemPicked(Object item);
    }

    /** The message entered, or null when none was asked for. */
    public interface OnPinVerified {
        void onPinVerified(int code, String user, String password);
    }

    public interface OnMessageEntered {
        void onMessageEntered(String message);
    }

    /** What was done to an incidence's attached file: "CREATED" or "DELETED". */
    public interface OnStatusChanged {
        void onStatusChanged(String status);
    }

    private DialogHelper() {
    }

    private static String text(String key) {
        return AppSession.getSessionString(key);
    }

    private static AlertDialog.Builder builder(Activity activity, String title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static AlertDialog show(Activity activity, AlertDialog.Builder builder, Integer color) {
        AlertDialog dialog = builder.create();
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        if (color != null) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(color);
                }
            }
        }
        return dialog;
    }

    /** A positive button that hands the click to a View listener and closes the dialog. */
    private static DialogInterface.OnClickListener viewClick(AlertDialog[] holder, View.OnClickListener listener, View view) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(view != null ? view : holder[0].getButton(which));
            }
        };
    }

    // ---- messages ----

    public static void showErrorDialog(Activity activity, String title, String message) {
        show(activity, builder(activity, title, message).setPositiveButton(text("ACCEPT"), null), null);
    }

    public static void showAlert(Activity activity, String title, String message) {
        showErrorDialog(activity, title, message);
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        showErrorDialog(activity, title, message);
    }

    public static void showMessage(Activity activity, String title, String message) {
        showErrorDialog(activity, title, message);
    }

    public static void showConnectionErrorDialog(Activity activity) {
        showErrorDialog(activity, text("ERROR"), text("CONNECTION_ERROR"));
    }

    public static void showOkDialog(Activity activity, String title, String message, String ok, DialogInterface.OnClickListener listener) {
        show(activity, builder(activity, title, message).setPositiveButton(ok, listener), null);
    }

    /** A person's row of the vacations comparison: each requested period, from and to, with its note. */
    public static void showComparativeDialog(Activity activity, ComparativeItem item, int color, int mode) {
        StringBuilder periods = new StringBuilder();
        for (ComparativeRequest period : item.getRequestedPeriods()) {
            if (periods.length() > 0) {
                periods.append('\n');
            }
            periods.append(period.getStartRequestDate()).append(" - ").append(period.getEndRequestDate());
            if (!TextUtils.isEmpty(period.getInfo())) {
                periods.append(": ").append(period.getInfo());
            }
        }
        show(activity, builder(activity, item.getName(), periods).setPositiveButton(text("ACCEPT"), null), color);
    }

    public static void showCancelableDialog(Activity activity, String title, String message, String ok, DialogInterface.OnClickListener listener, boolean cancelable) {
        show(activity, builder(activity, title, message).setPositiveButton(ok, listener).setCancelable(cancelable), null);
    }

    /** A message with one coloured button; the listener, if any, gets the button's click. */
    public static void showSimpleMessageDialog(Activity activity, String title, String message, String button, int color, View.OnClickListener listener) {
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = show(activity, builder(activity, title, message).setPositiveButton(button, viewClick(holder, listener, null)), color);
    }

    /** A message under an icon (a drawable id written as text), with one coloured button. */
    public static void showMessageWithAction(Activity activity, String title, String message, String iconRes, String button, int color, View.OnClickListener listener) {
        AlertDialog.Builder builder = builder(activity, title, message);
        try {
            builder.setIcon(Integer.parseInt(iconRes));
        } catch (NumberFormatException e) {
            // no icon
        }
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = show(activity, builder.setPositiveButton(button, viewClick(holder, listener, null)), color);
    }

    public static void showMessageDialog(Activity activity, String title, String message, String iconRes, String button, int color, View.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = builder(activity, title, message).setCancelable(cancelable);
        try {
            builder.setIcon(Integer.parseInt(iconRes));
        } catch (NumberFormatException e) {
            // no icon
        }
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = show(activity, builder.setPositiveButton(button, viewClick(holder, listener, null)), color);
    }

    /** A message whose HTML links open when tapped. */
    public static void showLinkMessageDialog(Activity activity, String title, String html) {
        AlertDialog dialog = show(activity, builder(activity, title, Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(text("ACCEPT"), null), null);
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A message with a positive and a negative button; the subtitle, when given, is shown above
     * the message (as an image when it is an address, as the dialog's icon when it is a drawable id).
     */
    public static void buildMessageDialog(Activity activity, String title, String message, String subtitle, String positive, String negative,
                                          int color, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = builder(activity, title, null).setCancelable(cancelable);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        if (!TextUtils.isEmpty(subtitle)) {
            if (subtitle.matches("\\d{10}") && Long.parseLong(subtitle) >> 24 == 0x7f) {
                // one of the app's own drawables (its ids start with 0x7f), not a name made of digits
                builder.setIcon(Integer.parseInt(subtitle));
            } else if (subtitle.startsWith("http")) {
                ImageView image = new ImageView(activity);
                content.addView(image, new LinearLayout.LayoutParams(padding * 3, padding * 3));
                Glide.with(activity).load(subtitle).into(image);
            } else {
                TextView subtitleView = new TextView(activity);
                subtitleView.setText(subtitle);
                subtitleView.setTextColor(color);
                content.addView(subtitleView);
            }
        }
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        content.addView(messageView);
        builder.setView(content);
        AlertDialog[] holder = new AlertDialog[1];
        builder.setPositiveButton(positive, viewClick(holder, positiveListener, null));
        builder.setNegativeButton(negative, viewClick(holder, negativeListener, null));
        holder[0] = show(activity, builder, color);
    }

    /** A message under an image loaded from its address, with two buttons. */
    public static void showImageConfirmDialog(Activity activity, String title, String message, String imageUrl, String positive, String negative,
                                              int color, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        buildMessageDialog(activity, title, message, imageUrl, positive, negative, color, positiveListener, negativeListener, cancelable);
    }

    /**
     * An award: its image, title and worth in the company's coin, and when it expires; achieved
     * says it was just won.
     */
    public static void showAwardDialog(Activity activity, Award award, Coin coin, int color, boolean achieved) {
        StringBuilder message = new StringBuilder();
        if (achieved) {
            message.append(text("AWARD_ACHIEVED")).append("\n");
        }
        if (coin != null) {
            message.append(award.getValue()).append(' ')
                    .append(award.getValue() == 1 ? coin.getCoinName() : coin.getCoinNamePlural());
        }
        if (!TextUtils.isEmpty(award.getExpirationDate())) {
            message.append("\n").append(text("EXPIRATION_DATE")).append(": ").append(award.getExpirationDate());
        }
        buildMessageDialog(activity, award.getTitle(), message.toString(), award.getImage(), text("ACCEPT"), null, color, null, null, true);
    }

    /**
     * A post's vote: like, indifferent or dislike (the icons of its vote results), cast as the
     * user shown by name and photo or, with the box ticked, anonymously; a pick closes the dialog
     * and hands the Vote on.
     */
    public static void showVoteDialog(Activity activity, String title, OnVoteOptionSelected listener, String userName, String userImage) {
        LinearLayout user = new LinearLayout(activity);
        user.setOrientation(LinearLayout.HORIZONTAL);
        int size = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(userImage)) {
            ImageView photo = new ImageView(activity);
            photo.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(activity).load(userImage).into(photo);
            user.addView(photo);
        }
        TextView name = new TextView(activity);
        name.setText(userName);
        user.addView(name);
        CheckBox anonymous = new CheckBox(activity);
        anonymous.setText(text("ANONYMOUS"));
        LinearLayout choices = new LinearLayout(activity);
        choices.setOrientation(LinearLayout.HORIZONTAL);
        AlertDialog[] holder = new AlertDialog[1];
        String[] values = {"like", "indifferent", "nolike"};
        int[] icons = {2131231945, 2131231943, 2131231944};
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            ImageView choice = new ImageView(activity);
            choice.setImageResource(icons[i]);
            choice.setLayoutParams(new LinearLayout.LayoutParams(0, size, 1f));
            choice.setOnClickListener(v -> {
                holder[0].dismiss();
                listener.onOptionSelected(new Vote(value, anonymous.isChecked()), holder[0]);
            });
            choices.addView(choice);
        }
        holder[0] = show(activity, builder(activity, title, null).setView(column(activity, user, anonymous, choices))
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** A notice with an accept and a "later" answer; with cancelable the dialog can be dismissed. */
    public static void showSavedNoticeDialog(Activity activity, String message, SurveyListener listener, boolean cancelable) {
        show(activity, builder(activity, null, message).setCancelable(cancelable)
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton(text("LATER"), (dialog, which) -> listener.onNegativeClick()), null);
    }

    // ---- confirmations ----

    public static void showOkCancelDialog(Activity activity, String title, String message, String ok, String cancel, DialogInterface.OnClickListener listener) {
        show(activity, builder(activity, title, message).setPositiveButton(ok, listener).setNegativeButton(cancel, null), null);
    }

    public static void showConfirmCancel(Activity activity, String title, String message, String ok, String cancel, DialogInterface.OnClickListener listener) {
        showOkCancelDialog(activity, title, message, ok, cancel, listener);
    }

    public static void showConfirm(Activity activity, String title, String message, String ok, DialogInterface.OnClickListener listener) {
        showOkCancelDialog(activity, title, message, ok, text("CANCEL"), listener);
    }

    public static void showConfirmWithCancel(Activity activity, String title, String message, String ok, String cancel, DialogInterface.OnClickListener listener, boolean cancelable) {
        show(activity, builder(activity, title, message).setCancelable(cancelable).setPositiveButton(ok, listener).setNegativeButton(cancel, null), null);
    }

    public static void showYesNoDialog(Activity activity, String title, String message, String yes, String no,
                                       DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        show(activity, builder(activity, title, message).setPositiveButton(yes, yesListener).setNegativeButton(no, noListener), null);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String yes, String no,
                                         DialogInterface.OnClickListener yesListener) {
        showConfirmDialog(activity, title, message, yes, no, yesListener, null, true);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String yes, String no,
                                         DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener, boolean cancelable) {
        show(activity, builder(activity, title, message).setCancelable(cancelable).setPositiveButton(yes, yesListener).setNegativeButton(no, noListener), null);
    }

    public static void showColoredTwoButtonDialog(Activity activity, String title, String message, String ok, String cancel, int color,
                                                  DialogInterface.OnClickListener listener) {
        show(activity, builder(activity, title, message).setPositiveButton(ok, listener).setNegativeButton(cancel, null), color);
    }

    /** Confirm, reject, or decide later (the neutral button only closes the dialog). */
    public static void showTwoButtonLaterDialog(Activity activity, String title, String message, String confirm, String reject,
                                                DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener rejectListener) {
        show(activity, builder(activity, title, message).setPositiveButton(confirm, confirmListener)
                .setNegativeButton(reject, rejectListener).setNeutralButton(text("LATER"), null), null);
    }

    public static void showChoiceWithLater(Activity activity, String title, String message, String confirm, String reject,
                                           DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener rejectListener, String tag) {
        showTwoButtonLaterDialog(activity, title, message, confirm, reject, confirmListener, rejectListener);
    }

    public static void showThreeButtonDialog(Activity activity, String title, String message, String first, String second, String cancel,
                                             DialogInterface.OnClickListener firstListener, DialogInterface.OnClickListener secondListener) {
        show(activity, builder(activity, title, message).setPositiveButton(first, firstListener)
                .setNeutralButton(second, secondListener).setNegativeButton(cancel, null), null);
    }

    // ---- choices ----

    public static void showChooseDialog(Activity activity, DialogInterface.OnClickListener listener, String[] items) {
        show(activity, new AlertDialog.Builder(activity).setItems(items, listener), null);
    }

    public static void showChooseOptionDialog(Activity activity, String[] options, DialogInterface.OnClickListener listener) {
        showChooseDialog(activity, listener, options);
    }

    public static void showLanguageChooser(Activity activity, List items, DialogInterface.OnClickListener listener) {
        showChooseDialog(activity, listener, labels(items));
    }

    public static void showLanguageChooser(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        showChooseDialog(activity, listener, items);
    }

    public static void showLanguageDialog(Activity activity, DialogInterface.OnClickListener listener, List options) {
        show(activity, new AlertDialog.Builder(activity).setTitle(text("LANGUAGE")).setSingleChoiceItems(labels(options), -1, listener), null);
    }

    /** The options dialog of the app (a list of DialogItems). */
    public static void showMultiSelectDialog(Activity activity, ArrayList items, OptionsDialog.OnOptionSelectedListener listener) {
        OptionsDialog dialog = new OptionsDialog(activity);
        dialog.setItems(items);
        dialog.setListener(listener);
        dialog.show();
    }

    /** A titled list; the picked option and the dialog go to the listener. */
    public static void showActionListDialog(Activity activity, String title, List options, ItemSelectListener listener) {
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = show(activity, new AlertDialog.Builder(activity).setTitle(title)
                .setItems(labels(options), (dialog, which) -> listener.onItemSelected(options.get(which), holder[0])), null);
    }

    /**
     * A deferred-date incidence (type 4): its name, comment and review status, with the file that
     * justifies it (AttachmentView: fetched, added or deleted on the marking's attachment
     * endpoints, one file; none can be changed once accepted or rejected). When the dialog closes
     * after a file was added or deleted, the listener hears it ("CREATED" or "DELETED").
     */
    public static void showIncidenceDialog(Activity activity, String sessionId, WorkingHourIncidence incidence,
                                           OnStatusChanged listener) {
        AttachmentFormBinding form = AttachmentFormBinding.inflate(activity.getLayoutInflater());
        form.icon.setVisibility(View.GONE);
        form.secondIcon.setVisibility(View.GONE);
        form.textA.setText(incidence.getName());
        form.textB.setText(TextUtils.isEmpty(incidence.getComment())
                ? "(" + text("NO_ADDITIONAL_MESSAGE") + ")" : incidence.getComment());
        form.textC.setText(text("ATTACHED_DOCUMENTATION"));
        String status = incidence.getStatus() == null ? "" : incidence.getStatus();
        form.textD.setText(status.equals("ACEPTADO") ? text("ACCEPTED")
                : status.equals("RECHAZADO") ? text("REJECTED") : text("PENDING"));
        AttachmentView files = form.attachmentView;
        files.setContext(activity);
        files.setSessionId(sessionId);
        files.setMarking(String.valueOf(incidence.getId()));
        files.setStatus(status);
        files.setMaxFiles(1);
        files.setIAttachment(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(HappyException exception) {
                showErrorDialog(activity, text("ERROR"), exception.getMessage());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRetry() {
            }
        });
        AlertDialog dialog = show(activity, builder(activity, text("INCIDENCE"), null).setView(form.getRoot())
                .setPositiveButton(text("CLOSE"), null), null);
        dialog.setOnDismissListener(d -> {
            if (files.getAction() != null) {
                listener.onStatusChanged(files.getAction());
            }
        });
        files.reload();
    }

    /** A list of entries under a description; the picked entry goes to the listener. */
    public static void showLinkListDialog(Activity activity, String title, String description, String hint, String cancel, int color,
                                          List items, OnItemPicked listener) {
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels(items)));
        AlertDialog dialog = show(activity, builder(activity, title, null).setView(column(activity, descriptionView, list))
                .setNegativeButton(cancel, null), color);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // A tagged entry hands back its tag (AddPhotoView's option ids).
            listener.onItemPicked(items.get(position) instanceof TaggedValue ? ((TaggedValue) items.get(position)).getValue() : items.get(position));
        });
    }

    /** A list with a search box over it, the entry at selectedIndex checked. */
    public static void showSearchableListDialog(Activity activity, int action, String title, List items, int selectedIndex,
                                                ItemSelectListener listener) {
        EditText search = input(activity, text("SEARCH"), null, InputType.TYPE_CLASS_TEXT);
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        List<Object> shown = new ArrayList<>(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                new ArrayList<>(java.util.Arrays.asList(labels(shown))));
        list.setAdapter(adapter);
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            list.setItemChecked(selectedIndex, true);
        }
        AlertDialog dialog = show(activity, builder(activity, title, null).setView(column(activity, search, list))
                .setNegativeButton(text("CANCEL"), null), null);
        search.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String query = s.toString().trim().toLowerCase();
                shown.clear();
                for (Object item : items) {
                    if (label(item).toLowerCase().contains(query)) {
                        shown.add(item);
                    }
                }
                adapter.clear();
                adapter.addAll(labels(shown));
                list.clearChoices();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemSelected(shown.get(position), dialog));
    }

    /** The entries of a calendar day; the index of the picked one goes to the listener. */
    public static void showCalendarDayPicker(Activity activity, List days, int first, int second, boolean withStatus,
                                             DialogInterface.OnClickListener listener) {
        String[] names = labels(days);
        if (withStatus) {
            for (int i = 0; i < names.length; i++) {
                Object day = days.get(i);
                if (day instanceof CalendarDay && !TextUtils.isEmpty(((CalendarDay) day).getStatusDesc())) {
                    names[i] += " (" + ((CalendarDay) day).getStatusDesc() + ")";
                }
            }
        }
        show(activity, new AlertDialog.Builder(activity).setItems(names, listener).setNegativeButton(text("CANCEL"), null), null);
    }

    /** The stories of a calendar day, by title; the index of the picked one goes to the listener. */
    public static void showStoryPickerDialog(Activity activity, calendar.CalendarDay2 day, DialogInterface.OnClickListener listener) {
        String[] titles = new String[day.getStories().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((com.valtevel.woworker.beans.Story) day.getStories().get(i)).getTitle();
        }
        show(activity, new AlertDialog.Builder(activity).setItems(titles, listener).setNegativeButton(text("CANCEL"), null), null);
    }

    /** The company's skills to add; the picked one goes to the listener. */
    public static void showSkillDialog(Activity activity, String title, List skills, ItemSelectListener listener) {
        showActionListDialog(activity, title, skills, listener);
    }

    /** The coworkers of a list (such as those who validated a skill), to read. */
    public static void showCoworkerListDialog(Activity activity, String title, ResponseLogin user, List coworkers) {
        show(activity, new AlertDialog.Builder(activity).setTitle(title).setItems(labels(coworkers), null)
                .setPositiveButton(text("CLOSE"), null), null);
    }

    /**
     * The company's coworkers, searchable by name; the one tapped goes to the listener with
     * callbackType, and the dialog closes.
     */
    public static void showCoworkerPickerDialog(Activity activity, String title, ResponseLogin user,
                                                app.util3.CoworkerCallback listener, int callbackType) {
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = showCoworkerSearch(activity, user, new AlertDialog.Builder(activity).setTitle(title)
                .setNegativeButton(text("CANCEL"), null), null, (coworkers, empty, dialog) -> coworkers.setupWithProfileFlag(empty,
                new app.coworkers.CoworkerCallbackAdapter() {
            @Override
            public void onCoworkerSelected(Coworker coworker) {
                if (holder[0] != null) {
                    holder[0].dismiss();
                }
                listener.onCoworkerSelected(coworker, callbackType);
            }
        }, "", false, "coworker_picker"));
    }

    /**
     * The company's coworkers, searchable by name, each with its follow button; when the dialog
     * closes the listener hears it (with the dialog's content), so the caller can reload what the
     * follows change.
     */
    public static void showCoworkerSearchDialog(Activity activity, ResponseLogin user, View.OnClickListener onClosed) {
        showCoworkerSearch(activity, user, new AlertDialog.Builder(activity).setTitle(text("SEARCH"))
                .setPositiveButton(text("CLOSE"), null), onClosed, (coworkers, empty, dialog) -> coworkers.setupWithProfileFlag(empty,
                new app.coworkers.CoworkerCallbackAdapter() {
            @Override
            public void onCoworkerSelected(Coworker coworker) {
            }
        }, "", true, "coworker_search"));
    }

    /**
     * The followers (type 1) or the followed (type 0) of the profile profileId, searchable, each
     * with its follow button, under the given title.
     */
    public static void showCoworkerSearchWithCallback(Activity activity, ResponseLogin user, String profileId, int type, String title) {
        showCoworkerSearch(activity, user, new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton(text("CLOSE"), null), null, (coworkers, empty, dialog) -> coworkers.setupWithKey(profileId, type,
                dialog, empty, new app.coworkers.CoworkerCallbackAdapter() {
            @Override
            public void onCoworkerSelected(Coworker coworker) {
            }
        }, "follows_" + type + "_" + profileId));
    }

    /** Sets up the list controller of a coworker search dialog: which list it loads and what a pick does. */
    private interface CoworkerListSetup {
        void setup(app.coworkers.CoworkerListController coworkers, TextView empty, AlertDialog dialog);
    }

    /**
     * A search field over a coworkers list (the one setup loads) in the dialog the builder makes; a
     * search runs on the keyboard's action. onClosed, if any, hears the dismissal with the dialog's content.
     */
    private static AlertDialog showCoworkerSearch(Activity activity, ResponseLogin user, AlertDialog.Builder builder,
                                                  View.OnClickListener onClosed, CoworkerListSetup setup) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(activity);
        search.setHint(text("SEARCH"));
        search.setSingleLine(true);
        search.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TextView empty = new TextView(activity);
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        content.addView(search);
        content.addView(empty);
        content.addView(list);
        AlertDialog dialog = show(activity, builder.setView(content), null);
        if (onClosed != null) {
            dialog.setOnDismissListener(d -> onClosed.onClick(content));
        }
        app.coworkers.CoworkerListController coworkers = new app.coworkers.CoworkerListController(activity, list, user, 0);
        setup.setup(coworkers, empty, dialog);
        search.setOnEditorActionListener((view, actionId, event) -> {
            coworkers.search(view.getText().toString(), true);
            return false;
        });
        return dialog;
    }

    /** The accounts signed in on this device, the current one checked; the picked one goes to the listener. */
    public static void showAccountPickerDialog(Activity activity, List accounts, String currentId, ItemSelectListener listener) {
        String[] names = new String[accounts.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            Object account = accounts.get(i);
            names[i] = label(account);
            if (account instanceof ResponseLogin && currentId != null && currentId.equals(((ResponseLogin) account).getId())) {
                checked = i;
            }
        }
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = show(activity, new AlertDialog.Builder(activity).setTitle(text("ACCOUNTS"))
                .setSingleChoiceItems(names, checked, (dialog, which) -> listener.onItemSelected(accounts.get(which), holder[0])), null);
    }

    /** A legend: each BaseData's colour (its key, "#RRGGBB") as a swatch before its name (its value). */
    public static void showColorLegendDialog(Activity activity, String title, List items, int color) {
        LinearLayout content = column(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Object item : items) {
            if (!(item instanceof BaseData)) {
                continue;
            }
            BaseData entry = (BaseData) item;
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(0, Math.round(4 * density), 0, Math.round(4 * density));
            View swatch = new View(activity);
            try {
                swatch.setBackgroundColor(android.graphics.Color.parseColor(entry.getKey()));
            } catch (IllegalArgumentException | NullPointerException e) {
                swatch.setBackgroundColor(android.graphics.Color.GRAY);
            }
            int size = Math.round(16 * density);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(size, size);
            swatchParams.setMarginEnd(Math.round(12 * density));
            row.addView(swatch, swatchParams);
            TextView name = new TextView(activity);
            name.setText(entry.getValue());
            row.addView(name);
            content.addView(row);
        }
        show(activity, builder(activity, title, null).setView(content).setPositiveButton(text("ACCEPT"), null), color);
    }

    /** A small list popup under the anchor, the selected entry checked. */
    public static void showCompactPopup(Activity activity, View anchor, List items, String selected, AdapterView.OnItemClickListener listener) {
        showDropdownPopup(activity, anchor, items, selected, 0, false, listener);
    }

    public static void showDropdownPopup(Activity activity, View anchor, List items, String selected, int widthDp, boolean large,
                                         AdapterView.OnItemClickListener listener) {
        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels(items)));
        popup.setAnchorView(anchor);
        if (widthDp > 0) {
            popup.setWidth(Math.round(widthDp * activity.getResources().getDisplayMetrics().density));
        } else {
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        popup.show();
    }

    private static String[] labels(List items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        return labels;
    }

    /** How an entry reads in a list: the name of a skill, coworker, account or tagged value, the value of a BaseData. */
    private static String label(Object item) {
        if (item instanceof Skill) {
            return ((Skill) item).getName();
        }
        if (item instanceof Coworker) {
            return ((Coworker) item).getCompleteName();
        }
        if (item instanceof ResponseLogin) {
            return ((ResponseLogin) item).getFullName();
        }
        if (item instanceof BaseData) {
            return ((BaseData) item).getValue();
        }
        if (item instanceof PopupOption) {
            return ((PopupOption) item).getTitle();
        }
        if (item instanceof TaggedValue) {
            return ((TaggedValue) item).getName();
        }
        if (item instanceof CalendarDay) {
            CalendarDay day = (CalendarDay) item;
            return TextUtils.isEmpty(day.getTitle()) ? day.getName() : day.getTitle();
        }
        return String.valueOf(item);
    }

    // ---- text input ----

    private static EditText input(Activity activity, String hint, String value, int inputType) {
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        editText.setInputType(inputType);
        if (value != null) {
            editText.setText(value);
            editText.setSelection(editText.getText().length());
        }
        return editText;
    }

    private static LinearLayout column(Activity activity, View... views) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        for (View view : views) {
            content.addView(view);
        }
        return content;
    }

    public static void showInputDialog(Activity activity, String title, String hint, String value, int inputType, OnTextEntered listener) {
        EditText editText = input(activity, hint, value, inputType);
        show(activity, builder(activity, title, null).setView(column(activity, editText))
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> listener.onTextEntered(editText.getText().toString(), hint))
                .setNegativeButton(text("CANCEL"), null), null);
    }

    public static void showEditFieldDialog(Activity activity, String title, String message, String value, OnValueEntered listener) {
        EditText editText = input(activity, null, value, InputType.TYPE_CLASS_TEXT);
        show(activity, builder(activity, title, message).setView(column(activity, editText))
                .setPositiveButton(text("SAVE"), (dialog, which) -> {
                    String entered = editText.getText().toString();
                    listener.onValueEntered(entered, entered);
                })
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** The field's preset values in a spinner, the current one selected; the listener gets the pick's key and value. */
    public static void showSpinnerEditDialog(Activity activity, String title, String message, String value, List<DefaultContent2> values,
                                             OnValueEntered listener) {
        List<String> shown = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < values.size(); i++) {
            DefaultContent2 option = values.get(i);
            shown.add(option.getValue());
            if (option.getValue().equals(value) || option.getKey().equals(value)) {
                selected = i;
            }
        }
        Spinner spinner = new Spinner(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, shown);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        show(activity, builder(activity, title, message).setView(column(activity, spinner))
                .setPositiveButton(text("SAVE"), (dialog, which) -> {
                    DefaultContent2 option = values.get(spinner.getSelectedItemPosition());
                    listener.onValueEntered(option.getKey(), option.getValue());
                })
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /**
     * A text with an optional check box under it; with required the text may not be empty (the
     * hint turns to the error colour instead).
     */
    public static void showTextInputDialog(Activity activity, String title, String ok, String hint, String checkText, boolean checkVisible,
                                           int color, int errorColor, OnTextChecked listener, boolean required) {
        EditText editText = input(activity, hint, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(checkText);
        checkBox.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        AlertDialog dialog = show(activity, builder(activity, title, null).setView(column(activity, editText, checkBox))
                .setPositiveButton(ok, null).setNegativeButton(text("CANCEL"), null), color);
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> {
                String value = editText.getText().toString().trim();
                if (required && value.isEmpty()) {
                    editText.setHintTextColor(errorColor);
                    return;
                }
                dialog.dismiss();
                listener.onTextChecked(value, checkBox.isChecked());
            });
        }
    }

    /** A comment box; the listener gets the EditText, with required the comment may not be empty. */
    public static void showCommentDialog(Activity activity, String title, String message, String ok, int color, boolean required, View.OnClickListener listener) {
        EditText editText = input(activity, text("COMMENT"), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        AlertDialog dialog = show(activity, builder(activity, title, message).setView(column(activity, editText))
                .setPositiveButton(ok, null).setNegativeButton(text("CANCEL"), null), color);
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (required && editText.getText().toString().trim().isEmpty()) {
                    editText.setError(text("MANDATORY_FIELD"));
                    return;
                }
                dialog.dismiss();
                listener.onClick(editText);
            });
        }
    }

    /**
     * A confirmation with a comment box (prefilled with the comment); on yes the listener's
     * onOpenQuestion gets the action, the text and the option. With required the text may not be
     * empty.
     */
    public static void showCommentInputDialog(Activity activity, int option, String comment, int action, boolean required,
                                              String title, String description, EvaluationItemListener listener) {
        EditText editText = input(activity, text("COMMENT"), comment, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        AlertDialog dialog = show(activity, builder(activity, title, description).setView(column(activity, editText))
                .setPositiveButton(text("YES"), null).setNegativeButton(text("NO"), null), null);
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> {
                String text = editText.getText().toString().trim();
                if (required && text.isEmpty()) {
                    editText.setError(text("MANDATORY_FIELD"));
                    return;
                }
                dialog.dismiss();
                listener.onOpenQuestion(action, text, option);
            });
        }
    }

    /**
     * A block's comment box, prefilled with comment: on ok an edited comment is saved with the
     * block's answers (edit), otherwise the answers are sent with it.
     */
    public static void showReasonInputDialog(Activity activity, boolean edit, String comment, String title, String hint,
                                             String ok, TalviTixView listener, int blockId, ArrayList<TalviTix> questions) {
        EditText editText = input(activity, hint, comment, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        show(activity, builder(activity, title, null).setView(column(activity, editText))
                .setPositiveButton(ok, (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    if (edit) {
                        listener.saveAnswers(text, blockId, questions);
                    } else {
                        listener.sendAnswers(text, blockId, questions);
                    }
                })
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** A file name box; the listener gets the EditText. */
    public static void showFileNameDialog(Activity activity, String title, String ok, View.OnClickListener listener) {
        EditText editText = input(activity, null, null, InputType.TYPE_CLASS_TEXT);
        show(activity, builder(activity, title, null).setView(column(activity, editText))
                .setPositiveButton(ok, (dialog, which) -> listener.onClick(editText))
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** A code box; the confirm listener gets the EditText, the cancel one the dialog's click. */
    public static void showCodeEntryDialog(Activity activity, String title, String message, String hint, String ok,
                                           View.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        EditText editText = input(activity, hint, null, InputType.TYPE_CLASS_NUMBER);
        show(activity, builder(activity, title, message).setView(column(activity, editText)).setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> confirmListener.onClick(editText))
                .setNegativeButton(text("CANCEL"), cancelListener), null);
    }

    /**
     * The security PIN of the documents; the PIN goes to the listener under "retry_pin". With
     * hasPin the user types the PIN they have, else chooses one. Cancelling hands an empty bundle
     * to onCancel.
     */
    public static void showPinDialog(Activity activity, boolean hasPin, OnBundleResult listener, OnBundleResult onCancel) {
        EditText editText = input(activity, text("PIN_CODE"), null, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        show(activity, builder(activity, text("PIN_TITLE"), hasPin ? text("PIN_TEXT") : text("CHOOSE_SECURITY_PIN"))
                .setView(column(activity, editText)).setCancelable(false)
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("retry_pin", editText.getText().toString());
                    listener.onResult(bundle);
                })
                .setNegativeButton(text("CANCEL"), (dialog, which) -> onCancel.onResult(new Bundle())), null);
    }

    /**
     * The second factor of a login: the code sent to the user, handed to the listener with the
     * user and password that were typed. A code that is not a number is not sent.
     */
    public static void showPinVerifyDialog(Activity activity, String title, String message, String user, String password, OnPinVerified listener) {
        EditText editText = input(activity, text("VERIFICATION_CODE"), null, InputType.TYPE_CLASS_NUMBER);
        show(activity, builder(activity, title, message).setView(column(activity, editText)).setCancelable(false)
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> {
                    String code = editText.getText().toString().trim();
                    if (code.matches("\\d{1,9}")) {
                        listener.onPinVerified(Integer.parseInt(code), user, password);
                    }
                })
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** Asks whether to turn on developer mode; accepting runs the action. */
    public static void showActivationDialog(Activity activity, Runnable onAccept) {
        show(activity, builder(activity, text("WARNING"), text("YDEV_MODE_BANNER"))
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> onAccept.run())
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /** A verification code box; the code goes to the listener under "text". */
    public static void showVerificationCodeDialog(Activity activity, String title, String message, OnBundleResult listener) {
        EditText editText = input(activity, text("VERIFICATION_CODE"), null, InputType.TYPE_CLASS_NUMBER);
        show(activity, builder(activity, title, message).setView(column(activity, editText))
                .setPositiveButton(text("ACCEPT"), (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("text", editText.getText().toString());
                    listener.onResult(bundle);
                })
                .setNegativeButton(text("CANCEL"), null), null);
    }

    /**
     * The device activation notice; with askMessage the user may write a message, which goes to
     * the listener (null otherwise).
     */
    public static void showDeviceActivationDialog(Activity activity, boolean askMessage, String button, OnMessageEntered listener) {
        EditText editText = askMessage ? input(activity, text("MESSAGE"), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE) : null;
        AlertDialog.Builder builder = builder(activity, text("DEVICE_ACTIVATION"), text("DEVICE_ACTIVATION_MSG"));
        if (editText != null) {
            builder.setView(column(activity, editText));
        }
        show(activity, builder.setPositiveButton(button, (dialog, which) -> listener.onMessageEntered(editText != null ? editText.getText().toString() : null)), null);
    }

    /** The address and a note to send the document to; both go to the listener. */
    public static void showDocumentMailDialog(Activity activity, Document document, OnMailRequested listener) {
        EditText email = input(activity, text("EMAIL"), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText note = input(activity, text("MESSAGE"), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        AlertDialog dialog = show(activity, builder(activity, document != null ? document.getName() : null, text("SEND_DOCUMENT_BY_EMAIL"))
                .setView(column(activity, email, note))
                .setPositiveButton(text("SEND"), null).setNegativeButton(text("CANCEL"), null), null);
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> {
                String address = email.getText().toString().trim();
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                    email.setError(text("INVALID_EMAIL"));
                    return;
                }
                dialog.dismiss();
                listener.onMailRequested(document, address, note.getText().toString());
            });
        }
    }

    public static void showEmailDialog(Activity activity, Document document, OnMailRequested listener) {
        showDocumentMailDialog(activity, document, listener);
    }
}
