/*
 * Loads a document Uri into page models; close releases what loading opened.
 */
package app.pdf;

import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PageSource {

    List<PdfPageModel> loadPages(@NotNull final Uri uri);

    void close();
}
