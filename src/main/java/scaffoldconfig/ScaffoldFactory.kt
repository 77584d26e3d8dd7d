package scaffoldconfig

/**
 * Where a remembered scaffold state (scaffold.rememberScaffoldState) takes its slots from. Default: the
 * scaffold's own, no top or bottom bar, no snackbar host and no floating button.
 */
enum class ScaffoldFactory { Default }
