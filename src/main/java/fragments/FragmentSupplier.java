/*
 * Declares a factory method that builds a Fragment with no arguments.
 */
package fragments;

import androidx.fragment.app.Fragment;

public interface FragmentSupplier {

  Fragment createFragment();
}
