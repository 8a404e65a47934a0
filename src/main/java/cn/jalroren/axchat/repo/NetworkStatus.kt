package cn.jalroren.axchat.repo

import cn.jalroren.axchat.data.NetWorkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.Callable

/** The network state as listenNetworkStatus reads it. */
class NetworkStatus(val isUsableNetwork: Callable<Boolean>)

/** AppRepository's network state (set by its network callback), as NetworkStatus values. */
fun AppRepository.getNetworkStatusFlow(): Flow<NetworkStatus> =
    netWorkStatus.map { status -> NetworkStatus { status is NetWorkStatus.OnAvailable } }
