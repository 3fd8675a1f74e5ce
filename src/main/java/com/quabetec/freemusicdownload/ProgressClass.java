package com.quabetec.freemusicdownload;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog that HomeFragment shows while its sections fill.
 */
public class ProgressClass extends ProgressDialog {

    public ProgressClass(Activity activity) {
        super(activity);
        setMessage("Loading...");
    }
}
