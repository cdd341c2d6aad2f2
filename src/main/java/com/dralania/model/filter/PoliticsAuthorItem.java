/*
 * Plain fields bound from the department list; userName is what the media-account adapter shows.
 */
package com.dralania.model.filter;

/** A department (media account) that questions are put to. */
public class PoliticsAuthorItem {
    public String authorId, userName, logo, tagId;
}
