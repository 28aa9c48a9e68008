/*
 * Two voice groups that each kattai constant is assigned to.
 */
package org.fenrevio.common.audio.kattai;

public enum Gender {
    Male,
    Female
}
