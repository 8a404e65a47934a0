/*
 * Orders FileInfo by createTime with the newest first; null times and null items sort last.
 */
package com.dream.dj.ui

import com.dream.base.http.model.FileInfo

class CreateTimeDescComparator : Comparator<FileInfo> {
    override fun compare(left: FileInfo?, right: FileInfo?): Int {
        return compareValues(right?.createTime, left?.createTime)
    }

}
