/*
 * Declares a single callback that is handed a RecordingMode value describing a recording state
 * change.
 */
package com.dorroria.memo.soundrecorder.listeners;

import com.dorroria.memo.soundrecorder.RecordingMode;

public interface OnRecordingStateChangedListener {
    void onRecordingStateChanged(RecordingMode recordingState);
}
