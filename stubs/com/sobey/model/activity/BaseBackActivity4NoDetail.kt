// Stand-in for the maker's base of screens that are not content details: the same title bar.
package com.sobey.model.activity

abstract class BaseBackActivity4NoDetail : BaseBackActivity()
