// Stand-in for com.mylhyl.zxing.scanner.ScannerView (a camera QR scanner view no registry serves):
// the project only places it in a layout, so it is a plain container.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
