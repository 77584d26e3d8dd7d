/*
 * Activity that inflates a container layout and puts the Fragment held in the companion's
 * pendingFragment into it; tests must set that field before launching.
 */
package com.melnenix.core.test.appTestShared.testfragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valtevel.woworker.R

class TestFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_fragment)
        // When pendingFragment is null, the container stays empty; the field is only read, never
        // cleared, here.
        val fragment = pendingFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        /** Fragment shown when the activity is created. */
        var pendingFragment: Fragment? = null
    }
}
