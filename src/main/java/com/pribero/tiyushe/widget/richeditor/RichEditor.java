/*
 * Hosts an inline HTML page whose editor div holds the content; all edits from Java are JavaScript
 * strings sent through exec. Calls made before onPageFinished are queued and then run as one
 * script. mContents is the Java copy of the HTML: setHtml and insertHtml update it at once, and
 * the page sends its real innerHTML back through the RENative bridge after each input and each
 * insert. String values are embedded through quote, and attribute values are HTML-encoded, before
 * they reach the script.
 */
package com.pribero.tiyushe.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * Rich text editor on a WebView: the page is a contenteditable body, and formatting, images,
 * links and video placeholders are applied through JavaScript. The HTML is mirrored on the Java
 * side (updated by the page on every input and by each insert made from here), so
 * {@link #getHtml()} answers at once.
 */
public class RichEditor extends WebView {

    /**
     * RE.callback sends innerHTML to the Java bridge when the user types and after each insert;
     * the CSS shows the placeholder only while the editor is empty.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}img{max-width:100%;height:auto;}"
            + "#editor{outline:0;min-height:200px;overflow-y:auto;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.callback=function(){if(window.RENative){RENative.onChanged(RE.editor.innerHTML);}};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.insertHTML=function(h){RE.editor.focus();document.execCommand('insertHTML',false,h);RE.callback();};"
            + "</script></body></html>";

    /**
     * Never null: the setters and the bridge replace null with an empty string.
     */
    private String mContents = "";
    private boolean isReady;
    /**
     * Scripts issued before the page finished loading, each ending with ';'.
     */
    private final StringBuilder mPendingJs = new StringBuilder();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        // The name must match the window.RENative lookup in the page's callback.
        addJavascriptInterface(new NativeBridge(), "RENative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // isReady is set before the flush, so later calls run at once; the buffer is
                // emptied before the queued script runs.
                isReady = true;
                if (mPendingJs.length() > 0) {
                    String js = mPendingJs.toString();
                    mPendingJs.setLength(0);
                    evaluateJavascript(js, null);
                }
            }
        });
        // With this base URL, relative image or link addresses in the content resolve against the
        // app's assets.
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private class NativeBridge {
        @JavascriptInterface
        public void onChanged(String html) {
            // The page's real HTML replaces the Java copy, including the end-append made by
            // insertHtml.
            mContents = html == null ? "" : html;
        }
    }

    private void exec(String js) {
        if (mPendingJs == null) {
            // Called from the WebView constructor, before this class's fields are set.
            return;
        }
        if (isReady) {
            evaluateJavascript(js, null);
        } else {
            // For example, two calls A and B made before the load finishes become "A;B;" and run
            // in one evaluation.
            mPendingJs.append(js).append(';');
        }
    }

    private static String quote(String s) {
        if (s == null) {
            return "''";
        }
        // Backslashes are escaped first so the backslashes added for quotes are not doubled;
        // "it's" becomes 'it\'s', a newline becomes \n, and carriage returns are dropped.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'";
    }

    private static String escapeAttr(String s) {
        // htmlEncode escapes quotes, angle brackets and ampersands, so a value cannot end the
        // attribute or open a tag.
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    private static String cssColor(int color) {
        // Alpha is masked off: 0x80FF0000 becomes "#FF0000".
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }

    public void setHtml(String contents) {
        // The copy changes at once, so getHtml returns the new value even before the page has
        // loaded.
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ")");
    }

    public String getHtml() {
        return mContents;
    }

    private void insertHtml(String html) {
        // The Java copy appends at the end, while the page inserts at the caret; the page's
        // callback then replaces the copy with the actual HTML.
        mContents = mContents + html;
        exec("RE.insertHTML(" + quote(html) + ")");
    }

    public void setEditorFontSize(int px) {
        // For example, 16 becomes fontSize = '16px'.
        exec("RE.editor.style.fontSize=" + quote(px + "px"));
    }

    public void setEditorFontColor(int color) {
        exec("RE.editor.style.color=" + quote(cssColor(color)));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // CSS order is top, right, bottom, left, so setPadding(10, 20, 30, 40) becomes "20px 30px
        // 40px 10px"; the padding is applied to the view as well as to the page body.
        exec("document.body.style.padding=" + quote(top + "px " + right + "px " + bottom + "px " + left + "px"));
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.editor.setAttribute('placeholder'," + quote(placeholder) + ")");
    }

    /**
     * Colour for the text typed from now on.
     */
    public void setTextColor(int color) {
        exec("document.execCommand('foreColor',false," + quote(cssColor(color)) + ")");
    }

    /**
     * Toggles bold for the selection and the text typed next.
     */
    public void setBold() {
        exec("document.execCommand('bold',false,null)");
    }

    public void insertImage(String url, String alt) {
        insertHtml("<img src=\"" + escapeAttr(url) + "\" alt=\"" + escapeAttr(alt) + "\" /><br />");
    }

    /**
     * Inserts the cover image of an uploaded video; the video id goes into a data attribute so the
     * server can replace the image with the player.
     */
    public void insertVideoImage(String imageUrl, String videoId) {
        insertHtml("<img src=\"" + escapeAttr(imageUrl) + "\" data-videoid=\"" + escapeAttr(videoId)
                + "\" alt=\"video\" /><br />");
    }

    public void insertLink(String href, String title) {
        // A null or empty title shows the link address as the link text.
        String text = TextUtils.isEmpty(title) ? href : title;
        insertHtml("<a href=\"" + escapeAttr(href) + "\">" + escapeAttr(text) + "</a>");
    }
}
