/*
 * Binding target for one page of questions. It holds the items under data.meta, optional
 * components, a show_switch reached through its accessors, and the paging numbers.
 */
package com.dralania.model.list;

import com.dralania.model.BaseResult;
import com.dralania.model.PoliticsItem;
import com.sobey.model.component.ComponentItem;
import com.sobey.model.news.ShowSwitch;

import java.util.List;

public class PoliticListListResult extends BaseResult {
    public Data data;

    public static class Data {
        private ShowSwitch show_switch;
        public List<PoliticsItem> meta;
        public List<ComponentItem> components;
        public Paging paging;

        public ShowSwitch getShow_switch() {
            return show_switch;
        }

        public void setShow_switch(ShowSwitch show_switch) {
            this.show_switch = show_switch;
        }
    }

    public static class Paging {
        /**
         * Page numbers as the server sends them.
         */
        public int currentPage, lastPage;
    }
}
