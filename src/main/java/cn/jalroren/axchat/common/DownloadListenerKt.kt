/*
 * Extension functions that store each lambda in the matching DownloadListener callback property,
 * enabling trailing-lambda registration; a later call replaces the earlier handler.
 */
package cn.jalroren.axchat.common

import cn.jalroren.axchat.common.DownloadManager.DownloadData

fun DownloadListener.onDownloaded(block: (DownloadData) -> Unit) {
    onDownloaded = block
}

fun DownloadListener.onDownloading(block: (DownloadData) -> Unit) {
    onDownloading = block
}

fun DownloadListener.onFailure(block: (Throwable) -> Unit) {
    onFailure = block
}

fun DownloadListener.onStart(block: () -> Unit) {
    onStart = block
}
