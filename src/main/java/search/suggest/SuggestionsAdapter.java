package search.suggest;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Suggestions for a search view, asked of its searchable's suggestion provider.
 */
public class SuggestionsAdapter extends CursorAdapterBase {
    public View searchView;
    public SearchableInfo searchable;

    public SuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        // Starts with no cursor; one arrives through changeCursor.
        super(context, android.R.layout.simple_list_item_1, null, true);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries the searchable's suggestion provider for the text, asking for at most limit rows.
     * The text goes in the selection arguments when the searchable gives a selection, else at the
     * end of the path.
     */
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        // E.g. suggest path p and text x give the path p/search_suggest_query/x.
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority()).query("").fragment("");
        if (searchable.getSuggestPath() != null) {
            // The searchable's path is already encoded, so it goes in as it is; appendPath encodes
            // the query text below.
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            // The text is the only selection argument, so the provider's selection must hold
            // exactly one placeholder.
            selectionArgs = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        // Zero or a negative value sends no limit.
        if (limit > 0) {
            uri.appendQueryParameter("limit", String.valueOf(limit));
        }
        return context.getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    /**
     * Swaps in the new cursor and closes the old one.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        // Handing in the same cursor must not close it. A null new cursor still closes the old
        // one.
        if (old != null && old != newCursor) {
            old.close();
        }
    }

    /**
     * The row's query text, or null without that column.
     */
    public CharSequence convertToString(Cursor row) {
        // -1 stands for a missing row and a missing column alike.
        int column = row == null ? -1 : row.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        return column < 0 ? null : row.getString(column);
    }
}
