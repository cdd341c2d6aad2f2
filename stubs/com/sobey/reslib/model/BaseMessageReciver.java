// Stand-in for the maker's receiver base: a content list's JSON answer is handed to readFromJson.
package com.sobey.reslib.model;

import org.json.JSONObject;

public abstract class BaseMessageReciver {
    public abstract void readFromJson(JSONObject json);
}
