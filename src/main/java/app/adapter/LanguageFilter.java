/*
 * Filters the language adapter by English name. performFiltering builds the match list from
 * allLanguages, and publishResults swaps it in as the adapter's list on screen and refreshes the
 * view. The full list is never changed, so each query starts again from all languages.
 */
package app.adapter;

import android.widget.Filter;

import com.example.language.voicetranslator.ModelResponse.ItemLanguage;

import java.util.ArrayList;
import java.util.List;

public class LanguageFilter extends Filter {
    private final LanguageAdapter adapter;

    public LanguageFilter(LanguageAdapter adapter) {
        this.adapter = adapter;
    }

    public FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A null or empty query returns the full list object itself, ad slots included.
        if (charSequence == null || charSequence.length() == 0) {

            filterResults.count = this.adapter.allLanguages.size();
            filterResults.values = this.adapter.allLanguages;
        } else {

            String lowerCase = charSequence.toString().toLowerCase();
            ArrayList arrayList = new ArrayList();
            // Matches a case-insensitive substring, so "span" matches "Spanish". Null ad entries
            // are skipped, so filtered results carry no ad rows.
            for (ItemLanguage itemLanguage : this.adapter.allLanguages) {
                if (itemLanguage != null) {
                    if (itemLanguage.getEngName().toLowerCase().contains(lowerCase)) {
                        arrayList.add(itemLanguage);
                    }
                }
            }
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    public void publishResults(CharSequence charSequence, FilterResults filterResults) {

        // Filter calls this on the UI thread, so the list swap and the refresh happen together.
        this.adapter.languages = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();

    }
}
