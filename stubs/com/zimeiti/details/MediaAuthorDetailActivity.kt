// Stand-in for the sister module's author screen: here it only hosts that author's politics list.
package com.zimeiti.details

import com.dralania.activity.PoliticsListActivity

class MediaAuthorDetailActivity : PoliticsListActivity()
