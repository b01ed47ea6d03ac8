/*
 * Unchanged CaptureActivity subclass that qrcodeScanner sets as its scan screen.
 */
package com.gartevex.qrcode;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
