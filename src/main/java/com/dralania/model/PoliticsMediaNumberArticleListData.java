/*
 * Parses the media-account column's answer by hand with org.json. It keeps the whole object and
 * pulls the style and the component list out of its data object.
 */
package com.dralania.model;

import com.alibaba.fastjson.JSON;
import com.sobey.model.component.ComponentItem;
import com.sobey.reslib.model.BaseMessageReciver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The media-account column's content list: its list style, components and raw answer. */
public class PoliticsMediaNumberArticleListData extends BaseMessageReciver {
    public String politics_spider_list_style;
    public JSONObject orginData;
    public List<ComponentItem> componentItems;

    @Override
    public void readFromJson(JSONObject json) {
        orginData = json;
        JSONObject data = json.optJSONObject("data");
        // Without a data object, the style and components stay null, though the raw answer is
        // still kept.
        if (data == null) {
            return;
        }
        // The null fallback leaves the style null when the key is absent, instead of an empty
        // string.
        politics_spider_list_style = data.optString("politics_spider_list_style", null);
        JSONArray components = data.optJSONArray("components");
        if (components != null) {
            componentItems = JSON.parseArray(components.toString(), ComponentItem.class);
        }
    }
}
