// Stand-in for OmRecorder's Recorder: start, pause, resume and stop one recording into its file.
package omrecorder;

public interface Recorder {
    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording();
}
