package cn.taldazo.cssdk.record;

/**
 * Told when a hold-to-talk recording ends without being cancelled.
 */
public interface RecordListener {
    void onRecordFinished(int voicetime, String runtimePath, String filePath);
}
