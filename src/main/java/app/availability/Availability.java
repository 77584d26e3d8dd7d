package app.availability;

/**
 * A coworker's availability as shown to others.
 */
public final class Availability {

    private Availability() {
    }

    /**
     * How an availability is shown: its name, in a text colour over a background colour.
     */
    public static class AvailabilityStyle {

        private final String name;
        private final int textColor;
        private final int backgroundColor;

        public AvailabilityStyle(String name, int textColor, int backgroundColor) {
            this.name = name;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        public String getName() {
            return name;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }
    }
}
