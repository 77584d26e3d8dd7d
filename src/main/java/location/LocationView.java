package location;

import base.BaseView;

/**
 * View operations the location presenter drives: rationale, enabling location, finishing, address
 * errors.
 */
public interface LocationView extends BaseView {

    void showPermissionRationale();

    void finishWithLocation();

    void setLocationEnabled(boolean value);

    void showAddressError();
}
