/*
 * Drives a screen where the user previews an image and picks a profile frame. The constructor
 * reads the image URI, aspect ratio and a showFrames flag from the Intent and pushes the first two
 * to the view. Only when showFrames is set does it ask ProfileDataPresenter to load frames. Loaded
 * frames come back through onFramesLoaded, which builds one ProfileFrameView per frame plus a
 * leading no-frame entry. Clicks keep a single view selected across frameViews and show or hide
 * the preview.
 */
package app.profile.frames;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.profile2.ProfileFrameView;
import app.util3.GlideUtils;
import common.StringProvider;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class FrameSelectionPresenter implements FramesView {
    private int aspectRatioX;
    private int aspectRatioY;

    private boolean showFrames;
    private final ProfileDataContract presenter;

    private Uri imageUri;
    private final FrameSelectionView view;
    /**
     * Holds every ProfileFrameView built so far; selectFrame walks this list to keep exactly one
     * view selected.
     */
    private ArrayList frameViews;

    public FrameSelectionPresenter(FrameSelectionView view, Intent intent) {
        this.frameViews = new ArrayList();

        this.view = view;
        this.presenter = new ProfileDataPresenter(this.view.getContext());

        // The listener must be registered before loadUserData below, so that loaded frames and
        // errors reach this object.
        this.presenter.setListener(this);

        readIntentExtras(intent);

        view.setImageUri(this.imageUri);
        view.setAspectRatio(this.aspectRatioX, this.aspectRatioY);

        if (this.showFrames) {
            this.presenter.loadUserData();
        }
    }

    private void onEmptyFrameClicked(View view) {
        // 4 is View.INVISIBLE, which hides the preview but keeps its layout space.
        this.view.getPreviewImageView().setVisibility(4);
        selectFrame((ProfileFrameView)view);
    }

    private void onFrameClicked(ProfileFrame frame, View view) {
        this.view.getPreviewImageView().setVisibility(0);
        selectFrame((ProfileFrameView)view);

        if (this.view.getActivity() != null) {
            // Image loading is skipped when the view has no Activity; otherwise the frame's URL is
            // loaded into the preview.
            GlideUtils.getRequestManager(this.view.getActivity().getApplicationContext()).load(frame.getUrl()).into(this.view.getPreviewImageView());
        }
    }

    /**
     * Missing extras fall back to a null URI, aspect values of 0, and no frame loading.
     */
    private void readIntentExtras(Intent intent) {
        this.imageUri = intent.getParcelableExtra("uri");
        this.aspectRatioX = intent.getIntExtra("aspectRatioX", 0);
        this.aspectRatioY = intent.getIntExtra("aspectRatioY", 0);
        this.showFrames = intent.getBooleanExtra("showFrames", false);
    }

    private void selectFrame(ProfileFrameView profileFrameView) {
        for (ProfileFrameView next : (ArrayList<ProfileFrameView>) this.frameViews) {
            // Views are compared by identity, so only the clicked view ends up selected.
            next.setFrameSelected(next == profileFrameView);
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        this.view.errorService(happyException);
    }

    @Override
    public void onFramesLoaded(ArrayList list) {
        // An empty list clears nothing and adds no views.
        if (list.size() > 0) {
            this.view.clearFrames();

            // Offer a "no frame" option ahead of the loaded frames
            ProfileFrame nrameFrame = new ProfileFrame();

            nrameFrame.setEmptyFrame(true);
            nrameFrame.setName(StringProvider.getString("NO_FRAME"));
            // The entry is inserted into the caller's own list at index 0. It becomes the first
            // view built and is selected in the loop below.
            list.add(0, nrameFrame);
        }

        for (ProfileFrame frame : (ArrayList<ProfileFrame>) list) {
            ProfileFrameView profileFrameView = new ProfileFrameView(this.view.getActivity(), frame);

            this.frameViews.add(profileFrameView);

            if (frame.isEmptyFrame()) {
                profileFrameView.setOnClickListener((view) -> this.onEmptyFrameClicked(view));

                selectFrame(profileFrameView);
            } else {
                profileFrameView.setOnClickListener((view) -> onFrameClicked(frame, view));
            }

            this.view.addFrameView(profileFrameView);
        }
    }

    public Uri getImageUri() {
        return this.imageUri;
    }
}
