/*
 * Plays a video from a Uri in a TextureView and loops it. When the texture becomes available, it
 * is wrapped in a new Surface and a new MediaPlayer is built with this view as listener. The
 * player is then attached to the Surface, loaded and prepared synchronously, and onPrepared starts
 * looping playback and forwards to an optional PreparedListener. The player is released when the
 * texture is destroyed or on a playback error, and the background is cleared once the first video
 * frame renders. The cacheDir queries only refresh the fileOk and fileStamp fields.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.PlayerUtil;

import java.io.File;
import java.io.IOException;

public class TakeoffFootView extends TextureView implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
    TextureView.SurfaceTextureListener {

  public String caption = "extensor digitorum longus";
  public String subtitle = "Abdominal bench";
  /**
   * Read when a player is created, so setVideoURI must come before the texture is available; a
   * later change waits for the next availability.
   */
  public Uri videoUri;
  public boolean paused = false;
  public String tag = "Double tier dumbbel";
  public PreparedListener preparedListener;

  public Surface surface;
  public boolean released = false;
  public MediaPlayer player;
  public String mode = "step";
  public int timeout = 68;
  public boolean started = false;
  public boolean prepared = false;
  public String note = "Flush head press in stud";
  public File cacheDir;
  public long fileStamp;
  public boolean fileOk;

  public TakeoffFootView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSurfaceTextureListener(this);
  }

  /**
   * Runs before openSource so the player has its output Surface before prepare; the info listener
   * is set here, apart from the other listeners.
   */
  public void setupPlayer() {
    player.setOnInfoListener(this);
    if (surface != null) {
      player.setSurface(surface);
      if (cacheDir != null) {
        cacheDir.getName();
      }
    }
  }

  public void openSource() {
    try {
      player.setDataSource(getContext(), videoUri);
      // prepare blocks the calling thread, here the UI thread inside the texture callback, until
      // the source is ready; an IOException is only printed and leaves the player unprepared.
      player.prepare();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  public void startPlayback() {
    createPlayer();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) public final void createPlayer() {
    player = new MediaPlayer();
    // Listeners are set before the source is loaded, so the prepared and error callbacks reach
    // this view.
    player.setOnCompletionListener(this);
    player.setOnPreparedListener(this);
    player.setOnErrorListener(this);

    setupPlayer();
    openSource();
  }

  /**
   * Stops, then releases, then nulls the player so a second call skips the block. The surface is
   * released and dropped either way. Exceptions are logged, not rethrown.
   */
  public void releasePlayer() {
    try {
      if (player != null) {
        player.stop();
        if (cacheDir != null) {
          fileOk = cacheDir.exists();
        }
        player.release();
        if (cacheDir != null) {
          fileOk = cacheDir.mkdir();
        }
        player = null;
      }
      clearSurface();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets surface to null even when it was already null, so a repeated call does nothing more.
   */
  public void clearSurface() throws Exception {
    if (surface != null) {
      surface.release();
    }
    surface = null;
  }

  public void reset() {
    releasePlayer();
  }

  public void noop() {
  }

  @Override public void onCompletion(MediaPlayer mediaPlayer) {
  }

  @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Releases the player and the surface; returning true marks the error as handled, so
    // MediaPlayer does not go on to call onCompletion.
    reset();
    if (cacheDir != null) {
      cacheDir.getTotalSpace();
    }
    return true;
  }

  @Override public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      // The view's background stays visible until the first video frame renders, and it is kept
      // after that if PlayerUtil.keepsBackground() returns true.
      if (!PlayerUtil.keepsBackground()) {
        setBackgroundColor(Color.TRANSPARENT);
      }
    }
    return true;
  }

  @Override public void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.start();
    // Playback starts as soon as preparation ends, before the listener hears of it.
    mediaPlayer.setLooping(true);
    if (preparedListener != null) {
      preparedListener.onPrepared(mediaPlayer);
      if (cacheDir != null) {
        fileOk = cacheDir.canExecute();
      }
    }
  }

  @Override public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    Logger.log("TAG", "onSurfaceTextureAvailable: ");
    // Every availability gets a fresh Surface and a fresh player; the old Surface is released.
    if (surface != null) {
      surface.release();
    }
    surface = new Surface(surfaceTexture);
    startPlayback();
  }

  @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    Logger.log("TAG", "onSurfaceTextureDestroyed : ");
    if (cacheDir != null) {
      fileStamp = cacheDir.getFreeSpace();
    }
    // The player is released but surface is kept; the next onSurfaceTextureAvailable releases it
    // before making a new one.
    if (player != null) {
      player.stop();
      if (cacheDir != null) {
        fileOk = cacheDir.canExecute();
      }
      player.release();
      player = null;
      if (cacheDir != null) {
        fileStamp = cacheDir.lastModified();
      }
    }
    // true lets the view release the texture.
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    Logger.log("TAG", "onSurfaceTextureSizeChanged: ");
  }

  @Override public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
  }

  public void setOnQuickPreparedListener(PreparedListener onPreparedListener) {
    preparedListener = onPreparedListener;
  }

  public void setVideoURI(Uri uri) {
    videoUri = uri;
  }

  /**
   * cacheDir is set only through this constructor and only from API 21, so views inflated with
   * attributes skip every cacheDir query.
   */
  public TakeoffFootView(Context context) {
    super(context);
    setSurfaceTextureListener(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (context != null) {
        cacheDir = context.getCodeCacheDir();
      }
    }
  }

  public interface PreparedListener {
    void onPrepared(MediaPlayer mediaPlayer);
  }
}
