/*
 * Base for cursor adapters built from one layout id, which serves as both the item layout and the
 * drop-down layout. It keeps a LayoutInflater taken from the context.
 */
package search.suggest;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;

public abstract class CursorAdapterBase extends BaseCursorAdapter {

    public int resourceId;
    public int dropDownResourceId;
    public LayoutInflater inflater;

    @Deprecated
    public CursorAdapterBase(Context context, int layoutId,
            Cursor cursor, boolean autoRequery) {
        super(context, null, autoRequery);
        resourceId = dropDownResourceId = layoutId;
        // The inflater comes from the context's system service, so it follows that context's
        // configuration.
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

}
