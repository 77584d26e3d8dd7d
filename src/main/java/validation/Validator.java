/*
 * Declares a single check over two strings and a mode.
 */
package validation;

public interface Validator {

    boolean check(String input1, String input2, int mode);

}
