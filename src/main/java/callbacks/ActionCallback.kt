package callbacks

/** A callback that takes nothing and answers nothing (how the navigation host is told to close its screen). */
typealias ActionCallback = () -> Unit
