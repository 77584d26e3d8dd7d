/*
 * Binds one expense into a recycled attachment layout: a check icon for its selection, a header
 * with the category icon, a cost center/category/date subtitle and a one-letter status badge, then
 * media and document rows and an amount line. bind rebuilds all of it and empties the content
 * container first. updateCheck only swaps the icon, so a selection change can be shown without
 * rebuilding the media and document views. Labels come from AppSession strings, and the status
 * color is looked up by resource name.
 */
package app.expenses;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AttachmentBinding;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.ui.item.DocumentItemView;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final AttachmentBinding binding;

    public ExpenseViewHolder(AttachmentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // Left padding is 0, while top, right and bottom get 12dp, converted to pixels once when
        // the holder is created rather than on every bind.
        binding.includedBinding.getRoot().setPadding(0, ContextUtils.dpToPx(12), ContextUtils.dpToPx(12), ContextUtils.dpToPx(12));
    }

    /**
     * Chooses one of two drawables by isCheck; updateCheck calls only this to reflect a toggle.
     */
    private void bindCheckIcon(Expense expense) {
        if (expense.isCheck()) {
            binding.image.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131231293, null));
        } else {
            binding.image.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131231292, null));
        }
    }

    private String buildAmountText(Expense expense) {
        StringBuilder bottomText = new StringBuilder();
        bottomText.append(AppSession.getSessionString("AMOUNT"));
        bottomText.append(": ");

        // A total of 0 is shown as a dash after "AMOUNT: "; otherwise the total is followed
        // directly by the currency symbol, with no space, and only when a currency is set.
        if (expense.getTotalCurrency() == 0) {
            bottomText.append("-");
        } else {
            bottomText.append(expense.getTotalCurrency());
            if (expense.getCurrency() != null) {
                bottomText.append(expense.getCurrency().getSymbol());
            }
        }

        return bottomText.toString();
    }

    private void addDocuments(ArrayList<DocumentExpense> documents) {
        for (DocumentExpense d : documents) {
            DocumentItemView documentItemView = new DocumentItemView(itemView.getContext());
            // The extension is the text after the last dot, lowercased, so "report.PDF" gives
            // "pdf"; a URL with no dot has lastIndexOf -1, so the whole URL is used.
            String extention = d.getUrl().substring(d.getUrl().lastIndexOf(".") + 1).toLowerCase();
            // The extension replaces the placeholder in a fixed icon URL template, giving one
            // remote icon per file type.
            String icon = AppUtils.replaceXxxPlaceholder("https://static.example/storage/resources/ext_XXX.png", extention);

            documentItemView.bindHighlighted(d.getUrl(), icon, d.getTitle(), false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each document row spans the full width with an 8dp top gap, the same spacing
            // addMedia uses.
            params.setMargins(0, ContextUtils.dpToPx(8), 0, 0);
            documentItemView.setLayoutParams(params);

            binding.includedBinding.content.addView(documentItemView);
        }
    }

    private void bindHeader(Expense expense) {
        binding.includedBinding.header.bind(new HeaderItemWall.HeaderItem(getCategoryIcon(expense),
                buildSubtitle(expense),
                getStatusLabel(expense),
                getStatusColor(expense)));
    }

    private String getCategoryIcon(Expense expense) {
        // An empty string is passed when the expense has no category.
        return expense.getCategory() != null ? expense.getCategory().getIcon() : "";
    }

    private void addMedia(ArrayList images) {
        if (!images.isEmpty()) {
            // The cast requires the holder's context to be an Activity; one MediaPost holds all
            // the images, and nothing is added for an empty list.
            MediaPost mediaView = new MediaPost((Activity) itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ContextUtils.dpToPx(8), 0, 0);
            mediaView.setLayoutParams(params);
            mediaView.setImages(images, false);

            binding.includedBinding.content.addView(mediaView);
        }
    }

    private int getStatusColor(Expense expense) {
        // The color resource is found by name, so status 2 looks up "expense_status_2".
        return ContextUtils.getColorByName(binding.getRoot().getContext(), "expense_status_" + expense.getStatus());
    }

    private String getStatusLabel(Expense expense) {
        // Only the first character of the localized status name is kept, uppercased, as the header
        // badge.
        return AppSession.getSessionString("EXPENSE_STATUS_" + expense.getStatus()).substring(0, 1).toUpperCase();
    }

    private SpannableString buildSubtitle(Expense expense) {
        StringBuilder categoryText = new StringBuilder();
        if (expense.getCostcenter() != null) {
            categoryText.append(expense.getCostcenter().getCode());
        } else {
            categoryText.append(AppSession.getSessionString("WITHOUT_COST_CENTER"));
        }

        categoryText.append(" / ");

        if (expense.getCategory() != null) {
            categoryText.append(expense.getCategory().getName());
        } else {
            categoryText.append(AppSession.getSessionString("WITHOUT_CATEGORY"));
        }

        // A missing date shows the WITHOUT_DATE string; otherwise the pattern gives the day, the
        // OF word quoted as literal text, then the abbreviated month.
        String dateText = TextUtils.isEmpty(expense.getDate())
                ? AppSession.getSessionString("WITHOUT_DATE")
                : DateUtils.formatStringDate(expense.getDate(), "dd '" + AppSession.getSessionString("OF") + "' MMM");

        SpannableString subtitle = new SpannableString(categoryText + "\n" + dateText);
        // The spans depend on categoryText's length: the first line gets the color and bold, and
        // everything from the newline onward is drawn at 80% size.
        subtitle.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources().getColor(2131100586)), 0, categoryText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.setSpan(new StyleSpan(Typeface.BOLD), 0, categoryText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.setSpan(new RelativeSizeSpan(0.8f), categoryText.length(), subtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subtitle;
    }

    public void bind(Expense expense) {
        bindCheckIcon(expense);
        bindHeader(expense);

        // A recycled holder keeps its earlier children, so the container is emptied before media
        // and then documents are added; without this, rows from previously shown expenses would
        // pile up.
        binding.includedBinding.content.removeAllViews();
        addMedia(expense.getImages());
        addDocuments(expense.getDocuments());

        binding.includedBinding.text.setText(buildAmountText(expense));
    }

    public void updateCheck(Expense expense) {
        bindCheckIcon(expense);
    }
}
