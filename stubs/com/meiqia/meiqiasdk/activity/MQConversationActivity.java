// Stand-in for the Meiqia customer-service SDK's chat screen (not served): a plain screen saying that
// the online chat is not available in this build.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Customer-service chat screen. */
public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // Only a notice here, where the SDK's own screen is the live chat.
        text.setText("在线客服暂不可用");
        setContentView(text);
    }
}
