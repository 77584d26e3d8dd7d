/*
 * Koin module that registers the annotated components in this package and its subpackages.
 */
package com.melnenix.library.pdfviewer.presentation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class PDFViewerModule
