// Stand-in for the android-pdf-viewer widget (the library is not served): a PDF viewer is a
// renderer, so this one renders nothing; load() shows, as plain text, what the asset's pages draw:
// the strings of the text-showing operators (Tj, TJ, ', ") in its content streams, which must not
// be compressed.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL);
    private static final Pattern STRING = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)");
    private static final Pattern SHOWN = Pattern.compile(
            "(" + STRING.pattern() + "|\\[(?:\\\\.|[^\\\\\\]])*\\])\\s*(?:Tj|TJ|'|\")", Pattern.DOTALL);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public void load() {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            try (InputStream in = getContext().getAssets().open(assetName)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    pdf.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("PDFView", "Cannot open " + assetName, e);
                return;
            }
            StringBuilder text = new StringBuilder();
            Matcher stream = STREAM.matcher(new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1));
            while (stream.find()) {
                Matcher shown = SHOWN.matcher(stream.group(1));
                while (shown.find()) {
                    Matcher string = STRING.matcher(shown.group(1));
                    while (string.find()) {
                        text.append(string.group(1).replaceAll("\\\\(.)", "$1"));
                    }
                    text.append('\n');
                }
            }
            setText(text.toString().trim());
        }
    }
}
