// Stand-in for OmRecorder's factory. A microphone is a device: the WAV recorder made here records
// silence. On stop it writes a valid PCM WAV file in the source's format whose length is the
// wall-clock time between start and stop less the paused time (no start: an empty WAV).
package omrecorder;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class OmRecorder {
    private OmRecorder() {
    }

    public static Recorder wav(PullTransport pullTransport, File file) {
        // Only the transport's source is read, and its pulled-chunk listener is never called. The
        // library reads the microphone and hands each chunk to that listener.
        return new SilentWav(pullTransport.source(), file);
    }

    private static final class SilentWav implements Recorder {
        private final AudioSource source;
        private final File file;
        private long startedAt;
        private long pausedAt;
        private long pausedTotal;
        private boolean started;
        private boolean paused;
        private boolean stopped;

        SilentWav(AudioSource source, File file) {
            this.source = source;
            this.file = file;
        }

        @Override
        public synchronized void startRecording() {
            if (!started) {
                started = true;
                startedAt = System.currentTimeMillis();
            }
        }

        @Override
        public synchronized void pauseRecording() {
            if (started && !paused && !stopped) {
                paused = true;
                pausedAt = System.currentTimeMillis();
            }
        }

        @Override
        public synchronized void resumeRecording() {
            if (paused && !stopped) {
                paused = false;
                pausedTotal += System.currentTimeMillis() - pausedAt;
            }
        }

        /** Writes the file once; later calls do nothing. */
        @Override
        public synchronized void stopRecording() {
            if (stopped) {
                return;
            }
            stopped = true;
            long now = System.currentTimeMillis();
            long millis = started ? now - startedAt - pausedTotal - (paused ? now - pausedAt : 0) : 0;
            try {
                write(Math.max(0, millis));
            } catch (IOException e) {
                Log.e("OmRecorder", "cannot write " + file, e);
            }
        }

        private void write(long millis) throws IOException {
            int channels = source.channels();
            int bytesPerSample = source.bitsPerSample() / 8;
            int rate = source.sampleRate();
            long frames = millis * rate / 1000;
            long dataSize = frames * channels * bytesPerSample;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                out.write(ascii("RIFF"));
                le(out, 36 + dataSize, 4);
                out.write(ascii("WAVEfmt "));
                le(out, 16, 4);
                le(out, 1, 2); // PCM
                le(out, channels, 2);
                le(out, rate, 4);
                le(out, (long) rate * channels * bytesPerSample, 4);
                le(out, channels * bytesPerSample, 2);
                le(out, bytesPerSample * 8, 2);
                out.write(ascii("data"));
                le(out, dataSize, 4);
                byte[] silence = new byte[64 * 1024];
                // 8-bit PCM is unsigned, its silence is 128; 16-bit silence is 0.
                Arrays.fill(silence, (byte) (bytesPerSample == 1 ? 0x80 : 0));
                for (long left = dataSize; left > 0; left -= silence.length) {
                    out.write(silence, 0, (int) Math.min(left, silence.length));
                }
            }
        }

        private static byte[] ascii(String s) {
            return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        }

        private static void le(OutputStream out, long value, int bytes) throws IOException {
            for (int i = 0; i < bytes; i++) {
                out.write((int) (value >>> (8 * i)) & 0xFF);
            }
        }
    }
}
