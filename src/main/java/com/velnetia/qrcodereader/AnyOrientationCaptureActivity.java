/*
 * Capture screen that inherits all scanning behavior from the library's CaptureActivity.
 */
package com.velnetia.qrcodereader;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
