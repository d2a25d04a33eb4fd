package com.soltevik.bkgc.ui.record;

import android.Manifest;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import com.knkelly.suno.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import permission.PermissionHelper;

/**
 * Records the voice for the clone's voice step (started by OpenRecordClick for request 1): tv_record
 * asks for the microphone and starts; a second tap stops and hands the recording back as a WAV
 * file Uri. A recording ends by itself after MAX_SECONDS, the length the voice tips ask for.
 */
public class RecordActivity extends BaseActivity {
    public static final int ZERO_CODE = 0;
    public static final int SAMPLE_RATE = 16000;
    public static final int MAX_SECONDS = 120;

    public TextView recordText;
    public AudioRecord recorder;
    public Thread writer;
    public File file;
    public volatile boolean recording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        recordText = findViewById(R.id.tv_record);
        recordText.setOnClickListener(v -> {
            if (recording) {
                finishRecording();
            } else {
                PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, granted -> {
                    if (granted) {
                        startRecording();
                    }
                });
            }
        });
    }

    public void startRecording() {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        file = new File(getCacheDir(), System.currentTimeMillis() + ".wav");
        recorder.startRecording();
        recording = true;
        writer = new Thread(() -> writeWav(new byte[bufferSize]));
        writer.start();
        recordText.setText(R.string.record_stop);
    }

    /** Writes the 16-bit mono PCM after a WAV header, which gets the sizes when the recording ends. */
    public void writeWav(byte[] buffer) {
        long max = (long) MAX_SECONDS * SAMPLE_RATE * 2;
        long size = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[44]);
            while (recording && size < max) {
                int read = recorder.read(buffer, 0, (int) Math.min(buffer.length, max - size));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                size += read;
            }
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + size)).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) size);
            out.seek(0);
            out.write(header.array());
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Stops the recording and, when it holds sound, hands it back to the voice step. */
    public void finishRecording() {
        stopRecording();
        if (file.length() > 44) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        finish();
    }

    public void stopRecording() {
        recording = false;
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recorder.stop();
        recorder.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recording) {
            stopRecording();
        }
    }
}
