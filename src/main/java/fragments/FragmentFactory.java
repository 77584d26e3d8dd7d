/*
 * Declares one factory method that builds a Fragment wired to a given StartStopListener.
 */
package fragments;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {

  Fragment createFragment(StartStopListener startStopListener);
}
