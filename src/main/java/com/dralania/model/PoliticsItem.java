/*
 * Field-for-field binding target for one question in list and detail answers. Times are epoch
 * milliseconds, and the two lists hold the progress and reply entries.
 */
package com.dralania.model;

import com.dralania.model.detail.PoliticsProcessItem;
import com.dralania.model.detail.PoliticsReplyItem;

import java.util.List;

/** One question: a row of the list and the body of the detail. */
public class PoliticsItem {
    public long id;
    public String title, content, userId, userName, authorId, authorName, operationStatus, operationStatusName;
    public String address, url, logo, commentCount_format;
    public int status, score, praiseCount, commentCount, hitCount;
    public long pushTime;
    public List<PoliticsProcessItem> interactionprocessList;
    public List<PoliticsReplyItem> interactionReplyDtoList;
}
