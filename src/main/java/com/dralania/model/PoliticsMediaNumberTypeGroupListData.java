/*
 * Binding target for the media-account tag list, whose entries sit under data.meta.
 */
package com.dralania.model;

import com.dralania.model.filter.PoliticsMediaNumberTypeGroupItem;

import java.util.List;

public class PoliticsMediaNumberTypeGroupListData extends BaseResult {
    public Data data;

    public static class Data {
        public List<PoliticsMediaNumberTypeGroupItem> meta;
    }
}
