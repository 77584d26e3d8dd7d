/*
 * Koin module that registers the annotated components found in this package and its subpackages.
 */
package com.melnenix.library.pdfviewer.navigation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class PDFViewerNavigationModule
