package torrirex

/**应用需要常量*/
object AppConstants {
    /**名称*/
    const val LAUNCHER_NAME = "Launcher"
}
