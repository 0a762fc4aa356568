/*
 * Builds its screen in code: a video view, a range label, a seek bar that picks the start of a
 * fixed 30-second window, and a done button. Once the player is prepared, the bar's maximum
 * becomes the last start that still leaves a full window, and startMs follows the bar. The done
 * button stops playback and runs trim synchronously into a new cache file. On success it opens the
 * preview player and finishes; on failure it deletes the file and shows a toast.
 */
package com.mireren.videodeit;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mireren.base.ActivitySupport;
import com.mireren.global.MirerenConfig;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a post's video ("url" extra, an mp4 file) down to 30 seconds: the user picks where the
 * 30 seconds start, and "完成" copies that part (from the key frame at or before the start) into
 * a new mp4 and opens it in the preview player.
 */
public class VideoEditActivity extends ActivitySupport {

    /**
     * The window length is in microseconds, the unit MediaExtractor uses; it is divided by 1000
     * wherever the UI needs milliseconds.
     */
    static final long MAX_DURATION_US = 30L * 1000 * 1000;

    private String url;
    private VideoView videoView;
    private TextView rangeText;
    /**
     * Stays 0 until the player is prepared, and showRange treats 0 as an unknown duration.
     */
    private int durationMs;
    private int startMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(this);
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rangeText = new TextView(this);
        rangeText.setGravity(Gravity.CENTER);
        root.addView(rangeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final SeekBar seekBar = new SeekBar(this);
        root.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCtenterTitle("视频编辑");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the bar's maximum is set in ms; changes made
                // by code update the label without seeking.
                startMs = progress;
                showRange();
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                durationMs = mp.getDuration();
                // E.g. a 95,000 ms video gives a maximum of 65,000 ms, so the window can end at
                // 95,000 ms; a video shorter than 30 s gives 0, so start 0 is the only choice.
                seekBar.setMax(Math.max(0, durationMs - (int) (MAX_DURATION_US / 1000)));
                showRange();
                videoView.start();
            }
        });
        if (url != null) {
            videoView.setVideoURI(Uri.fromFile(new File(url)));
        }
        showRange();
    }

    private void showRange() {
        // The end is clamped to the duration; e.g. duration 20,000 ms and start 0 shows 00:00 -
        // 00:20.
        int end = (int) Math.min(durationMs > 0 ? durationMs : Integer.MAX_VALUE, startMs + MAX_DURATION_US / 1000);
        rangeText.setText("截取 " + time(startMs) + " - " + time(durationMs > 0 ? end : startMs + (int) (MAX_DURATION_US / 1000)));
    }

    private static String time(int ms) {
        // Truncates to whole seconds and never wraps minutes into hours, so 3,725,000 ms shows
        // 62:05.
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    private void onDone() {
        videoView.stopPlayback();
        // The millisecond timestamp keeps separate outputs apart; the external cache is used when
        // it is available, otherwise the internal cache.
        File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "edit_" + System.currentTimeMillis() + ".mp4");
        try {
            trim(url, out.getAbsolutePath(), startMs * 1000L, MAX_DURATION_US);
        } catch (IOException | RuntimeException e) {
            // Removes any partly written output before the failure toast.
            out.delete();
            showToastFiled("视频截取失败");
            return;
        }
        MirerenConfig.init(context).showPreViewPlayView(this, out.getAbsolutePath());
        finish();
    }

    /**
     * Copies every track's samples from startUs (the key frame at or before it) for durationUs
     * into a new mp4, without re-encoding.
     */
    static void trim(String source, String target, long startUs, long durationUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            // Starts at 1 MB and grows to the largest KEY_MAX_INPUT_SIZE that any track declares,
            // so the single buffer can hold each sample read.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track is selected so readSampleData interleaves samples from all of them;
                // trackMap maps extractor track indices to muxer track indices.
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // With no tracks there is nothing to copy; the IOException reaches the failure path in
            // onDone, and the finally block still releases both objects.
            if (trackCount == 0) {
                throw new IOException("no tracks");
            }
            muxer.start();
            // The output can therefore begin somewhat before the chosen start, so that the first
            // video sample copied is a key frame.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Holds the first sample time read after the seek; each output timestamp is shifted by
            // it so the new file starts at 0.
            long firstUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (firstUs < 0) {
                    firstUs = sampleUs;
                }
                // The stop test uses the shifted time; e.g. a first sample at 12,400,000 µs with a
                // 30 s window stops at the first sample later than 42,400,000 µs.
                if (sampleUs - firstUs > durationUs) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = sampleUs - firstUs;
                // Only the sync flag is carried over, translated into the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                // getSampleTrackIndex gives the current sample's extractor track, and trackMap
                // turns it into the matching muxer track.
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // Reached only when no exception occurred, so stop finishes the mp4; the finally block
            // releases both objects either way.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
