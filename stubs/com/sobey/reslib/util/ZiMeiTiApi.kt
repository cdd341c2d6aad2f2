// Stand-in for the maker's ZiMeiTi server: every answer is the JSON text the server would send,
// computed in process from zimeiti_seed.json and the call's arguments; writes change the data.
package com.sobey.reslib.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import io.reactivex.Observable

class ZiMeiTiApi {
    private val seed = JSON.parseObject(javaClass.getResourceAsStream("zimeiti_seed.json")!!.reader().readText())
    private val items = seed.getJSONArray("items").map { it as JSONObject }.toMutableList()
    private val comments = JSONArray()
    private val likes = HashSet<String>()

    /** {state, data} from block, or {state:false, message} when block names an error. */
    private fun answer(block: () -> Any): Observable<String> = Observable.fromCallable {
        synchronized(this) {
            when (val data = block()) {
                is String -> JSON.toJSONString(mapOf("state" to false, "message" to data))
                else -> JSON.toJSONString(mapOf("state" to true, "data" to data))
            }
        }
    }

    private fun find(list: String, key: String, value: Any?) =
        seed.getJSONArray(list).map { it as JSONObject }.firstOrNull { it[key] == value }

    private fun item(id: Long) = items.firstOrNull { it.getLongValue("id") == id }

    /** An item as the server sends it, with its names, counts and share url filled in. */
    private fun show(item: JSONObject) = JSONObject(HashMap(item)).apply {
        put("userName", find("users", "userid", item["userId"])?.get("username"))
        put("authorName", find("authors", "authorId", item["authorId"])?.get("userName"))
        put("operationStatusName", seed.getJSONObject("statusNames")[item["operationStatus"]])
        put("commentCount_format", "${item.getIntValue("commentCount")}")
        put("url", "https://news.example.com/politics/${item["id"]}.html")
    }

    private fun page(list: List<JSONObject>, orderField: String, pageNumber: Int, pageSize: Int) = JSONObject().apply {
        val sorted = list.sortedByDescending { it.getLongValue(orderField) }
        put("meta", sorted.drop((pageNumber - 1) * pageSize).take(pageSize).map { show(it) })
        put("paging", mapOf("currentPage" to pageNumber, "lastPage" to maxOf(1, (list.size + pageSize - 1) / pageSize)))
    }

    fun getContentList(navId: String?, pageNumber: Int, pageSize: Int, adPlatform: String) = answer {
        val catalog = find("catalogs", "id", navId) ?: return@answer "栏目不存在"
        val list = if (catalog["source"] == "politics") items else emptyList<JSONObject>()
        page(list, "pushTime", pageNumber, pageSize).apply {
            put("components", catalog["components"])
            catalog["politics_spider_list_style"]?.let { put("politics_spider_list_style", it) }
            if (pageNumber == 1) catalog["floatButton"]?.let { put("floatButton", it) }
        }
    }

    fun getPoliticsList(authorId: String?, operationStatus: String, pageNumber: Int, pageSize: Int, orderField: String) = answer {
        page(items.filter { (authorId.isNullOrEmpty() || it["authorId"] == authorId) && (operationStatus.isEmpty() || it["operationStatus"] == operationStatus) },
            orderField, pageNumber, pageSize)
    }

    fun getMyPoliticsList(userId: String?, operationStatus: String, pageNumber: Int, pageSize: Int, orderField: String) = answer {
        page(items.filter { it["userId"] == userId }, "pushTime", pageNumber, pageSize)
    }

    fun getPoliticsDetail(id: Long, type: Int, userId: String?) = answer { item(id)?.let { show(it) } ?: "问政不存在" }

    fun getPoliticsAuthorList(map: Map<String, String>) = answer {
        val name = map["username_by_like"]
        val tag = map["tag_id"]
        mapOf("meta" to seed.getJSONArray("authors").map { it as JSONObject }
            .filter { (name == null || it.getString("userName").contains(name)) && (tag == null || it["tagId"] == tag) })
    }

    val politicsMediaNumberTypeGroup: Observable<String>
        get() = answer { mapOf("meta" to seed["tags"]) }

    /** A new question to a department, in the first status. */
    fun addPolitics(userId: String, userName: String, targetDepartment: String, title: String, content: String) = answer {
        if (userId.isEmpty()) return@answer "请先登录"
        find("authors", "authorId", targetDepartment) ?: return@answer "部门不存在"
        val item = JSONObject(mapOf("id" to items.maxOf { it.getLongValue("id") } + 1, "title" to title, "content" to content,
            "userId" to userId, "authorId" to targetDepartment, "operationStatus" to "1", "status" to 1,
            "pushTime" to System.currentTimeMillis(), "praiseCount" to 0, "hitCount" to 0, "score" to 0, "commentCount" to 0))
        items.add(item)
        show(item)
    }

    /** The asker's score of a finished question. */
    fun raisePolitics(id: String, userId: String, score: Int) = answer {
        val item = item(id.toLong()) ?: return@answer "问政不存在"
        if (item["userId"] != userId || item["operationStatus"] != "4") return@answer "不能评价"
        item["score"] = score
        show(item)
    }

    fun addComment(articleId: Long, type: Int, userId: String, userName: String, content: String) = answer {
        if (userId.isEmpty()) return@answer "请先登录"
        comments.add(mapOf("articleId" to articleId, "type" to type, "userName" to userName, "content" to content,
            "createTime" to System.currentTimeMillis()))
        item(articleId)?.let { it["commentCount"] = it.getIntValue("commentCount") + 1 }
        emptyMap<String, Any>()
    }

    fun getCommentList(articleId: Long, type: Int) = answer {
        mapOf("meta" to comments.map { it as Map<*, *> }.filter { it["articleId"] == articleId })
    }

    private fun likeStatus(articleId: Long, userId: String) = mapOf(
        "isSupport" to if (likes.contains("$userId/$articleId")) 1 else 0,
        "supportCount" to (item(articleId)?.getIntValue("praiseCount") ?: 0))

    fun addLike(articleId: Long, type: Int, userId: String, cancel: Boolean) = answer {
        if (userId.isEmpty()) return@answer "请先登录"
        val changed = if (cancel) likes.remove("$userId/$articleId") else likes.add("$userId/$articleId")
        val item = item(articleId)
        if (changed && item != null) item["praiseCount"] = item.getIntValue("praiseCount") + if (cancel) -1 else 1
        likeStatus(articleId, userId)
    }

    fun getLikeStatus(articleId: Long, type: Int, userId: String) = answer { likeStatus(articleId, userId) }
}
