package torrirex

import com.caltemex.showpdf.DJContentView

/**
 * The signing screen's hold on its document view: paging, pen action, undo, save and the
 * licence calls go through here to the view.
 */
class CaltemexWrapper(private var contentView: DJContentView?) {

    fun open(path: String): Int = contentView?.openFile(path) ?: -1

    fun nextPage() {
        contentView?.run { if (currPage + 1 < pageCount) gotoPage(currPage + 1) }
    }

    fun previousPage() {
        contentView?.run { if (currPage > 0) gotoPage(currPage - 1) }
    }

    fun undo() {
        contentView?.undo()
    }

    fun undoAll() {
        contentView?.undoAll()
    }

    fun isModified(): Boolean = contentView?.isModified ?: false

    fun setCurrAction(action: Int) {
        contentView?.setCurrAction(action)
    }

    /** Saves the document in place; false when the view could not write it. */
    fun save(path: String): Boolean = (contentView?.saveFile(path) ?: -1) > 0

    /** "ok" once the licence for this account was fetched online, else the view's answer. */
    fun getLicOnline(account: String): String? = contentView?.getLicOnline(account)

    fun login(): Int = contentView?.let { it.login(it.currUserName, 2, "") } ?: -1

    fun destroy() {
        contentView?.cancelDraw()
        contentView = null
    }
}
