package cn.jalroren.axchat.ui.view.image

/** A local image picked for sending: its file path (torrirex.ImagePreviewPopup previews it). */
class ImageItem(@JvmField var path: String? = null)
