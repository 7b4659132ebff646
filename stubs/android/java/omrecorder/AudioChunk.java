// Stand-in for OmRecorder's AudioChunk: a piece of recorded audio handed to a pull listener. The
// silent stand-in recorder records no sound, so it hands out no chunks.
package omrecorder;

public interface AudioChunk {
}
