/*
 * Tests NetUtil's GET and POST helpers against a local JDK HttpServer, and its recipe-list parser
 * against hand-built lenient JSON. The server's handler answers /gb with GB2312 bytes and status
 * 200. Every other path gets status 500 and an echo of the method and body. The parser test feeds
 * lists that mix complete, partial and malformed items, and checks which items come back.
 */
package com.quatevo.zb.findfood.util;

import com.quatevo.zb.findfood.data.FoodBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** NetUtil's GET / POST helpers and the recipe list parser. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    @Test
    public void getDecodesGb2312AndEmptiesNon2xxWhilePostKeepsTheBody() throws Exception {
        // 127.0.0.1 is in the default http.nonProxyHosts, so these bypass the recipe API proxy
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = ex.getRequestBody();
            // The whole request body is read before replying, so the POST echo holds the encoded
            // form.
            for (int b; (b = body.read()) >= 0; ) in.write(b);
            String path = ex.getRequestURI().getPath();
            byte[] out = path.equals("/gb") ? "红烧肉".getBytes("GB2312")
                    : (ex.getRequestMethod() + " " + in).getBytes("UTF-8");
            // The header claims utf-8 even for the GB2312 bytes, so the /gb check shows that
            // sendGetRequst decodes GB2312 whatever charset is declared.
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(path.equals("/gb") ? 200 : 500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("红烧肉", NetUtil.sendGetRequst(base + "/gb"));
            assertEquals("", NetUtil.sendGetRequst(base + "/missing"));
            // %E9%B1%BC is 鱼 as UTF-8, percent-encoded.
            assertEquals("POST name=%E9%B1%BC", NetUtil.sendPostRequst(base + "/echo", Collections.singletonMap("name", "鱼")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void parsesTheRecipeList() {
        String full = "{ctgIds:'1',name:'a',menuId:'m1',ctgTitles:'t',thumbnail:'th',"
                + "recipe:{ingredients:'i',method:'me',sumary:'s',title:'ti',img:'im'}}";
        String bare = "{ctgIds:'2',name:'b',menuId:'m2'}";
        // The item without a recipe is skipped and parsing goes on. The item with an empty recipe
        // is kept, so 2 come back.
        ArrayList<FoodBean> got = NetUtil.jsonTOBookbean(list("200", full + "," + bare + ",{ctgIds:'3',name:'c',menuId:'m3',recipe:{}}"));
        assertEquals(2, got.size());
        FoodBean a = got.get(0);
        assertEquals("1 a m1 t th i me s ti im", a.getCtgIds() + " " + a.getName() + " " + a.getMenuId() + " "
                + a.getCtgTitles() + " " + a.getThumbnail() + " " + a.getIngredients() + " " + a.getMethod()
                + " " + a.getSumary() + " " + a.getTitle() + " " + a.getImg());
        assertEquals("m3", got.get(1).getMenuId());
        // Any retCode other than 200 yields an empty list.
        assertEquals(0, NetUtil.jsonTOBookbean(list("201", full)).size());
        for (String key : new String[]{"ctgIds", "name", "menuId"}) {
            String missing = full.replace(key + ":", "x" + key + ":");
            // A middle item missing ctgIds, name or menuId ends the parse. The first item is kept
            // and the last is lost, giving 1.
            assertEquals(key, 1, NetUtil.jsonTOBookbean(list("200", full + "," + missing + "," + full)).size());
        }
    }

    /**
     * Wraps items in the retCode / result.list envelope, with single quotes and bare keys.
     */
    private static String list(String retCode, String items) {
        return "{retCode:'" + retCode + "',result:{list:[" + items + "]}}";
    }
}
