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
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption o) {
        if (destroyed || o == null || o.keyword == null || o.city == null) return false;
        final SuggestionResult r = new SuggestionResult();
        String k = o.keyword.trim().toLowerCase();
        for (Place p : PlaceData.places()) {
            if (!k.isEmpty() && PlaceData.sameCity(p.city, o.city) && p.name.toLowerCase().contains(k)) {
                SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
                s.key = p.name;
                s.city = p.city;
                s.uid = p.uid;
                s.pt = p.location;
                r.suggestions.add(s);
            }
        }
        if (r.suggestions.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
