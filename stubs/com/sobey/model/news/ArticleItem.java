// Stand-in for the maker's news article model: the fields the detail screen fills, parcelled to CommentActivity.
package com.sobey.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleItem implements Parcelable {
    public long id;
    public String url, title, content, logo, isComment;
    public int supportCount, isSupport;
    public CustomColumns customColumns;

    public ArticleItem() {
    }

    public boolean canComment() {
        return !"0".equals(isComment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeStringArray(new String[]{url, title, content, logo, isComment});
        dest.writeInt(supportCount);
        dest.writeInt(isSupport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel in) {
            ArticleItem item = new ArticleItem();
            item.id = in.readLong();
            String[] s = in.createStringArray();
            item.url = s[0];
            item.title = s[1];
            item.content = s[2];
            item.logo = s[3];
            item.isComment = s[4];
            item.supportCount = in.readInt();
            item.isSupport = in.readInt();
            return item;
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
}
