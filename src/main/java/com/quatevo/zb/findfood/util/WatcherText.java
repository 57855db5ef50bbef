/*
 * Limits an EditText to maxLen bytes of GB2312-encoded text and shows a running count in a
 * TextView. All the work happens in onTextChanged, which measures the text on every edit. When the
 * text is too long, it warns with a toast, cuts the bytes at maxLen, decodes them, drops a
 * trailing half character, writes the result back and restores the cursor. Writing the text back
 * from inside the callback fires the watcher again, and that nested call sees the shortened text.
 */
package com.quatevo.zb.findfood.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatcherText implements TextWatcher {
    //最大输入长度
    private int maxLen = 0;
    //记录处理的EditText的句柄
    private EditText editText = null;
    Context ctx;
    TextView textView;

//构造方法，传入最大长度、EditText、Context和显示字数的TextView
    public WatcherText(int maxLen, EditText editText, Context ctx, TextView textView) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.ctx = ctx;
        this.textView = textView;
    }

    /**
     * @param  CharSequence s：输入的文字
     * int count：输入字符个数
     *
     * */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            Editable editable = editText.getText();
            byte[] len = editText.getText().toString().getBytes("gb2312");
            // The count is bytes divided by two, so a Chinese character counts as 1 and an ASCII
            // letter as a half: "ab中" is 4 bytes and shows "2/140". The "/140" is fixed and does
            // not follow maxLen.
            textView.setText(len.length / 2+ "/140");
            if (len.length > maxLen) {
                Toast.makeText(ctx, "输入字符数超过限制", Toast.LENGTH_SHORT).show();
                // The cursor position is read before the text is replaced so it can be restored
                // afterwards.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = gbToString(subBytes(str.getBytes("gb2312"), 0, maxLen));
                String newStr2 = String.valueOf(newStr.charAt(newStr.length() - 1));
                boolean isHaveChinese = isContainChinese(newStr2);
                boolean isHaveLetters = isContainLetters(newStr2);
                // The last character is dropped only when it is the half of a character that the cut
                // split, which decodes as U+FFFD; a trailing digit or punctuation mark stays.
                if (!isHaveChinese && !isHaveLetters && newStr2.equals("\uFFFD")) {
                    String s1 = newStr.substring(0, newStr.length() - 1);
                    editText.setText(s1);
                } else {
                    editText.setText(newStr);
                }

                editable = editText.getText();
                //新字符串的长度
                int newLen = editable.length();
                // The saved cursor can lie past the end of the shorter text, so it is clamped to
                // the new length to keep setSelection in range.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取字节数组
     *
     * @param src   要截取的字节数组
     * @param begin 开始位置
     * @param count 要截取的字节长度
     * @return 截取后的字节数组
     */
    private byte[] subBytes(byte[] src, int begin, int count) {
        // count must fit in src from begin or arraycopy throws; this holds here because the method
        // is called only when the text is longer than maxLen.
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 字节数组转字符串
     *
     * @param src 要转换的字节数组
     * @return 转换后的字符串
     */
    private String gbToString(byte[] src) {
        String s = null;
        try {
            // The decoder replaces malformed bytes with U+FFFD instead of throwing, so null
            // results only if the charset is unsupported.
            s = new String(src, "gb2312");
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * 判断是否含有英文字母
     */
    public static boolean isContainLetters(String s) {
        // Tests ASCII A–Z (65–90) and then a–z (97–122), one contains() per letter, and stops at
        // the first match.
        for (int i = 65; i <= 90; i++) {
            if (s.contains(String.valueOf((char) i))) {
                return true;
            }
        }
        for (int i = 97; i <= 122; i++) {
            if (s.contains(String.valueOf((char) i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否含有中文
     */
    public static boolean isContainChinese(String str) {
        // Matches any character in the CJK Unified Ideographs range U+4E00–U+9FA5 anywhere in the
        // string.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * This callback and afterTextChanged are intentionally empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
