package hybrid.common

/**
 * Receives the files a page's chooser picked: the same receiver as [ValueReceiver].
 */
typealias UploadCallback<T> = ValueReceiver<T>
