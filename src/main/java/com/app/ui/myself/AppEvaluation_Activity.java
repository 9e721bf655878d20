package com.app.ui.myself;

import android.app.Activity;

/**
 * Declares nothing of its own and only inherits the Activity defaults.
 */
public class AppEvaluation_Activity extends Activity {}
