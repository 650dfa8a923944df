/*
 * Keeps the context and cursor given at construction in public fields for other code to read and
 * replace.
 */
package search.suggest;

import android.content.Context;
import android.database.Cursor;

/**
 * Holds the cursor that suggestion filtering swaps.
 */
public abstract class BaseCursorAdapter implements SuggestionFilter.FilterClient {
    public Context context;
    public Cursor cursor;

    public BaseCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        this.context = context;
        this.cursor = cursor;
    }
}
