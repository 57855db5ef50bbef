// Stand-in for the Baidu search SDK's suggestion answer: the suggested place names.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
    }

    final List<SuggestionInfo> suggestions = new ArrayList<>();

    /** Never null; empty (with RESULT_NOT_FOUND) when nothing matches. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
