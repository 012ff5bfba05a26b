/*
 * Probes device capabilities: whether a runtime permission is granted, whether the microphone can
 * actually capture audio, and whether the default camera can be opened. The microphone probe
 * returns one of three int codes and the camera probe a boolean. Each probe opens the hardware
 * itself and releases whatever it managed to open before returning, so callers need no setup or
 * teardown.
 */
package com.eldanex.finance.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

public class DevicePermissionUtils {

    /**
     * Result codes of checkMicrophone: 1 means a read returned samples, -1 means the recorder
     * never entered the recording state, -2 means starting threw or the read returned no samples.
     */
    public final static int STATE_OK = 1, STATE_NOT_RECORDING = -1, STATE_RECORD_FAILED = -2;

    public static boolean hasPermission(Context context, String permission) {
        // The grant is checked against the application context; any result other than
        // PERMISSION_GRANTED yields false.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查麦克风是否可用
     */
    public static int checkMicrophone() {
        int sampleRate = 44100;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        int channel = AudioFormat.CHANNEL_IN_MONO;
        // Minimum buffer for 44.1 kHz mono 16-bit PCM; the recorder is given 100 times that, while
        // the single test read asks for only minBufferSize samples.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, format);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channel, format, minBufferSize * 100);
        short[] point = new short[minBufferSize];
        int size;
        try {
            // If starting throws, the recorder is released at once and the probe reports
            // STATE_RECORD_FAILED.
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            return STATE_RECORD_FAILED;
        }
        // Starting can return without error yet leave the recorder idle; that case is stopped,
        // released and reported as STATE_NOT_RECORDING.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                audioRecord.release();
                audioRecord = null;
            }
            return STATE_NOT_RECORDING;
        } else {
            // A read of zero or a negative error code counts as failure; for example a read
            // returning -3 leads to STATE_RECORD_FAILED.
            size = audioRecord.read(point, 0, point.length);
            if (size <= 0) {
                try {
                    audioRecord.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    audioRecord.release();
                    audioRecord = null;
                }
                return STATE_RECORD_FAILED;
            }
            // On success the recorder is still stopped and released before STATE_OK is returned,
            // so every path frees it.
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                audioRecord.release();
                audioRecord = null;
            }
        }

        return STATE_OK;
    }

    /**
     * 检查摄像头是否可用
     */
    public static boolean checkCamera() {
        Camera mCamera = null;
        boolean mCameraAvailable = false;
        try {
            mCamera = Camera.open();
            mCameraAvailable = true;
        } catch (Exception e) {
            System.out.println(e.toString());
            // Only these two exact messages, after trimming, mark the camera unavailable; any
            // other exception falls through.
            if (e.getMessage().trim().equals("Camera permission has been disabled for current app")
                    || e.getMessage().trim().equals("Fail to connect to camera service")) {
                return false;
            }
        }
        // Camera.open() returns null when the device has no back-facing camera
        if (mCameraAvailable && mCamera != null) {
            mCamera.release();
        }
        mCamera = null;
        // True is returned both when the camera opened and when opening failed with an
        // unrecognized message.
        return true;
    }

}
