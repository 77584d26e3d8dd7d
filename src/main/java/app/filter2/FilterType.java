/*
 * Keys for the kinds of filter screen that FilterRegistry maps to presenters.
 */
package app.filter2;

public enum FilterType {
    PROCESS_FILTER,
    EXPENSE_FILTER,
    SETTLEMENT_FILTER
}
