/*
 * One progress entry of a question: its status name, its text and its epoch-millisecond time.
 */
package com.dralania.model.detail;

public class PoliticsProcessItem {
    public String content, operationStatusName;
    public long createTime;
}
