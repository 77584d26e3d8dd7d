/*
 * Serializable navigation destination that carries one pdf resource string.
 */
package pdf.viewer

import kotlinx.serialization.Serializable
import destinations.NavDestination

/**
 * kotlinx serialization still encodes pdfResource even though it is private.
 */
@Serializable
data class PdfViewerRoute (
    private val pdfResource: String
) : NavDestination
