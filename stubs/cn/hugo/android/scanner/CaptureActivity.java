// Stand-in for the zxing-based QR scanner module (cn.hugo.android.scanner, not served): a plain screen;
// there is no camera scanning here, so it only says so and returns no result.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** QR code scan screen. */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码暂不可用");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
