// Stand-in for the maker's app-wide display switches, used where a list brings none of its own.
package com.sobey.reslib.enums

object GlobalSwitch {
    @JvmField var allowShowComment = true
    @JvmField var allowShowHitCount = true
    @JvmField var allowShowInteractionCount = true
    @JvmField var allowShowPublishDate = true
    @JvmField var allowShowSource = true
}
