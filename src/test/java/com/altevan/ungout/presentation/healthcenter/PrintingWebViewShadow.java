/*
 * Gives a Robolectric WebView a print path, so tests can get a PDF of the page it shows.
 * createPrintDocumentAdapter captures the WebView's last loaded URL. The adapter's onLayout
 * fetches that URL again through text(), keeps the resulting lines and reports a page count.
 * onWrite then turns those kept lines into a PDF with pdf() and writes it to the destination, so
 * onLayout must run before onWrite on the same adapter. pdf() builds the PDF by hand and uses
 * hex() to write each line in the form its font encoding reads.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the printing of a device's web engine. Under Robolectric a WebView has no engine:
 * createPrintDocumentAdapter() answers null, so nothing could be printed. With this shadow (tests take it with
 * {@code @Config(shadows = PrintingWebViewShadow.class)}) the WebView gives a print adapter that lays the page
 * out in A4 pages and writes the text of the page it loaded last (fetched again from its URL) into the PDF file,
 * one line of the page a line of the PDF. It draws no HTML layout, pictures or styles.
 */
@Implements(WebView.class)
public class PrintingWebViewShadow extends ShadowWebView {
    /** Lines of text a PDF page holds. */
    static final int LINES_PER_PAGE = 45;

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter() {
        // Delegates with a fixed document name, which goes only into the PrintDocumentInfo and
        // never into the PDF bytes.
        return createPrintDocumentAdapter("default");
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        // The URL is read once here, so this adapter keeps printing that page even if the WebView
        // loads another. A null URL is carried along and fails later in onLayout.
        final String url = getLastLoadedUrl();
        return new PrintDocumentAdapter() {
            // Set by onLayout and read by onWrite; it holds the lines of the most recent
            // successful layout.
            private List<String> lines;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                try {
                    // The page is fetched afresh on each layout, so a layout reflects what the
                    // server answers at that moment.
                    lines = text(url);
                } catch (IOException e) {
                    // A null URL or a failed fetch ends the layout here, with the exception's text
                    // as the message; lines keeps whatever it held before, since the assignment
                    // never happened.
                    callback.onLayoutFailed(e.toString());
                    return;
                }
                // Ceiling division with a floor of one: 0 lines give 1 page, 45 give 1, and 46
                // give (46 + 44) / 45 = 2. pdf() computes the same count, so the reported and
                // written page counts agree.
                int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
                // The true flag reports the layout as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pages).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // The requested page range is not consulted and the whole document is written. The
                // try block closes the stream before success is reported.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    out.write(pdf(lines));
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                    return;
                }
                // Reports all pages as written, matching the full document written above.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        };
    }

    /** The page's text, a line for each heading, paragraph and table row. */
    static List<String> text(String url) throws IOException {
        // With no page loaded there is nothing to fetch; the IOException makes onLayout fail
        // instead.
        if (url == null) {
            throw new IOException("no page loaded");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reads the whole body into memory in 8 KB chunks. HTTP error statuses surface as an
        // IOException from getInputStream.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // Decodes the body as UTF-8, then: drops style, script and title elements with their
        // content (the backreference ends each match at its own closing tag, across newlines);
        // turns closing p, tr, div, li, h-plus-digit and any br into line breaks; turns closing td
        // and th into two spaces; strips other tags; decodes four entities, &amp; last so
        // "&amp;lt;" yields "&lt;", not "<". Example: "<tr><td>a</td><td>b</td></tr>" becomes "a
        // b  \n", then the line "a  b".
        String html = new String(body.toByteArray(), StandardCharsets.UTF_8)
                .replaceAll("(?is)<(style|script|title)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)</(h\\d|p|tr|div|li)>|<br\\s*/?>", "\n")
                .replaceAll("(?i)</t[dh]>", "  ")
                .replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        List<String> lines = new ArrayList<>();
        // Each line is trimmed and blank lines are dropped, so whitespace between tags never
        // becomes an empty PDF line.
        for (String line : html.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /** A PDF of A4 pages with the lines in the standard Chinese font (not embedded). */
    static byte[] pdf(List<String> lines) throws IOException {
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<String> objects = new ArrayList<>();
        // Objects are numbered by their position in this list, from 1: catalog 1, page tree 2,
        // font 3, descendant font 4, descriptor 5, then for page p the page object 6 + 2p and its
        // content stream 7 + 2p. Every reference here depends on this order.
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            // Two pages give the kids "6 0 R 8 0 R ".
            kids.append(6 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) "
                + "/Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
                + "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int p = 0; p < pages; p++) {
            // Sets a 12-point font and 16-point leading, with the first baseline at (50, 800). T*
            // moves down one leading per line, so the 45th line sits at 800 - 44 × 16 = 96, inside
            // the 842-point-high page.
            StringBuilder content = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td\n");
            // Page p takes the lines from index p × 45 up to, but not including, (p + 1) × 45, cut
            // at the list's end. With no lines the single page is left empty.
            for (int i = p * LINES_PER_PAGE; i < Math.min(lines.size(), (p + 1) * LINES_PER_PAGE); i++) {
                // Lines go in as hex strings, which keeps every object ASCII for the US-ASCII
                // writes below and lets the character count serve as the stream's byte Length.
                content.append('<').append(hex(lines.get(i))).append("> Tj T*\n");
            }
            content.append("ET");
            // A MediaBox of 595 × 842 points is A4.
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> "
                    + "/Contents " + (7 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Each object's byte offset is taken before it is written, for the cross-reference
            // table. The first one is 9, the length of the header line.
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int xref = out.size();
        // The table starts with entry 0, the head of the free list, so it has one more entry than
        // there are objects. Each entry is a ten-digit offset, so 9 becomes 0000000009.
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        // startxref gives the byte position of the xref keyword, which was recorded before the
        // tail was written.
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /** The text in UCS-2, as the font's encoding reads it. */
    static String hex(String text) {
        // Each UTF-16 char becomes four uppercase hex digits: "A" gives "0041", so a line of n
        // chars yields 4n digits.
        StringBuilder hex = new StringBuilder();
        for (char c : text.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        return hex.toString();
    }
}
