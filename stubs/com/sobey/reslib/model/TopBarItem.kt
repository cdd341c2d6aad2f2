// Stand-in for the maker's TopBarItem: a top bar entry, here only the URI of its logo.
package com.sobey.reslib.model

class TopBarItem {
    var logo: String? = null
}
