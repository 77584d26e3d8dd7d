/*
 * Renders one expense as a card with a header and a content area. bind fills the header with the
 * category icon, a two-line title, the status initial and a status colour. It then empties the
 * content container and appends banner badges, an image gallery and document rows, in that order,
 * before setting a labelled text block. The isDirectory flag chooses a short user-and-amount text
 * and small media; otherwise it chooses the full detail text. Every label comes from AppSession
 * strings, so those keys must resolve before binding.
 */
package app.expense;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContainerBinding2;
import app.binding.HeaderWallItemBinding;
import app.ui.item.DocumentItemView;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.ColorUtils;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import widget.StatusBadgeView;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final HeaderWallItemBinding binding;


    /**
     * The container layout wraps the header item layout in its included binding, so both
     * constructors hold the same binding type; here itemView is the outer container root.
     */
    public ExpenseViewHolder(ContainerBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding.included;
    }

    public ExpenseViewHolder(HeaderWallItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Expense item, boolean isDirectory) {
        bindHeader(item);
        // Holders are recycled, so without this clear the views of the previously bound expense
        // would stay and the new ones would be appended after them.
        binding.content.removeAllViews();
        // Banners go in first and get no top margin; images and documents each get an 8dp top
        // margin to separate them from what comes before.
        addBanners(item.getBanners());
        addImages(item.getImages(), isDirectory);
        addDocuments(item.getDocuments(), isDirectory);

        SpannableString spannedText;
        if (isDirectory) {
            spannedText = buildAmountText(item);
        } else {
            spannedText = buildExpenseText(item);
        }

        binding.text.setText(spannedText);
    }

    private void bindHeader(Expense item) {
        String categoryIcon = getCategoryIcon(item);
        SpannableString headerTitle = buildHeaderTitle(item);
        String statusInitial = getStatusInitial(item);
        int colorPrimary = getStatusColor(item);
        HeaderItemWall.HeaderItem headerItem = new HeaderItemWall.HeaderItem(
                categoryIcon, headerTitle, statusInitial, colorPrimary);
        binding.header.bind(headerItem);
    }

    private int getStatusColor(Expense item) {
        // The colour resource is resolved by a name built from the status, e.g. status 3 looks up
        // "expense_status_3".
        return ContextUtils.getColorByName(binding.getRoot().getContext(),
                "expense_status_" + item.getStatus());
    }

    /**
     * Requires the localized status name to be non-empty, since its first character is taken and
     * uppercased, e.g. "approved" gives "A".
     */
    private String getStatusInitial(@NonNull Expense item) {
        return AppSession.getSessionString("EXPENSE_STATUS_" + item.getStatus())
                .substring(0, 1).toUpperCase();
    }

    private String getCategoryIcon(@NonNull Expense item) {
        // A missing category yields an empty icon string, not null.
        return item.getCategory() != null ? item.getCategory().getIcon() : "";
    }

    /**
     * Produces "cost-center code / category name" on the first line and the date on the second,
     * with placeholder session strings standing in for any missing part.
     */
    private SpannableString buildHeaderTitle(@NonNull Expense item) {
        StringBuilder stringBuilder = new StringBuilder();
        if (item.getCostcenter() != null) {
            stringBuilder.append(item.getCostcenter().getCode());
        } else {
            stringBuilder.append(AppSession.getSessionString("WITHOUT_COST_CENTER"));
        }
        stringBuilder.append(" / ");

        if (item.getCategory() != null) {
            stringBuilder.append(item.getCategory().getName());
        } else {
            stringBuilder.append(AppSession.getSessionString("WITHOUT_CATEGORY"));
        }

        String date;
        if (TextUtils.isEmpty(item.getDate())) {
            date = AppSession.getSessionString("WITHOUT_DATE");
        } else {
            // The session word for "of" is wrapped in single quotes so the date formatter treats
            // it as literal text rather than pattern letters, e.g. "dd 'de' MMM".
            date = DateUtils.formatStringDate(item.getDate(), "dd '" + AppSession.getSessionString("OF") + "' MMM");
        }

        SpannableString spannableString = new SpannableString(stringBuilder + "\n" + date);

        // Add colors
        int userColor = binding.getRoot().getContext().getResources().getColor(R.color.text_gray);

        // The colour and bold spans cover [0, header length), so they stop before the newline; the
        // later size span starts at that same index and covers the newline plus the whole date.
        spannableString.setSpan(
                new ForegroundColorSpan(userColor),
                0,
                stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Resizing
        int sp12 = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.font_normal);

        // One span for whole date section
        spannableString.setSpan(
                new AbsoluteSizeSpan(sp12),
                stringBuilder.length(),
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    /**
     * Builds the full detail text, one "Label: value" line per field, with "-" for missing values;
     * boldTextBeforeColons then styles the labels.
     */
    private SpannableString buildExpenseText(Expense item) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(AppSession.getSessionString("USER"));
        stringBuilder.append(": ");
        // The user must be non-null here; the other fields are null-checked.
        stringBuilder.append(item.getUser().getName());
        stringBuilder.append("\n");


        stringBuilder.append(AppSession.getSessionString("STATE"));
        stringBuilder.append(": ");
        stringBuilder.append(AppSession.getSessionString("EXPENSE_STATUS_" + item.getStatus()));
        stringBuilder.append("\n");


        stringBuilder.append(AppSession.getSessionString("AMOUNT"));
        stringBuilder.append(": ");
        // A zero total is shown as "-" rather than "0".
        if (item.getTotalCurrency() == 0) {
            stringBuilder.append("-");
        } else {
            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 12.0 becomes "12",
            // 12.5 stays "12.5" and 12.456 becomes "12.46".
            DecimalFormat format = new DecimalFormat("#.##");
            stringBuilder.append(format.format(item.getTotalCurrency()));

            if (item.getCurrency() != null) {
                stringBuilder.append(" ");
                stringBuilder.append(item.getCurrency().getSymbol());
            }
        }

        stringBuilder.append("\n");

        // Settlement
        stringBuilder.append(AppSession.getSessionString("SETTLEMENT"));
        stringBuilder.append(": ");
        if (item.getSettlement() == null) {
            stringBuilder.append("-");
        } else {
            stringBuilder.append(item.getSettlement().getName());
        }
        stringBuilder.append("\n");

        // Country
        stringBuilder.append(AppSession.getSessionString("COUNTRY"));
        stringBuilder.append(": ");
        if (item.getCountry() == null) {
            stringBuilder.append("-");
        } else {
            stringBuilder.append(item.getCountry().getName());
        }
        stringBuilder.append("\n");


        // City
        stringBuilder.append(AppSession.getSessionString("CITY"));
        stringBuilder.append(": ");
        // City uses an emptiness check, so both null and "" show "-".
        if (TextUtils.isEmpty(item.getLocation())) {
            stringBuilder.append("-");
        } else {
            stringBuilder.append(item.getLocation());
        }
        stringBuilder.append("\n");

        // Observations
        stringBuilder.append(AppSession.getSessionString("OBSERVATIONS"));
        stringBuilder.append(": ");
        // Only null is replaced here, so an empty observation leaves the line as just the label
        // and colon.
        if (item.getObservations() == null) {
            stringBuilder.append("-");
        } else {
            stringBuilder.append(item.getObservations());
        }

        return AppUtils.boldTextBeforeColons(stringBuilder);
    }

    /**
     * Short text used when isDirectory is true: only user and amount.
     */
    private SpannableString buildAmountText(@NonNull Expense item) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(AppSession.getSessionString("USER"));
        stringBuilder.append(": ");
        stringBuilder.append(item.getUser().getName());
        stringBuilder.append("\n");

        stringBuilder.append(AppSession.getSessionString("AMOUNT"));
        stringBuilder.append(": ");
        if (item.getTotalCurrency() == 0) {
            stringBuilder.append("-");
        } else {
            // Unlike the full text, the amount is appended with StringBuilder's default conversion
            // instead of the "#.##" format.
            stringBuilder.append(item.getTotalCurrency());

            if (item.getCurrency() != null) {
                stringBuilder.append(" ");
                stringBuilder.append(item.getCurrency().getSymbol());
            }
        }

        return AppUtils.boldTextBeforeColons(stringBuilder);
    }

    /**
     * The gallery is added only for a non-empty list; it needs the holder's context to be an
     * Activity, because of the cast.
     */
    private void addImages(ArrayList images, boolean smallSize) {
        if (!images.isEmpty()) {
            MediaPost mediaPost = new MediaPost((Activity) binding.getRoot().getContext());
            mediaPost.setImages(images, smallSize);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ContextUtils.dpToPx(8), 0, 0);
            mediaPost.setLayoutParams(layoutParams);
            binding.content.addView(mediaPost);
        }
    }

    private void addDocuments(ArrayList list, boolean smallSize) {
        // Unchecked cast: every element must be a DocumentExpense, or iteration fails with a
        // ClassCastException.
        for (DocumentExpense item : (ArrayList<DocumentExpense>) list) {
            DocumentItemView view = new DocumentItemView(itemView.getContext());

            // The extension is the text after the last dot, lowercased, e.g. ".../Receipt.PDF"
            // gives "pdf"; a URL without a dot yields the whole URL.
            String ext = item.getUrl().substring(item.getUrl().lastIndexOf(".") + 1).toLowerCase();
            String icon = AppUtils.replaceXxxPlaceholder(
                    "https://admin.example/storage/resources/ext_XXX.png", ext);
            // The last argument is the inverse of smallSize, so the directory card passes false.
            view.bindHighlighted(item.getUrl(), icon, item.getTitle(), !smallSize);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ContextUtils.dpToPx(8), 0, 0);
            view.setLayoutParams(layoutParams);
            binding.content.addView(view);
        }
    }

    private void addBanners(ArrayList banners) {
        // One badge per banner; its button and text colours both derive from the banner's
        // severity.
        for (BannerExpense item : (ArrayList<BannerExpense>) banners) {
            StatusBadgeView statusBadgeView = new StatusBadgeView(binding.getRoot().getContext());
            statusBadgeView.bindLabel(item.getText(),
                    ColorUtils.getButtonColor(item.getSeverity()),
                    ColorUtils.getTextColor(item.getSeverity()));

            binding.content.addView(statusBadgeView);
        }
    }
}
