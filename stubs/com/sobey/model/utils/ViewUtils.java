// Stand-in for the maker's view helpers.
package com.sobey.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.LinearLayoutManager;

public class ViewUtils {
    public static LinearLayoutManager generateRecyclerLinearLayoutManager(Context context, boolean vertical) {
        return new LinearLayoutManager(context, vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
    }

    /** The activity behind a (possibly wrapped) context, or null. */
    public static Activity searchTintContextHostActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
