// Part of the stand-in for the app's server (not available): writes the certificates it hands out
// as hand-written minimal PDFs: one A4 page, one text object. ASCII lines use Helvetica, others
// the standard Chinese font STSong-Light (UCS-2 codes), which PDF viewers supply themselves.
package com.torrenix.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private Pdf() {
    }

    static byte[] page(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT\n").append(line(title, 20, 760));
        int y = 712;
        for (String l : lines) {
            text.append(line(l, 12, y));
            y -= 24;
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 8 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /DW 1000 /W [1 95 500] /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) tail.append(String.format("%010d 00000 n \n", off));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    /** One line at (72, y): a literal string in Helvetica if it is ASCII, else UCS-2 hex in STSong. */
    private static String line(String s, int size, int y) {
        boolean ascii = s.chars().allMatch(ch -> ch >= 32 && ch < 127);
        StringBuilder shown = new StringBuilder();
        if (ascii) shown.append('(').append(s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(')');
        else {
            shown.append('<');
            for (char ch : s.toCharArray()) shown.append(String.format("%04X", (int) ch));
            shown.append('>');
        }
        return (ascii ? "/F1 " : "/F2 ") + size + " Tf 1 0 0 1 72 " + y + " Tm " + shown + " Tj\n";
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }
}
