package record;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Record screen contract; the title and HTML description are set separately.
 */
public interface RecordView extends BaseView {
    void showProgress();

    void errorService(HappyException happyException);

    void setTitle(String value);

    void setDescription(String html);
}
