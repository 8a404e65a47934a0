/*
 * JNI bindings for the native diff library, which is loaded once when the object is first
 * initialized.
 */
package cn.jalroren.diff

object BsdiffUtil {

    init {
        System.loadLibrary("diff")
    }

    external fun diff(newFilePath: String, oldFilePath: String, patchFilePath: String): Int

    external fun patch(oldFilePath: String, patchFilePath: String, combineFilePath: String): Int

}
