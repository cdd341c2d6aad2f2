// Stand-in for the maker's article custom columns: only the share logo.
package com.sobey.model.news;

public class CustomColumns {
    public String share_logo;
}
