/*
 * Runs a three-choice mood picker inside a given view. On construction it finds the happy, normal
 * and sad icons and titles, adds a hidden thanks text and a 110dp thanks icon centred in the root
 * layout, loads the icons, and tags each with a MoodOption. A tap does three things: it loads the
 * chosen icon into the thanks icon, fades out the choices (and, through animateOut, the owner's
 * views) with their clicks removed, and flies the thanks icon from the tapped spot to the centre.
 * Only when that flight ends does it call onMoodSelected. The owner then calls showThanks, which
 * ends with onThanksFinished, or show, which restores the choices.
 */
package app.stories.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MoodSettings;

import app.util3.ContextUtils;
import common.StringProvider;

public class MoodWidget {

    private final Activity activity;
    private final View view;
    private final MoodSettings settings;
    private final com.androidquery.AQuery imageLoader;
    private final int idMood;
    private TextView happyTitle;
    private TextView normalTitle;
    private TextView sadTitle;
    private final MoodView listener;

    private ImageView happyIcon;
    private ImageView normalIcon;
    private ImageView sadIcon;
    private ImageView thanksIcon;

    private TextView thanksText;

    private RelativeLayout rootLayout;

    /**
     * One listener serves all three icons, and the option comes from the tag set in bindSettings.
     * The thanks icon is loaded before the flight, which also makes it visible for the animation.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MoodOption option = (MoodOption) v.getTag();
            loadThanksIcon(option);
            handleMoodClick(option, v);
        }
    };

    public MoodWidget(Activity activity, View view, MoodSettings settings, int idMood, MoodView listener) {
        this.activity = activity;
        this.view = view;
        this.settings = settings;
        // The widget keeps its own AQuery tied to the activity instead of the owner's loader.
        this.imageLoader = new com.androidquery.AQuery(activity);
        this.idMood = idMood;
        this.listener = listener;

        // init runs inside the constructor, so the view must already contain the looked-up ids.
        init();
    }

    /**
     * One 200ms animation object is shared by all six views, and fillAfter leaves them
     * transparent. Clearing the click listeners stops a second tap from starting another flight
     * while the request is pending; show puts them back.
     */
    private void fadeOutOthers() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);

        listener.animateOut();

        happyIcon.startAnimation(fadeOut);
        happyIcon.setOnClickListener(null);

        normalIcon.startAnimation(fadeOut);
        normalIcon.setOnClickListener(null);

        sadIcon.startAnimation(fadeOut);
        sadIcon.setOnClickListener(null);

        happyTitle.startAnimation(fadeOut);
        normalTitle.startAnimation(fadeOut);
        sadTitle.startAnimation(fadeOut);
    }

    private void flyToThanks(final MoodOption option, View view) {
        int[] locationStart = new int[2];
        view.getLocationOnScreen(locationStart);

        int[] locationEnd = new int[2];
        thanksIcon.getLocationOnScreen(locationEnd);

        // Both locations are top-left screen corners. If the tapped icon is at (100, 900) and the
        // thanks icon at (300, 500), the offsets are left -200 and top 400. The translation then
        // starts with the thanks icon drawn over the tapped icon and ends at its own centred
        // place.
        int offsetTop = locationStart[1] - locationEnd[1];
        int offsetLeft = locationStart[0] - locationEnd[0];

        Animation transform = new TranslateAnimation(offsetLeft, 0, offsetTop, 0);
        transform.setDuration(700);

        // The no-pivot ScaleAnimation scales about the top-left corner, so the start matches the
        // tapped icon's corner at half size, growing to full size.
        Animation resize = new ScaleAnimation(0.5f, 1, 0.5f, 1);
        resize.setDuration(700);


        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(resize);
        animationSet.addAnimation(transform);
        animationSet.setFillAfter(true);
        // The 200ms start offset equals the fade-out length, so the flight starts once the choices
        // have gone. AnimationSet(true) makes both parts share the overshoot interpolator.
        animationSet.setStartOffset(200);
        animationSet.setInterpolator(new OvershootInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The request is sent only here, about 900ms after the tap (200ms offset plus
                // 700ms).
                listener.onMoodSelected(option);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        thanksIcon.startAnimation(animationSet);
    }

    private void loadThanksIcon(MoodOption option) {
        loadIcon(option.getIcon(), thanksIcon);
    }

    /**
     * The URL is used unchanged, with no storage-size rewrite as in the binders.
     */
    private void loadIcon(String url, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        imageLoader
                .id(imageView)
                .image(url, true, true);
    }

    private void init() {
        findViews();
        bindSettings();
    }

    private void findViews() {
        rootLayout = view.findViewById(R.id.root_layout);

        happyIcon = view.findViewById(R.id.happy_icon);
        normalIcon = view.findViewById(R.id.normal_icon);
        sadIcon = view.findViewById(R.id.sad_icon);

        happyTitle = view.findViewById(R.id.happy_title);
        normalTitle = view.findViewById(R.id.normal_title);
        sadTitle = view.findViewById(R.id.sad_title);

        // The thanks text and icon are built in code, both centred. The icon is added after the
        // text, so it is drawn on top of it.
        RelativeLayout.LayoutParams thanksTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thanksTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        thanksText = new TextView(activity);
        thanksText.setText(StringProvider.getString("MOOD_THANKS"));
        thanksText.setTypeface(thanksText.getTypeface(), Typeface.BOLD_ITALIC);
        thanksText.setLayoutParams(thanksTextParams);
        thanksText.setTextAppearance(activity, R.style.TextApperance_Title);
        // INVISIBLE rather than GONE keeps these views laid out. That lets getLocationOnScreen in
        // flyToThanks return the centred position before the icon has ever been shown.
        thanksText.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ContextUtils.dpToPx(110), ContextUtils.dpToPx(110));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        thanksIcon = new ImageView(activity);
        thanksIcon.setLayoutParams(params);
        thanksIcon.setVisibility(View.INVISIBLE);

        rootLayout.addView(thanksText);
        rootLayout.addView(thanksIcon);
    }

    private void handleMoodClick(final MoodOption option, View view) {
        fadeOutOthers();
        flyToThanks(option, view);
    }

    /**
     * This reverses a choice after a failed request. The choices and owner views fade back in over
     * 100ms and regain their clicks, while the thanks icon fades out and loses its drawable.
     */
    public void show() {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(100);
        fadeIn.setFillAfter(true);

        listener.animateIn();

        happyIcon.startAnimation(fadeIn);
        happyIcon.setOnClickListener(clickListener);

        normalIcon.startAnimation(fadeIn);
        normalIcon.setOnClickListener(clickListener);

        sadIcon.startAnimation(fadeIn);
        sadIcon.setOnClickListener(clickListener);

        happyTitle.startAnimation(fadeIn);
        normalTitle.startAnimation(fadeIn);
        sadTitle.startAnimation(fadeIn);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);

        thanksIcon.startAnimation(fadeOut);

        thanksIcon.setImageDrawable(null);
    }

    public void showThanks() {
        // The text is made visible before its animation starts; otherwise the INVISIBLE view would
        // not be drawn.
        thanksText.setVisibility(View.VISIBLE);

        AnimationSet set;

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);

        thanksIcon.startAnimation(fadeOut);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(200);

        // The rotation pivots on the text's own centre and swings from -60 degrees to level.
        Animation rotate = new RotateAnimation(-60, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        fadeIn.setDuration(700);

        set = new AnimationSet(true);
        set.addAnimation(fadeIn);
        set.addAnimation(rotate);
        // setDuration on the set applies to its children, so both the fade and the rotation last
        // 700ms whatever each was given before.
        set.setDuration(700);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onThanksFinished();
                    }
                };
                // The no-argument Handler posts to the current thread's looper, which is the UI
                // thread for animation callbacks. onThanksFinished therefore fires about 1.7s
                // after showThanks starts.
                new Handler().postDelayed(runnable, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        thanksText.startAnimation(set);
    }

    public void bindSettings() {
        loadIcon(settings.getHappyIcon(), happyIcon);
        loadIcon(settings.getNormalIcon(), normalIcon);
        loadIcon(settings.getSadIcon(), sadIcon);

        happyIcon.setOnClickListener(clickListener);
        normalIcon.setOnClickListener(clickListener);
        sadIcon.setOnClickListener(clickListener);

        // The titles are hidden only when all three are empty. If any one is set, all three get
        // their text, so an empty one shows as blank.
        if (TextUtils.isEmpty(settings.getHappyTitle()) && TextUtils.isEmpty(settings.getNormalTitle()) && TextUtils.isEmpty(settings.getSadTitle())) {
            happyTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.GONE);
            sadTitle.setVisibility(View.GONE);
        } else {
            happyTitle.setText(settings.getHappyTitle());
            normalTitle.setText(settings.getNormalTitle());
            sadTitle.setText(settings.getSadTitle());
        }

        // Mood types: 1 happy, 2 normal, 3 sad
        happyIcon.setTag(new MoodOption(idMood, settings.getHappyIcon(), 1));
        normalIcon.setTag(new MoodOption(idMood, settings.getNormalIcon(), 2));
        sadIcon.setTag(new MoodOption(idMood, settings.getSadIcon(), 3));
    }

    /**
     * Inner, non-static class: each option keeps a reference to its widget. All three share the
     * same mood id; only the icon and the type differ.
     */
    public class MoodOption {
        private int id;
        private String icon;
        private int type;

        public MoodOption(int id, String icon, int type) {
            this.id = id;
            this.icon = icon;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }
    }
}
