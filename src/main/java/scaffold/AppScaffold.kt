package scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import app.scaffold.HappyScaffold
import app.scaffold.ScaffoldState
import app.scaffold.ScaffoldStateKt
import kotlin.jvm.functions.Function3
import scaffoldconfig.ScaffoldFactory

/**
 * The app's scaffold (app.scaffold.HappyScaffold, written in compiled Java form) as Kotlin screens call it: its
 * slots come from [scaffoldState] (HappyScaffold remembers a default state when none is given), and [content]
 * gets the state to fill them.
 */
@Composable
fun AppScaffold(modifier: Modifier = Modifier, scaffoldState: ScaffoldState? = null, content: @Composable (ScaffoldState) -> Unit) {
    // The Java form takes the content in its compiled shape, a Function3 of (state, Composer, changed flags).
    // Class.cast takes it as that; a Kotlin cast to a function type checks the arity, and a ComposableLambda
    // (every arity at once) reports 2.
    @Suppress("UNCHECKED_CAST")
    val body = (Function3::class.java as Class<(ScaffoldState, Composer, Int) -> Any?>).cast(content)
    HappyScaffold.drawScaffold(modifier, scaffoldState, body, currentComposer, 0, if (scaffoldState == null) 2 else 0)
}

/**
 * A scaffold state (app.scaffold.ScaffoldStateKt, written in compiled Java form) remembered with the factory's slots
 * and [backgroundColor] behind the content (the theme's background when unspecified); the content colour follows it.
 */
@Composable
fun rememberScaffoldState(scaffoldFactory: ScaffoldFactory = ScaffoldFactory.Default, backgroundColor: Color = Color.Unspecified): ScaffoldState =
    // Mask bits 1-16 leave the four slots and the button's position to their defaults, 32 the container colour, 64
    // the content colour.
    ScaffoldStateKt.rememberScaffoldState(null, null, null, null, 0, backgroundColor.value.toLong(), 0L, currentComposer, 0,
        if (backgroundColor.isSpecified) 0x5F else 0x7F)
