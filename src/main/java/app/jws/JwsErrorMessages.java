/*
 * Builds an error message that names a rejected JWS algorithm and lists the allowed ones.
 */
package app.jws;

import com.nimbusds.jose.JWSAlgorithm;

import java.util.Collection;

public abstract class JwsErrorMessages {
    /**
     * Joins items in the collection's iteration order, so [RS256, RS384, PS256] gives "RS256,
     * RS384 or PS256". One item gives just that item, and an empty collection gives an empty
     * string.
     */
    private static String joinWithOr(Collection<JWSAlgorithm> collection) {
        StringBuilder stringBuilder = new StringBuilder();
        Object[] items = collection.toArray();

        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                if (i < items.length - 1) {
                    stringBuilder.append(", ");
                } else if (i == items.length - 1) {
                    stringBuilder.append(" or ");
                }
            }

            stringBuilder.append(items[i].toString());
        }

        return stringBuilder.toString();
    }

    public static String unsupportedAlgorithm(JWSAlgorithm algorithm, Collection<JWSAlgorithm> collection) {
        // With SUPPORTED_ALGORITHMS this reads "..., must be RS256, RS384, RS512, PS256, PS384 or
        // PS512".
        return "Unsupported JWS algorithm " + algorithm + ", must be " + joinWithOr(collection);
    }
}
