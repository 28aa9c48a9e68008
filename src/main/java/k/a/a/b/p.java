package k.a.a.b;

/** String helpers. */
public final class p {
    private p() {
    }

    /** True for null or "". */
    public static boolean c(String s) {
        return s == null || s.isEmpty();
    }
}
