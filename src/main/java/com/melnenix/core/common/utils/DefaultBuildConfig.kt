/*
 * Supplies fixed build values through the BuildConfig interface, with every property a constant
 * getter.
 */
package com.melnenix.core.common.utils

import logging.BuildConfig
import org.koin.core.annotation.Single

@Single
internal class DefaultBuildConfig : BuildConfig {
    override val appId: String
        get() = "com.example.workplaceapp"
    override val flavor: String
        get() = "woworker"
    override val isDebug: Boolean
        get() = false
    /**
     * isDebug is always false, so this always returns the second host.
     */
    override val url: String
        get() = if (isDebug)
            "https://pre-admin.portal.example"
        else
            "https://admin.portal.example"
}
