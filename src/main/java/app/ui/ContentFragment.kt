/*
 * Shows a fragment whose view is inflated from ImageTextBinding and which is created through
 * newInstance with no arguments.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ImageTextBinding

class ContentFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance() = ContentFragment()
    }
}
