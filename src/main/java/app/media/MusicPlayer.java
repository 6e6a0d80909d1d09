package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import util.LogUtil;
import util.SpUtil;

/**
 * Plays short sounds from the assets, unless the settings screen stored "mute".
 */
public final class MusicPlayer {
    private static final MusicPlayer INSTANCE = new MusicPlayer();

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Each sound gets its own MediaPlayer, released when it completes or fails to start.
     */
    public void play(Context context, String assetName) {
        if (SpUtil.getBoolean("mute")) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            LogUtil.log("play " + assetName + " failed: " + e);
        }
    }
}
