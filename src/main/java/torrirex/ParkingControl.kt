/*
 * Stores a parking implementation per thread. Threads with none set use the default, and
 * prohibitParking marks the calling thread.
 */
package torrirex

private val parkingImplLocal = ThreadLocal<ParkingImpl<Thread>>()

/**
 * 获取当前 Parking 实现类，若为空则返回默认实现
 */
@get:JvmName("getParkingImpl")
val currentParkingImpl: ParkingImpl<Thread> get() = parkingImplLocal.get() ?: DefaultParkingImpl

/**
 * Uses an identity check, so only the ProhibitedParkingImpl object counts as disallowed.
 */
@get:JvmName("isParkingAllowed")
val isParkingAllowed: Boolean get() = currentParkingImpl !== ProhibitedParkingImpl

/**
 * 禁止当前线程进入 Parking 行为
 */
@JvmName("prohibitParking")
fun prohibitParking() {
    // Affects the calling thread only.
    parkingImplLocal.set(ProhibitedParkingImpl)
}
