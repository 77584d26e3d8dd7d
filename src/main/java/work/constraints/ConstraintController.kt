package work.constraints

import constraints.ConstraintListener
import constraints.ConstraintState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.OptsUserInformationState
import trackers.ConstraintTracker
import androidx.work.Constraints

// Base controller that checks a work spec against the state of a constraint tracker
// and reports changes of that state as a flow.
abstract class ConstraintController<T : Any>(
    private val tracker: ConstraintTracker<T>,
) : Controller {

    /**
     * Returns true if the work spec has this constraint and the tracker's current state is constrained.
     */
    override fun matchesWorkSpec(workSpec: OptsUserInformationState): Boolean =
        hasConstraint(workSpec) && isConstrained(tracker.state())

    /**
     * Decides from one tracker value whether the constraint is unmet; applies to the current state
     * and to each later change.
     */
    protected abstract fun isConstrained(state: T): Boolean

    /**
     * Reason reported with [ConstraintState.Constrained] when the constraint is not met.
     */
    protected abstract val reason: Int

    override fun track(constraints: Constraints): Flow<ConstraintState> = callbackFlow {
        val listener = object : ConstraintListener<T> {
            override fun onChanged(value: T) {
                // onChanged cannot suspend, so trySend hands the new state over without waiting on
                // the channel.
                channel.trySend(
                    if (isConstrained(value)) {
                        ConstraintState.Constrained(reason)
                    } else {
                        ConstraintState.Unconstrained
                    }
                )
            }
        }
        tracker.addListener(listener)
        // Runs when collection is cancelled, so the listener is removed rather than staying
        // attached after the flow ends.
        awaitClose { tracker.removeListener(listener) }
    }
}
