// Stand-in for AndroidPdfViewer's PDFView. Rendering PDF pages is out of reach here, so this view
// opens the file, counts its page objects, and draws a plain placeholder naming the file and the
// page shown. fromFile(file)...defaultPage(n)...load() opens it; recycle() lets it go.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int pageCount;
    private int currentPage;
    private boolean recycled = true;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        file = null;
        pageCount = 0;
        currentPage = 0;
        recycled = true;
        invalidate();
    }

    private void load(File file, int defaultPage) {
        recycle();
        this.file = file;
        try {
            pageCount = countPages(file);
        } catch (IOException e) {
            pageCount = 0;
        }
        currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
        recycled = false;
        invalidate();
    }

    /** Page objects ("/Type /Page"); if none are visible (compressed), the largest "/Count". */
    static int countPages(File file) throws IOException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) {
                off += n;
            }
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            return 0;
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        if (pages == 0) {
            for (Matcher m = COUNT.matcher(text); m.find(); ) {
                pages = Math.max(pages, Integer.parseInt(m.group(1)));
            }
        }
        return pages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (file == null) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(file.getName(), x, y - paint.getTextSize(), paint);
        canvas.drawText(pageCount == 0 ? "PDF: no pages" : "PDF page " + (currentPage + 1) + " / " + pageCount,
                x, y + paint.getTextSize(), paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /** Page to show first, counted from 0. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * The file is read and its pages counted at once on the calling thread, so getPageCount is
         * set when load() returns, while the library decodes the document in a background task and
         * has the count only once loading completes.
         */
        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }
}
