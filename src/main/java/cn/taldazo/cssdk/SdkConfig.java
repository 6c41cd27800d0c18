package cn.taldazo.cssdk;

/**
 * SDK-wide settings. rootPath is the SDK's work folder for temporary files; TaldaZo sets it from
 * the host's context.
 */
public class SdkConfig {
    public static String rootPath;
}
