/*
 * Handles survey results in search. The row shows the title, the relative date, HTML-rendered text
 * and the category image. A tap opens the survey screen by id.
 */
package app.search.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.search.GroupedSearchAdapter;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.survey.SurveyActivity;

import com.androidquery.AQuery;

public class SurveyResultHandler implements SearchResultHandler {

    private Activity activity;

    public SurveyResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;

        Intent intent = new Intent(activity, SurveyActivity.class);
        // The survey screen receives only the story id, under "survey_id".
        intent.putExtra("survey_id", story.getId());
        activity.startActivity(intent);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Story story = (Story) item;

        holder.title.setText(story.getTitle());
        holder.subtitle.setText(DateUtils.toRelativeText(story.getDateUtc()));
        holder.footer.setText(Html.fromHtml(story.getText()));

        // The category image is always loaded into the image view, even when its URL is empty; the
        // avatar is hidden.
        imageLoader.id(holder.image)
                .image(ImageUrlUtils.replaceStorageUrl(story.getCategoryImage(), "88x88"));
        holder.avatar.setVisibility(View.GONE);
    }
}
