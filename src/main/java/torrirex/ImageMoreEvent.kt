package torrirex

import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo

/**
 * The actions of the image preview's "more" sheet.
 */
interface ImageMoreEvent {
    fun onSave(beanViewInfo: IThumbViewInfo)

    fun onShare()
}
