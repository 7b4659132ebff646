// Stand-in for OmRecorder's AudioSource: the recording format (sample rate, channels, sample
// size) taken from AudioRecord-style settings.
package omrecorder;

import android.media.AudioFormat;

public interface AudioSource {
    int sampleRate();

    int channels();

    int bitsPerSample();

    /** Settings as AudioRecord takes them: source, encoding, channel mask, sample rate in Hz. */
    class Smart implements AudioSource {
        private final int audioEncoding;
        private final int channelConfig;
        private final int frequency;

        /**
         * audioSource is ignored here, while the library uses it to open the AudioRecord.
         */
        public Smart(int audioSource, int audioEncoding, int channelConfig, int frequency) {
            this.audioEncoding = audioEncoding;
            this.channelConfig = channelConfig;
            this.frequency = frequency;
        }

        @Override
        public int sampleRate() {
            return frequency;
        }

        @Override
        public int channels() {
            return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }

        @Override
        public int bitsPerSample() {
            return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }
}
