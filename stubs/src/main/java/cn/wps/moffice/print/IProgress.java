/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * IProgress: progress of a print job, which the printer reads, advances and checks for
 * cancellation.
 */
package cn.wps.moffice.print;

public interface IProgress {
    int getProgress();

    void setProgress(int progress);

    boolean isCanceled();
}
