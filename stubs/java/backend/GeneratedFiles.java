package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Files the seed refers to but does not carry: a shop's logo picture and the app package. */
final class GeneratedFiles {
    private static final int LOGO_SIZE = 96;

    private GeneratedFiles() {
    }

    /** A PNG logo: a disk of the given colour on white. */
    static byte[] logo(int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        double middle = (LOGO_SIZE - 1) / 2.0;
        double radius = LOGO_SIZE * 0.42;
        for (int y = 0; y < LOGO_SIZE; y++) {
            pixels.write(0); // filter type "none" for this row
            for (int x = 0; x < LOGO_SIZE; x++) {
                boolean inside = Math.hypot(x - middle, y - middle) <= radius;
                int color = inside ? rgb : 0xFFFFFF;
                pixels.write(color >> 16 & 0xFF);
                pixels.write(color >> 8 & 0xFF);
                pixels.write(color & 0xFF);
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, LOGO_SIZE);
            writeInt(header, LOGO_SIZE);
            header.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            writeChunk(png, "IHDR", header.toByteArray());
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
                deflater.write(pixels.toByteArray());
            }
            writeChunk(png, "IDAT", compressed.toByteArray());
            writeChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A zip of about release.apkSize bytes standing for the new build, so a download has size. */
    static byte[] apk(AppRelease release) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                String text = "versionCode=" + release.versionCode + "\nversionName=" + release.versionName
                        + "\n" + release.versionLog + "\n";
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("payload.bin"));
                byte[] payload = new byte[Math.max(0, release.apkSize)];
                new Random(release.versionCode).nextBytes(payload);
                zip.write(payload);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(png, data.length);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value & 0xFF);
    }
}
