package torrirex

import com.zentafen.nsagsdk.auth.TicketsDaemonService
import dagger.Component
import app.sdk.NsagSdkV2Impl

/**
 * Dagger builds this graph from both modules; each inject fills its target's members.
 */
@Component(modules = [AppModule::class])
@RuntimeAnnotation
interface TicketsComponent {

  /** 注入 NSAG SDK v2.0 的实现对象 */
  fun inject(sdk: NsagSdkV2Impl)

  /** 注入 TicketsDaemonService 后台服务对象 */
  fun inject(service: TicketsDaemonService)

}
