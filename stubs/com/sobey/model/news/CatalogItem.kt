// Stand-in for the maker's catalog (nav column) model; the host hands it to a column's fragment.
package com.sobey.model.news

class CatalogItem(var catid: String? = null)
