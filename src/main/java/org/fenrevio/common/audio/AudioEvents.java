package org.fenrevio.common.audio;

/** The audio module's data-binding property ids under the name its classes use: its BR. */
public final class AudioEvents extends BR {
}
