// Stand-in for the maker's display switches of a list (which counts and fields a row shows).
package com.sobey.model.news;

public class ShowSwitch {
    public boolean allowShowComment, allowShowHitCount, allowShowInteractionCount, allowShowPublishDate, allowShowSource;
}
