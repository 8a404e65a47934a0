/*
 * Recursive file helpers: flattenFiles gathers every non-directory file under a path, and
 * totalSize and zipDirectory build on that list. The remaining methods list a directory's children
 * or delete empty directories.
 */
package torrirex

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.use

object FileUtils {

    /**
     * 递归查询目录下的文件
     */
    fun flattenFiles(file: File): List<File> {
        val list = mutableListOf<File>()
        // Directories contribute only their contents, never themselves, and one whose listFiles()
        // is null adds nothing.
        if (file.isDirectory) {
            file.listFiles()?.toList()?.forEach { it ->
                list.addAll(flattenFiles(it))
            }
        } else {
            list.add(file)
        }

        return list
    }


    /**
     * 递归删除目录下的空目录
     */
    fun deleteRecursively(file: File) {
        // A directory is deleted only if it is empty when listed here, and regular files are never
        // deleted.
        if (file.isDirectory) {
            file.listFiles().apply {
                if (this.isNullOrEmpty()) {
                    file.delete()
                } else {
                    forEach { deleteRecursively(it) }
                }
            }
        }
    }

    fun totalSize(file: File): Long {
        return flattenFiles(file).fold(0L) { size, f -> size + f.length() }
    }

    fun listChildren(file: File): List<File> {
        return file.listFiles()?.toList() ?: emptyList()
    }


    fun zipDirectory(dir: File, destFie: File) {
        // 获取基本目录名，
        val baseDir = dir.canonicalPath
        ZipOutputStream(destFie.outputStream()).let {
            // Only files become entries, so empty directories are not stored in the archive.
            val list = flattenFiles(dir)
            list.forEach { file ->
                if (file.exists()) {
                    val itemPath = file.canonicalPath
                    val path = itemPath.removePrefix(baseDir)
                    it.putNextEntry(ZipEntry(path))
                    file.inputStream().use { fin ->
                        fin.copyTo(it, 1024 * 1024)
                    }
                    it.closeEntry()
                }
            }
            it.flush()
            // 关闭时的异常被忽略
            runCatching { it.close() }
        }
    }

    /** Removes the empty folders under dir (dir itself stays). */
    fun cleanUp(dir: File) {
        // Children are cleaned first, so a folder that its own cleanup empties is then deleted as
        // well.
        dir.listFiles()?.filter { it.isDirectory }?.forEach { child ->
            cleanUp(child)
            if (child.listFiles()?.isEmpty() == true) child.delete()
        }
    }
}
