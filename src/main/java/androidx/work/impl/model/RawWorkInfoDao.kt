/*
 * Runs caller-built SQL through Room and maps each row to WorkSpec.WorkInfoPojo, returned once as
 * a list, as LiveData, or as a Flow. Declaring WorkSpec as observed makes the LiveData and Flow
 * forms re-run when that table changes.
 */
package androidx.work.impl.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

@Dao
internal interface RawWorkInfoDao {
    @RawQuery(observedEntities = [WorkSpec::class])
    fun getWorkInfoPojos(query: SupportSQLiteQuery): List<WorkSpec.WorkInfoPojo>

    @RawQuery(observedEntities = [WorkSpec::class])
    fun getWorkInfoPojosLiveData(query: SupportSQLiteQuery): LiveData<List<WorkSpec.WorkInfoPojo>>

    @RawQuery(observedEntities = [WorkSpec::class])
    fun getWorkInfoPojosFlow(query: SupportSQLiteQuery): Flow<List<WorkSpec.WorkInfoPojo>>
}
