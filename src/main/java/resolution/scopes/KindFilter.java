/*
 * Bit-mask kind filters, each a singleton with a private constructor; toString gives the simple
 * class name, such as AllKinds.
 */
package resolution.scopes;

public abstract class KindFilter {
    public abstract int getMask();

    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class AllKinds extends KindFilter {
        public static final AllKinds INSTANCE = new AllKinds();
        /**
         * Keeps every kind bit except the variable and function bits: with all = 0b111, variables
         * = 0b001 and functions = 0b010, the mask would be 0b100.
         */
        private static final int mask = DescriptorKindFilter.Companion.getAllKindsMask() & ~(DescriptorKindFilter.Companion.getVariablesMask() | DescriptorKindFilter.Companion.getFunctionsMask());

        private AllKinds() {
            super();
        }

        @Override
        public int getMask() {
            return mask;
        }
    }

    public static final class NoKinds extends KindFilter {
        public static final NoKinds INSTANCE = new NoKinds();

        private NoKinds() {
            super();
        }

        @Override
        public int getMask() {
            // No bits set, so this filter selects no kinds.
            return 0;
        }
    }
}
