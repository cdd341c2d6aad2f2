// Stand-in for the maker's component item: a block (banner, entry grid...) shown above a list.
package com.sobey.model.component;

import com.alibaba.fastjson.annotation.JSONField;
import com.sobey.model.news.ShowSwitch;

import org.json.JSONObject;

public class ComponentItem {
    public String id, title, type;
    @JSONField(serialize = false, deserialize = false)
    public ShowSwitch mShowSwitch;
    @JSONField(serialize = false, deserialize = false)
    public JSONObject orginDataObject;
    @JSONField(serialize = false, deserialize = false)
    public String orginData;
}
