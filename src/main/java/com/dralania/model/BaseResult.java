/*
 * Common base for the server's JSON answers; subclasses add a typed data field.
 */
package com.dralania.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONObject;

/** The server's answer frame: state, message, and the raw text kept by fastJSonTransformByWriteOriginData. */
public class BaseResult {
    private boolean state;
    public String message;
    /**
     * Excluded from fastjson binding in both directions, so it is filled only through
     * setOriginData.
     */
    @JSONField(serialize = false, deserialize = false)
    public JSONObject originData;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setOriginData(JSONObject originData) {
        this.originData = originData;
    }
}
