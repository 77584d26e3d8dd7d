/*
 * Callback that receives the extras bundle when an option completes or is picked.
 */
package app.useroption;

import android.os.Bundle;

public interface OptionCallback
{
    void onResult(Bundle bundle);
}
