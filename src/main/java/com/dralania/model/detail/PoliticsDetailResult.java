/*
 * Binding target for one question's detail answer, with the item itself under data.
 */
package com.dralania.model.detail;

import com.dralania.model.BaseResult;
import com.dralania.model.PoliticsItem;

public class PoliticsDetailResult extends BaseResult {
    public PoliticsItem data;
}
