package org.fenrevio.common.components;

/** The art styles (fonts and drawings) the app uses, for their licences. */
public enum ArtStyle {
    Sail,
    CartoonistHand
}
