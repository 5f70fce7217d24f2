/*
 * Constants carry no data or behaviour, only identity and declaration order.
 */
package com.dorroria.memo.soundrecorder;

/**
 * The sound recorder's states, as OnRecordingStateChangedListener reports them.
 */
public enum RecordingMode {
    RECORDING,
    PAUSED,
    STOPPED
}
