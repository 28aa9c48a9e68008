/*
 * Names the construction step that failed: Pd setup or patch loading.
 */
package org.fenrevio.common.audio.pd;

public enum PdErrorStage {
	Init,
	LoadPatch;
}
