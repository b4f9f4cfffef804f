/*
 * A singleton function object that builds a new, default-constructed CACasperPreviewRequestModel
 * each time it is invoked.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.business.CACasperPreviewRequestModel

internal object CasperPreviewRequestProvider :
    () -> CACasperPreviewRequestModel {

    override fun invoke(): CACasperPreviewRequestModel {
        return CACasperPreviewRequestModel()
    }
}
