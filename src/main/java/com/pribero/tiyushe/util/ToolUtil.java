/*
 * Small static helpers for the UI: a click debouncer whose one timestamp is shared by every
 * caller, a clipboard copy that shows a toast, a byte-count formatter and a launcher for the SMS
 * composer.
 */
package com.pribero.tiyushe.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ToolUtil {

    /**
     * Time in milliseconds of the last click that isFastClick accepted, shared by every caller in
     * the process.
     */
    private static long lastClickTime;

    /**
     * Returns true when less than 500 ms have passed since the last accepted click. A rejected
     * click leaves the timestamp alone, so clicks at 0, 300 and 600 ms give false, true, false.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    @SuppressWarnings("deprecation")
    public static void copy(Context mContext, String data) {
        final int sdk = Build.VERSION.SDK_INT;
        // Above API 11 the content ClipboardManager is used, and otherwise the older text one.
        if (sdk > 11) {
            ClipboardManager c = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            c.setPrimaryClip(ClipData.newPlainText("label",data));
            Toast.makeText(mContext, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        } else if (sdk <= 11) {
            android.text.ClipboardManager c = (android.text.ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(data);
            Toast.makeText(mContext, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }

    public static String formatTraffic(long l) {
        String str = "";
        // Counts up to 1024 inclusive are shown as raw bytes, so 1024 gives "1024B".
        if (l <= 1024) {
            return l + "B";
        } else if (1024 * 1024 > l && l >= 1024) {
            // Integer division truncates to whole kilobytes, so 1536 gives "1KB".
            str = (int) (l / 1024 * 100) / 100 + "KB";
        } else if (1024 * 1024 * 1024 > l && l >= 1024 * 1024) {
            // Megabytes and gigabytes get two decimals: 1572864 gives "1.50M".
            DecimalFormat df1 = new DecimalFormat("####.00");
            str = df1.format((float) (((l / 1024.0) / 1024.0) * 100.0) / 100.0) + "M";
        } else {
            DecimalFormat df1 = new DecimalFormat("####.00");
            str = df1.format((float) ((((l / 1024.0) / 1024.0) / 1024.0) * 100.0) / 100.0) + "G";
        }

        return str;
    }

    /**
     * Opens the SMS app with the number and body filled in, and the user still has to send it.
     */
    public static void sendMsg(Context context, String number, String content) {
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }
}
