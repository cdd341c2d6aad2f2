// Stand-in for the maker's share grid data: the social SDK's entries as they are.
package com.sobey.newsmodule.utils

import com.sobey.umeng_social_sdk_res_lib.utils.ShareGridDataUtil

class SBShareUtils : ShareGridDataUtil()
