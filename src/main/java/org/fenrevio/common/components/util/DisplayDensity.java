package org.fenrevio.common.components.util;

/**
 * Default Android display densities.
 */
public enum DisplayDensity {
  /**
   * Declared from lowest to highest density, so ordinal() follows that order.
   */
  LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI;
}
