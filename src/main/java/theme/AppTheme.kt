package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import designsystem.theme.ThemeSeed
import designsystem.theme.ThemeKt
import functions.DefinitionFunction
import kotlin.jvm.functions.Function2

/**
 * The app's theme (designsystem.theme.ThemeKt.WoworkerTheme, written in compiled Java form) as Kotlin screens
 * call it: the remembered system-bar controller and no dynamic colour (both its defaults), around [content].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The Java form takes the content in its compiled shape, a Function2 of (Composer, changed flags): Class.cast
    // takes it as that, as scaffold.AppScaffold does.
    @Suppress("UNCHECKED_CAST")
    val body = (Function2::class.java as Class<(Composer, Int) -> Any?>).cast(content)
    ThemeKt.WoworkerTheme(null, false, DefinitionFunction { composer, changed -> body(composer as Composer, changed as Int) },
        currentComposer, 0, 3)
}

/** The tint of the background image behind transparent entry screens: the app's colour seed, as the status bar has it. */
val BackgroundImageTint: Color
    get() = Color(ThemeSeed.INSTANCE.seed.toULong())
