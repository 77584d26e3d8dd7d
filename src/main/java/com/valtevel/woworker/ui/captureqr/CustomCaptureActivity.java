/*
 * Reuses the barcode library's CaptureActivity unchanged, adding no members of its own.
 */
package com.valtevel.woworker.ui.captureqr;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CustomCaptureActivity extends CaptureActivity {
}
