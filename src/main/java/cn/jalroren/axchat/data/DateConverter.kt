package cn.jalroren.axchat.data

import androidx.room.TypeConverter

import java.util.Date

/**
 * Description: room转换Date为Long
 *
 */
class DateConverter {
    /**
     * date转换成long
     * @param date
     * @return
     */
    @TypeConverter
    fun dateToTimeStamp(date: Date?): Long? {
        // A null Date is stored as a null column, not as zero.
        return date?.time
    }

    /**
     * Long转date
     * @param time
     * @return
     */
    @TypeConverter
    fun timeStampToDate(time: Long): Date? {
        // Any failure while building the Date returns null instead of throwing.
        return kotlin.runCatching {
            Date(time)
        }.getOrNull()
    }
}
