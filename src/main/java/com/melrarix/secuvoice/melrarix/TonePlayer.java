/*
 * Plays the app's call tones from raw resources through three MediaPlayers: a repeating player, a
 * one-shot player, and a queue player whose pending URIs play one after another. playTone maps a
 * numeric code to a resource and a player, and playForEndReason picks that code from how a call
 * ended. Every code from 0 to 13 except 11 first stops the repeating and one-shot players; the
 * queue player is stopped only by code 11 or stopAll. Playback exceptions are caught and dropped,
 * so callers get no error and hear nothing.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.call.CallEndReasonHelper;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.vodafone.R;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class TonePlayer
        implements MediaPlayer.OnCompletionListener {

    static final String TAG = TonePlayer.class.getSimpleName();

    Context context;
    CallEndReasonHelper endReasonHelper;
    SecuVOICE app;

    private MediaPlayer loopPlayer;
    private MediaPlayer oneShotPlayer;
    MediaPlayer queuePlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * A FIFO of URIs waiting for queuePlayer. QueueCompletionListener polls the next one when the
     * current tone ends.
     */
    Queue pendingUris = new LinkedBlockingQueue();
    private QueueCompletionListener queueListener = new QueueCompletionListener(this);

    private static Uri getResourceUri(Context context, int resourceId) {
        Resources res = context.getResources();
        StringBuilder builder = new StringBuilder();
        builder.append(ContentResolver.SCHEME_ANDROID_RESOURCE);
        builder.append("://");
        builder.append(res.getResourcePackageName(resourceId));
        builder.append('/');
        builder.append(res.getResourceTypeName(resourceId));
        builder.append('/');
        builder.append(res.getResourceEntryName(resourceId));
        return Uri.parse(builder.toString());
    }

    private synchronized void playOnce(Uri uri) {
        try {
            oneShotPlayer = new MediaPlayer();
            oneShotPlayer.setDataSource(context, uri);
            oneShotPlayer.setAudioStreamType(app.deviceProfile.audioStreamType);
            // Completion goes to onCompletion in this class, which stops and releases the player.
            // A released player cannot be reused, so each call builds a new one.
            oneShotPlayer.setOnCompletionListener(this);
            oneShotPlayer.prepare();
            oneShotPlayer.start();
        }
        catch (IllegalArgumentException e) {

        }
        catch (SecurityException e) {

        }
        catch (IllegalStateException e) {

        }
        catch (IOException e) {

        }
        catch(NullPointerException n){

        }
    }

    public final synchronized void loopUri(Uri uri, int streamType) {
        try {
            loopPlayer = new MediaPlayer();
            loopPlayer.setDataSource(context, uri);
            loopPlayer.setAudioStreamType(streamType);
            // Looping stays off. LoopCompletionListener restarts the player on each completion, so
            // the tone repeats until stopPlayers removes that listener.
            loopPlayer.setOnCompletionListener(new LoopCompletionListener(this));
            loopPlayer.setLooping(false);
            loopPlayer.prepare();
            loopPlayer.start();
        }
        catch (IllegalArgumentException e) {
        }
        catch (SecurityException e) {
        }
        catch (IllegalStateException e) {
        }
        catch (IOException e) {
        }
        catch (NullPointerException e) {
        }
    }

    public final void playForEndReason(CallInfo callInfo)
    {
        boolean isFailedCall = false;

        // Any error reason plays tone 13, and only other reasons reach the switch. For example,
        // ER_BUSY plays tone 3, the busy tone once. ER_DECLINED on an outgoing call plays nothing
        // and leaves any current tone running.
        if(endReasonHelper.isErrorReason(callInfo.endReason)) {
            isFailedCall = true;
        }

        if(isFailedCall) {
            playTone(13);
        } else {
            switch(callInfo.endReason) {
                case ER_ERROR_DEVICE:
                    playTone(4);
                    break;
                case ER_ERROR_NETWORK:
                    playTone(4);
                    break;
                case ER_ERROR_NOT_ACCEPTABLE_CALL:
                    playTone(4);
                    break;
                case ER_DECLINED:
                    if(!callInfo.outgoing) {
                        playTone(4);
                    }
                    break;
                case ER_BUSY:
                    playTone(3);
                    break;
                case ER_TEMPORARILY_UNAVAILABLE:
                    playTone(12);
                    break;
                default:
                    playTone(0);
                    break;
            }
        }
    }

    public final synchronized void stopPlayers() {
        try {
            if(loopPlayer != null) {
                // The listener is removed first so that LoopCompletionListener cannot restart the
                // player during stop.
                loopPlayer.setOnCompletionListener(null);
                loopPlayer.stop();
                loopPlayer.release();
            }
        }
        catch (IllegalStateException e)
        {}finally
        {
            // Clearing in finally drops the reference even when stop throws for a player in an
            // unsuitable state.
            loopPlayer = null;
        }
        ;
        try
        {
            if(oneShotPlayer != null) {
                oneShotPlayer.stop();
                oneShotPlayer.release();
            }
        }
        catch (IllegalStateException e)
        {}finally
        {
            oneShotPlayer = null;
        }
        ;
    }

    final synchronized void playQueued(Uri uri)
    {
        try {
            // A fresh player is idle and not playing, so the first URI starts at once.
            if(queuePlayer == null) {
                queuePlayer = new MediaPlayer();
            }
            // newly added uri to current playlist
            if(queuePlayer.isPlaying()) {
                // While a tone plays, later URIs wait in pendingUris. For example, codes 4 then 7
                // in quick succession play busytone and then call_ended, since stopPlayers leaves
                // the queue alone.
                pendingUris.add(uri);
            } else {
                // reset returns a player that finished an earlier tone to idle, so that
                // setDataSource may be called again.
                queuePlayer.reset();
                queuePlayer.setDataSource(context, uri);
                queuePlayer.setAudioStreamType(app.deviceProfile.audioStreamType);
                queuePlayer.setOnCompletionListener(queueListener);
                queuePlayer.prepare();
                queuePlayer.start();
            }
        }
        catch (IllegalArgumentException e) {

        }
        catch (SecurityException e) {

        }
        catch (IllegalStateException e) {

        }
        catch (IOException e) {

        }
        catch(NullPointerException n)
        {

        }
    }

    public final void playTone(int tone) {
        switch(tone) {
            case 0:
                // Code 0 silences only the repeating and one-shot players.
                stopPlayers();
                break;
            case 1:
                stopPlayers();
                loopUri(getResourceUri(context, R.raw.dialtone), app.deviceProfile.audioStreamType);
                break;
            case 2:
                stopPlayers();
                loopUri(getResourceUri(context, R.raw.enter_pin), app.deviceProfile.audioStreamType);
                break;
            case 3:
                stopPlayers();
                playOnce(getResourceUri(context, R.raw.busytone));
                break;
            case 4:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.busytone));
                break;
            case 5:
                stopPlayers();
                playOnce(getResourceUri(context, R.raw.call_ended));
                break;
            case 6:
                stopPlayers();
                loopUri(getResourceUri(context, R.raw.ka_ongoing), app.deviceProfile.audioStreamType);
                break;
            case 7:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.call_ended));
                break;
            case 8:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.ka_complete));
                break;
            case 9:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.standard_redirect));
                break;
            case 10:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.call_setup));
                break;
            case 11:
                // Code 11 stops only the queue player; the other two keep playing.
                stopQueue();
                break;
            case 12:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.not_available));
                break;
            case 13:
                stopPlayers();
                playQueued(getResourceUri(context, R.raw.ka_failed));
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp)
    {
        mp.stop();
        mp.release();
        if(completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    private void stopQueue()
    {
        try {
            if(queuePlayer != null) {
                // Removing the listener keeps QueueCompletionListener from advancing. pendingUris
                // keeps its entries, and they play after the next queued tone, which starts on a
                // new player.
                queuePlayer.setOnCompletionListener(null);
                queuePlayer.stop();
                queuePlayer.release();
            }
        }
        catch (IllegalStateException ise) {

        }
        finally
        {
            queuePlayer = null;
        }
    }

    public final void stopAll()
    {
        // Covers all three players. RingerVibrator.stopAll uses this to silence every tone at
        // once.
        stopPlayers();
        stopQueue();
    }
}
