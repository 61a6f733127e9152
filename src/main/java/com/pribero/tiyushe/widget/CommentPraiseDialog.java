/*
 * Shows one comment-action popup at a time, held in a static field shared by every call.
 * showFailDialogforResult dismisses any open dialog, creates and shows a new AlertDialog, puts the
 * custom layout into it, marks the praise or oppose option as already chosen according to praise,
 * and wires each option to dismiss the dialog and then call the matching listener method.
 * cancleDialogforResult is the common teardown, also callable from outside, and clears the field
 * so the next show starts fresh.
 */
package com.pribero.tiyushe.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;

public class CommentPraiseDialog {

    /**
     * Holds the dialog currently shown, or null; the Context it was built from stays referenced
     * until cancleDialogforResult runs.
     */
    private static AlertDialog dialog;

    public static void showFailDialogforResult(Context context, String praise, final CommentPraiseDialogListener listener) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null) {
            // 构造 AlertDialog 对话框
            dialog = new AlertDialog.Builder(context).create();
            // 显示对话框
            dialog.show();
        }
        // 设置参数
        dialog.setCanceledOnTouchOutside(true);
        // This has to follow show(): AlertDialog installs its own content when it is first
        // created, which would replace a layout set earlier.
        dialog.setContentView(R.layout.dialog_comment_praise);
        TextView textView_praise = (TextView) dialog.getWindow().findViewById(R.id.dialog_comment_praise_praise);
        TextView textView_oppose = (TextView) dialog.getWindow().findViewById(R.id.dialog_comment_praise_oppose);
        TextView textView_comment = (TextView) dialog.getWindow().findViewById(R.id.dialog_comment_praise_comment);
        ImageView iv_cancle = (ImageView) dialog.getWindow().findViewById(R.id.dialog_cancle);
        // praise must not be null. "1" keeps the layout's default state, "2" shows praise as
        // already chosen with a cancel label and pressed icon, and "3" does the same for oppose;
        // any other value is treated like "1".
        if (praise.equals("1")) {

        } else if (praise.equals("2")) {
            textView_praise.setTextColor(context.getResources().getColor(R.color.green));
            textView_praise.setText("取消支持");
            Drawable drawable = context.getResources().getDrawable(R.drawable.support_press_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; a fresh drawable has empty bounds and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_praise.setCompoundDrawables(null, drawable, null, null);
        } else if (praise.equals("3")) {
            textView_oppose.setTextColor(context.getResources().getColor(R.color.green));
            textView_oppose.setText("取消反对");
            Drawable drawable = context.getResources().getDrawable(R.drawable.oppose_press_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_oppose.setCompoundDrawables(null, drawable, null, null);
        }
        textView_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a listener that opens this dialog again
                // keeps its new dialog instead of having it dismissed right after.
                cancleDialogforResult();
                if (listener != null) {
                    listener.praise();
                }
            }
        });
        textView_oppose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogforResult();
                if (listener != null) {
                    listener.oppose();
                }
            }
        });
        textView_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogforResult();
                if (listener != null) {
                    listener.comment();
                }
            }
        });
        // The cancel icon only dismisses; no listener method is called.
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogforResult();
            }
        });
    }

    public static void cancleDialogforResult() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Callbacks for the three options; each runs after the dialog has already been dismissed.
     */
    public interface CommentPraiseDialogListener {
        public void praise();

        public void oppose();

        public void comment();
    }

}
