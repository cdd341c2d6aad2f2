// Stand-in for the maker's server config of extra functions; support > 0 turns likes on.
package com.sobey.reslib.enums

class OtherFunctionBean(var support: Int = 1)
