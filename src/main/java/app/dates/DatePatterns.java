package app.dates;

/**
 * Turns a localized date text from the app texts, such as "XXX de YYY" (the app's XXX, YYY, ZZZ
 * placeholders), into a date pattern: each placeholder takes the field given in its place (for
 * example "dd", "MMMM", "yyyy") and the words around them are quoted, giving "dd' de 'MMMM".
 * Without a text, or without placeholders in it, the fields are joined by spaces.
 */
public final class DatePatterns {

    private static final String[] PLACEHOLDERS = {"XXX", "YYY", "ZZZ"};

    private DatePatterns() {
    }

    public static String localize(String template, String... fields) {
        if (template == null || template.isEmpty()) {
            return String.join(" ", fields);
        }
        StringBuilder pattern = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        boolean placed = false;
        int i = 0;
        while (i < template.length()) {
            int found = -1;
            for (int k = 0; k < fields.length && k < PLACEHOLDERS.length; k++) {
                if (template.startsWith(PLACEHOLDERS[k], i)) {
                    found = k;
                    break;
                }
            }
            if (found >= 0) {
                appendLiteral(pattern, literal);
                pattern.append(fields[found]);
                placed = true;
                i += PLACEHOLDERS[found].length();
            } else {
                literal.append(template.charAt(i));
                i++;
            }
        }
        appendLiteral(pattern, literal);
        return placed ? pattern.toString() : String.join(" ", fields);
    }

    private static void appendLiteral(StringBuilder pattern, StringBuilder literal) {
        if (literal.length() > 0) {
            pattern.append('\'').append(literal.toString().replace("'", "''")).append('\'');
            literal.setLength(0);
        }
    }
}
