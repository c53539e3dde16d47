/*
 * Stand-in for PDFView (com.pdfview.PDFView), which no registry here serves. A renderer: it opens
 * the asset it is given, keeps its bytes and page count (read with OpenPDF), and draws nothing.
 */
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws nothing, unlike the library's view, which renders the pages.
 */
public class PDFView extends View {

    private String assetName;
    private byte[] bytes;
    private int pageCount;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PDFView fromAsset(String assetName) {
        this.assetName = assetName;
        return this;
    }

    /** Opens the asset given to fromAsset. An asset that can't be read is logged and shows nothing. */
    public void show() {
        bytes = null;
        pageCount = 0;
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
            PdfReader reader = new PdfReader(bytes);
            pageCount = reader.getNumberOfPages();
            reader.close();
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "Cannot open " + assetName, e);
        }
        invalidate();
    }

    public String getAssetName() {
        return assetName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getPageCount() {
        return pageCount;
    }
}
