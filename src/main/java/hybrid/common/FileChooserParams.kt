package hybrid.common

import android.content.Intent
import android.net.Uri

/**
 * 文件选择
 */
interface FileChooserParams: ExtraProvider {

    /**
     * Returns the accepted types. May be null.
     */
    fun getAcceptTypes(): Array<String?>?

    /**
     * Returns a filename to be used for a default filename value in a file chooser
     * dialog. The return value may be null if there is no default filename.
     */
    fun getFilenameHint(): String?

    /**
     * Returns whether multiple files can be selected at once.
     */
    fun isMultipleSelection(): Boolean

    /**
     * Returns the mode set for this chooser.
     */
    fun getMode(): Int

    /**
     * Returns the dialog title. May be null.
     */
    fun getTitle(): CharSequence?

    /**
     * Returns the Intent that can invoke a system activity to select files.
     * May be null.
     */
    fun createIntent(): Intent?

    /**
     * 返回选中的 Uri
     */
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
}
