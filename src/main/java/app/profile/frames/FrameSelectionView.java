package app.profile.frames;

import android.net.Uri;
import android.widget.ImageView;

import app.profile2.ProfileFrameView;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

// View that shows the image and the profile frames to pick from
public interface FrameSelectionView extends BaseView {
    /**
     * Image view where the chosen frame overlay is previewed.
     */
    ImageView getPreviewImageView();

    void setImageUri(Uri uri);
    void errorService(HappyException happyException);
    void setAspectRatio(int aspectRatioX, int aspectRatioY);
    void addFrameView(ProfileFrameView frameView);
    void clearFrames();
}
