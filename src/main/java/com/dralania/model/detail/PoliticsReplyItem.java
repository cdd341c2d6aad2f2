/*
 * One reply to a question: its author's name, its text and its epoch-millisecond time.
 */
package com.dralania.model.detail;

public class PoliticsReplyItem {
    public String content, authorName;
    public long createTime;
}
