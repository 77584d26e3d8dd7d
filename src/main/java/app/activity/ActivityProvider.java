/*
 * Exposes an Android Activity through a single getter method.
 */
package app.activity;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
