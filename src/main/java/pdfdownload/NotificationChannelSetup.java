/*
 * Static hook the PDF download bridge calls before building a notification.
 */
package pdfdownload;

public abstract class NotificationChannelSetup {
    public static void initChannels() {
    }
}
