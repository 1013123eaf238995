package landaLor;

public final class StringUtils {
    /**
     * Returns true for null or "", but a whitespace-only string counts as non-empty.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
