package com.didi.sdk.business.core.home.model

/**
 * A message shown on the home page: its texts, colours ("#RRGGBB" or "#AARRGGBB"), icon, how long
 * it shows, the URL reported when it shows and where a click leads.
 */
class HomeCenterDialogModel(
    var title: String? = null,
    var titleColor: String? = null,
    var subTitle: String? = null,
    var iconUrl: String? = null,
    var backgroundColor: String? = null,
    var showSeconds: Int? = null,
    var exposureUrl: String? = null,
    var jumpUrl: String? = null,
    var jumpType: Int? = null
)
