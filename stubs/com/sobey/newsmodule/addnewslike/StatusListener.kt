// Stand-in for the maker's like-status callback: the user's like status, or null when it could not be had.
package com.sobey.newsmodule.addnewslike

import com.sobey.model.SupportReciver

interface StatusListener {
    fun resultStatus(result: SupportReciver?)
}
