package ipc.binder;

public abstract class TransactionConstants {
    /**
     * Any non-negative code with this bit set exceeds 16777215, BaseStub's user-code limit.
     */
    public static final int FLAG_BASE = 1 << 26; // Constant bits (0x04000000)
}
