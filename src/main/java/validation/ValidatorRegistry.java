/*
 * Keeps one static list of validators, shared by every caller in the process, and combines their
 * results.
 */
package validation;

import java.util.ArrayList;

public abstract class ValidatorRegistry {

    private static final ArrayList validators = new ArrayList();

    public static void registerValidator(Validator temp) {
        validators.add(temp);
    }

    public static boolean validateAll(String input, String password, int mode) {
        boolean result = true;

        // Every validator runs, even after one has failed. The result is the AND of all checks,
        // and an empty list gives true.
        for (Validator temp : (ArrayList<Validator>) validators) {
            boolean valid = temp.check(input, password, mode);
            if (result) result = valid;
        }

        return result;
    }

    public static void unregisterValidator(Validator temp) {
        validators.remove(temp);
    }
}
