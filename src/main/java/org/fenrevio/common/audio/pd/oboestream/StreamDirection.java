package org.fenrevio.common.audio.pd.oboestream;

/** Direction of an Oboe stream. */
public enum StreamDirection {
    Output,
    Input
}
