package org.fenrevio.common.audio;

/** The module's data-binding property ids: the app's list, {@link org.fenrevio.shrutibox.BR}. */
public class BR extends org.fenrevio.shrutibox.BR {
}
