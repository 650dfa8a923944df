/*
 * Filter that runs search-suggestion queries for a client, which must be both a SuggestionsAdapter
 * and a BaseCursorAdapter. Filtering returns the cursor, or null with count 0. Publishing swaps
 * the cursor in only when it is new and non-null, and result strings are converted by the adapter.
 */
package search.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

/*
 * 根据输入查询搜索建议，并把得到的 Cursor 交给适配器。
 */
public class SuggestionFilter extends Filter {
    public FilterClient client;

    /**
     * This interface declares nothing; callers cast the client to the concrete adapter types.
     */
    public interface FilterClient {
    }

    public SuggestionFilter(FilterClient filterClient) {
        client = filterClient;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) client;
        // A null constraint is queried as the empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // 仅在搜索框可见时查询建议
        if (adapter.searchView.getVisibility() == View.VISIBLE && adapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                // At most 50 suggestions are requested for the adapter's searchable configuration.
                cursor = adapter.getSearchManagerSuggestions(adapter.searchable, query, 50);
                if (cursor != null) {
                    // 提前获取行数以触发查询
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // Any runtime failure is logged and treated like no cursor, which gives a result
                // of count 0.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((BaseCursorAdapter) client).cursor;
        // Null results and the cursor already shown are skipped, so a failed or hidden query
        // leaves the current suggestions in place.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) client).changeCursor((Cursor) results.values);
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // The chosen row's text comes from the adapter's own conversion of that cursor.
        return ((SuggestionsAdapter) client).convertToString((Cursor) resultValue);
    }
}
