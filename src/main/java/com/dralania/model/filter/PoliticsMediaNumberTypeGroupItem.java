/*
 * Plain fields bound from the tag list: an id paired with its display name.
 */
package com.dralania.model.filter;

/** A tag that groups the media accounts. */
public class PoliticsMediaNumberTypeGroupItem {
    public String authorTagId, authorTagName;
}
