package com.quatevo.zb.findfood.util;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** WatcherText counts GB2312 bytes and cuts the text back past the limit. */
@RunWith(RobolectricTestRunner.class)
public class WatcherTextTest {

    private EditText edit;
    private TextView count;

    @Test
    public void countsBytesAndCutsBackToTheLimit() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(act);
        count = new TextView(act);
        edit.addTextChangedListener(new WatcherText(6, edit, act, count));

        assertEquals("ab中|3 2/140 null", type("a", 1, "b中"));
        // over the limit, the cut ends on a whole Chinese character (kept), cursor clamped to the end
        assertEquals("abcd中|5 3/140 输入字符数超过限制", type("abcd中", 5, "e"));
        // over the limit, the cut ends on a letter (kept)
        assertEquals("abcdef|6 3/140 输入字符数超过限制", type("abcdef", 6, "g"));
        // over the limit, the cut splits 中 (dropped), cursor kept where it was
        assertEquals("axbc1|2 2/140 输入字符数超过限制", type("abc1中", 1, "x"));
    }

    /** Types add at the cursor at, as the keyboard would, and tells text|cursor, the count and the toast. */
    private String type(String text, int at, String add) {
        edit.setText(text);
        edit.setSelection(at);
        ShadowToast.reset();
        edit.getText().insert(at, add);
        return edit.getText() + "|" + edit.getSelectionEnd() + " " + count.getText() + " "
                + ShadowToast.getTextOfLatestToast();
    }
}
