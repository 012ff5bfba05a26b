/*
 * Records microphone audio as raw 8000 Hz mono 16-bit PCM into a file on a background thread.
 * startRecording rebuilds the AudioRecord when needed, empties the target file and starts a worker
 * that copies reads into the stream until isRecording is cleared or a read fails. stopRecording
 * stops the thread, stops and releases the recorder and closes the file, so a later start must
 * build a new recorder.
 */
package com.eldanex.media.record.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AudioRecordManager {
	public static final String TAG = "AudioRecordManager";
	/**
	 * Minimum buffer size in bytes for this format; the recorder gets twice this, and each read
	 * asks for this amount.
	 */
	private int bufferSize;
	private AudioRecord audioRecord;
	private boolean isRecording = false;
	private Thread recordThread;
	private DataOutputStream outputStream;

	private static AudioRecordManager instance;

	public static AudioRecordManager getInstance() {
		if (instance == null) {
			synchronized (AudioRecordManager.class) {
				if (instance == null) {
					instance = new AudioRecordManager();
				}
			}
		}

		return instance;
	}

	public AudioRecordManager() {
		bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// At 8000 samples per second of 2-byte mono samples the recorder produces 16000 bytes per
		// second.
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
	}

	private void openFile(String recordFile) throws Exception {
		File file = new File(recordFile);
		// Deleting and recreating makes each recording start from an empty file, so append mode
		// writes from offset zero.
		if (file.exists()) {
			file.delete();
		}

		file.createNewFile();
		outputStream = new DataOutputStream(new FileOutputStream(file, true));
	}

	Runnable recordRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
				byte[] tempBuffer = new byte[bufferSize];
				int readCount = 0;
				// A recorder that failed to initialize ends the whole recording instead, with
				// stopRecording running on the worker thread.
				if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
					stopRecording();
					return;
				}

				audioRecord.startRecording();

				while (isRecording) {
					if (audioRecord != null) {
						readCount = audioRecord.read(tempBuffer, 0, bufferSize);
						// Invalid-operation and bad-value results retry the read, a positive count
						// is written, and 0 or ERROR ends the loop.
						if (readCount == AudioRecord.ERROR_INVALID_OPERATION || readCount == AudioRecord.ERROR_BAD_VALUE) {
							continue;
						} else if (readCount != 0 && readCount != AudioRecord.ERROR) {
							outputStream.write(tempBuffer, 0, readCount);
						} else {
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void startThread() {
		// Stopping first leaves recordThread null, so a new thread is created on every start.
		stopThread();
		isRecording = true;
		if (recordThread == null) {
			recordThread = new Thread(recordRunnable);
			recordThread.start();
		}
	}

	private void stopThread() {
		try {
			isRecording = false;
			if (recordThread != null) {
				// A thread still in RUNNABLE gets 500 ms to see the cleared flag before it is
				// interrupted; the caller blocks for that time.
				if (Thread.State.RUNNABLE == recordThread.getState()) {
					try {
						Thread.sleep(500);
						recordThread.interrupt();
					} catch (Exception e) {
						recordThread = null;
					}
				}
				recordThread = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			recordThread = null;
		}
	}
	
	public void startRecording(String recordFile) {
		try {
			if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				// Needed after stopRecording, since a released recorder no longer reports
				// STATE_INITIALIZED.
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
			}
			openFile(recordFile);
			startThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopRecording() {
		try {
			stopThread();
			
			if(null != audioRecord){
				if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
					audioRecord.stop();
				}
				
				if (audioRecord != null) {
					audioRecord.release();
				}
			}

			// The file is flushed and closed only after the thread is stopped and the recorder
			// released.
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
