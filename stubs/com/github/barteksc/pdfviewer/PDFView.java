// Stand-in for the android-pdf-viewer widget (the library is not served): no renderer of its own;
// load() draws the first page of the asset with the framework's PdfRenderer where it can (API 21+),
// fitted to the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends View {
    private Bitmap page;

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
            // PdfRenderer needs a seekable file, so the asset is copied to the cache first.
            File file = new File(getContext().getCacheDir(), assetName);
            try (InputStream in = getContext().getAssets().open(assetName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("PDFView", "Cannot open " + assetName, e);
                return;
            }
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page first = renderer.openPage(0)) {
                page = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
                page.eraseColor(Color.WHITE);
                first.render(page, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "Cannot render " + assetName, e);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            int height = getWidth() * page.getHeight() / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), height), null);
        }
    }
}
