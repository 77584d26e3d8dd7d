package app.base;

import com.valtevel.woworker.R;

/**
 * The attribute sets the custom views read from their XML (res/values/part5_res.xml).
 */
public final class StyleableIds {
    public static final int[] roundedImageViewAttrs = R.styleable.RoundedImageView;
    public static final int[] textViewEllipsableAttrs = R.styleable.TextViewEllipsable;
    public static final int[] attrSet117 = R.styleable.MediaGridView;
    public static final int[] attrSet008 = R.styleable.AddPhotoView;

    private StyleableIds() {
    }
}
