/*
 * Small working replacement for LitePal: the start-up entry point. LitePal itself is not served by
 * any reachable registry, so this stand-in keeps the part of its behaviour the app uses on
 * Android's own SQLite (android.database.sqlite).
 *
 * initialize(Context) records the application context. On first use the database is opened as
 * LitePal does it: assets/litepal.xml names the database (<dbname value="..."/>, ".db" appended
 * when missing), its version (<version value="..."/>) and the mapped model classes
 * (<list><mapping class="..."/></list>); creating the database creates a table for each mapped
 * class.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static Helper sHelper;

    private LitePal() {
    }

    /**
     * Records the application context; call it from Application.onCreate. A second call (a new
     * application, as in tests) drops the database opened for the previous one.
     */
    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = context;
    }

    /** The open, writable database described by assets/litepal.xml, created on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = new Helper(sContext, readConfig(sContext));
        }
        return sHelper.getWritableDatabase();
    }

    /** What litepal.xml says. */
    private static final class Config {
        String dbName;
        int version;
        final List<String> mappings = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(tag)) {
                    config.mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/litepal.xml", e);
        }
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String className : config.mappings) {
                try {
                    new ModelTable(Class.forName(className)).create(db);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No schema migration: the app has one schema version.
        }
    }
}
