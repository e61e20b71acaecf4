/*
 * Completion callback for a report, with or without the ids of frames that failed.
 */
package renlavia.dhnsicb.eryoutr;

import java.util.List;

public interface ReportCallback {
    void onComplete(List<String> failedFrameIds);

    void onComplete();
}
