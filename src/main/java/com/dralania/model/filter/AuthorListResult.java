/*
 * Binding target for the department list, whose entries sit under data.meta.
 */
package com.dralania.model.filter;

import com.dralania.model.BaseResult;

import java.util.List;

public class AuthorListResult extends BaseResult {
    public Data data;

    public static class Data {
        public List<PoliticsAuthorItem> meta;
    }
}
