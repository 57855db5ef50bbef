/*
 * Runs blocking HTTP requests through OkHttp and turns a JSON recipe-search reply into a list of
 * FoodBean objects. sendGetRequst and sendPostRequst each build their own client and run the call
 * on the calling thread, so they must not be called from a thread that cannot block.
 * jsonTOBookbean works on reply text, such as text fetched with these methods, and shares no state
 * with them. The only shared values are the constant request URLs.
 */
package com.quatevo.zb.findfood.util;

import com.quatevo.zb.findfood.data.FoodBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {
    public static final String SEARCH_BOOKLIST="http://books.example/BookGetByBookName?";
    public static final String GET_FOODMUNE="http://apicloud.mob.com/v1/cook/category/query?key=YOUR_APP_KEY";
    public static final String GET_FOODMUNE_CATID="http://apicloud.mob.com/v1/cook/menu/search?key=YOUR_APP_KEY";
    public NetUtil() {
    }

    /**
     * Returns "" for a status outside 2xx instead of throwing; connection failures still surface
     * as IOException.
     */
    public static String sendGetRequst(String url) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Response response = client.newCall(request).execute();

        if (response.isSuccessful()) {
            byte[] body = response.body().bytes();
           // The body is decoded as GB2312 whatever charset the response headers declare.
           return new String(body,"GB2312");
        }
        response.close();
        return "";
    }

    public static String sendPostRequst(String url, Map<String, String> params) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // Field names and values are percent-encoded using UTF-8.
        FormBody.Builder builders = new FormBody.Builder(Charset.forName("UTF-8"));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each field is printed to standard output before it is added to the form.
            System.out.println(entry.getKey() + ":" + entry.getValue());
            builders.add(entry.getKey(), entry.getValue());
        }
        FormBody body = builders.build();
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = client.newCall(request).execute();
        // The body is returned whatever the status code; string() decodes it with the Content-Type
        // charset, or UTF-8 if none is given.
        return response.body().string();
    }

    // Only entries that carry a "recipe" object are returned
    public static ArrayList<FoodBean> jsonTOBookbean(String strJson) {
        ArrayList<FoodBean> books = new ArrayList<FoodBean>();
        try {
            JSONObject jobject = new JSONObject(strJson);
            // Any retCode other than "200" leaves the list empty; a missing retCode throws
            // JSONException, which the catch below turns into an empty list.
            if (jobject.getString("retCode").equals("200")) {
                JSONObject jsonObject_result=jobject.getJSONObject("result");
                JSONArray booklist = jsonObject_result.getJSONArray("list");
                for (int i = 0; i < booklist.length(); i++) {
                    JSONObject bookJobject = booklist.getJSONObject(i);
                    FoodBean book = new FoodBean();
                    // ctgIds, name and menuId are required: a missing one throws, ends the loop,
                    // and the caller gets only the entries added before it.
                    book.setCtgIds(bookJobject.getString("ctgIds"));
                    book.setName(bookJobject.getString("name"));
                    book.setMenuId(bookJobject.getString("menuId"));
                    // ctgTitles and thumbnail are optional and stay unset when absent.
                    if(bookJobject.has("ctgTitles")){
                        book.setCtgTitles(bookJobject.getString("ctgTitles"));
                    }
                    if(bookJobject.has("thumbnail")){
                        book.setThumbnail(bookJobject.getString("thumbnail"));
                    }
                    if(bookJobject.has("recipe")){
                        JSONObject jsonObject=bookJobject.getJSONObject("recipe");
                        if(jsonObject.has("ingredients")){
                            book.setIngredients(jsonObject.getString("ingredients"));
                        }
                        if(jsonObject.has("method")){
                            book.setMethod(jsonObject.getString("method"));
                        }
                        if(jsonObject.has("sumary")){
                            book.setSumary(jsonObject.getString("sumary"));
                        }
                        if(jsonObject.has("title")){
                            book.setTitle(jsonObject.getString("title"));
                        }
                        if(jsonObject.has("img")){
                            book.setImg(jsonObject.getString("img"));
                        }
                        books.add(book);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed input yields an empty or partial list, never null.
            e.printStackTrace();
        }
        return books;
    }

}
