// Stand-in for the maker's like-status model: whether the user has liked the article (1) or not (0).
package com.sobey.model;

public class SupportReciver {
    public int isSupport;
}
