/*
 * Main screen the splash opens; it adds nothing to Activity.
 */
package com.veltaren.android;

import android.app.Activity;

public class MainActivity extends Activity {
}
