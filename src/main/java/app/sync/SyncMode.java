/*
 * Lists three synchronization modes as plain constants with no attached behavior.
 */
package app.sync;

public enum SyncMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}
