/*
 * Shows a toolbar screen whose single button opens ComposeEntryActivity for the user id carried in
 * the launching intent's "user_id" extra. onCreate inflates the binding, sets it as content,
 * configures the toolbar, pads the main view by the system bar insets and then wires the button.
 * setupToolbar must run after the binding is inflated, because it reads binding.toolbar.
 */
package com.valtevel.woworker.ui.settings

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseActivity
import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity
import com.valtevel.woworker.R
import com.valtevel.woworker.utils.AppUtils
import app.binding.ButtonToolbarBinding
import app.profile.info.ScreenUserInformation

class SandboxActivity : BaseActivity() {

    lateinit var binding: ButtonToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ButtonToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        val mainView = findViewById<View>(R.id.main)!!
        // Edge-to-edge drawing puts content under the system bars, so this listener pads the main
        // view to keep it clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { view, insets ->
            applyInsets(view, insets)
        }

        // The id is read once here and captured by the click listener; if the extra is absent it
        // stays null.
        val userId = intent.getStringExtra("user_id")

        binding.button.setOnClickListener {
            openComposeEntry(userId, this, it)
        }
    }

    private fun openComposeEntry(userId: String?, activity: SandboxActivity, view: View) {
        // With a null id a tap does nothing.
        if (userId != null) {
            activity.startActivity(ComposeEntryActivity.createIntent(activity, ScreenUserInformation(userId)))
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces any padding the view already had rather than adding to it.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            val backArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back, null)
            if (backArrow != null) {
                // SRC_ATOP keeps the arrow's own shape and paints it in the app's primary color.
                backArrow.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppUtils.primaryColor, BlendModeCompat.SRC_ATOP
                )
                it.setHomeAsUpIndicator(backArrow)
            }
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

}
