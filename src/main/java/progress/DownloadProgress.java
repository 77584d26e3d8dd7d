package progress;

/**
 * Progress of a track as a whole percentage of its length.
 */
public abstract class DownloadProgress {

    /**
     * Percent of total that done covers, from 0 to 100; 0 while the total is unknown (0 or less).
     */
    public static int percent(long done, long total) {
        if (total <= 0L) {
            return 0;
        }
        return (int) Math.max(0L, Math.min(100L, done * 100L / total));
    }
}
