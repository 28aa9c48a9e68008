/*
 * Lists the two bundled patches, each pairing a raw resource id with the file name it is known by.
 */
package org.fenrevio.common.audio.pd;

import org.fenrevio.common.audio.AppRaw;

public enum PdPatch {
    TUNER(AppRaw.patches, "tuner.pd"),
    TAMBURA(AppRaw.patches, "tambura.pd");

    /**
     * Both constants pass the same AppRaw.patches id, so only fileName tells them apart.
     */
    private final int resourceId;
    private final String fileName;

    PdPatch(int resourceId, String fileName) {
        this.resourceId = resourceId;
        this.fileName = fileName;
    }

    public int getResourceId(){
        return this.resourceId;
    }

    public String getFileName(){
        return this.fileName;
    }
}
