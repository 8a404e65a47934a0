/*
 * Holds a file, an integer duration and a mutable transferText string.
 */
package torrirex

import java.io.File

data class RecordFinishObj(val file: File, val duration: Int, var transferText: String)
