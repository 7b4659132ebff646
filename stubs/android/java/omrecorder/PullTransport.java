// Stand-in for OmRecorder's PullTransport: where a recorder gets its audio (an AudioSource) and
// whom it tells about each chunk pulled.
package omrecorder;

public interface PullTransport {
    AudioSource source();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {
        private final AudioSource audioSource;

        /** The silent stand-in pulls no chunks, so the listener is never called. */
        public Default(AudioSource audioSource, OnAudioChunkPulledListener listener) {
            this.audioSource = audioSource;
        }

        @Override
        public AudioSource source() {
            return audioSource;
        }
    }
}
