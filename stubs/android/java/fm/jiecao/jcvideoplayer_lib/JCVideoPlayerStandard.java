// Stand-in for JCVideoPlayer's JCVideoPlayerStandard: the standard player view, here the plain
// JCVideoPlayer stand-in (title and play mark, no decoding).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
