/*
 * Finds the card pager, QR image, empty text and arrow bar, and wires the close button and both
 * arrows. Any page change redraws the QR image for that page. The ProfileCardPresenter is built
 * from the launch intent. Its updateView call drives the screen back through showProfile,
 * showEmpty and showNavigation. On destroy the cached "screenshot" file is deleted.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.profile.card.ProfileCardAdapter;
import app.profile.card.ProfileCardPresenter;
import app.profile.card.ProfileView;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import screen.ScreenUtils;

/**
 * The personal cards of a profile (extra "profile_data", or "profile_id" from the launcher
 * shortcut): one card a page, the arrows when there are several, and the code of the card shown
 * as a QR image under it.
 */
public class ProfileCardActivity extends BaseActivity implements ProfileView {

    private ProfileCardPresenter presenter;
    private ViewPager pager;
    private ImageView codeImage;
    private TextView emptyText;
    private View navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_card_screen);
        pager = findViewById(R.id.card_pager);
        codeImage = findViewById(R.id.card_code);
        emptyText = findViewById(R.id.card_empty);
        navigation = findViewById(R.id.card_navigation);
        findViewById(R.id.card_close).setOnClickListener(view -> finish());
        // ViewPager clamps the requested index, so "previous" on the first page and "next" on the
        // last page leave the page unchanged.
        findViewById(R.id.card_previous).setOnClickListener(view -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        findViewById(R.id.card_next).setOnClickListener(view -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCode(position);
            }
        });
        presenter = new ProfileCardPresenter(this, getIntent());
        // Must follow the listener setup above, because the callbacks it triggers use pager,
        // codeImage, emptyText and navigation.
        presenter.updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The profile screen leaves a screenshot behind before opening this one.
        ContextUtils.deleteCachedFile(this, "screenshot");
    }

    private void showCode(int position) {
        String code = presenter.getCodeValue(position);
        // A null or empty code hides the image, so a card without a code shows no QR.
        if (TextUtils.isEmpty(code)) {
            codeImage.setVisibility(View.GONE);
            return;
        }
        // The QR bitmap is a 200 dp square, converted to pixels.
        int size = ContextUtils.dpToPx(200);
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, size, size);
            codeImage.setImageBitmap(bitmap);
            codeImage.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            // If encoding fails the error is logged and the image hidden, so the code of an
            // earlier card never stays on screen.
            AppLogger.logError("ProfileCardActivity", "encode bitmap", e);
            codeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(boolean visible) {
        emptyText.setText(AppSession.getSessionString("NO_CONTENT"));
        emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The pager and the empty text are always shown opposite each other.
        pager.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Only the empty state hides the code and arrows. Otherwise showProfile and showNavigation
        // decide them.
        if (visible) {
            codeImage.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfile(ResponseProfile profile) {
        // Each card is 50 dp narrower than the screen.
        int width = ScreenUtils.getScreenWidth(this) - ContextUtils.dpToPx(50);
        pager.setAdapter(new ProfileCardAdapter(this, profile, width));
        // Setting an adapter does not call onPageSelected for the first page, so that page's code
        // is drawn here.
        showCode(pager.getCurrentItem());
    }

    @Override
    public void showNavigation(boolean visible) {
        navigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }
}
