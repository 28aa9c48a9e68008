/*
 * Checked exception whose message names the failing stage as "Pd Failure at <STAGE>", keeping the
 * cause.
 */
package org.fenrevio.common.audio.pd;

public class PdException extends Exception {

    public PdException(PdErrorStage exceptionStage, Throwable cause) {
        super(String.format("Pd Failure at %s", exceptionStage.name()), cause);
    }
}
