package com.obrinia.aitici.weight.version;

import android.view.GestureDetector;

/**
 * A gesture listener whose callbacks all do nothing; GestureView overrides those it needs.
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
}
