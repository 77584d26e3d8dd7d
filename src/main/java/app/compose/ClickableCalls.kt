// Java-callable forms of androidx.compose.foundation.ClickableKt members (Role parameter: mangled JVM names).
@file:JvmName("ClickableCalls")

package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** clickable-XHw0xAI$default: mask bits 1, 2, 4 leave enabled, onClickLabel and role at their defaults. */
@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?): Modifier =
    modifier.clickable(
        if (mask and 1 != 0) true else enabled,
        if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role,
        onClick,
    )

@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled, onClickLabel, role, onClick)
