// Stand-in for the maker's comment list screen: lists the comments of the "data" article as "userName: content".
package com.sobey.newsmodule.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.fastjson.JSONObject
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.model.news.ArticleItem
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.newsmodule.utils.ToastUtil
import com.sobey.reslib.util.DataInvokeUtil

class CommentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        val item = intent.getParcelableExtra<ArticleItem>("data")!!
        DataInvokeUtil.getZiMeiTiApi().getCommentList(item.id, intent.getIntExtra("type", 0))
            .compose(TransUtils.fastJSonTransform(JSONObject::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ result ->
                val rows = result.getJSONObject("data").getJSONArray("meta").map {
                    (it as JSONObject).run { "${getString("userName")}: ${getString("content")}" }
                }
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
            }, { ToastUtil.show(this, it.message) })
    }
}
