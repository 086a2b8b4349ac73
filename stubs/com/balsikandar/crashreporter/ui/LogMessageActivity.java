// Stand-in for the crash reporter library's log viewer (the library is not served): shows the
// whole log file whose path comes in the "LogMessage" extra.
package com.balsikandar.crashreporter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class LogMessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        StringBuilder log = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(getIntent().getStringExtra("LogMessage")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                log.append(line).append('\n');
            }
        } catch (IOException e) {
            log.append(e.getMessage());
        }
        text.setText(log);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
