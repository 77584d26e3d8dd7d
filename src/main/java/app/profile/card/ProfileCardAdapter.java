/*
 * Pages through a profile's cards, one pager page per card, drawing each as a fixed-ratio card
 * with an avatar, an icon, a name line, an optional code line and the current time.
 * instantiateItem inflates a new binding into the shared binding field and then calls bindCard, so
 * every layout and bind helper works on whichever page was inflated last. bindCard picks a layout
 * from the card's style. Each layout method first sizes the card and its frame through
 * applyCardSize and applyMargins, then places the avatar and info block as fractions of cardWidth.
 */
package app.profile.card;

import app.binding.CardItemBinding2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.content2.DefaultContent2;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.Calendar;

import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;

public class ProfileCardAdapter extends PagerAdapter
{
    private final Context context;
    private ResponseProfile profile;
    private int cardWidth;
    private CardItemBinding2 binding;
    /**
     * These are divisors applied to cardWidth; layoutCentered and layoutRight declare locals with
     * some of the same names, which hide these fields inside those methods.
     */
    private final int smallPadding = 10, largePadding = 20, imageDivisor = 4, textDivisor = 4, bottomPadding = 20, gapSize = 10;
    private final double ratio = 1.5;
    private final int heightDivisor = 6;

    public ProfileCardAdapter(Context context, ResponseProfile profile, int width)
    {
        this.context = context;
        this.profile = profile;
        this.cardWidth = width;
    }

    private void applyCardSize()
    {
        // card keeps the 856x540 aspect ratio
        int cardHeight = AppUtils.scaleProportional(cardWidth, 856, 540);
        binding.cardView.getLayoutParams().width = cardWidth;
        binding.cardView.getLayoutParams().height = cardHeight;
        binding.headerLayout.getLayoutParams().width = cardWidth;
        binding.headerLayout.getLayoutParams().height = cardHeight;
        applyMargins(cardHeight);
    }

    private void applyMargins(int cardHeight)
    {
        // The frame is 50dp wider and 55dp taller than the card, leaving room around it, and the
        // card is then pushed 18dp down inside it.
        binding.frameLayout.getLayoutParams().width = cardWidth + ContextUtils.dpToPx(50);
        binding.frameLayout.getLayoutParams().height = cardHeight + ContextUtils.dpToPx(55);
        // The casts assume both views sit in a RelativeLayout; any other parent type throws
        // ClassCastException. The bottom margin of -15 is in raw pixels, not dp, so it does not
        // scale with density.
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) binding.frameLayout.getLayoutParams();
        frameParams.setMargins(0, 0, 0, -15);
        binding.frameLayout.setLayoutParams(frameParams);
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        cardParams.setMargins(0, ContextUtils.dpToPx(18), 0, 0);
        binding.cardView.setLayoutParams(cardParams);
    }

    /**
     * Styles 0, 1 and 2 give the left, centred and right layouts. Any other value applies no
     * layout and also skips applyCardSize, leaving the sizes from the XML.
     */
    private void applyCardStyle(int cardType)
    {
        switch (cardType) {
            case 0: layoutLeft(); break;
            case 1: layoutCentered(); break;
            case 2: layoutRight(); break;
        }
    }

    private void bindCard(int position)
    {
        ProfileCard info = profile.getCards().get(position);
        applyCardStyle(info.getStyle());
        GlideUtils.getRequestManager(context).load(info.getImageUrl()).into(binding.iconView);
        GlideUtils.getRequestManager(context).load(profile.getImage()).into(binding.avatarView);
        binding.subtitleView.setText(info.getName());
        // Only the value 1 recolours the text; any other value keeps the layout's own colour.
        if (info.getWhiteText() == 1)
        {
            binding.dateView.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131100627));
        }
        StringBuilder profileInfo = new StringBuilder();
        profileInfo.append(profile.getName());
        if (!TextUtils.isEmpty(profile.getLastName()))
        {
            profileInfo.append(" ");
            profileInfo.append(profile.getLastName());
        }
        // Several code values are joined with " - " and the last three characters are cut off. For
        // example, A and B give "A - B - ", then "A - B". An empty list is skipped by the size
        // check.
        if (info.getCodeContentVisible() == 1 && info.getCodeContents().size() > 0)
        {
            String code;
            if (info.getCodeContents().size() == 1)
            {
                code = info.getCodeContents().get(0).getValue();
            }
            else
            {
                String temp = "";
                for (DefaultContent2 item : info.getCodeContents())
                {
                    temp += item.getValue() + " - ";
                }
                code = !TextUtils.isEmpty(temp) ? temp.substring(0, temp.length() - 3) : temp;
            }
            profileInfo.append("\n").append(code);
        }
        binding.dateView.setText(profileInfo);
        // The time is taken when the page is bound and is not refreshed while the page stays on
        // screen.
        String formattedDate = DateUtils.formatDate(Calendar.getInstance().getTime(), "dd/MM/yyyy HH:mm");
        binding.titleView.setText(formattedDate);
    }

    @Override
    public int getCount()
    {
        return profile.getCards().size();
    }

    /**
     * instantiateItem returns the page root as its key, so an identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = CardItemBinding2.inflate(layoutInflater, container, false);
        bindCard(position);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    public void layoutLeft()
    {
        int addressHeight = 6;
        applyCardSize();
        // For example, with cardWidth 900 the avatar is 225 square, with margins of 45 on the left
        // and 90 on top. The info block is 600 wide (two-thirds) and 150 tall, 45 from the left
        // and 90 above the bottom.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(cardWidth / imageDivisor, cardWidth / imageDivisor);
        params1.setMargins(cardWidth / largePadding, cardWidth / smallPadding, 0, 0);
        binding.avatarView.setLayoutParams(params1);
        int width = (int) (cardWidth / (3.0 / 2));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, cardWidth / addressHeight);
        params3.setMargins(cardWidth / largePadding, 0, 0, cardWidth / smallPadding);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.infoLayout.setLayoutParams(params3);
    }

    public void layoutCentered()
    {
        // The local bottomPadding of 10 hides the field of 20, so the info block sits cardWidth/10
        // above the bottom. Both the avatar and the info block are centred horizontally.
        int addressDivisor2 = 6, bottomPadding = 10;
        applyCardSize();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(cardWidth / imageDivisor, cardWidth / imageDivisor);
        params1.setMargins(0, cardWidth / smallPadding, 0, 0);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.avatarView.setLayoutParams(params1);
        int width = (int) (cardWidth / (3.0 / 2));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, cardWidth / addressDivisor2);
        params3.setMargins(0, 0, 0, cardWidth / bottomPadding);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.infoLayout.setLayoutParams(params3);
        binding.infoLayout.setGravity(Gravity.CENTER);
        binding.dateView.setGravity(Gravity.CENTER);
    }

    public void layoutRight()
    {
        // Mirrors layoutLeft but anchors to the end edge. The avatar's top margin and the info
        // block's bottom margin use the local 10, the end margins are cardWidth/20, and the info
        // height uses the heightDivisor field.
        int textDivisor = 4, padding = 20, bottomPadding = 10;
        applyCardSize();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(cardWidth / textDivisor, cardWidth / textDivisor);
        params1.setMargins(0, cardWidth / bottomPadding, cardWidth / padding, 0);
        params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        binding.avatarView.setLayoutParams(params1);
        int width = (int) (cardWidth / (3.0 / 2));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, cardWidth / heightDivisor);
        params3.setMargins(0, 0, cardWidth / padding, cardWidth / bottomPadding);
        params3.addRule(RelativeLayout.ALIGN_PARENT_END);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.infoLayout.setLayoutParams(params3);
        binding.infoLayout.setGravity(Gravity.END);
        binding.dateView.setGravity(Gravity.END);
    }
}
