// Stand-in for the call kit's multi-party call screen: no real call; it shows the member ids
// given under the extra "members", one per line.
package com.hyphenate.easecallkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CallMembersActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] members = getIntent().getStringArrayExtra(EaseCallKit.EXTRA_MEMBERS);
        TextView textView = new TextView(this);
        textView.setText(members == null ? "" : String.join("\n", members));
        setContentView(textView);
    }
}
