/*
 * Sealed states for a download: Init, Success with the resulting files, or Failure2 with a reason.
 */
package cn.jalroren.axchat.activity

import java.io.File

sealed class DownloadState {
    data object Init : DownloadState()

    data class Success(val files: List<File>) : DownloadState()

    data class Failure2(val reason: String) : DownloadState()
}
