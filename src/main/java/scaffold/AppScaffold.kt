package scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.scaffold.HappyScaffold
import app.scaffold.ScaffoldState
import kotlin.jvm.functions.Function3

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
