package com.ixromex.multiserviceoperator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Description : The launcher screen; it and the screens built on it show the data they were opened with
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder shown = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) != null) {
                    shown.append('\n').append(key).append(": ").append(extras.get(key));
                }
            }
        }
        TextView textView = new TextView(this);
        textView.setText(shown);
        setContentView(textView);
    }
}
