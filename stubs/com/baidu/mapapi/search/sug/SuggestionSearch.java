// Small working replacement for Baidu's suggestion server: the names of the places in
// stubs/pois.json in the given city that contain the typed text, answered on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PlaceData.Place;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption o) {
        final SuggestionResult r = new SuggestionResult();
        String k = o.keyword.trim();
        for (Place p : PlaceData.places()) {
            if (!k.isEmpty() && p.city.equals(o.city) && p.name.contains(k)) {
                SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
                s.key = p.name;
                r.suggestions.add(s);
            }
        }
        if (r.suggestions.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSuggestionResult(r);
            }
        });
        // Always true in this stub; Baidu's requestSuggestion returns whether the request could be
        // sent.
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
