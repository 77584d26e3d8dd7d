/*
 * Empty abstract class with no members or behavior of its own.
 */
package ticket;

public abstract class TicketBase {
}
