/*
 * Small working replacement for LitePal: the start-up entry point. LitePal itself is not served by
 * any reachable registry, so this stand-in keeps the part of its behaviour the app uses on
 * Android's own SQLite (android.database.sqlite).
 *
 * initialize(Context) records the application context. On first use the database is opened as
 * LitePal does it: assets/litepal.xml names the database (<dbname value="..."/>, ".db" appended
 * when missing), its version (<version value="..."/>) and the mapped model classes
 * (<list><mapping class="..."/></list>); creating the database creates a table for each mapped
 * class, and an upgrade adds the tables and columns that are missing.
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

    /** The schema file, read from the app's assets. */
    public static final String CONFIG_FILE = "litepal.xml";

    private static Context sContext;
    private static Helper sHelper;

    private LitePal() {
    }

    /**
     * Records the application context; call it from Application.onCreate. A second call (a new
     * application, as in tests) drops the database opened for the previous one.
     */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("LitePal.initialize needs a Context");
        }
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sHelper != null) {
            try {
                sHelper.close();
            } catch (RuntimeException ignored) {
                // The old application's database may already be gone.
            }
            sHelper = null;
        }
        sContext = app;
    }

    /** The context given to initialize, or null before it. */
    public static synchronized Context getContext() {
        return sContext;
    }

    /** The open, writable database described by assets/litepal.xml, created on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException(
                    "LitePal.initialize(Context) has not been called (Application.onCreate)");
        }
        if (sHelper == null) {
            sHelper = new Helper(sContext, readConfig(sContext));
        }
        return sHelper.getWritableDatabase();
    }

    /** The database file name that assets/litepal.xml gives, ".db" included. */
    public static synchronized String getDatabaseName() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return readConfig(sContext).dbName;
    }

    /** What litepal.xml says. */
    static final class Config {
        String dbName;
        int version = 1;
        final List<String> mappings = new ArrayList<>();
    }

    static Config readConfig(Context context) {
        Config config = new Config();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    config.dbName = value(parser, "value");
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(value(parser, "value"));
                } else if ("mapping".equals(tag)) {
                    config.mappings.add(value(parser, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/" + CONFIG_FILE, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
        if (config.dbName == null || config.dbName.isEmpty()) {
            throw new IllegalStateException("LitePal: assets/" + CONFIG_FILE + " names no dbname");
        }
        if (config.version < 1) {
            throw new IllegalStateException("LitePal: version in assets/" + CONFIG_FILE
                    + " must be 1 or more");
        }
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    private static String value(XmlPullParser parser, String attribute) {
        String value = parser.getAttributeValue(null, attribute);
        if (value == null) {
            throw new IllegalStateException("<" + parser.getName() + "> in " + CONFIG_FILE
                    + " has no " + attribute + " attribute");
        }
        return value.trim();
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createMapped(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Additive only: missing tables and columns are created, nothing is dropped.
            createMapped(db);
        }

        private void createMapped(SQLiteDatabase db) {
            for (String className : config.mappings) {
                Class<?> type;
                try {
                    type = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("LitePal: mapped class " + className
                            + " in " + CONFIG_FILE + " not found", e);
                }
                ModelTable.of(type).ensure(db);
            }
        }
    }
}
